/*
 * Lets the user change their nickname. The current name arrives in the "intent_type" extra and is
 * placed in the edit box with the cursor at its end. The title bar's right-hand action checks the
 * trimmed input. An unchanged name just closes the screen. A new name is sent to the server under
 * the key "alias", and on success the screen returns RESULT_OK with the new name in an "alias"
 * extra.
 */
package com.telvonor.c.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.telvonor.base.utils.StringUtil;
import com.telvonor.base.widget.ClearEditText;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * 姓名/昵称
 */
public class NameSetActivity extends BActivity {
    @BindView(R.id.tb_name_set_title)
    TitleBar tbNameSetTitle;
    @BindView(R.id.cet_name)
    ClearEditText cetName;
    @BindView(R.id.ll_tip1)
    LinearLayout llTip1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;

    /**
     * Holds the name passed in by the caller; it is compared against the edited text to skip a
     * server call when nothing changed.
     */
    private String oldName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_name_set;
    }

    @Override
    protected void initView() {
        // The extra must be present, since its length is read on the next lines to place the
        // cursor.
        oldName = getIntent().getStringExtra("intent_type");
        cetName.setText(oldName);
        cetName.setSelection(oldName.length());
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_name_set_title;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View view) {
        // Trimming means whitespace-only input counts as empty and is rejected with a prompt.
        String s = cetName.getText().toString().trim();
        if (TextUtils.isEmpty(s)){
            toast("请输入昵称");
            return;
        }
        try {
            // In GBK a Chinese character takes 2 bytes and an ASCII letter takes 1, so the 8-byte
            // cap allows 4 Chinese characters or 8 letters. For example, 5 Chinese characters make
            // 10 bytes and are rejected.
            if (s.getBytes("GBK").length > 8 || !StringUtil.getNameMatch(s)){
                toast("只支持4个汉字或8个字母");
                return;
            }

            // String equality on the trimmed text, so "Tom " entered over "Tom" counts as
            // unchanged and no request is sent.
            if (oldName.equals(s)) finish();
            else updateName(s);

        } catch (UnsupportedEncodingException e) {
            // If GBK is unavailable, the exception is only logged and the screen stays open with
            // no request sent.
            e.printStackTrace();
        }
    }

    /**
     * The result extra is set only inside onSuccessful, so a failed request leaves the activity
     * open and returns nothing to the caller.
     */
    private void updateName(String newName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("alias",newName);
        ApiUtil.updateInfo(map).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> bean) {
                Intent intent = new Intent();
                intent.putExtra("alias",newName);
                finishResult(Activity.RESULT_OK,intent);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
