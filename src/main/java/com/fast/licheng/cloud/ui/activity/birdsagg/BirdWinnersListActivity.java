/*
 * Shows the winners of one egg draw period in two lists, first prize and second prize. onCreate
 * reads eggType and isssue from the intent and starts the request. The callback writes the period
 * header, sorts the returned winners by grade and writes the prize headings from the prize rows.
 * For each list it then either binds a BirdWinnerlistAdapter whose row taps open the winner's
 * page, or shows an empty placeholder. Only status code 0 fills the screen; for other codes that
 * WebStatusCode accepts, the server message is shown as a toast.
 */
package com.fast.licheng.cloud.ui.activity.birdsagg;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.control.WebStatusCode;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.adapter.BirdWinnerlistAdapter;
import com.fast.licheng.cloud.ui.presenter.contract.BirdContract;
import com.fast.licheng.cloud.utils.GotoOtherHouseHelper;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.MyListview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 鸟蛋泡鸟蛋获奖名单
 * */
public class BirdWinnersListActivity extends BaseActivity implements View.OnClickListener{
    private TextView hometitle_fanhui,hometitle_name,second_txt,first_txt,text_none,prize_date;
    private LinearLayout linear_none1,linear_none2;
    private MyListview firstprize_list,twotprize_list;
    private BirdWinnerlistAdapter winneradapter;
    private BirdPrizeInfo prizeinfo;
    /**
     * Both fields default to 0 when the intent lacks the extra, because getIntExtra is given each
     * field's current value as the default.
     */
    private int eggType,isssue;
    /**
     * Holds the winners as returned; the next two lists collect those with grade 5 and grade 6.
     */
    private List<BirdPrizeInfo.DataListBean> prizeinfolist = new ArrayList<>();
    private List<BirdPrizeInfo.DataListBean> firstinfolist = new ArrayList<>();
    private List<BirdPrizeInfo.DataListBean> secondinfolist = new ArrayList<>();
    /**
     * Prize rows: index 0 supplies the period dates, the issue and the first prize, and index 1
     * supplies the second prize.
     */
    private List<BirdPrizeInfo.PrizeDatainfo> prizelist = new ArrayList<>();
    private BirdPrizeInfo.PrizeDatainfo prizedatainfo;
    private String starttime,endtime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winnnerlist);
        eggType = getIntent().getIntExtra("eggType",eggType);
        isssue = getIntent().getIntExtra("isssue",isssue);
        // The request starts before the views below are looked up; the callback writes to them, so
        // they must be assigned by the time it runs.
        getWinnersList();
        hometitle_fanhui = findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        hometitle_name = findViewById(R.id.hometitle_name);
        hometitle_name.setText("获奖名单");
        second_txt = findViewById(R.id.second_txt);
        first_txt = findViewById(R.id.first_txt);
        linear_none1 = findViewById(R.id.linear_none1);
        linear_none2 = findViewById(R.id.linear_none2);
        text_none = findViewById(R.id.text_none);
        prize_date = findViewById(R.id.prize_date);
        firstprize_list = (MyListview)findViewById(R.id.firstprize_list);
        twotprize_list = (MyListview)findViewById(R.id.twotprize_list);
    }

    public void getWinnersList(){
        BaseCallBack callback = new BaseCallBack<BaseResponse<BirdPrizeInfo>>() {
            @Override
            public void onSuccess(BaseResponse<BirdPrizeInfo> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    prizeinfolist = model.getData().getData();
                    prizelist = model.getData().getPrizeData();
                    // The server sends dates as yyyyMMdd text; each is parsed and reformatted as
                    // yyyy/MM/dd, which keeps the year, month and day and puts slashes between
                    // them.
                    SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
                    SimpleDateFormat format2 = new SimpleDateFormat("yyyy/MM/dd");
                    try {
                        starttime = format2.format(format1.parse(prizelist.get(0).getStartTime()));
                        endtime = format2.format(format1.parse(prizelist.get(0).getEndTime()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    prize_date.setText("第"+ prizelist.get(0).getIssue() + "期：" + starttime + "-" + endtime);
                    // A winner whose grade is neither 5 nor 6 goes into neither list and is not
                    // shown.
                    for(int i=0;i<prizeinfolist.size();i++){
                        if(prizeinfolist.get(i).getGrade() == 5){
                            firstinfolist.add(prizeinfolist.get(i));
                        }
                        if(prizeinfolist.get(i).getGrade() == 6){
                            secondinfolist.add(prizeinfolist.get(i));
                        }
                    }
                    // For eggType 1 or 2 the headings read like "一等奖 3名 " plus the prize name and
                    // price when three grade-5 winners came back; they need at least two prize
                    // rows. Any other eggType leaves the headings as the layout sets them.
                    if(eggType == 1){
                        first_txt.setText("一等奖 " + firstinfolist.size() + "名 "+ prizelist.get(0).getName()+"价值" + prizelist.get(0).getPrice() + "元");
                        second_txt.setText("二等奖 " + secondinfolist.size() + "名 "+ prizelist.get(1).getName()+"价值" + prizelist.get(1).getPrice() + "元");
                    }else if(eggType == 2){
                        first_txt.setText("一等奖 " + firstinfolist.size() + "名 "+ prizelist.get(0).getName()+"价值" + prizelist.get(0).getPrice() + "元");
                        second_txt.setText("二等奖 " + secondinfolist.size() + "名 "+ prizelist.get(1).getName()+"价值" + prizelist.get(1).getPrice() + "元");
                    }
                    // Both empty states write the same text into the one shared text_none view.
                    if(firstinfolist.size() == 0){
                        linear_none1.setVisibility(View.VISIBLE);
                        text_none.setText("暂无数据");
                        firstprize_list.setVisibility(View.GONE);
                    }else {
                        firstprize_list.setVisibility(View.VISIBLE);
                        linear_none1.setVisibility(View.GONE);
                        // The second argument is 1 for the first-prize adapter and 2 for the
                        // second-prize one.
                        winneradapter = new BirdWinnerlistAdapter(BirdWinnersListActivity.this,1,firstinfolist);
                        firstprize_list.setAdapter(winneradapter);
                        firstprize_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // The row position indexes firstinfolist, the same list the
                                // adapter shows, so the tapped winner's user id is passed on.
                                GotoOtherHouseHelper.gotoOther(BirdWinnersListActivity.this, firstinfolist.get(i).getUserId());
                            }
                        });
                    }
                    if(secondinfolist.size() == 0){
                        linear_none2.setVisibility(View.VISIBLE);
                        text_none.setText("暂无数据");
                        twotprize_list.setVisibility(View.GONE);
                    }else {
                        twotprize_list.setVisibility(View.VISIBLE);
                        linear_none2.setVisibility(View.GONE);
                        winneradapter = new BirdWinnerlistAdapter(BirdWinnersListActivity.this,2,secondinfolist);
                        twotprize_list.setAdapter(winneradapter);
                        twotprize_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // As above, the position indexes secondinfolist, the list bound to
                                // this adapter.
                                GotoOtherHouseHelper.gotoOther(BirdWinnersListActivity.this, secondinfolist.get(i).getUserId());
                            }
                        });
                    }
                } else if (WebStatusCode.getCodeType(model.getStatusCode())) {
                    ToastUtil.showToast((model.getMsg()));
                }
            }
            @Override
            public void onFailure(Call<BaseResponse<BirdPrizeInfo>> call, Throwable t) {
                super.onFailure(call, t);
            }
        };
        // Asks for the period before isssue (isssue minus one), together with the fixed arguments
        // 1 and 20, and sends the reply to the callback above.
        new BirdContract().findWinningList(eggType,isssue-1,1,20,callback);
    }

    @Override
    public void onClick(View v) {
        // Only the title back button is handled; tapping it closes the screen.
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
        }
    }
}
