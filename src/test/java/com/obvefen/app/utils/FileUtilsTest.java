/*
 * Plain JUnit tests for FileUtils on a temporary folder. They check that a GBK menu.txt is parsed
 * into DieseData items, that folder names such as "V1.10" become float versions, and that brand
 * folders are listed with their highest version.
 */
package com.obvefen.app.utils;

import static org.junit.Assert.assertEquals;

import com.obvefen.app.entity.CheckDir;
import com.obvefen.app.entity.DieseData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class FileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theMenuFileGivesLineNumberIdsGradesAndCommands() throws Exception {
        File version = tmp.newFolder("V1.00");
        // Five lines of tab-separated grade, name and command: the third line is empty, and the
        // first and last end in an empty command.
        String menu = "0\t发动机系统\t\n1\t读故障码\t0x1A2B\n\n1\t数据流\t0x1A2C / 备注\n0\t车身系统\t\n";
        // The file is written in GBK, so the Chinese names below match only if fileRead decodes
        // that charset.
        Files.write(new File(version, "menu.txt").toPath(), menu.getBytes(Charset.forName("GBK")));

        List<DieseData> items = FileUtils.fileRead(version.getPath());

        assertEquals(4, items.size());
        assertEquals("发动机系统", items.get(0).getName());
        assertEquals("", items.get(0).getCommend());
        assertEquals(1, items.get(1).getCurGrade());
        assertEquals("0x1A2B", items.get(1).getCommend());
        // Ids are 1-based line numbers: the empty third line adds no item yet still counts, so 数据流
        // gets 4 and 车身系统 gets 5.
        assertEquals("an empty line still counts", 4, items.get(2).getId());
        assertEquals(5, items.get(3).getId());
        // A folder without menu.txt gives an empty list.
        assertEquals(0, FileUtils.fileRead(tmp.newFolder("empty").getPath()).size());
    }

    @Test
    public void versionCodesFromFolderNamesAndServerStrings() {
        assertEquals(1.1f, FileUtils.formatVersionCode("V1.10"), 0f);
        assertEquals(2.0f, FileUtils.formatVersionCode("2.00"), 0f);
        // A name with no number gives 0.
        assertEquals(0f, FileUtils.formatVersionCode("notes"), 0f);
    }

    @Test
    public void folderListingsGiveSortedVersionsAndEachBrandsHighest() throws Exception {
        tmp.newFolder("Natural", "Yuchai", "V2.00");
        tmp.newFolder("Natural", "Weichai", "V1.10");
        tmp.newFolder("Natural", "Weichai", "V1.00");
        tmp.newFolder("Natural", "Empty");
        tmp.newFile("Natural/Weichai/logo.png");
        String natural = new File(tmp.getRoot(), "Natural").getPath();

        // The list is sorted ascending, and logo.png, a file, is left out.
        assertEquals(Arrays.asList("V1.00", "V1.10"), FileUtils.readFolder(natural + "/Weichai"));
        List<CheckDir> brands = FileUtils.readItemFolder(natural);
        assertEquals(Arrays.asList("Empty", "Weichai", "Yuchai"),
                Arrays.asList(brands.get(0).getName(), brands.get(1).getName(), brands.get(2).getName()));
        // Brands come sorted by name. Empty has no version folder and gets -1, and Weichai gets
        // the higher of V1.00 and V1.10, which is 1.1.
        assertEquals(-1f, brands.get(0).getVerName(), 0f);
        assertEquals(1.1f, brands.get(1).getVerName(), 0f);
        assertEquals(2.0f, brands.get(2).getVerName(), 0f);
    }
}
