/*
 * Collects a lawyer's profile (head picture, type, licence card and number, firm, title, firm
 * region, current location, job status, intro, specialties, video) and either creates it or
 * updates it on the server. onCreate binds the views and then starts three lookups: the existing
 * record, the real-name status and the device location. When the record lookup finds data, the
 * form switches to update mode and showData fills it in. Most fields are filled by child screens
 * started for result, and onActivityResult writes the display text on a TextView and the value to
 * submit in its tag or in a field. On confirm, checkSubmit validates the form, then any local head
 * or card image is uploaded, head first; the upload callback re-enters submission, which ends in
 * creatLawyer or updateHospital depending on doType.
 */
package com.fast.licheng.cloud.ui.activity.newmian.lawyer;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.LawyerBean;
import com.fast.licheng.cloud.http.bean.RealNameBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.callback.QiniuInterface;
import com.fast.licheng.cloud.ui.activity.chat.LocationGetActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.MyLiftShowVideoActivity;
import com.fast.licheng.cloud.ui.activity.newmian.hospital.AddContentTextActivity;
import com.fast.licheng.cloud.ui.activity.newmian.hospital.CertificateActivity;
import com.fast.licheng.cloud.ui.activity.newmian.hospital.DoctorCardActivity;
import com.fast.licheng.cloud.ui.activity.newmian.hospital.SelectTypeActivity;
import com.fast.licheng.cloud.ui.activity.setting.RealNameStatusActivity;
import com.fast.licheng.cloud.ui.presenter.LawyerPrsenter;
import com.fast.licheng.cloud.ui.presenter.contract.SetAccountContract;
import com.fast.licheng.cloud.utils.Common;
import com.fast.licheng.cloud.utils.DateFormatUtils;
import com.fast.licheng.cloud.utils.DisplayUtils;
import com.fast.licheng.cloud.utils.LocationService;
import com.fast.licheng.cloud.utils.NumberUtil;
import com.fast.licheng.cloud.utils.PermissionUtils;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.AreaSelectCommon;
import com.fast.licheng.cloud.view.dialog.BirthDayCheckDialog;
import com.fast.licheng.cloud.view.dialog.CommonDialog;
import com.fast.licheng.cloud.widget.CommonShapeDrawable;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the back button, every selector row, the agreement controls and
 * the confirm button; onClick dispatches on the view id.
 */
