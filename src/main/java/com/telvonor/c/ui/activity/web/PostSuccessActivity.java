/*
 * Confirmation screen shown after a resume is submitted. The look button opens MyListActivity, and
 * the entrance image opens a fixed page in WebActivity. Both go through BActivity's forward with a
 * string argument.
 */
package com.telvonor.c.ui.activity.web;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.ui.activity.my.MyListActivity;

public class PostSuccessActivity extends BActivity {


    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_look)
    TextView tvLook;

    String type;
    String recruitId = "";

    @OnClick({R.id.tv_look, R.id.iv_social_security_entrance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_look:
                // forward's second argument is a plain string: here a label for the list screen,
                // and in the next case the address WebActivity loads.
                forward(MyListActivity.class, "简历投递");
                break;
            case R.id.iv_social_security_entrance:
                forward(WebActivity.class, "https://www.partner.example/toufang/zhanshi2?from=app");
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_success;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {


    }
}
