/*
 * Lets an administrator manage the top-level store categories on one screen that works in two
 * modes. load fetches the children of the root and fills two parallel lists, one of beans and one
 * of the names the ListView shows. choose switches the form between add mode (nothing chosen) and
 * edit mode (a row tapped). onClick then sends an add, update or delete request. Every server
 * reply, success or not, ends in load, so the list and the form are rebuilt from the server each
 * time.
 */
package com.fast.licheng.cloud.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.NewGoodsCategoryBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.StoreRoomContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 二货商城分类管理 (管理员): 商城的一级分类；添加，点一个分类可改名或删除。
 */
public class UseredClassfyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept index-aligned with names: position i in the ListView maps to categories.get(i), so both
     * lists are cleared and filled together in load.
     */
    private final List<NewGoodsCategoryBean.Category> categories = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText nameEt;
    private Button saveBtn;
    private View deleteBtn;
    /**
     * Null means add mode. Otherwise it is the row being renamed or deleted, and the save and
     * delete handlers read its id.
     */
    private NewGoodsCategoryBean.Category chosen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usered_classfy);
        ((TextView) findViewById(R.id.hometitle_name)).setText("二货商城分类管理");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        nameEt = findViewById(R.id.category_name_et);
        saveBtn = findViewById(R.id.category_save_btn);
        saveBtn.setOnClickListener(this);
        deleteBtn = findViewById(R.id.category_delete_btn);
        deleteBtn.setOnClickListener(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        ListView list = findViewById(R.id.category_list);
        list.setAdapter(adapter);
        // The position maps straight into categories because the adapter is backed by names, which
        // load builds in the same order.
        list.setOnItemClickListener((parent, view, position, id) -> choose(categories.get(position)));
        load();
    }

    /**
     * Null clears the text field, labels the button 添加 and hides delete. A category fills in its
     * name, labels the button 保存 and shows delete. The delete handler relies on this hiding, since
     * it dereferences chosen.
     */
    private void choose(NewGoodsCategoryBean.Category category) {
        chosen = category;
        nameEt.setText(category == null ? "" : category.getCategoryName());
        saveBtn.setText(category == null ? "添加" : "保存");
        deleteBtn.setVisibility(category == null ? View.GONE : View.VISIBLE);
    }

    private void load() {
        // Resetting to add mode first makes sure a deleted or renamed row can no longer stay
        // selected once the list is replaced.
        choose(null);
        // the first level: the children (1) of the root (0)
        new StoreRoomContract().findnewGoodsCategory(0, 0, 1, new BaseCallBack<BaseResponse<NewGoodsCategoryBean>>() {
            @Override
            public void onSuccess(BaseResponse<NewGoodsCategoryBean> model) {
                super.onSuccess(model);
                // The lists are cleared before the status check, so a nonzero status or a null
                // list leaves the screen empty rather than showing stale rows.
                categories.clear();
                names.clear();
                if (model.getStatusCode() == 0 && model.getData().getList() != null) {
                    categories.addAll(model.getData().getList());
                    for (NewGoodsCategoryBean.Category c : categories) {
                        names.add(c.getCategoryName());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One callback is shared by add, update and delete: it shows the server message only on a
        // nonzero status and reloads in every case.
        BaseCallBack<BaseResponse> done = new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() != 0) {
                    ToastUtil.showToast2(model.getStatusMsg());
                }
                load();
            }
        };
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.category_delete_btn:
                // Delete is only reachable in edit mode, because choose hides this button while
                // chosen is null. The id is sent as a string.
                new StoreRoomContract().deluderedCategory(String.valueOf(chosen.getId()), done);
                break;
            case R.id.category_save_btn:
                String name = nameEt.getText().toString().trim();
                if (name.length() == 0) {
                    ToastUtil.showToast2("请输入分类名称");
                    return;
                }
                JSONObject category = new JSONObject();
                try {
                    category.put("categoryName", name);
                    // A new category gets parentId 0, putting it at the root level that load
                    // reads. An edit sends the existing id instead, and the name is the only field
                    // that changes.
                    if (chosen == null) {
                        category.put("parentId", 0);
                    } else {
                        category.put("id", chosen.getId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (chosen == null) {
                    new StoreRoomContract().adduseredCategory(category, done);
                } else {
                    new StoreRoomContract().updateuseredCategory(category, done);
                }
                break;
        }
    }
}
