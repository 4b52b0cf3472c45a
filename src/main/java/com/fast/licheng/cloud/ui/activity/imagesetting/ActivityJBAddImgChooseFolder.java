/*
 * Lets the user pick pictures in two steps on one ListView. First it lists the folder paths taken
 * from the serialized ImageFloder list in the Intent. After a tap on a folder, it lists the image
 * files in that folder. In the second step each tap toggles the path in the shared
 * StaticSelectedImg.tempSelectBitmap collection, and show() rebuilds the rows so that selected
 * paths carry a check mark. Every tap also broadcasts the refresh_select_pic_view action.
 */
package com.fast.licheng.cloud.ui.activity.imagesetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.ImageFloder;
import com.fast.licheng.cloud.view.image.StaticSelectedImg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picture folders (extra mImageFloders); a folder lists its pictures, a tap adds or removes one from the selection.
 */
public class ActivityJBAddImgChooseFolder extends BaseActivity {
    private ListView listView;
    /**
     * The rows currently shown: folder directories before a folder is opened, file paths after.
     * The click handler looks paths up by position, so this list must stay in the same order as
     * the adapter's rows.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * False while folders are listed. It is set on the first tap and never reset here, so every
     * later tap toggles a picture.
     */
    private boolean inFolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_folder);
        ((TextView) findViewById(R.id.hometitle_name)).setText("选择相册");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.folder_list);
        List<ImageFloder> folders = (List<ImageFloder>) getIntent().getSerializableExtra("mImageFloders");
        for (ImageFloder folder : folders) {
            paths.add(folder.getDir());
        }
        show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (!inFolder) {
                    inFolder = true;
                    // A new list replaces the folder paths, so from now on positions refer to the
                    // files of the chosen folder.
                    paths = new ArrayList<>();
                    // listFiles returns null when the path is not a readable directory; the folder
                    // then simply shows no rows.
                    File[] files = new File(path).listFiles();
                    if (files != null) {
                        for (File f : files) {
                            // toLowerCase makes the match case-insensitive, and matches must cover
                            // the whole name. For example, photo.JPG passes but photo.jpg.bak does
                            // not.
                            if (f.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|webp)")) paths.add(f.getPath());
                        }
                    }
                } else if (!StaticSelectedImg.tempSelectBitmap.remove(path)) {
                    // Reached only when remove returned false, that is, when the path was not
                    // selected yet. A single remove call therefore both tests and deselects.
                    StaticSelectedImg.tempSelectBitmap.add(path);
                }
                show();
                // Sent on the folder-opening tap as well, even though the selection has not
                // changed there.
                sendBroadcast(new Intent("licheng.broadcast.action.refresh_select_pic_view"));
            }
        });
    }

    /**
     * Builds a fresh adapter on each call. The rows are filled in the same order as paths, so a
     * row's position is its index in paths.
     */
    private void show() {
        List<String> rows = new ArrayList<>();
        for (String p : paths) {
            rows.add((StaticSelectedImg.tempSelectBitmap.contains(p) ? "✓ " : "") + p);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
