// Stand-in for the VCI (the vehicle interface box on the USB or Bluetooth serial link), which does not exist on
// a JVM: answers the frames A5 A5 LENhi LENlo CMD DATA... 55 (LEN counts CMD+DATA) from its settings, the JVM
// properties vci.serial, vci.version, vci.dtcs and vci.ecu (ECU model, software, VIN, part number), and from a
// small simulated engine (live values 0..9, the relay of the actuation test as 0x80).
package standin.vci;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VciDevice {

    /** Live values 0..9 (rpm, ℃, 0.01 V, km/h, ℃, %, %, MPa, kPa, kPa): base + reads * step % span. */
    private static final int[][] LIVE = {{750, 37, 151}, {85, 3, 11}, {1380, 7, 41}, {40, 5, 21}, {30, 2, 9},
            {15, 11, 31}, {25, 13, 41}, {160, 17, 61}, {120, 19, 81}, {300, 23, 101}};

    private final byte[] serial = Arrays.copyOf(
            System.getProperty("vci.serial", "OBV123456789").getBytes(StandardCharsets.US_ASCII), 16);
    private final byte[] version = Arrays.copyOf(
            System.getProperty("vci.version", "V1.23").getBytes(StandardCharsets.US_ASCII), 16);
    private final String[] ecu = System.getProperty("vci.ecu", "EDC17C81,P1234V56,LSVAA4187E2123456,03L906018")
            .split(",");
    private final List<String> dtcs = new ArrayList<>();
    private final ByteArrayOutputStream in = new ByteArrayOutputStream();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private int relay;
    private int reads;

    public VciDevice() {
        String codes = System.getProperty("vci.dtcs", "P0301,P0420,U0100");
        if (!codes.isEmpty()) {
            dtcs.addAll(Arrays.asList(codes.split(",")));
        }
    }

    public synchronized void write(byte[] data, int len) {
        in.write(data, 0, len);
        byte[] b = in.toByteArray();
        int i = 0;
        while (b.length - i >= 6) {
            int n = ((b[i + 2] & 0xFF) << 8) | (b[i + 3] & 0xFF);
            if ((b[i] & 0xFF) != 0xA5 || (b[i + 1] & 0xFF) != 0xA5 || n == 0) {
                i++;
            } else if (b.length - i < n + 5) {
                break;
            } else if (b[i + n + 4] != 0x55) {
                i++;
            } else {
                answer(b[i + 4] & 0xFF, Arrays.copyOfRange(b, i + 5, i + n + 4));
                i += n + 5;
            }
        }
        in.reset();
        in.write(b, i, b.length - i);
    }

    public synchronized byte[] read() {
        byte[] r = out.toByteArray();
        out.reset();
        return r;
    }

    public void serve(InputStream fromHost, OutputStream toHost) {
        byte[] buf = new byte[1024];
        try {
            int n;
            while ((n = fromHost.read(buf)) != -1) {
                write(buf, n);
                byte[] r = read();
                if (r.length > 0) {
                    toHost.write(r);
                    toHost.flush();
                }
            }
        } catch (IOException e) {
            // 连接断开即结束
        }
    }

    private void answer(int cmd, byte[] d) {
        if (cmd == 0xFF) {
            reply(cmd, d);
        } else if (cmd == 0xF0) {
            reply(cmd, version);
        } else if (cmd == 0xF2) {
            reply(cmd, serial);
        } else if (cmd == 0x19) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            b.write(dtcs.size());
            for (String code : dtcs) {
                byte[] c = code.getBytes(StandardCharsets.US_ASCII);
                b.write(c, 0, c.length);
            }
            reply(cmd, b.toByteArray());
        } else if (cmd == 0x14) {
            dtcs.clear();
            reply(cmd, d);
        } else if (cmd == 0x22 && d.length == 1 && (d[0] & 0xFF) < ecu.length) {
            byte[] text = ecu[d[0]].getBytes(StandardCharsets.US_ASCII);
            byte[] b = Arrays.copyOf(d, text.length + 1);
            System.arraycopy(text, 0, b, 1, text.length);
            reply(cmd, b);
        } else if (cmd == 0x21 && d.length == 1) {
            int v = value(d[0] & 0xFF);
            reply(cmd, new byte[]{d[0], (byte) (v >> 8), (byte) v});
        } else if (cmd == 0x31 && d.length == 1) {
            relay = d[0];
            reply(cmd, d);
        } else {
            reply(0x7F, new byte[]{(byte) cmd});
        }
    }

    private int value(int pid) {
        reads++;
        if (pid < LIVE.length) {
            return LIVE[pid][0] + reads * LIVE[pid][1] % LIVE[pid][2];
        }
        return pid == 0x80 ? relay : 0;
    }

    private void reply(int cmd, byte[] data) {
        int n = data.length + 1;
        out.write(0xA5);
        out.write(0xA5);
        out.write(n >> 8);
        out.write(n);
        out.write(cmd);
        out.write(data, 0, data.length);
        out.write(0x55);
    }
}
