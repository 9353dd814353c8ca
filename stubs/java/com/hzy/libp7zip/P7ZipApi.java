// Stand-in for com.hzy.libp7zip.P7ZipApi (libp7zip, p7zip built as a JNI library; not served here).
// Runs the same command line with the system's p7zip (`7z` from Debian's p7zip-full) in a child process.
package com.hzy.libp7zip;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class P7ZipApi {

    /** 返回 7z 的退出码（0 为成功），无法启动时返回 -1 */
    public static int executeCommand(String command) {
        List<String> args = split(command);
        if (!args.isEmpty() && (args.get(0).equals("7z") || args.get(0).equals("7za") || args.get(0).equals("7zr"))) {
            args.remove(0);
        }
        args.add(0, new File("/usr/bin/7z").exists() ? "/usr/bin/7z" : "7z");
        try {
            Process process = new ProcessBuilder(args)
                    .redirectOutput(new File("/dev/null"))
                    .redirectError(ProcessBuilder.Redirect.INHERIT)
                    .start();
            process.getOutputStream().close();
            return process.waitFor();
        } catch (IOException e) {
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    /** 按 shell 的双引号规则切分：引号可在词中间（-o"/a b"），引号本身去掉，通配符原样交给 7z */
    private static List<String> split(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        boolean inWord = false;
        boolean quoted = false;
        for (char c : command.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
                inWord = true;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (inWord) {
                    args.add(word.toString());
                    word.setLength(0);
                    inWord = false;
                }
            } else {
                word.append(c);
                inWord = true;
            }
        }
        if (inWord) {
            args.add(word.toString());
        }
        return args;
    }
}
