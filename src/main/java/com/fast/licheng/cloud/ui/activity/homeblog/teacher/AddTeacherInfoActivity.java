/*
 * Collects a teacher's profile on one form, validates it, uploads the chosen images and posts the
 * whole profile in a single join request. Each row opens a picker screen with its own request
 * code, and onActivityResult writes the returned value into both a label and a field. On submit,
 * checkSubmit gates the flow, then uploadImg and addTeacherinfo run as a chain of callbacks that
 * share the isCommitCvoer flag. A location client fills the coordinates and street on its own once
 * permission is granted. On success the join is recorded locally and a dialog sends the user on to
 * another screen.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.teacher;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.RealNameBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.callback.QiniuInterface;
import com.fast.licheng.cloud.ui.activity.chat.LocationGetActivity;
import com.fast.licheng.cloud.ui.activity.newmian.hospital.AddContentTextActivity;
import com.fast.licheng.cloud.ui.activity.newmian.hospital.CertificateActivity;
import com.fast.licheng.cloud.ui.activity.newmian.hospital.DoctorCardActivity;
import com.fast.licheng.cloud.ui.activity.setting.RealNameStatusActivity;
import com.fast.licheng.cloud.ui.presenter.contract.HomeBlogContract;
import com.fast.licheng.cloud.ui.presenter.contract.SetAccountContract;
import com.fast.licheng.cloud.utils.Common;
import com.fast.licheng.cloud.utils.DisplayUtils;
import com.fast.licheng.cloud.utils.LocationService;
import com.fast.licheng.cloud.utils.NumberUtil;
import com.fast.licheng.cloud.utils.PermissionUtils;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.AreaSelectCommon;

import org.json.JSONException;
import org.json.JSONObject;

//基本信息
public class AddTeacherInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Full-screen progress overlay, shown on submit and hidden when the upload chain or the join
     * request ends.
     */
    private  LinearLayout ProgressBar_ll;
    private  TextView publish_tip;
    private TextView headTv;
    private TextView lawyerTypeTv,lawyerCardTv;
    private EditText card_num, company_name;
    private TextView teacherLevTv,jobTv,infoTv,goodTv, commitBtn,adressTv,videoTv,teacherAdressTv;
    private ImageView agreeIm;
    /**
     * Both hold the typeIndex returned by SelectTeacherTypeActivity; they stay 0 until a choice is
     * made.
     */
    private int  teacherType, jobStatus;
    /**
     * Also a typeIndex from the selector, chosen in the level row and sent as "title".
     */
    private int title;
    /**
     * cardUrlstr and headUrlstr hold the picked image paths, while imgUrl and headCover receive
     * the strings that the uploads return; videoUrl and videoCoverUrl come back already set from
     * the video screen.
     */
    private String cardUrlstr, headUrlstr, imgUrl, headCover,videoUrl,videoCoverUrl;
    private LocationService locationService;
    /**
     * Created with the activity so it can be registered whenever the location service is built, in
     * onCreate or in onPermission.
     */
    private BDLocationListener myListener = new MyLocationListener();
    private double longitude, latitude;
    private String cityId;
    /**
     * Request codes for the avatar and video screens, matched again in onActivityResult.
     */
    private static int BACK_TEACHERHEADIMG = 1000, BACK_TEACHERVIdEO = 2000;
    /**
     * -1 marks "no region chosen"; checkSubmit rejects pro == -1, and cancelling the area picker
     * restores all three to -1.
     */
    private int pro = -1,city  = -1, district = -1;
    private boolean isAgreen = false;
    /**
     * True while the avatar upload is in flight, so the shared upload callback knows whether the
     * returned string is the avatar or the certificate.
     */
    private boolean isCommitCvoer = false;
    boolean isReal = false;
    private TextView realName;
    private ImageView realImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addteacher);

        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        TextView textView = findViewById(R.id.hometitle_name);
        textView.setText("完善教师资料");
        //真实姓名
        realName=findViewById(R.id.real_name_state);
        realImage=findViewById(R.id.real_im);
        findViewById(R.id.real_name_view).setOnClickListener(this);
        // Asks the server for the real-name state so the verification row can show the right badge
        // and clickability.
        getRealNamestate();


        headTv = findViewById(R.id.head_tv);

        ProgressBar_ll=findViewById(R.id.ProgressBar_ll);
        publish_tip=findViewById(R.id.publish_tip);


        lawyerTypeTv = findViewById(R.id.lawyer_type_tv);
        lawyerCardTv = findViewById(R.id.card_img);

        card_num = findViewById(R.id.card_num);
        company_name = findViewById(R.id.company_name);
        teacherLevTv = findViewById(R.id.job_lev);
        teacherAdressTv=findViewById(R.id.company_adr_tv);
        adressTv = findViewById(R.id.adress_tv);

        jobTv = findViewById(R.id.tv_status);
        infoTv = findViewById(R.id.tv_intro);
        goodTv = findViewById(R.id.tv_be_good);

        videoTv = findViewById(R.id.video_tv);
        findViewById(R.id.head_view).setOnClickListener(this);
        findViewById(R.id.video_selector).setOnClickListener(this);
        findViewById(R.id.lawyer_type_selector).setOnClickListener(this);
        findViewById(R.id.lawyer_card_view).setOnClickListener(this);
        findViewById(R.id.lawyer_card_num_view).setOnClickListener(this);
        findViewById(R.id.lawyer_company_view).setOnClickListener(this);
        findViewById(R.id.lawyer_level_view).setOnClickListener(this);
        findViewById(R.id.lawyer_company_adr_view).setOnClickListener(this);
        findViewById(R.id.adress_view).setOnClickListener(this);
        findViewById(R.id.rl_status).setOnClickListener(this);
        findViewById(R.id.rl_intro).setOnClickListener(this);
        findViewById(R.id.rl_be_good).setOnClickListener(this);


        commitBtn = findViewById(R.id.tv_comfirm);
        commitBtn.setOnClickListener(this);

        agreeIm = findViewById(R.id.img_agreecertify);
        findViewById(R.id.regist_door_agree).setOnClickListener(this);
        agreeIm.setOnClickListener(this);



        // Location starts only with permission; otherwise the user is asked, and refusing closes
        // the whole screen.
        if (checkPermissions(PermissionUtils.localPermission)) {
            locationService = new LocationService(getApplicationContext());
            LocationClientOption mOption = locationService.getDefaultLocationClientOption();
            mOption.setOpenGps(true);
            // Requests a fix every 500 ms; the listener stops the client after the first accepted
            // fix.
            mOption.setScanSpan(500);
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            locationService.setLocationOption(mOption);
            locationService.registerListener(myListener);
            locationService.start();
        } else {
            PermissionUtils.showPermissionDialog("使用定位功能需要申请的位置权限，您是否同意申请此权限？", this, new PermissionUtils.OnAgreeListener() {
                @Override
                public void onAgress() {
                    getPermission(PermissionUtils.localPermission);
                }

                @Override
                public void unAgress() {
                    finish();
                }
            });
        }

    }

    @Override
    public void onPermission(boolean isPermission) {
        super.onPermission(isPermission);
        // A denied request leaves the location fields empty, so coordinates come only from a
        // manual pick on the address row.
        if (!isPermission) return;
        locationService = new LocationService(getApplicationContext());
        LocationClientOption mOption = locationService.getDefaultLocationClientOption();
        mOption.setOpenGps(true);
        mOption.setScanSpan(500);
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationService.setLocationOption(mOption);
        locationService.registerListener(myListener);
        locationService.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.real_name_view://真实姓名
                Intent realIntent = new Intent(AddTeacherInfoActivity.this, RealNameStatusActivity.class);
                // The result is handled only for resultCode 101, which marks the user as verified.
                startActivityForResult(realIntent, 1022);
                break;
            case R.id.video_selector:
                Intent intent7 = new Intent(this, DoctorCardActivity.class);
                // Passes the current cover so the video screen can show the previous choice.
                intent7.putExtra("img_hourly", videoCoverUrl);
                intent7.putExtra("urlHead", "teacher");//视频
                intent7.putExtra("title_name", "视频介绍");

                startActivityForResult(intent7, BACK_TEACHERVIdEO);
                break;
            case R.id.head_view:
                Intent intent1 = new Intent(this, CertificateActivity.class);
                intent1.putExtra("is_show_view", false);
                intent1.putExtra("title_name", "头像");
                startActivityForResult(intent1, BACK_TEACHERHEADIMG);
                break;
            case R.id.rl_status:
                // The same selector screen serves three rows under request code 101; the "type"
                // extra (3, 4 or 5) comes back as the resultCode, which tells onActivityResult
                // whether it holds job status, teacher type or title.
                Intent intent = new Intent(this, SelectTeacherTypeActivity.class);
                intent.putExtra("type", 3);
                startActivityForResult(intent, 101);
                break;
            case R.id.rl_intro:
                intent = new Intent(this, AddContentTextActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("old_context", infoTv.getText());//自介
                intent.putExtra("is_show", false);
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_be_good:
                intent = new Intent(AddTeacherInfoActivity.this, TeacherGoodAtActivity.class);
                startActivityForResult(intent, 104);
                break;
            case R.id.lawyer_type_selector:
                intent = new Intent(this, SelectTeacherTypeActivity.class);
                intent.putExtra("type", 4);
                startActivityForResult(intent, 101);
                break;
            case R.id.lawyer_card_view:
                // Certificate image; its path returns under request code 102.
                startActivityForResult(new Intent(this, CertificateActivity.class), 102);
                break;
            case R.id.lawyer_level_view:
                intent = new Intent(this, SelectTeacherTypeActivity.class);
                intent.putExtra("type", 5);
                startActivityForResult(intent, 101);
                break;
            case R.id.lawyer_company_adr_view://学校机构所在的地址
                AddressPopu();
                break;
            case R.id.adress_view:
                intent = new Intent(this, LocationGetActivity.class);
                // The picked place returns under request code 300 with resultCode 20.
                intent.putExtra("act", 3);
                startActivityForResult(intent, 300);
                break;
            case R.id.img_agreecertify:
            case R.id.regist_door_agree:
                // Toggles agreement and swaps the checkbox image; checkSubmit refuses to continue
                // until this is true.
                if (isAgreen) {
                    agreeIm.setImageResource(R.mipmap.zc_btn_001);
                    isAgreen = false;
                } else {
                    isAgreen = true;
                    agreeIm.setImageResource(R.mipmap.pub_zc_btn_007);
                }
                break;
            case R.id.tv_comfirm:
                if(checkSubmit()){
                    // A path that does not yet start with the upload prefix is a local file, so
                    // the avatar is uploaded first and the callback then continues to the
                    // certificate and the request.
                    if(!headUrlstr.startsWith("image/teacher")){
                        isCommitCvoer=true;
                        uploadImg(headUrlstr);
                    }else {
                        // The certificate is optional; it is uploaded only when one was picked and
                        // is still local, otherwise the request goes out at once.
                        if(!TextUtils.isEmpty(cardUrlstr)&&!cardUrlstr.startsWith("image/teacher")){
                            isCommitCvoer=false;
                            uploadImg(cardUrlstr);
                        }else {
                            addTeacherinfo();
                        }
                    }
                    // The overlay is shown before the uploads finish. It is hidden when the
                    // server replies or an upload fails.
                    ProgressBar_ll.setVisibility(View.VISIBLE);

                }
                break;
        }
    }

    private void addTeacherinfo() {
        // Builds the request body from the fields and labels; with org.json a null value for put
        // removes the key, so unset strings such as videoUrl or beGoodAt are left out of the body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            jsonObject.put("title", title);
            jsonObject.put("teacherType", teacherType);
            jsonObject.put("teacherName",SharedPreferencesControl.getInstance().getmainhomeBean().getName());//教师真实姓名
            jsonObject.put("lawFirm",company_name.getText().toString());//就职公司名称
            jsonObject.put("beGoodAt", beGoodAt);
            jsonObject.put("imgUrl", imgUrl);//证书
            jsonObject.put("headCover", headCover);
            jsonObject.put("city", city);
            jsonObject.put("district", district);
            jsonObject.put("content", infoTv.getText().toString());//个人介绍
            jsonObject.put("videoUrl", videoUrl);//视频地址
            jsonObject.put("videoCoverUrl", videoCoverUrl);
            jsonObject.put("longitude", longitude);
            jsonObject.put("latitude", latitude);
            jsonObject.put("cityId",cityId);
            jsonObject.put("jobStatus", jobStatus);
            jsonObject.put("teacherNumber", card_num.getText().toString());//证书编号
            jsonObject.put("province", pro);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("------新增教师-----"+jsonObject);
        // Every outcome with a non-zero status hides the overlay and shows a retry toast.
        new HomeBlogContract().joinTeacher(jsonObject, new BaseCallBack<BaseResponse<UseredBackBean>>() {
            @Override
            public void onSuccess(BaseResponse<UseredBackBean> o) {
                super.onSuccess(o);
                if (o.getStatusCode() == 0) {
                    ProgressBar_ll.setVisibility(View.GONE);
                    //显示加入成功的dialog
                    setfinishdialog();
                    // Stores the joined-teacher flag locally, under a key built from the current
                    // user id, after the dialog is shown.
                    SharedPreferencesControl.getInstance().setjoinTeacher(AddTeacherInfoActivity.this,true,
                            SharedPreferencesControl.getInstance().getUserId()+SharedPreferencesControl.getInstance().getUserId());
                } else {
                    ProgressBar_ll.setVisibility(View.GONE);
                    ToastUtil.showToast("提交失败，请稍后重试");
                }
            }
        });
    }

    private void setfinishdialog() {
        // Success dialog with two routes out of this screen; both finish this activity.
        final Dialog dialog = new Dialog(this,R.style.Dialog);
        View view =LayoutInflater.from(this).inflate(R.layout.dialog_seat_item2,null);
        dialog.setContentView(view);
        // Cancelling the dialog leaves the user on the filled form, which is not finished.
        dialog.setCancelable(true);

        TextView title=view.findViewById(R.id.title_tv);
        title.setText("恭喜您，加入教师成功！");
        TextView left=view.findViewById(R.id.left_btn);
        GradientDrawable gd=new GradientDrawable();
        gd.setCornerRadius(DisplayUtils.dp2px(this,25));
        gd.setStroke(1,Color.parseColor("#686868"));
        left.setBackground(gd);
        left.setText("首页");

        TextView right=view.findViewById(R.id.right_btn);
        right.setText("教师管理");
        GradientDrawable gd2=new GradientDrawable();
        gd2.setCornerRadius(DisplayUtils.dp2px(this,25));
        gd2.setColor(Color.parseColor("#f7a880"));
        right.setBackground(gd2);


        //首页
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens the teacher home screen and passes the stored avatar of the current user.
                Intent mIntent=new Intent(AddTeacherInfoActivity.this,MainTeacherActivity.class);
                mIntent.putExtra("myhead",SharedPreferencesControl.getInstance().getmainhomeBean().getHead());
                startActivity(mIntent);
               finish();

            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens the teacher centre for the current user id.
                Intent intent = new Intent(AddTeacherInfoActivity.this, TeacherCenterActivity.class);
                intent.putExtra("userId", SharedPreferencesControl.getInstance().getUserId2());
                startActivity(intent);
                finish();
            }
        });

        dialog.show();
    }

    //检查输入是否为空
    private boolean checkSubmit() {
        // Fields are checked top to bottom and only the first failure is shown; the avatar is
        // checked by its label, which is set to a marker text once an image is returned.
        if (TextUtils.isEmpty(headTv.getText())) {
            ToastUtil.showToast("请选择头像");
            return false;
        }
        if (TextUtils.isEmpty(lawyerTypeTv.getText().toString().trim())) {
            ToastUtil.showToast("请选择教师类型");
            return false;
        }
        String cardText = card_num.getText().toString().trim();
        // An empty number passes, but any other length must be exactly 17: "12345" is rejected.
        // Only the length is checked here.
        if(cardText.length()>0&&cardText.length()!=17){
            ToastUtil.showToast("资格证编号必须为17位数字");
            return false;
        }
        if (TextUtils.isEmpty(company_name.getText().toString().trim())) {
            ToastUtil.showToast("学校/机构名称不能为空");
            return false;
        }
        if (TextUtils.isEmpty(teacherLevTv.getText().toString().trim())) {
            ToastUtil.showToast("职称不能为空");
            return false;
        }
        // Both the label and the stored province must be set, so a label filled without a
        // confirmed region still fails.
        if (TextUtils.isEmpty(teacherAdressTv.getText().toString().trim()) || pro == -1) {
            ToastUtil.showToast("就职学校/机构所在区域不能为空");
            return false;
        }

        if (TextUtils.isEmpty(adressTv.getText().toString().trim())) {
            ToastUtil.showToast("位置不能为空");
            return false;
        }
        if (TextUtils.isEmpty(jobTv.getText().toString().trim())) {
            ToastUtil.showToast("在职状态不能为空");
            return false;
        }
        if (TextUtils.isEmpty(infoTv.getText().toString().trim())) {
            ToastUtil.showToast("个人简介不能为空");
            return false;
        }
        if (TextUtils.isEmpty(goodTv.getText().toString().trim())) {
            ToastUtil.showToast("擅长不能为空");
            return false;
        }
        if (!isAgreen) {
            ToastUtil.showToast("请勾选云家园教师入驻相关协议");
            return false;
        }
        return true;
    }
    public void  uploadImg(String str){
        // Uploads one file under the teacher image prefix; success either continues the chain or
        // ends in addTeacherinfo, so each path ends in a request or a failure toast.
        FileHttpHelper.getInstance().upLoadFile(str, "image/teacher", ".jpg", new QiniuInterface() {
            @Override
            public void onSuccess(String strurl) {
                // Avatar step: its result becomes headCover, the flag is cleared before the next
                // upload, and the certificate is uploaded next when a path exists.
                if(isCommitCvoer){
                    headCover=strurl;
                    isCommitCvoer=false;
                    if(!TextUtils.isEmpty(cardUrlstr)){
                        uploadImg(cardUrlstr);
                    }else {
                        addTeacherinfo();
                    }
                }else {
                    // Certificate step is always last before the request.
                    imgUrl=strurl;
                    addTeacherinfo();
                }
            }
            @Override
            public void onFail() {
                // Any failed upload stops the chain; no request is sent and the overlay is hidden.
                ProgressBar_ll.setVisibility(View.GONE);
                ToastUtil.showToast("图片上传失败，请稍后重试");
            }
            @Override
            public void progress(String key ,double percent) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the intro row launches with code 100; resultCode 1 fills the intro and 2 the
        // good-at label.
        if (requestCode == 100 && data != null) {
            String content = data.getStringExtra("content");
            switch (resultCode) {
                case 1:
                    infoTv.setTag(content);
                    infoTv.setText(content);
                    break;
                case 2:
                    goodTv.setTag(content);
                    goodTv.setText(content);
                    break;
                default:
                    break;
            }
        }
        // The resultCode repeats the "type" sent by onClick: 3 job status, 4 teacher type, 5
        // title, each keeping the index in its field and tag.
        if (requestCode == 101 && data != null)
            switch (resultCode) {
                case 3:
                    jobTv.setText(data.getStringExtra("typeName"));
                    jobTv.setTag(data.getIntExtra("typeIndex", 0));
                    jobStatus=data.getIntExtra("typeIndex", 0);
                    break;
                case 4:
                    lawyerTypeTv.setText(data.getStringExtra("typeName"));
                    lawyerTypeTv.setTag(data.getIntExtra("typeIndex", 0));
                    teacherType=data.getIntExtra("typeIndex", 0);
                    break;
                case 5:
                    teacherLevTv.setText(data.getStringExtra("typeName"));
                    teacherLevTv.setTag(data.getIntExtra("typeIndex", 0));
                    title=data.getIntExtra("typeIndex", 0);
                    break;
                default:
                    break;
            }
        // A later pick replaces the earlier path; the label only marks that one is set.
        if (requestCode == 102 && data != null) {
            cardUrlstr = data.getStringExtra("image_url");
            lawyerCardTv.setText("已设置");
        }

        //真实信息
        if (requestCode == 1022 && resultCode == 101) {
            findViewById(R.id.real_name_view).setClickable(false);
            realName.setTextColor(ContextCompat.getColor(this, R.color.regist_bottom_color));
            realImage.setImageResource(R.mipmap.jd_btn_1235);
            realName.setText("已认证");
            isReal =true;
        }

        // Any non-null result replaces the avatar path, whatever the resultCode.
        if (requestCode==BACK_TEACHERHEADIMG&&data!=null){
            headUrlstr = data.getStringExtra("image_url");
            headTv.setText("已设置");

        }
        // A manual pick overwrites the coordinates and street from the location listener;
        // whichever arrives last is sent.
        if (requestCode == 300 && resultCode == 20) {
            Bundle bundle = data.getExtras();
            String latLng = bundle.getString("latLng");
            String address = bundle.getString("adressName");
            String[] information = latLng.split("@");
            adressTv.setText(address);
            if (information.length > 2)
                latitude = NumberUtil.doublepoit(Double.parseDouble(information[2]));
            if (information.length > 3)
                longitude = NumberUtil.doublepoit(Double.parseDouble(information[3]));
            // A missing city code becomes the string "0".
            cityId = String.valueOf(bundle.getInt("CITY_CODE", 0));
        }
        // The video screen returns resultCode 202 with the video path and its cover.
        if (requestCode == BACK_TEACHERVIdEO && resultCode == 202) {
            videoUrl = data.getStringExtra("image_url");
            videoCoverUrl = data.getStringExtra("videoimage_url");
            videoTv.setText("已设置");
        }

        // The good-at screen answers with the same code 104; the text is kept in beGoodAt for the
        // request.
        if (requestCode == 104 &&resultCode==104) {
            goodTv.setText("已设置");
            goodTv.setTag(data.getStringExtra("good_at"));
            beGoodAt = data.getStringExtra("good_at");


        }

    }

    /***
     *      * 地址选择器
     */
    private void AddressPopu() {
        // Region picker; its confirm and cancel handlers write the province, city and district
        // fields that checkSubmit and addTeacherinfo read.
        final AreaSelectCommon area = new AreaSelectCommon(this,getWindowManager());
        area.initAddressPopu();

        area.setUpViews("");
        area.search_address_popuconfirm_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                area.setPopuDismiss(area.popupAddress);
                pro = area.getPro();
                city = area.getCity();
                district = area.getdistrict();
                String address = area.getStrAddres();
                // A province index of 1 or more shows the formatted address unless the city is 0,
                // which shows the placeholder; a province below 1 always shows the placeholder.
                if (pro > 1) {
                    address = city == 0 ? "请选择" : Common.formatCityString(address);
                } else {
                    if (pro == 1) {
                        address = city == 0 ? "请选择" : Common.formatCityString(address);
                    } else {
                        address = "请选择";
                    }
                }
                // The chosen indexes are replaced by the values from Common.formatNum, and those
                // are what the request sends.
                int[] formatNum = Common.formatNum(pro, city, district);
                pro = formatNum[0];
                city = formatNum[1];
                district = formatNum[2];
                teacherAdressTv.setText(address);

            }
        });

        area.search_address_popuconfirm_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                area.setPopuDismiss(area.popupAddress);
                // Cancelling clears any earlier choice, so validation fails until a region is
                // confirmed again.
                pro = -1;
                city = -1;
                district = -1;
                teacherAdressTv.setText("请选择");

            }
        });
    }
    private void getRealNamestate() {
        // Only a response with status 0 changes the row; any other reply leaves the layout's
        // initial state.
        new SetAccountContract().getRealName(new BaseCallBack<BaseResponse<RealNameBean>>() {
            @Override
            public void onSuccess(BaseResponse<RealNameBean> o) {
                super.onSuccess(o);
                if (o.getStatusCode() == 0) {
                    // An empty real name means not verified: the row stays clickable so the user
                    // can open the verification screen.
                    if (TextUtils.isEmpty(o.getData().getRealName())) {
                        realImage.setImageResource(R.mipmap.jd_btn_1234);
                        realName.setText("未认证");
                        realName.setTextColor(ContextCompat.getColor(AddTeacherInfoActivity.this,R.color.red));
                        findViewById(R.id.real_name_view).setClickable(true);
                        isReal =false;

                    } else {
                        findViewById(R.id.real_name_view).setClickable(false);
                        realName.setTextColor(ContextCompat.getColor(AddTeacherInfoActivity.this, R.color.regist_bottom_color));
                        realImage.setImageResource(R.mipmap.jd_btn_1235);
                        realName.setText("已认证");
                        isReal =true;

                    }

                }
            }
        });
    }

    private String beGoodAt;

    @Override
    protected void onDestroy() {
        // The service exists only if permission was granted, so it is stopped only when it was
        // built.
        if (locationService != null) {
            locationService.stop();
        }
        super.onDestroy();
    }

    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            int type = location.getLocType();
            // Only location types 61 and 161 are taken as a fix; coordinates, city code and street
            // are stored and the client is stopped.
            if (type == 61 || type == 161) {
                longitude = NumberUtil.doublepoit(location.getLongitude());
                latitude = NumberUtil.doublepoit(location.getLatitude());
                cityId = location.getCityCode();
                // Stopped before the label update so that one fix fills the form once and no
                // further updates arrive.
                locationService.stop();
                adressTv.setText(location.getStreet());
            } else {
                // No fix yet: the client is started again.
                locationService.start();
            }
        }
    }

}
