/*
 * Displays a stored image from the file host and, in edit mode, lets the user pick a replacement
 * from the gallery. copyToCache copies the picked content into the cache folder, the copy is
 * previewed, and 确定 returns its local path; uploading is left to the caller. copyToCache is static
 * and DoctorCardActivity also uses it for videos.
 */
package com.fast.licheng.cloud.ui.activity.newmian.hospital;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows a certificate or head image ("old_image_url", uploaded key) or, unless "is_show_view",
 * picks a new one from the gallery. "确定" returns the picked image's local path as "image_url".
 */
public class CertificateActivity extends BaseActivity {
    /**
     * Request code for the gallery pick; only results with this code are handled.
     */
    private static final int PICK = 1;
    private ImageView cert_img;
    /**
     * Local cache path of the picked image; it stays null until a pick is copied, and 确定 checks
     * it.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);
        String title = getIntent().getStringExtra("title_name");
        ((TextView) findViewById(R.id.hometitle_name)).setText(title == null ? "资格证书" : title);
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        cert_img = findViewById(R.id.cert_img);
        String old = getIntent().getStringExtra("old_image_url");
        if (!TextUtils.isEmpty(old)) {
            // The old value is a host key, so the host base URL is put in front of it; a later
            // pick replaces this preview.
            Glide.with(this).load(FileHttpHelper.qiniuHostUrl + old).into(cert_img);
        }
        // View-only mode hides the picker and returns before 确定 is set up, so nothing can be
        // returned.
        if (getIntent().getBooleanExtra("is_show_view", false)) {
            findViewById(R.id.cert_pick).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.cert_pick).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK));
        TextView right = findViewById(R.id.hometitle_right);
        right.setVisibility(View.VISIBLE);
        right.setText("确定");
        right.setOnClickListener(v -> {
            if (path == null) {
                ToastUtil.showToast("请选择图片");
                return;
            }
            // Returns a local file path, not an uploaded key; DoctorDetailInfoActivity uploads it
            // on submit.
            setResult(RESULT_OK, new Intent().putExtra("image_url", path));
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, leaves the path and the preview unchanged.
        if (requestCode == PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A failed copy stores null, so 确定 asks for an image again while the preview still
            // shows the earlier picture.
            path = copyToCache(this, data.getData(), ".jpg");
            if (path != null) Glide.with(this).load(new File(path)).into(cert_img);
        }
    }

    /** Copies picked content to a file in the cache folder and returns its path (null on failure). */
    public static String copyToCache(android.content.Context context, Uri uri, String suffix) {
        // The name is the current time in milliseconds plus the suffix, for example 12345.jpg.
        File f = new File(context.getCacheDir(), System.currentTimeMillis() + suffix);
        // try-with-resources closes both streams, also when the copy throws.
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(f)) {
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read signals the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return f.getPath();
        } catch (Exception e) {
            ToastUtil.showToast("读取文件失败");
            return null;
        }
    }
}
