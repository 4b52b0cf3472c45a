/*
 * Lists the entries of the app's external files directory, one line each, and returns the absolute
 * path of the tapped entry with RESULT_OK. The files array and the names shown are built in the
 * same order, so a tapped position indexes both.
 */
package com.fast.licheng.cloud.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;

import java.io.File;

/**
 * Lists the app's files; a tap returns the chosen file's path (extra "path").
 */
public class FileSendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_pick_list);
        ((TextView) findViewById(R.id.hometitle_name)).setText("文件");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        File dir = getExternalFilesDir(null);
        // No external storage (a null dir) and a failed listing (a null array) both give an empty
        // list. listFiles runs twice, and the second listing is the one used.
        final File[] files = dir == null || dir.listFiles() == null ? new File[0] : dir.listFiles();
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            // Only the bare name is shown; subfolders are listed too, and their paths are returned
            // the same way as files.
            names[i] = files[i].getName();
        }
        ListView listView = findViewById(R.id.pick_lv);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Leaving with back sets no result, so the caller gets RESULT_CANCELED with no
                // data.
                setResult(RESULT_OK, new Intent().putExtra("path", files[position].getAbsolutePath()));
                finish();
            }
        });
    }
}
