/*
 * Lets the user pick a file from a folder tree that starts at startDir: open lists one folder's
 * visible entries with folders first, a folder tap calls open again, and a file tap ends the
 * screen with its path. current tracks the folder on screen and root the start folder, which
 * onBackPressed uses to climb back.
 */
package com.telvonor.c.im.file.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.format.DateFormat;
import android.text.format.Formatter;

import com.telvonor.c.R;
import com.telvonor.c.im.activity.ImListActivity;
import com.telvonor.c.im.adapter.ImRowAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Browses the phone's storage; tapping a folder opens it, tapping a file returns its absolute path
 * as {@link #EXTRA_DATA_PATH} with RESULT_OK. Back goes up one folder until the start folder.
 */
public class FileBrowserActivity extends ImListActivity<File> {

    public static final String EXTRA_DATA_PATH = "EXTRA_DATA_PATH";

    private File root;
    private File current;

    public static void startActivityForResult(Activity activity, int reqCode) {
        Intent intent = new Intent(activity, FileBrowserActivity.class);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.im_file_browser));
    }

    @Override
    protected void initData() {
        root = startDir();
        open(root);
    }

    /**
     * Tries shared external storage, then the app's external files folder, then its internal files
     * folder, taking the first that is readable.
     */
    private File startDir() {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = Environment.getExternalStorageDirectory();
        }
        if (dir == null || !dir.canRead()) {
            dir = getExternalFilesDir(null);
        }
        if (dir == null || !dir.canRead()) {
            dir = getFilesDir();
        }
        return dir;
    }

    private void open(File dir) {
        current = dir;
        setTitle(dir.equals(root) ? getString(R.string.im_file_browser) : dir.getName());
        // Hidden entries are left out; listFiles gives null for a folder it cannot read, which
        // shows as an empty list.
        File[] files = dir.listFiles(file -> !file.isHidden());
        List<File> list = files != null ? new ArrayList<>(Arrays.asList(files)) : new ArrayList<>();
        // folders first, then by name
        Collections.sort(list, (a, b) -> {
            // Mixed entries sort by kind first, so a.txt, Docs and b.png become Docs, a.txt,
            // b.png; names then compare ignoring case.
            if (a.isDirectory() != b.isDirectory()) {
                return a.isDirectory() ? -1 : 1;
            }
            return a.getName().compareToIgnoreCase(b.getName());
        });
        showList(list);
        // Each opened folder starts at its first entry rather than the previous folder's scroll
        // offset.
        recyclerView.scrollToPosition(0);
    }

    @Override
    protected void bindRow(ImRowAdapter.Row row, File file, int position) {
        row.title.setText(file.getName());
        if (file.isDirectory()) {
            String[] children = file.list();
            // Counts every name file.list returns, hidden ones included, and 0 for an unreadable
            // folder.
            row.setSub((children != null ? children.length : 0) + "项");
            row.setAction(">", null);
            // Setting a listener leaves the arrow clickable, so it is switched off to let the tap
            // reach the row and open the folder.
            row.action.setClickable(false);
        } else {
            row.setIcon(R.drawable.file_ic_session_unknow);
            row.setSub(Formatter.formatFileSize(this, file.length()) + "  "
                    + DateFormat.format("yyyy-MM-dd HH:mm", file.lastModified()));
        }
    }

    @Override
    protected void onRowClick(File file, int position) {
        if (file.isDirectory()) {
            open(file);
        } else {
            Intent data = new Intent();
            data.putExtra(EXTRA_DATA_PATH, file.getAbsolutePath());
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Climbs one folder per press until the start folder, where back closes the screen; a
        // folder with no parent closes it as well.
        if (current != null && !current.equals(root) && current.getParentFile() != null) {
            open(current.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
