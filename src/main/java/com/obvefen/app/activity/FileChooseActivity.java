/*
 * Lets the user browse external storage from a starting folder given in the intent and return the
 * absolute path of a chosen folder or file. onCreate reads filter_name and path, picks the start
 * folder, wires the OK button and list taps, and shows that folder. showFolder rebuilds files and
 * the display names in step, so a list position indexes straight into files. returnPath puts the
 * path under return_string with RESULT_OK and finishes.
 */
package com.obvefen.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obvefen.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 在外部存储中选择文件（filter_name=16）或文件夹（filter_name=1），
 * 以 "return_string" 返回所选的绝对路径。
 */
public class FileChooseActivity extends Activity {

    /**
     * With any filter other than these two, including the default 0, the OK button is hidden and
     * files do nothing when tapped, so the screen only browses.
     */
    private static final int FILTER_FOLDER = 1;
    private static final int FILTER_FILE = 16;

    TextView filePath;
    ListView fileList;
    Button fileChooseOk;

    int filter;
    File root;
    File current;
    /**
     * This list runs parallel to the adapter's names; index n in the list view is files.get(n).
     */
    List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_choose);
        filePath = (TextView) findViewById(R.id.file_path);
        fileList = (ListView) findViewById(R.id.file_list);
        fileChooseOk = (Button) findViewById(R.id.file_choose_ok);

        filter = getIntent().getIntExtra("filter_name", 0);
        root = Environment.getExternalStorageDirectory();
        String path = getIntent().getStringExtra("path");
        // The path is made relative and then rebuilt under the filesystem root: "/sdcard/x" and
        // "sdcard/x" both become "/sdcard/x". It is not resolved under the storage root.
        if (path != null && path.startsWith("/")) {
            path = path.substring(1);
        }
        File start = path == null ? root : new File(File.separator, path);
        // A missing path, or a path that names a file, falls back to the storage root.
        if (!start.isDirectory()) {
            start = root;
        }

        // The OK button appears only in folder mode and returns current, the folder being shown.
        fileChooseOk.setVisibility(filter == FILTER_FOLDER ? View.VISIBLE : View.GONE);
        fileChooseOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnPath(current);
            }
        });
        fileList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = files.get(position);
                // Directories, including the ".." entry, are opened. A file is returned only in
                // file mode.
                if (file.isDirectory()) {
                    showFolder(file);
                } else if (filter == FILTER_FILE) {
                    returnPath(file);
                }
            }
        });
        showFolder(start);
    }

    // 先列文件夹再列文件，不在存储根目录时第一行为 ".."
    private void showFolder(File dir) {
        // current is updated first, so the OK button always returns the folder on screen.
        current = dir;
        files.clear();
        List<String> names = new ArrayList<>();
        // The ".." entry is left out at the storage root, compared by File path, so the list
        // offers no way above it from there.
        if (!dir.equals(root)) {
            files.add(dir.getParentFile());
            names.add("..");
        }
        // listFiles gives null for an unreadable folder; the list then holds only "..", if it
        // applies.
        File[] list = dir.listFiles();
        if (list != null) {
            // File sorts by path name, case-sensitive, and the sort is done once so both passes
            // below keep the same order.
            Arrays.sort(list);
            for (File f : list) {
                if (f.isDirectory()) {
                    files.add(f);
                    // The trailing "/" marks folders only in the displayed name; files holds the
                    // real File.
                    names.add(f.getName() + "/");
                }
            }
            for (File f : list) {
                if (!f.isDirectory()) {
                    files.add(f);
                    names.add(f.getName());
                }
            }
        }
        filePath.setText(dir.getAbsolutePath());
        // A new adapter is set on every call, so each folder opens scrolled to the top.
        fileList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private void returnPath(File file) {
        Intent intent = new Intent();
        intent.putExtra("return_string", file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }
}
