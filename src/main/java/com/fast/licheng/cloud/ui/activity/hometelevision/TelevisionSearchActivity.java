/*
 * Search screen for television content. A typed keyword or one of five fixed hot-search rows opens
 * WebViewActivity on an external mobile search page, passing the full URL under URLS and a page
 * title under URLSNAME. onCreate binds the views and click listeners, then getsearchdate installs
 * the editor action listener that builds the URL from the typed text. The cancel button closes the
 * screen.
 */
package com.fast.licheng.cloud.ui.activity.hometelevision;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.utils.ToastUtil;

/**
 * 电视搜索页面
 */

public class TelevisionSearchActivity extends BaseActivity implements View.OnClickListener {
    private EditText edit_search;
    private TextView cancel_btn;
    private TextView hot_search_1,hot_search_2,hot_search_3,hot_search_4,hot_search_5;
    private LinearLayout hot_search_ll1,hot_search_ll2,hot_search_ll3,hot_search_ll4,hot_search_ll5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvsearch);
        cancel_btn= (TextView) findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(this);
        hot_search_1= (TextView) findViewById(R.id.hot_search_1);
        hot_search_2= (TextView) findViewById(R.id.hot_search_2);
        hot_search_3= (TextView) findViewById(R.id.hot_search_3);
        hot_search_4= (TextView) findViewById(R.id.hot_search_4);
        hot_search_5= (TextView) findViewById(R.id.hot_search_5);
        hot_search_ll1= (LinearLayout) findViewById(R.id.hot_search_ll1);
        hot_search_ll2= (LinearLayout) findViewById(R.id.hot_search_ll2);
        hot_search_ll3= (LinearLayout) findViewById(R.id.hot_search_ll3);
        hot_search_ll4= (LinearLayout) findViewById(R.id.hot_search_ll4);
        hot_search_ll5= (LinearLayout) findViewById(R.id.hot_search_ll5);
        hot_search_ll1.setOnClickListener(this);
        hot_search_ll2.setOnClickListener(this);
        hot_search_ll3.setOnClickListener(this);
        hot_search_ll4.setOnClickListener(this);
        hot_search_ll5.setOnClickListener(this);
        edit_search= (EditText) findViewById(R.id.edit_search);
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
        // A TextView keeps only one editor action listener, so the one set here replaces the
        // listener set just above, and the one from getsearchdate handles the field's actions.
        getsearchdate();
    }


    /**
     * Each editor action on the field, such as the keyboard's enter or search key, checks the text
     * and then either shows a toast or launches the web search.
     */
    private void getsearchdate() {
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Whitespace-only input counts as empty, and the trimmed text is the keyword added
                // to the end of the URL, its %, & and # percent-encoded so they stay in the keyword.
                if (TextUtils.isEmpty(edit_search.getText().toString().trim())){
                    // Empty or whitespace-only input only shows a toast and stays on this screen.
                    ToastUtil.showToast("请输入关键字");
                }else {
                    Intent intent=new Intent(TelevisionSearchActivity.this,WebViewActivity.class);
                    // The % replacement runs first so the escapes added for & and # are not
                    // encoded again. Typed "  a&b " becomes the key a%26b, whereas replacing &
                    // first and % afterwards would give a%2526b.
                    intent.putExtra("URLS","http://m.iqiyi.com/search.html?source=default&vfrm=2-3-0-1&key="+edit_search.getText().toString().trim().replace("%", "%25").replace("&", "%26").replace("#", "%23"));
                    intent.putExtra("URLSNAME","搜索");
                    startActivity(intent);
                }
                // Returning true on both branches marks every editor action as handled, so the
                // keyboard's default handling of that action does not also run.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each hot-search row opens the same web page with a fixed keyword in place of typed text.
        // Ids not listed here are ignored, since the switch has no default.
        switch (v.getId()){
            case R.id.cancel_btn:
                // Finishing returns to whatever screen started this activity.
                finish();
                break;
            case R.id.hot_search_ll1:
                Intent intent1=new Intent(TelevisionSearchActivity.this,WebViewActivity.class);
                intent1.putExtra("URLS","http://m.iqiyi.com/search.html?source=default&vfrm=2-3-0-1&key=奔跑吧兄弟第6季");
                intent1.putExtra("URLSNAME","搜索");
                startActivity(intent1);
                break;
            case R.id.hot_search_ll2:
                Intent intent2=new Intent(TelevisionSearchActivity.this,WebViewActivity.class);
                intent2.putExtra("URLS","http://m.iqiyi.com/search.html?source=default&vfrm=2-3-0-1&key=妈妈是超人第3季");
                intent2.putExtra("URLSNAME","搜索");
                startActivity(intent2);
                break;
            case R.id.hot_search_ll3:
                Intent intent3=new Intent(TelevisionSearchActivity.this,WebViewActivity.class);
                intent3.putExtra("URLS","http://m.iqiyi.com/search.html?source=default&vfrm=2-3-0-1&key=好久不见");
                intent3.putExtra("URLSNAME","搜索");
                startActivity(intent3);
                break;
            case R.id.hot_search_ll4:
                Intent intent4=new Intent(TelevisionSearchActivity.this,WebViewActivity.class);
                intent4.putExtra("URLS","http://m.iqiyi.com/search.html?source=default&vfrm=2-3-0-1&key=向往的生活第2季");
                intent4.putExtra("URLSNAME","搜索");
                startActivity(intent4);
                break;
            case R.id.hot_search_ll5:
                Intent intent5=new Intent(TelevisionSearchActivity.this,WebViewActivity.class);
                intent5.putExtra("URLS","http://m.iqiyi.com/search.html?source=default&vfrm=2-3-0-1&key=熊出没");
                intent5.putExtra("URLSNAME","搜索");
                startActivity(intent5);
                break;


        }
    }
}
