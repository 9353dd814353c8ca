package com.obvefen.app.utils;

/**
 * p7zip 命令行
 */
public class Command {

    /**
     * 把 srcDir 下的文件压缩为带密码的 outArchive, type 如 "7z"
     */
    public static String getCompressPwdCmd(String srcDir, String outArchive, String type, String password) {
        return "7z a -t" + type + " -p" + password + " \"" + outArchive + "\" \"" + srcDir + "/*\"";
    }

    /**
     * 把 archive 解压到 outDir,覆盖已有文件
     */
    public static String getExtractCmd(String archive, String outDir) {
        return "7z x \"" + archive + "\" -o\"" + outDir + "\" -aoa -y";
    }
}