public class LawyerInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * For selector rows the text is only what the user sees, while the view's tag carries the
     * value sent to the server: an array index for type, title and job status, and the text
     * content for intro and specialties.
     */
    TextView userNameTv,headTv, sexTv, ageTv, lawyerTypeTv, lawyerLevTv, lawyerCardTv, lawyerAdressTv, adressTv, jobTv, infoTv,
            goodTv, videoTv;
    ;
    TextView commitBtn;
    /**
     * headUrl and cardUrl hold either a local path returned by CertificateActivity or an uploaded
     * key starting with "image/lawyer"; the confirm handler uses that prefix to decide whether an
     * upload is still needed.
     */
    String headUrl, cardUrl, videoUrl, videoCoverUrl, cityId;
    double longitude, latitude;
    /**
     * Tells the shared upload callback which image just finished: true means the head, after which
     * confirm runs again; false means the card, after which the request is sent directly.
     */
    boolean isCommitCvoer = false;
    LawyerBean lawyerBean;
    /**
     * Region codes; -1 means no region chosen and is also what the region popup's cancel button
     * restores. They are sent as they are in both requests.
     */
    public int pro = -1;
    public int city = -1;
    public int district = -1;
    /**
     * Selects the request on submit: 0 calls addLvshi and 1 calls changeLvshi. It becomes 1 only
     * in getSelfInfo, when an existing record is found.
     */
    int doType = 0;//0 申请，1，修改

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must be bound before the three lookups start, because each lookup's callback
        // writes into those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_info);
        initView();
        getSelfInfo();
        getRealNamestate();
        getAdress();
    }

    /**
     * 获取自己信息
     */
    private void getSelfInfo() {
        LawyerPrsenter lawyerPrsenter = new LawyerPrsenter();
        // A record counts as existing only when the data is non-null and its id is non-zero. In
        // that case the form switches to edit mode, the agreement is pre-ticked and the fields are
        // filled. Any other status or result leaves an empty form in create mode.
        lawyerPrsenter.findLvshi(SharedPreferencesControl.getInstance().getUserId(), new BaseCallBack<BaseResponse<LawyerBean>>() {
            @Override
            public void onSuccess(BaseResponse<LawyerBean> model) {
                super.onSuccess(model);
                if(model.getStatusCode()==0){
                    lawyerBean=model.getData();
                    if(lawyerBean!=null&&lawyerBean.getId()!=0){
                        //有律师信息
                        doType = 1;
                        isAgreen = true;
                        agreeIm.setImageResource(R.mipmap.pub_zc_btn_007);
                        showData();
                    }
                }
            }
        });

    }

    /**
     * Name and sex rows and their divider lines; they are made visible only when the real-name
     * lookup reports a verified name.
     */
    private View nameLine, sexLine, nameView, sexView;
    InputMethodManager mng;

    /**
     * Name and sex come from the cached home profile, not from the lawyer record. A sex value of 1
     * is shown as male and every other value as female.
     */
    private void initView() {
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        TextView titleTv = findViewById(R.id.hometitle_name);
        titleTv.setText("完善律师资料");
        userNameTv = findViewById(R.id.tv_name);
        sexTv = findViewById(R.id.tv_sex);
        ageTv = findViewById(R.id.tv_age);
        headTv = findViewById(R.id.head_tv);
        nameLine = findViewById(R.id.name_line);
        sexLine = findViewById(R.id.sex_line);
        nameView = findViewById(R.id.name_view);
        sexView = findViewById(R.id.sex_view);
        lawyerTypeTv = findViewById(R.id.lawyer_type_tv);
        lawyerCardTv = findViewById(R.id.card_img);
        lawyerNumTv = findViewById(R.id.card_num);
        findViewById(R.id.age_view).setOnClickListener(this);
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
        findViewById(R.id.age_view).setOnClickListener(this);
        lawyerCompanyTv = findViewById(R.id.company_name);
        lawyerLevTv = findViewById(R.id.job_lev);
        lawyerAdressTv = findViewById(R.id.company_adr_tv);
        adressTv = findViewById(R.id.adress_tv);
        jobTv = findViewById(R.id.tv_status);
        infoTv = findViewById(R.id.tv_intro);

        goodTv = findViewById(R.id.tv_be_good);
        videoTv = findViewById(R.id.video_tv);
        commitBtn = findViewById(R.id.tv_comfirm);
        // Gives the confirm button 5dp rounded corners filled with the orange accent colour.
        commitBtn.setBackground(new CommonShapeDrawable.Builder().setRadius(DisplayUtils.dp2px(this, 5))
                .setBackgroundColor(Color.parseColor("#f7a880"))
                .create());
        commitBtn.setOnClickListener(this);
        userNameTv.setText(SharedPreferencesControl.getInstance().getmainhomeBean().getName());
        sexTv.setText(SharedPreferencesControl.getInstance().getmainhomeBean().getSex() == 1 ? "男" : "女");

        agreeIm = findViewById(R.id.img_agreecertify);
        findViewById(R.id.regist_door_agree).setOnClickListener(this);
        agreeIm.setOnClickListener(this);
        realName = (TextView) findViewById(R.id.real_name_state);
        findViewById(R.id.real_name_view).setOnClickListener(this);
        realImage = (ImageView) findViewById(R.id.real_im);

    }

    /**
     * If location permission is already held, locating starts at once. Otherwise a dialog explains
     * the request: agreeing asks for the permission, and the answer arrives in onPermission;
     * declining closes the whole screen.
     */
    private void getAdress() {
        if (checkPermissions(PermissionUtils.localPermission)) {
            showCity();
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
    public void onPermission(boolean isGranted) {
        super.onPermission(isGranted);
        if (isGranted) {
            showCity();
        } else {
            ToastUtil.showToast("自动获取位置信息失败");
        }
    }

    /**
     * Runs a one-shot location request. If the first fix has a non-empty POI list, the first POI's
     * name is written into the location row; the service stops after that first callback in every
     * case. Only the text is set here, and latitude, longitude and cityId are left unchanged. The
     * service is kept in a field so onDestroy can stop a request that has not yet answered.
     */
    private void showCity() {
        final LocationService service = new LocationService(this);
        locationService = service;
        service.registerListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(final BDLocation location) {

                if (location != null && location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    adressTv.setText(location.getPoiList().get(0).getName());
                }
                service.stop();
            }


        });
        service.start();
    }

    private LocationService locationService;

    @Override
    protected void onDestroy() {
        // Stops a location request that is still running when the screen closes.
        if (locationService != null) {
            locationService.stop();
        }
        super.onDestroy();
    }

    /**
     * The licence number and firm name fields are editable, and their text is sent as it is.
     * isAgreen mirrors the agreement checkbox and must be true before submission.
     */
    private EditText lawyerNumTv;
    private EditText lawyerCompanyTv;
    ImageView agreeIm;
    private TextView realName;
    private ImageView realImage;
    private boolean isAgreen = false;

    /**
     * Fills the form from lawyerBean after a record is found. Type, title and job status are
     * stored as indexes into string arrays: the array entry is shown and the index is kept as the
     * tag, so an untouched field resubmits the same index. For example, getTitle() 2 shows
     * levelArray[2] and sets the tag to 2. Each index must lie inside its array's range.
     */
    private void showData() {
        commitBtn.setText("保存");
        String[] levelArray = getResources().getStringArray(R.array.lawyer_level_array);
        String[] typeArray = getResources().getStringArray(R.array.lawyer_type_array);
        String[] jobStatusArray = getResources().getStringArray(R.array.doctor_job_status);
        userNameTv.setText(SharedPreferencesControl.getInstance().getmainhomeBean().getName());
        sexTv.setText(SharedPreferencesControl.getInstance().getmainhomeBean().getSex() == 1 ? "男" : "女");
        // Keeping the stored head and card values means confirm uploads them again only if they
        // lack the "image/lawyer" prefix.
        if(!TextUtils.isEmpty(lawyerBean.getHeadCover())){
            headUrl=lawyerBean.getHeadCover();
            headTv.setText("已设置");
        }

        if(!TextUtils.isEmpty(lawyerBean.getVideoUrl())){
            videoCoverUrl = lawyerBean.getVideoCoverUrl();
            videoUrl = lawyerBean.getVideoUrl();
            videoTv.setText("已设置");
        }

        lawyerTypeTv.setText(typeArray[lawyerBean.getLvshiType()]);
        lawyerTypeTv.setTag(lawyerBean.getLvshiType());
        if(!TextUtils.isEmpty(lawyerBean.getImgUrl())){
            cardUrl = lawyerBean.getImgUrl();
            lawyerCardTv.setText("已设置");
        }
        // The first time the number field gains focus, the re-review confirmation (type 3) is
        // shown. The listener is then removed, so the warning appears only once per load.
        lawyerNumTv.setText(""+lawyerBean.getLvshiNumber());
        lawyerNumTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    editDialog(3);
                    lawyerNumTv.setOnFocusChangeListener(null);
                }

            }
        });
        lawyerCompanyTv.setText(lawyerBean.getLawFirm());
        lawyerLevTv.setText(levelArray[lawyerBean.getTitle()]);
        lawyerLevTv.setTag(lawyerBean.getTitle());
        // The region codes are copied so an unchanged region is resubmitted; the label is built
        // from the same codes by Common.formatNumToAddress.
        pro = lawyerBean.getProvince();
        city = lawyerBean.getCity();
        district = lawyerBean.getDistrict();
        lawyerAdressTv.setText(Common.formatNumToAddress(lawyerBean.getProvince(),lawyerBean.getCity(),lawyerBean.getDistrict()));
        longitude = lawyerBean.getLongitude();
        cityId = ""+lawyerBean.getCityId();
        latitude = lawyerBean.getLatitude();
        jobTv.setText(jobStatusArray[lawyerBean.getJobStatus()]);
        jobTv.setTag(lawyerBean.getJobStatus());
        infoTv.setText(lawyerBean.getContent());
        infoTv.setTag(lawyerBean.getContent());
        // The specialties text is not displayed. The row only shows that it is set, and the real
        // value lives in the tag that the requests send.
        goodTv.setText("已设置");
        goodTv.setTag(lawyerBean.getBeGoodAt());
    }






    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.age_view:
                // Writes the chosen date as year-month-day, with month and day passed through
                // DateFormatUtils.formatStr. This text is what both requests send as "age".
                new BirthDayCheckDialog(this, new BirthDayCheckDialog.CheckedCallBack() {
                    @Override
                    public void checkCall(int year, int month, int day, String ageStr) {
                        ageTv.setText(year + "-" + DateFormatUtils.formatStr(month) + "-" + DateFormatUtils.formatStr(day));
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");        //日期格式
                    }


                });
                break;
            // Tapping either the checkbox image or its label toggles the agreement, and the icon
            // follows the new state.
            case R.id.img_agreecertify:
            case R.id.regist_door_agree:
                if (isAgreen) {
                    agreeIm.setImageResource(R.mipmap.zc_btn_001);
                    isAgreen = false;
                } else {
                    isAgreen = true;
                    agreeIm.setImageResource(R.mipmap.pub_zc_btn_007);
                }
                break;
            case R.id.lawyer_company_adr_view:
                AddressPopu();
                break;
            case R.id.real_name_view:
                // Asks for confirmation before opening real-name verification (request 1022).
                editDialog(1);
                break;

            case R.id.adress_view:
                // Opens the map picker in mode 3; onActivityResult handles its reply only for
                // request 300 with result code 20.
                Intent intent = new Intent(this, LocationGetActivity.class);
                intent.putExtra("act", 3);
                startActivityForResult(intent, 300);
                break;
            case R.id.lawyer_card_view:
                // Asks for confirmation before opening the card picker (request 102).
                editDialog(2);
                break;
            case R.id.lawyer_type_selector:
                // The three selector rows share SelectTypeActivity and request code 101.
                // onActivityResult tells them apart by result code 3, 4 or 5, which matches the
                // "type" extra sent here: 4 for lawyer type, 5 for title, 3 for job status.
                Intent intent5 = new Intent(this, SelectTypeActivity.class);
                intent5.putExtra("type", 4);
                startActivityForResult(intent5, 101);
                break;
            case R.id.lawyer_level_view:
                Intent intent1 = new Intent(this, SelectTypeActivity.class);
                intent1.putExtra("type", 5);
                startActivityForResult(intent1, 101);
                break;
            case R.id.rl_status:
                Intent intent3 = new Intent(this, SelectTypeActivity.class);
                intent3.putExtra("type", 3);
                startActivityForResult(intent3, 101);
                break;
            case R.id.rl_intro:
                // The intro editor is prefilled with the current text, and result code 1 under
                // request 100 writes the intro back.
                Intent intent4 = new Intent(this, AddContentTextActivity.class);
                intent4.putExtra("type", 1);
                intent4.putExtra("old_context", infoTv.getText());
                intent4.putExtra("is_show", false);
                startActivityForResult(intent4, 100);
                break;
            case R.id.rl_be_good:
                // Passes only the specialties from the loaded record, not a value picked earlier
                // on this screen; the reply comes back under request and result code 104.
                Intent intent2 = new Intent(this, LawyerGoodAtActivity.class);
                if(lawyerBean!=null){
                    intent2.putExtra("good_at",lawyerBean.getBeGoodAt());
                }
                startActivityForResult(intent2, 104);
                break;
            case R.id.video_selector:
                // The video picker is prefilled with the current cover; result code 202 under
                // request 202 returns both the video and its cover.
                Intent intent6 = new Intent(this, DoctorCardActivity.class);
                intent6.putExtra("img_hourly", videoCoverUrl);
                intent6.putExtra("title_name", "视频介绍");
                startActivityForResult(intent6, 202);
                break;
            case R.id.head_view:
                Intent intent7 = new Intent(this, CertificateActivity.class);
                intent7.putExtra("is_show_view", false);
                startActivityForResult(intent7, 103);
                break;
            case R.id.tv_comfirm:
                // Example: a new head and card were picked, both local paths. The head does not
                // start with "image/lawyer", so it is uploaded with the flag set. Its callback
                // stores the key and clicks confirm again. Now the head passes the prefix test,
                // the card is local, and it is uploaded with the flag cleared; that callback sends
                // the request. A card that is null or already uploaded goes straight to the
                // request.
                if(checkSubmit()){
                    if(headUrl.startsWith("image/lawyer")){
                        if(cardUrl == null || cardUrl.startsWith("image/lawyer")){
                            if(doType==1){
                                updateHospital();
                            }else {
                                creatLawyer();
                            }
                        }else {
                            isCommitCvoer = false;
                            uploadImg(cardUrl);
                        }
                    }else {
                        // Uploading the head first sets the flag. Its callback then submits again.
                        isCommitCvoer = true;
                        uploadImg(headUrl);
                    }
                }
                break;
        }
    }
    /**
     * Checks run in order, and only the first missing item is reported by a toast. Card image,
     * licence number, video and birthday are not checked, so they are optional. The head check
     * tests the label text, which showData and the head picker set.
     */
    private boolean checkSubmit(){
           if (TextUtils.isEmpty(headTv.getText())) {
            ToastUtil.showToast("请选择头像");
            return false;
        }
        if (TextUtils.isEmpty(lawyerTypeTv.getText().toString().trim())) {
            ToastUtil.showToast("请选择律师类型");
            return false;
        }
        if (TextUtils.isEmpty(lawyerCompanyTv.getText().toString().trim())) {
            ToastUtil.showToast("律所名称不能为空");
            return false;
        }
        if (TextUtils.isEmpty(lawyerLevTv.getText().toString().trim())) {
            ToastUtil.showToast("职称不能为空");
            return false;
        }
        if (TextUtils.isEmpty(lawyerAdressTv.getText().toString().trim())) {
            ToastUtil.showToast("律所所在区域不能为空");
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
            ToastUtil.showToast("请阅读并同意相关协议");
            return false;
        }
        return true;
    }

    /**
     * Uploads under the "image/lawyer" prefix with a .jpg suffix and replaces the local path with
     * the returned key. That key matches the prefix the submit check uses to skip re-uploading. On
     * failure the user is told and no request is sent.
     */
    public void uploadImg(String image) {
        FileHttpHelper.getInstance().upLoadFile(image, "image/lawyer", ".jpg", new QiniuInterface() {
            @Override
            public void onSuccess(String imgStr) {
                // Re-entering onClick with the new head key runs validation again and then applies
                // the card check.
                if (isCommitCvoer) {
                    headUrl = imgStr;
                    isCommitCvoer = false;
                    onClick(commitBtn);
                } else {
                    // Reached after a card upload, when the head already holds an uploaded key, so
                    // the request can be sent directly.
                    cardUrl = imgStr;
                    //执行申请
                    if(doType==1){
                        updateHospital();
                    }else {
                        creatLawyer();
                    }
                }
            }

            @Override
            public void onFail() {
                ToastUtil.showToast("上传失败");
            }

            @Override
            public void progress(String key, double percent) {

            }


        });
    }

    /**
     * 提交律师资料
     */
    private void creatLawyer() {
        // Builds the create request from the form: tags for indexed and content fields, text for
        // free-text fields, and fields for uploaded keys, coordinates and region codes. imgUrl and
        // lvshiNumber are included only when non-empty.
        showLoadingView("");
        JSONObject doctorObject = new JSONObject();
        try {

            doctorObject.put("userId", SharedPreferencesControl.getInstance().getUserId());
            doctorObject.put("title", lawyerLevTv.getTag());
            doctorObject.put("sex", SharedPreferencesControl.getInstance().getmainhomeBean().getSex());
            if(ageTv.getText()!=null){
                doctorObject.put("age", ageTv.getText().toString());
            }
            doctorObject.put("lvshiType", lawyerTypeTv.getTag());
            doctorObject.put("lvshiName", userNameTv.getText());
            doctorObject.put("lawFirm", lawyerCompanyTv.getText());
            doctorObject.put("beGoodAt", goodTv.getTag());
            if(!TextUtils.isEmpty(cardUrl)){
                doctorObject.put("imgUrl", cardUrl);
            }
            if(!TextUtils.isEmpty(lawyerNumTv.getText())){
                doctorObject.put("lvshiNumber", lawyerNumTv.getText());
            }
            doctorObject.put("headCover", headUrl);
            doctorObject.put("videoUrl", videoUrl);
            doctorObject.put("videoCoverUrl", videoCoverUrl);
            doctorObject.put("longitude", longitude);
            doctorObject.put("latitude", latitude);
            doctorObject.put("cityId", cityId);
            doctorObject.put("province", pro);
            doctorObject.put("city", city);
            doctorObject.put("district", district);
            doctorObject.put("content", infoTv.getTag());
            doctorObject.put("jobStatus", jobTv.getTag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LawyerPrsenter presenter = new LawyerPrsenter();
        presenter.addLvshi(doctorObject, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                // The loading view is hidden before the status is checked, so it disappears for
                // every reply that reaches onSuccess.
                hideLoadingView();
                if (model.getStatusCode() == 0) {
                    // On success, a joined flag is saved, the "refrence_lawyer" event is posted on
                    // the default EventBus for its subscribers, and the result dialog is shown.
                    SharedPreferencesControl.getInstance().setjoinLawyer(LawyerInfoActivity.this,true,SharedPreferencesControl.getInstance().getUserId()+SharedPreferencesControl.getInstance().getUserId());
                    EventBus.getDefault().post("refrence_lawyer");
                    showDialog();
                }
            }
        });
    }
    public void showDialog() {
        // The dialog cannot be cancelled, so the user must choose. The left button dismisses it
        // and closes this screen. The right button opens MyLiftShowVideoActivity with videotype 24
        // for the current user and then closes this screen.
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View dv = LayoutInflater.from(this).inflate(R.layout.dialog_seat_item2, null);
        dialog.setContentView(dv);
        dialog.setCancelable(false);
        TextView titleTv = (TextView) dv.findViewById(R.id.title_tv);
        titleTv.setText("加入律师成功");
        TextView leftBtn = (TextView) dv.findViewById(R.id.left_btn);
        GradientDrawable drawableH = new GradientDrawable();
        drawableH.setCornerRadius(DisplayUtils.dp2px(this, 25));
        drawableH.setStroke(1, Color.parseColor("#686868"));
        leftBtn.setBackground(drawableH);
        leftBtn.setText("首页");
        TextView rightBtn = (TextView) dv.findViewById(R.id.right_btn);
        rightBtn.setText("律师管理");
        GradientDrawable drawableH2 = new GradientDrawable();
        drawableH2.setCornerRadius(DisplayUtils.dp2px(this, 25));
        drawableH2.setColor(Color.parseColor("#f7a880"));
        rightBtn.setBackground(drawableH2);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();

            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent=new Intent(LawyerInfoActivity.this,MyLiftShowVideoActivity.class);
                intent.putExtra("videotype", 24);
                intent.putExtra("userId",SharedPreferencesControl.getInstance().getUserId2());
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Sends the same fields as creatLawyer plus the record id, and includes age unconditionally.
     * On status 0 the screen reports success, returns RESULT_OK and finishes while the loading
     * view is still up; on any other status the loading view is hidden and the screen stays open.
     */
    private void updateHospital() {
        showLoadingView("");
        JSONObject doctorObject = new JSONObject();
        try {
            doctorObject.put("id",lawyerBean.getId());
            doctorObject.put("userId", SharedPreferencesControl.getInstance().getUserId());
            doctorObject.put("sex", SharedPreferencesControl.getInstance().getmainhomeBean().getSex());
            doctorObject.put("age", ageTv.getText().toString());
            doctorObject.put("title", lawyerLevTv.getTag());
            doctorObject.put("lvshiType", lawyerTypeTv.getTag());
            doctorObject.put("lvshiName", userNameTv.getText());
            doctorObject.put("lawFirm", lawyerCompanyTv.getText());
            doctorObject.put("beGoodAt", goodTv.getTag());
            if(!TextUtils.isEmpty(cardUrl)){
                doctorObject.put("imgUrl", cardUrl);
            }
            if(!TextUtils.isEmpty(lawyerNumTv.getText())){
                doctorObject.put("lvshiNumber", lawyerNumTv.getText());
            }
            doctorObject.put("headCover", headUrl);
            doctorObject.put("videoUrl", videoUrl);
            doctorObject.put("videoCoverUrl", videoCoverUrl);
            doctorObject.put("longitude", longitude);
            doctorObject.put("latitude", latitude);
            doctorObject.put("cityId", cityId);
            doctorObject.put("province", pro);
            doctorObject.put("city", city);
            doctorObject.put("district", district);
            doctorObject.put("content", infoTv.getTag());
            doctorObject.put("jobStatus", jobTv.getTag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LawyerPrsenter presenter = new LawyerPrsenter();
        presenter.changeLvshi(doctorObject, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    ToastUtil.showToast("修改成功");
                    setResult(RESULT_OK);
                    finish();
                }else {
                    hideLoadingView();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Verification finished (request 1022, result 101): the row is marked verified and
        // disabled, as in the verified branch of getRealNamestate, but the name and sex rows are
        // not revealed here.
        if (requestCode == 1022 && resultCode == 101) {
            findViewById(R.id.real_name_view).setClickable(false);
            realName.setTextColor(ContextCompat.getColor(this, R.color.regist_bottom_color));
            realImage.setImageResource(R.mipmap.jd_btn_1235);
            realName.setText("已认证");


        }

        // Editor replies: result 1 sets the intro and result 2 sets the specialties. In each case
        // the text and the tag get the same content.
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

            }
        }
        // Selector reply: the name is shown and the index is stored as the tag, with a missing
        // typeIndex defaulting to 0.
        if (requestCode == 101 && data != null) {
            switch (resultCode) {
                case 3://在职状态
                    jobTv.setText(data.getStringExtra("typeName"));
                    jobTv.setTag(data.getIntExtra("typeIndex", 0));
                    break;
                case 4://律师类型
                    lawyerTypeTv.setText(data.getStringExtra("typeName"));
                    lawyerTypeTv.setTag(data.getIntExtra("typeIndex", 0));
                    break;
                case 5://律师等级
                    lawyerLevTv.setText(data.getStringExtra("typeName"));
                    lawyerLevTv.setTag(data.getIntExtra("typeIndex", 0));
                    break;
            }
        }
        // Any reply with data replaces the card or head path, whatever the result code. The value
        // is a local path until confirm uploads it.
        if (requestCode == 102 && data != null) {
            cardUrl = data.getStringExtra("image_url");

            lawyerCardTv.setText("已设置");
        }
        if (requestCode == 103 && data != null) {
            headUrl = data.getStringExtra("image_url");

            headTv.setText("已设置");
        }
        if (requestCode == 300 && resultCode == 20) {
            Bundle bundle = data.getExtras();
            String latlon = bundle.getString("latLng");
            String[] mylatlon = latlon.split("@");
            String adressStr = bundle.getString("adressName");
            adressTv.setText(adressStr);
            if (mylatlon.length > 2) {
                latitude = NumberUtil.doublepoit(Double.parseDouble(mylatlon[2]));
            }
            if (mylatlon.length > 3) {
                longitude = NumberUtil.doublepoit(Double.parseDouble(mylatlon[3]));
            }
            cityId = String.valueOf(bundle.getInt("CITY_CODE", 0));
        }
        if (requestCode == 202 && resultCode == 202) {
            // The video reply supplies the video URL in image_url and its cover in videoimage_url;
            // both are sent with either request.
            videoUrl = data.getStringExtra("image_url");
            videoCoverUrl = data.getStringExtra("videoimage_url");
            videoTv.setText("已设置");
        }
        if (requestCode == 104 && resultCode == 104) {
            // The specialties value from LawyerGoodAtActivity goes into the tag, and the row only
            // shows that it is set.
            goodTv.setText("已设置");
            goodTv.setTag(data.getStringExtra("good_at"));
        }
    }

    /**
     * Opens the region popup. On confirm, the label becomes the formatted address only when the
     * province is at least 1 and the city is non-zero, because the pro > 1 and pro == 1 branches
     * behave the same; otherwise it reads "please select". For example, pro 5 with city 0 gives
     * "please select". The codes are then normalised through Common.formatNum before being stored.
     * Cancel resets all three codes to -1.
     */
    private void AddressPopu() {
        final AreaSelectCommon area = new AreaSelectCommon(this, getWindowManager());
        // 设置popu视图内容
        area.initAddressPopu();
        // 给popu视图赋值
        area.setUpViews("");
        area.search_address_popuconfirm_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                area.setPopuDismiss(area.popupAddress);
                pro = area.getPro();
                city = area.getCity();
                district = area.getdistrict();
                String address = area.getStrAddres();
                String aa;
                if (pro > 1) {
                    if (city == 0) {
                        aa = "请选择";
                    } else {
                        aa = Common.formatCityString(address);
                    }
                } else {
                    if (pro == 1) {
                        if (city == 0) {
                            aa = "请选择";
                        } else {
                            aa = Common.formatCityString(address);
                        }
                    } else {
                        aa = "请选择";
                    }
                }
                int[] pocd = Common.formatNum(pro, city, district);
                pro = pocd[0];
                city = pocd[1];
                district = pocd[2];
                lawyerAdressTv.setText(aa);
            }
        });
        area.search_address_popuconfirm_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                area.setPopuDismiss(area.popupAddress);
                pro = -1;
                city = -1;
                district = -1;
                lawyerAdressTv.setText("请选择");
            }
        });
    }

    /**
     * 获取实名状态
     */
    private void getRealNamestate() {
        SetAccountContract contract = new SetAccountContract();
        contract.getRealName(new BaseCallBack<BaseResponse<RealNameBean>>() {
            @Override
            public void onSuccess(BaseResponse<RealNameBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    String realname = model.getData().getRealName();
                    if (TextUtils.isEmpty(realname)) {

                        realImage.setImageResource(R.mipmap.jd_btn_1234);
                        realName.setText("未认证");
                        realName.setTextColor(ContextCompat.getColor(LawyerInfoActivity.this, R.color.red));
                        findViewById(R.id.real_name_view).setClickable(true);

                    } else {
                        findViewById(R.id.real_name_view).setClickable(false);
                        realName.setTextColor(ContextCompat.getColor(LawyerInfoActivity.this, R.color.regist_bottom_color));
                        realImage.setImageResource(R.mipmap.jd_btn_1235);
                        realName.setText("已认证");
                        nameView.setVisibility(View.VISIBLE);
                        sexView.setVisibility(View.VISIBLE);
                        nameLine.setVisibility(View.VISIBLE);
                        sexLine.setVisibility(View.VISIBLE);
                    }


                }
            }
        });
    }

    /**
     * Confirms editing a reviewed field, since a change needs review again. The parameter hides
     * the field of the same name: 1 opens real-name verification (1022), 2 opens the card picker
     * (102), and 3 toggles the soft keyboard for the number field. Cancel only dismisses the
     * dialog.
     */
    private void editDialog(int doType) {
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setMsgText("您确定要修改此项吗？\n修改后需要重新提交审核");
        commonDialog.setBtnOkText("修改并提交审核");
        commonDialog.setBtnCancelText("取消");
        commonDialog.setTextSize();
        commonDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });

        commonDialog.setComfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                if (doType == 1) {
                    Intent intent = new Intent(LawyerInfoActivity.this, RealNameStatusActivity.class);
                    startActivityForResult(intent, 1022);
                }
                if (doType == 2) {
                    Intent intent = new Intent(LawyerInfoActivity.this, CertificateActivity.class);
                    startActivityForResult(intent, 102);
                }
                if (doType == 3) {
                    mng = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    mng.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                }
            }
        });
        commonDialog.show();
    }

}
