/*
 * File helpers for module folders: merging byte arrays, deleting folder trees, reading a version's
 * menu file, turning version names into floats, and listing brand, version and PDF entries.
 * readItemFolder combines readFolder and formatVersionCode to find each brand's highest version. A
 * missing folder gives an empty list, an unparsable version gives 0, and an IOException while
 * reading the menu is printed and yields whatever lines were read before it.
 */
package com.obvefen.app.utils;

import com.obvefen.app.LinyingConfig;
import com.obvefen.app.entity.CheckDir;
import com.obvefen.app.entity.DieseData;
import com.obvefen.app.entity.Transfer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileUtils {
    private static final String MENU_FILE = "menu.txt"; //版本文件夹里的功能菜单

    public static byte[] byteMergerAll(byte[]... values) {
        int length = 0;
        // Two passes: the first adds up the lengths to size the result, the second copies each
        // array at a running offset, so {1,2} and {3} give {1,2,3}.
        for (byte[] value : values) {
            length += value.length;
        }
        byte[] all = new byte[length];
        int index = 0;
        for (byte[] value : values) {
            System.arraycopy(value, 0, all, index, value.length);
            index += value.length;
        }
        return all;
    }

    /**
     * 删除文件夹和里面的所有文件
     */
    public static boolean deleteDir(File dir) {
        // Children go first because File.delete fails on a non-empty folder; for a plain file
        // listFiles returns null and the file is deleted directly. The return value reports only
        // the top-level delete.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file);
            }
        }
        return dir.delete();
    }

    public static boolean deleteFile(File file) {
        // Folders are left alone: the result is false unless this is a regular file that was
        // deleted.
        return file.isFile() && file.delete();
    }

    /**
     * 读取版本文件夹的功能菜单: GBK,一行一项,"级别\t名称\t命令",分组的命令为空;
     * 顶级为 0 级,id 为行号(从1开始)
     */
    public static List<DieseData> fileRead(String versionDir) {
        List<DieseData> list = new ArrayList<>();
        File file = new File(versionDir, MENU_FILE);
        if (!file.isFile()) return list;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), LinyingConfig.FILE_ECODING));
            try {
                String line;
                int lineNo = 0;
                while ((line = reader.readLine()) != null) {
                    lineNo++;
                    // The -1 limit keeps trailing empty fields, so a line ending in a tab after
                    // the name yields three items with an empty command.
                    String[] items = line.split("\t", -1);
                    // Lines without a numeric level are skipped but were already counted, so ids
                    // still match line numbers in the file.
                    if (items.length < 2 || !items[0].trim().matches("\\d+")) continue;
                    DieseData data = new DieseData();
                    data.setId(lineNo);
                    data.setCurGrade(Integer.parseInt(items[0].trim()));
                    data.setName(items[1].trim());
                    data.setCommend(items.length > 2 ? items[2].trim() : "");
                    list.add(data);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * "V1.2"、"1.20"、"V1.00" 转为数值,不是数字时为 0
     */
    public static float formatVersionCode(String version) {
        try {
            // Example: " V1.20" trims to "V1.20", loses the leading V and parses as 1.2; "abc" or
            // null lands in the catch and gives 0.
            return Float.parseFloat(version.trim().replaceFirst("^[Vv]", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 创建文件所在的文件夹,返回文件路径
     */
    public static String getFolderPath(String filePath) {
        File parent = new File(filePath).getParentFile();
        // mkdirs creates any missing ancestors, and its result is not checked, so the returned
        // path says nothing about whether the folders exist.
        if (parent != null) parent.mkdirs();
        return filePath;
    }

    /**
     * 子文件夹名称,按名称排序
     */
    public static List<String> readFolder(String dir) {
        List<String> names = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files == null) return names;
        for (File file : files) {
            if (file.isDirectory()) names.add(file.getName());
        }
        // Names are sorted as strings, so "10" sorts before "9".
        Collections.sort(names);
        return names;
    }

    /**
     * 每个品牌文件夹和它最高的版本号,没有版本文件夹时为 -1
     */
    public static List<CheckDir> readItemFolder(String dir) {
        List<CheckDir> list = new ArrayList<>();
        for (String brand : readFolder(dir)) {
            float max = -1;
            for (String version : readFolder(dir + File.separator + brand)) {
                // Example: folders V1.0, V1.20 and notes give max(-1, 1.0, 1.2, 0) = 1.2, while a
                // brand with no subfolders keeps -1.
                max = Math.max(max, formatVersionCode(version));
            }
            CheckDir checkDir = new CheckDir();
            checkDir.setName(brand);
            checkDir.setVerName(max);
            list.add(checkDir);
        }
        return list;
    }

    /**
     * ECU 资料文件夹 dir 下的 pdf 文件, foler 为命令 cmdNo0x (即 dir 的名称)
     */
    public static List<Transfer> readTranfer(String dir, String cmdNo0x) {
        List<Transfer> list = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files == null) return list;
        for (File file : files) {
            String name = file.getName();
            if (file.isFile() && name.toLowerCase().endsWith(".pdf")) {
                Transfer transfer = new Transfer();
                // Drops the four-character extension, so "01.PDF" becomes "01"; the extension
                // check ignores case.
                transfer.setName(name.substring(0, name.length() - 4));
                transfer.setFoler(cmdNo0x);
                list.add(transfer);
            }
        }
        return list;
    }
}
