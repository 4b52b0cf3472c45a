/*
 * Runs the security-question screen in two modes held in answering. In answer mode it loads the
 * stored question and sends the typed answer to CheckQuestion. On success it either opens the
 * password reset with the returned key (bindtype 3) or keeps that key and switches to set mode. In
 * set mode it sends the answer, the question and the kept key to AddQuestion, then broadcasts the
 * account-refresh action and closes. showMode must run after every mode change so that the visible
 * inputs match the mode.
 */
package com.fast.licheng.cloud.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.CheckNewPhone;
import com.fast.licheng.cloud.base.QuestioninfoBean;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.SetAccountContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密保问题：isoldquestion 0 设置自己的问题和答案；1 先回答已设的问题，答对后 bindtype 3 (找回密码) 去重设密码，
 * 否则设置新的问题。
 */
public class EncryptedQuestionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starts from the isoldquestion extra and only ever changes from true to false, after a
     * correct answer.
     */
    private boolean answering;
    /**
     * Null until CheckQuestion succeeds in answer mode; when the screen opens directly in set mode
     * it stays null for the AddQuestion body.
     */
    private String key;
    private TextView questionTv;
    private EditText questionEt;
    private EditText answerEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encrypted_question);
        ((TextView) findViewById(R.id.hometitle_name)).setText("密保问题");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        questionTv = findViewById(R.id.question_tv);
        questionEt = findViewById(R.id.question_et);
        answerEt = findViewById(R.id.answer_et);
        findViewById(R.id.question_commit_btn).setOnClickListener(this);
        answering = getIntent().getIntExtra("isoldquestion", 0) == 1;
        showMode();
        if (answering) {
            new SetAccountContract().QuestionInfo(SharedPreferencesControl.getInstance().getUserId2(), new BaseCallBack<BaseResponse<QuestioninfoBean>>() {
                @Override
                public void onSuccess(BaseResponse<QuestioninfoBean> model) {
                    super.onSuccess(model);
                    if (model.getStatusCode() == 0 && model.getData() != null) {
                        questionTv.setText(model.getData().getQuestion());
                    }
                }
            });
        }
    }

    /**
     * Answer mode shows the stored question as text and hides the question input; set mode does
     * the reverse. The answer field is cleared so that the old answer is not resent as the new
     * one.
     */
    private void showMode() {
        questionTv.setVisibility(answering ? View.VISIBLE : View.GONE);
        questionEt.setVisibility(answering ? View.GONE : View.VISIBLE);
        answerEt.setText("");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hometitle_fanhui) {
            finish();
            return;
        }
        String question = questionEt.getText().toString().trim();
        String answer = answerEt.getText().toString().trim();
        // The question is required only in set mode. && binds tighter than ||, so an empty answer
        // fails in either mode.
        if (answer.length() == 0 || !answering && question.length() == 0) {
            ToastUtil.showToast2(answering ? "请输入答案" : "请填写问题和答案");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            body.put("answer", answer);
            if (!answering) {
                body.put("question", question);
                body.put("key", key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (answering) {
            new SetAccountContract().CheckQuestion(body, new BaseCallBack<BaseResponse<CheckNewPhone>>() {
                @Override
                public void onSuccess(BaseResponse<CheckNewPhone> model) {
                    super.onSuccess(model);
                    if (model.getStatusCode() != 0) {
                        ToastUtil.showToast2(model.getStatusMsg());
                    } else if (getIntent().getIntExtra("bindtype", 0) == 3) {
                        Intent intent = new Intent(EncryptedQuestionActivity.this, OthereditpwdActivity.class);
                        intent.putExtra("key", model.getData().getKey());
                        // findpwd 1 marks a user who is not logged in and 0 one who is; the reset
                        // screen also gets the key the check returned.
                        intent.putExtra("findpwd", isLogin() ? 0 : 1);
                        startActivity(intent);
                        finish();
                    } else {
                        // The key shows the old answer was right and is sent along with the new
                        // question.
                        key = model.getData().getKey();
                        answering = false;
                        showMode();
                    }
                }
            });
        } else {
            new SetAccountContract().AddQuestion(body, new BaseCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse model) {
                    super.onSuccess(model);
                    ToastUtil.showToast2(model.getStatusCode() == 0 ? "设置成功" : model.getStatusMsg());
                    if (model.getStatusCode() == 0) {
                        sendBroadcast(new Intent("licheng.broadcast.action.account_refrence"));
                        finish();
                    }
                }
            });
        }
    }
}
