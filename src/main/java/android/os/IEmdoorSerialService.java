/*
 * Declares a Binder interface for a serial port service: open a port by name, configure baud rate,
 * data bits and stop bits, then send or receive a byte buffer with an explicit length, each
 * returning an int status.
 */
package android.os;

public interface IEmdoorSerialService extends IInterface {
    int open(String name) throws RemoteException;

    int setup(int baud, int data, int stop) throws RemoteException;

    int tx_send(byte[] data, int len) throws RemoteException;

    int rx_recv(byte[] data, int len) throws RemoteException;

    /**
     * Every Stub member throws RuntimeException("Stub!"), so even constructing a Stub fails and
     * none of its Binder plumbing runs as written.
     */
    abstract class Stub extends Binder implements IEmdoorSerialService {

        public Stub() {
            throw new RuntimeException("Stub!");
        }

        public static IEmdoorSerialService asInterface(IBinder obj) {
            throw new RuntimeException("Stub!");
        }

        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            throw new RuntimeException("Stub!");
        }
    }
}
