/*
 * Lets the user type a short value for a field whose label comes in the "name" extra, then returns
 * the text to the caller as the "name" extra of the result. The label becomes the screen title and
 * part of the input hint. A text watcher keeps serchName equal to the field contents, shows the
 * clear button only while there is text, and shows a warning once the text reaches ten characters.
 * The title back button, the confirm button and the hardware back key each set the same result
 * code and finish.
 */
package com.fast.licheng.cloud.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;

public class InputNameActivity extends BaseActivity implements View.OnClickListener {
    private TextView hometitle_fanhui, hometitle_name, hometitle_qita;
    private LayoutInflater inflaters;
    private SharedPreferences sharedPrefrences;
    private EditText search_name_popuconfirm_edittext;
    private ImageView btn_clean_search;
    /**
     * Holds the label passed in until the first edit, so leaving before any typing returns that
     * label; after an edit it mirrors the field text.
     */
    String serchName;
    /**
     * Result code used by every exit; 0 equals Activity.RESULT_CANCELED, so the caller has to read
     * the "name" extra rather than test for RESULT_OK.
     */
    int NAME_NUM = 0 ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_name_popu);
        inflaters = LayoutInflater.from(this);
        hometitle_fanhui = findViewById(R.id.hometitle_fanhui);
        hometitle_qita = findViewById(R.id.hometitle_qita);
        hometitle_qita.setVisibility(View.VISIBLE);
        hometitle_qita.setText("确定");
        hometitle_fanhui.setOnClickListener(this);
        hometitle_qita.setOnClickListener(this);
        hometitle_name = findViewById(R.id.hometitle_name);
        serchName = getIntent().getStringExtra("name");
        hometitle_name.setText(serchName);
        btn_clean_search = findViewById(R.id.btn_clean_search);
        btn_clean_search.setOnClickListener(this);
        search_name_popuconfirm_edittext = (EditText) findViewById(R.id.search_name_popuconfirm_edittext);
        search_name_popuconfirm_edittext.setHint("请输入" + serchName);
        search_name_popuconfirm_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches copy the text; only the clear button's visibility depends on
                // whether the field is empty.
                if (s.length() != 0) {
                    serchName = search_name_popuconfirm_edittext.getText().toString();
                    btn_clean_search.setVisibility(View.VISIBLE);
                } else {
                    serchName = search_name_popuconfirm_edittext.getText().toString();
                    btn_clean_search.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The custom toast only warns and does not cut the text, and it is shown again on
                // every change while the length stays at ten or more.
                if(search_name_popuconfirm_edittext.length() >= 10){
                    View view = LayoutInflater.from(InputNameActivity.this).inflate(R.layout.homepost_toast, null);
                    TextView toasts = (TextView) view.findViewById(R.id.toasts);
                    toasts.setText("不能超过10个字");
                    Toast toast = new Toast(InputNameActivity.this);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setView(view);
                    toast.show();
                }
            }
        });
        // Puts the cursor after any text the field already holds.
        search_name_popuconfirm_edittext.setSelection(search_name_popuconfirm_edittext.getText().length());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clean_search:
                // Clearing the field fires onTextChanged, which already empties serchName and
                // hides the button; the next two lines repeat that.
                search_name_popuconfirm_edittext.setText("");
                serchName = search_name_popuconfirm_edittext.getText().toString();
                btn_clean_search.setVisibility(View.GONE);
                break;
            case R.id.hometitle_fanhui:
                Intent intent = new Intent();
                intent.putExtra("name", serchName);
                setResult(NAME_NUM, intent);
                finish();
                break;
            case R.id.hometitle_qita:
                // Reads the field again instead of relying on serchName, although the watcher
                // keeps the two in step.
                serchName = search_name_popuconfirm_edittext.getText().toString();
                Intent intents = new Intent();
                intents.putExtra("name", serchName);
                setResult(NAME_NUM, intents);
                finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the same result as the title back button before the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("name", serchName);
            setResult(NAME_NUM, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
