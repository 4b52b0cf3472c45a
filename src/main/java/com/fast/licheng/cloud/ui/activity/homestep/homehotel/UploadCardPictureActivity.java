/*
 * Lets the user pick licence photos through PictureAddActivity, uploads the new ones through
 * FileHttpHelper, and saves the comma-separated storage keys as the licence field of a hotel or
 * pharmacy record. The "pharmacyimg" extra picks the path: 1 uses the image/drugs prefix with
 * PharmacyContract, and any other value uses image/hotel with HotelHomeContract. The "hotelid"
 * extra supplies the record id. The list returned to onActivityResult becomes loadimgList, which
 * the confirm button hands to the upload method. The shared counter imgindex counts finished
 * images, and the record update is sent when it reaches the list size.
 */
package com.fast.licheng.cloud.ui.activity.homestep.homehotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.callback.QiniuInterface;
import com.fast.licheng.cloud.ui.activity.homestep.pharmacy.PharmacyManageActivity;
import com.fast.licheng.cloud.ui.activity.imagesetting.PictureAddActivity;
import com.fast.licheng.cloud.ui.presenter.contract.HotelHomeContract;
import com.fast.licheng.cloud.ui.presenter.contract.PharmacyContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadCardPictureActivity extends BaseActivity implements View.OnClickListener {

    private TextView hometitle_fanhui, btn_uploadcomfirm;  //返回, 确认上传
    private TextView tv_notice_tip;//上传提示文字
    private ProgressBar pb_notice;//上传中
    private LinearLayout ProgressBar_ll;   //上传遮罩

    private ImageView iv_cover;
    private ImageButton ib_add_cover;
    /**
     * Request code for PictureAddActivity. onActivityResult handles results only when they carry
     * this code.
     */
    private static final int ADD_uploadcard = 100;

    /**
     * Ordered image list: storage keys for images already stored and local paths for new ones. It
     * is replaced by the imgurl list the picker returns.
     */
    private ArrayList<String> loadimgList = new ArrayList<>();  //编辑的图片列表
    private ArrayList<String> finishaddlist = new ArrayList<>();  //添加的图片
    private ArrayList<String> delelist = new ArrayList<>();  //删除的图片
    private ArrayList<String> imgList = new ArrayList<>();   //添加删除完成后的图片

    /**
     * Number of images finished in the current round. It is reset to 0 on each confirm tap and
     * compared with the list size to decide when to send the update.
     */
    int imgindex;
    private boolean isPublishing = false;   //是否正在上传
    /**
     * Comma-separated storage keys built by the upload methods and sent as licence. For example,
     * one stored key followed by one new file gives "image/hotel…,image/hotel…".
     */
    private String licence;
    private long hotelid;
    private int pharmacyimg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploadcardimg);
        pharmacyimg = getIntent().getIntExtra("pharmacyimg", 0);
        // The field's current value, 0 at this point, is the default, so a missing extra leaves
        // hotelid at 0.
        hotelid = getIntent().getLongExtra("hotelid", hotelid);
        hometitle_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        ((TextView) findViewById(R.id.hometitle_name)).setText("上传证照");
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        iv_cover.setOnClickListener(this);
        ib_add_cover = (ImageButton) findViewById(R.id.ib_add_cover);
        ib_add_cover.setOnClickListener(this);
        btn_uploadcomfirm = (TextView) findViewById(R.id.btn_uploadcomfirm);
        btn_uploadcomfirm.setOnClickListener(this);
        ProgressBar_ll = (LinearLayout) findViewById(R.id.ProgressBar_ll);
        tv_notice_tip = (TextView) findViewById(R.id.tv_notice_tip);
        pb_notice = (ProgressBar) findViewById(R.id.pb_notice);
    }

    /**
     * description 上传证件照,酒店
     */
    private void edithotelhome() {
        // A JSONException is only printed, so a failed put still sends whatever the object already
        // holds.
        JSONObject object = new JSONObject();
        try {
            object.put("id", hotelid);
            object.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            object.put("licence", licence);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("--------上传证件-----" + object);
        new HotelHomeContract().updateHotelhome(object, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                // Only status code 0 hides the mask and leaves this screen. This callback does
                // nothing for other codes.
                if (model.getStatusCode() == 0) {
                    ToastUtil.showToast2("上传成功");
                    ProgressBar_ll.setVisibility(View.GONE);
                    // Calling finish after opening the management screen means Back does not
                    // return to the upload form.
                    Intent intent = new Intent(UploadCardPictureActivity.this, HomeHotelManageActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * description 上传证件照,药店
     */
    private void editpharmacy() {
        // Same payload as edithotelhome, sent through PharmacyContract. Success opens
        // PharmacyManageActivity instead.
        JSONObject object = new JSONObject();
        try {
            object.put("id", hotelid);
            object.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            object.put("licence", licence);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("--------上传证件-----" + object);
        new PharmacyContract().updatePharmacy(object, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    ToastUtil.showToast2("上传成功");
                    ProgressBar_ll.setVisibility(View.GONE);
                    Intent intent = new Intent(UploadCardPictureActivity.this, PharmacyManageActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    //Tip：点击事件
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.ib_add_cover:
            // Both the cover image and the add button open the picker with the current list so the
            // user can edit existing choices. picturetype 1 and the title are passed on to the
            // picker.
            case R.id.iv_cover:
                intent = new Intent(UploadCardPictureActivity.this, PictureAddActivity.class);
                intent.putStringArrayListExtra("loadimgList", loadimgList);
                intent.putExtra("picturetype", 1);
                intent.putExtra("picturetitle", "上传证照");
                startActivityForResult(intent, ADD_uploadcard);
                break;
            case R.id.btn_uploadcomfirm:
                isPublishing = true;
                // Resetting the counter before each attempt makes a retry after a failure count
                // from zero.
                imgindex = 0;
                if (loadimgList.size() > 0 && loadimgList != null) {
                    // Only 1 selects the pharmacy path. Any other value, including the default 0,
                    // uploads as hotel images.
                    if (pharmacyimg == 1) {
                        uploadpharmacyImg(loadimgList);
                    } else {
                        uploadImg(loadimgList);
                    }
                } else {
                    ToastUtil.showToast2("证件照不能为空");
                }
                break;
        }
    }

    /**
     * description 上传图片
     */
    private void uploadImg(final ArrayList<String> addlist) {
        ProgressBar_ll.setVisibility(View.VISIBLE);
        licence = "";
        if (addlist != null && addlist.size() != 0) {
            for (int i = 0; i < addlist.size(); i++) {
                // A path containing "image/hotel" is treated as already stored: its key goes into
                // licence unchanged and counts as finished at once. Any other path gets a new key
                // and is uploaded.
                if (addlist.get(i).contains("image/hotel")) {
                    //已上传的图片
                    if (i == 0) {
                        licence = addlist.get(i);
                    } else {
                        licence = licence + "," + addlist.get(i);
                    }
                    // If every image was already stored, the counter reaches the size inside this
                    // loop and the update is sent straight away.
                    imgindex++;
                    if (imgindex == addlist.size()) {
                        edithotelhome();
                    }
                } else {
                    //生成新的文件名
                    String fileName = "image/hotel" + FileHttpHelper.getInstance().getFileName(".jpg");
                    if (i == 0) {
                        licence = fileName;
                    } else {
                        licence = licence + "," + fileName;
                    }
                    FileHttpHelper.getInstance().upLoadFile(addlist.get(i), fileName, new QiniuInterface() {
                        @Override
                        public void progress(String key, double percent) {
                        }

                        @Override
                        public void onSuccess(final String fileName) {
                            // The callback that brings imgindex up to addlist.size() sends the
                            // update. Example: with 3 images of which 1 is stored, the loop gives
                            // 1, and the two successful uploads give 2 and then 3, where the third
                            // count calls edithotelhome.
                            imgindex++;
                            if (imgindex == addlist.size()) {
                                edithotelhome();
                            }
                        }

                        @Override
                        public void onFail() {
                            // A failure hides the mask and shows a toast but does not stop the
                            // other uploads. Because imgindex can then never reach the size, this
                            // round sends no update.
                            isPublishing = false;
                            ProgressBar_ll.setVisibility(View.GONE);
                            ToastUtil.showToast2("上传失败");
                        }
                    });
                }
            }
        }
    }

    /**
     * description 上传图片
     */
    private void uploadpharmacyImg(final ArrayList<String> addlist) {
        // Mirrors uploadImg, but treats paths containing "image/drugs" as stored, names new files
        // under image/drugs and finishes with editpharmacy.
        ProgressBar_ll.setVisibility(View.VISIBLE);
        licence = "";
        if (addlist != null && addlist.size() != 0) {
            for (int i = 0; i < addlist.size(); i++) {
                if (addlist.get(i).contains("image/drugs")) {
                    //已上传的图片
                    if (i == 0) {
                        licence = addlist.get(i);
                    } else {
                        licence = licence + "," + addlist.get(i);
                    }
                    imgindex++;
                    if (imgindex == addlist.size()) {
                        // With only stored keys, the pharmacy update is sent from inside the loop.
                        editpharmacy();
                    }
                } else {
                    //生成新的文件名
                    String fileName = "image/drugs" + FileHttpHelper.getInstance().getFileName(".jpg");
                    if (i == 0) {
                        licence = fileName;
                    } else {
                        licence = licence + "," + fileName;
                    }
                    FileHttpHelper.getInstance().upLoadFile(addlist.get(i), fileName, new QiniuInterface() {
                        @Override
                        public void progress(String key, double percent) {
                        }

                        @Override
                        public void onSuccess(final String fileName) {
                            // The same counting as uploadImg decides when editpharmacy runs.
                            imgindex++;
                            if (imgindex == addlist.size()) {
                                editpharmacy();
                            }
                        }

                        @Override
                        public void onFail() {
                            isPublishing = false;
                            ProgressBar_ll.setVisibility(View.GONE);
                            ToastUtil.showToast2("上传失败");
                        }
                    });
                }
            }
        }
    }

    /**
     * description  图片编辑后返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results carrying IMGADD_BACK are handled. Any other result leaves the
        // current list unchanged.
        if (requestCode == ADD_uploadcard && resultCode == PictureAddActivity.IMGADD_BACK) {
            finishaddlist = data.getStringArrayListExtra("finishaddlist");
            imgList = data.getStringArrayListExtra("imgurl");
            delelist = data.getStringArrayListExtra("deleurl");
            System.out.println("-------图片完后返回----" + finishaddlist.size() + imgList.size() + delelist.size());
            // The returned list replaces loadimgList. Its first entry becomes the preview, so
            // get(0) needs the list to be non-empty.
            loadimgList = imgList;
            // Entries starting with "image/" are storage keys and need qiniuHostUrl in front of
            // them. Other entries are loaded directly as local paths.
            if (loadimgList.get(0).startsWith("image/")) {
                Glide.with(UploadCardPictureActivity.this).load(FileHttpHelper.qiniuHostUrl + loadimgList.get(0)).into(iv_cover);
            } else {
                Glide.with(UploadCardPictureActivity.this).load(loadimgList.get(0)).into(iv_cover);
            }
            // Changes the add button's icon once a picture has been chosen.
            ib_add_cover.setImageResource(R.mipmap.ytct_image_393);
        }
    }
}
