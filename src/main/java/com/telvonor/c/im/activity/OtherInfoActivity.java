/*
 * Shows another user's profile for the account passed in the launching intent, drawing on two
 * sources: the NIM UIKit user-info cache supplies the name and email, and a server request
 * supplies real name, position, company, email and avatar. initView reads the account and wires
 * the views, finishing at once when the account is empty. initData fills the views from the cache.
 * Every onResume refreshes both sources again, so changes made in screens opened from here show on
 * return. The name row can be edited only when the account is a friend.
 */
package com.telvonor.c.im.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.telvonor.base.ui.BaseActivity;
import com.telvonor.base.widget.TwoTvBar;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.OtherInfoBean;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.im.ImCache;
import com.telvonor.c.im.session.SessionHelper;
import com.telvonor.c.utils.ImageUtils;

public class OtherInfoActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = OtherInfoActivity.class.getSimpleName();
    ImageView ivHead;
    ImageView ivBack;
    ImageView ivMore;
    TextView tvName;
    TwoTvBar tbEmail, tbShop;

    private String account;
    TextView tvOther;
    OtherInfoBean info;
    TextView tvSend;

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses an instance of this screen already on top of the task rather
     * than stacking a second one.
     */
    public static void start(Context context, String account) {
        Intent intent = new Intent();
        intent.setClass(context, OtherInfoActivity.class);
        intent.putExtra("account", account);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_info;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The status bar is made transparent with dark icons.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColorInt(getResources().getColor(R.color.transparent))
                .init();
        Intent intent = getIntent();
        account = intent.getStringExtra("account");   //对方
        // With no account there is nothing to show or query, so the screen closes before any view
        // is looked up, and the return keeps the rest of initView from running.
        if (TextUtils.isEmpty(account)) {
            finish();
            return;
        }
        initOrientation();
        ivHead = findViewById(R.id.iv_head);
        ivBack = findViewById(R.id.iv_back);
        ivMore = findViewById(R.id.iv_more);
        tvName = findViewById(R.id.tv_name);
        tvOther = findViewById(R.id.tv_other);
        tbShop = findViewById(R.id.tb_shop);
        tbEmail = findViewById(R.id.tb_email);
        tvSend = findViewById(R.id.tv_send_message);
        tvName.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        tbShop.setEnabled(false);
        tbEmail.setEnabled(false);
        // Only friends get the edit drawable and a clickable name. For others the view is
        // disabled, and a disabled view delivers no clicks, so onClick never reaches its tvName
        // branch for them.
        if (!NimUIKit.getContactProvider().isMyFriend(account)) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvName.setClickable(false);
            tvName.setEnabled(false);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_gray_edit);
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            tvName.setClickable(true);
            tvName.setEnabled(true);
        }
        // The empty bean keeps info non-null until the first server reply replaces it.
        info = new OtherInfoBean();
        // The email row stays hidden, although getData and updateUserInfoView still write its
        // text.
        tbEmail.setVisibility(View.GONE); //企业邮箱
    }

    /**
     * The account string is parsed as a decimal int, so it must hold only digits, or parseInt
     * throws NumberFormatException.
     */
    private void getData(String account) {
        ApiUtil.getOtherInfo(Integer.parseInt(account)).enqueue(new BSaveCallBack<BaseBean<OtherInfoBean>>() {
            @Override
            public void onSuccessful(BaseBean<OtherInfoBean> bean) {
                info = bean.getresult();
                String email = info.getMailAccount();
                // The literal text "null" counts as missing, just like null or empty. In those
                // cases the row's text is cleared and the placeholder is shown as its hint.
                if(email == null || email.isEmpty() || "null".equals(email)){
                    tbEmail.setRightText("");
                    tbEmail.setRightHint("暂无");
                }else{
                    tbEmail.setRightText("" + email);
                }
                // This builds two lines: the real name, then the position, or the placeholder when
                // the position is empty.
                tvOther.setText("姓名："+info.getRealname()+"\n"+"职位："+(TextUtils.isEmpty(info.getPosition()) ? "暂无" : info.getPosition()));
                String company = info.getCompanyName();
                // A null or empty company shows the placeholder instead.
                if(company == null || company.isEmpty()){
                    company = "暂无";
                }
                tbShop.setRightText(company);
                ImageUtils.loadCircleImage(getActivity(), ivHead, info.getAvatar());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** Locks the screen to portrait when no orientation has been requested. */
    protected void initOrientation() {
        // Only an unspecified request is overridden, so an orientation already set, for example in
        // the manifest, is kept.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void initData() {
        // This uses only the cached user info. If the user is not cached yet, updateUserInfoView
        // logs and returns, and the views stay unfilled until the async fetch started in onResume
        // arrives.
        updateUserInfoView();
    }

    @Override
    public void onClick(View v) {
        if (v == tvName) {
            // This is reachable only for friends, since tvName is disabled otherwise.
            UserProfileEditItemActivity.startActivity(this, 7, account);
        } else if (v == tvSend) {
            SessionHelper.startP2PSession(getActivity(), account);
        } else if (v == ivBack) {
            finish();
        } else if (v == ivMore) {
            MoreSettingActivity.start(this, account);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both refreshes run on every resume, so coming back from the edit or settings screen
        // re-reads the cached name and sends the server request again.
        updateUserInfo();
        getData(account);

    }

    private void updateUserInfoView() {
        // The provider's result is cast to NimUserInfo. A missing user is logged and leaves the
        // views unchanged.
        NimUserInfo userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (userInfo == null) {
            LogUtil.e(TAG, "userInfo is null when updateUserInfoView");
            return;
        }
        tvName.setText(UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P));
        String email = userInfo.getEmail();
        // The same rule as in getData applies to null, empty and "null". Both methods write the
        // email row, so whichever runs last decides what it shows.
        if(email == null || email.isEmpty() || "null".equals(email)){
            tbEmail.setRightText("");
            tbEmail.setRightHint("暂无");
        }else{
            tbEmail.setRightText("" + userInfo.getEmail());
        }
        // For the logged-in user's own account, the title name is replaced with
        // UserInfoHelper.getUserName.
        if (TextUtils.equals(account, ImCache.getAccount())) {
            tvName.setText(UserInfoHelper.getUserName(account));
        }
    }


    /**
     * The cache is used when it already holds the user. Otherwise the user is requested
     * asynchronously and the view is redrawn in the callback whether or not the request succeeded,
     * so a failed fetch only leads to the log line in updateUserInfoView.
     */
    private void updateUserInfo() {

        if (NimUIKit.getUserInfoProvider().getUserInfo(account) != null)
            updateUserInfoView();
        else {
            NimUIKit.getUserInfoProvider().getUserInfoAsync(account, new SimpleCallback<NimUserInfo>() {
                @Override
                public void onResult(boolean success, NimUserInfo param, int code) {
                    updateUserInfoView();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
