/*
 * Lets the user edit the alias of one contact: initView reads key and account and sets up the
 * field and save button, initData fills the field from the alias stored on the device, and
 * onRightClick sends the new alias to the backend. On success the alias is merged into the stored
 * chat info that ContactHelper reads, copied into the IM friend record when one exists, and the
 * screen closes with RESULT_OK.
 */
package com.telvonor.c.im.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.utils.InfoSaveUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits one item of a contact's profile; the item is named by key (7: the alias the user gives
 * the contact, saved through setFriendAlias).
 */
public class UserProfileEditItemActivity extends BActivity {

    public static final int KEY_ALIAS = 7;

    private static final String EXTRA_KEY = "EXTRA_KEY";
    private static final String EXTRA_ACCOUNT = "EXTRA_ACCOUNT";

    private int key;
    private String account;
    private EditText etValue;

    public static void startActivity(Context context, int key, String account) {
        Intent intent = new Intent(context, UserProfileEditItemActivity.class);
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra(EXTRA_ACCOUNT, account);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_activity_edit_item;
    }

    @Override
    protected int getTitleId() {
        return R.id.im_title_bar;
    }

    @Override
    protected void initView() {
        // A missing key reads as 0, which initData rejects, since only KEY_ALIAS is handled.
        key = getIntent().getIntExtra(EXTRA_KEY, 0);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        etValue = findViewById(R.id.im_et_value);
        TextView tvHint = findViewById(R.id.im_tv_hint);
        setTitle(getString(R.string.im_edit_alias));
        if (getTitleBar() != null) {
            getTitleBar().setRightTitle("保存");
        }
        tvHint.setText("备注名只有你自己能看到");
    }

    @Override
    protected void initData() {
        if (key != KEY_ALIAS || TextUtils.isEmpty(account)) {
            finish();
            return;
        }
        String alias = chatInfo().get("friend_alias");
        // Both an empty value and the text "null" count as no alias and leave the field blank.
        if (!TextUtils.isEmpty(alias) && !"null".equals(alias)) {
            etValue.setText(alias);
            // Puts the cursor after the last character; for "Tom" the selection is 3.
            etValue.setSelection(alias.length());
        }
    }

    /** The contact's chat info kept under "im_chat_info_&lt;account&gt;" (friend_alias, ...). */
    private Map<String, String> chatInfo() {
        // Keys and values become strings, so a stored number 5 comes back as "5", while a null
        // value stays null.
        Map<String, String> info = new HashMap<>();
        String json = InfoSaveUtil.getStr(this, "im_chat_info_" + account);
        if (!TextUtils.isEmpty(json)) {
            try {
                Map<?, ?> map = JSON.parseObject(json, Map.class);
                for (Map.Entry<?, ?> e : map.entrySet()) {
                    info.put(String.valueOf(e.getKey()), e.getValue() == null ? null : String.valueOf(e.getValue()));
                }
            } catch (RuntimeException ignored) {
                // unreadable entry: start from an empty one
            }
        }
        return info;
    }

    @Override
    public void onRightClick(View v) {
        // Trimmed only; an empty field is still sent and saved as an empty alias.
        String alias = etValue.getText().toString().trim();
        showLoading();
        ApiUtil.setFriendAlias(alias, account).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> bean) {
                // Read again at save time so the other keys already in the entry are kept and only
                // friend_alias is replaced.
                Map<String, String> info = chatInfo();
                info.put("friend_alias", alias);
                InfoSaveUtil.saveStr(UserProfileEditItemActivity.this, JSON.toJSONString(info), "im_chat_info_" + account);
                // Only an existing IM friend can have its alias field updated; for anyone else the
                // stored chat info alone carries the alias.
                if (NIMClient.getService(FriendService.class).getFriendByAccount(account) != null) {
                    Map<FriendFieldEnum, Object> fields = new HashMap<>();
                    fields.put(FriendFieldEnum.ALIAS, alias);
                    NIMClient.getService(FriendService.class).updateFriendFields(account, fields);
                }
                toast("保存成功");
                // Tells a caller that started this screen for a result that the alias changed.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onComplete() {
                showComplete();
            }
        });
    }
}
