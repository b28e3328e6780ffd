/*
 * Shows a fixed list of six setting rows for one contact account and routes each tap to another
 * screen or a backend call. The starred flag is filled by loadStar after the rows are shown and
 * changed by setStar; both then rebind the whole list so the star row's label follows the flag.
 * The black-list row reads BlackListStore on each bind, and joinBlack adds to that store once the
 * backend accepts, then rebinds the list.
 */
package com.telvonor.c.im.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.CommonList;
import com.telvonor.c.bean.FriendBean;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.im.adapter.ImRowAdapter;
import com.telvonor.c.im.session.search.SearchMessageActivity;
import com.telvonor.c.im.utils.BlackListStore;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Chat settings for one contact (from OtherInfoActivity): alias, star, chat history and search,
 * black list and report.
 */
public class MoreSettingActivity extends ImListActivity<String> {

    private static final String EXTRA_ACCOUNT = "account";

    /**
     * These labels are at once the list items and the switch cases in bindRow and onRowClick, so
     * changing one here changes every match together.
     */
    private static final String ROW_ALIAS = "设置备注";
    private static final String ROW_STAR = "星标联系人";
    private static final String ROW_SEARCH = "查找聊天记录";
    private static final String ROW_HISTORY = "聊天记录";
    private static final String ROW_BLACK = "加入黑名单";
    private static final String ROW_REPORT = "举报";

    private String account;
    /**
     * False until loadStar's answer arrives, so the star row first reads as not starred.
     */
    private boolean starred;

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, MoreSettingActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.im_more_setting));
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
    }

    @Override
    protected void initData() {
        // Every row acts on account, so an empty one closes the screen.
        if (TextUtils.isEmpty(account)) {
            finish();
            return;
        }
        showList(Arrays.asList(ROW_ALIAS, ROW_STAR, ROW_SEARCH, ROW_HISTORY, ROW_BLACK, ROW_REPORT));
        loadStar();
    }

    /** Starred when the account is in the star list. */
    private void loadStar() {
        // The whole returned list is scanned; any entry whose user id equals account marks it
        // starred, and a missing result or list leaves the flag false.
        ApiUtil.getFriendList(2).enqueue(new BSaveCallBack<BaseBean<CommonList<FriendBean>>>() {
            @Override
            public void onSuccessful(BaseBean<CommonList<FriendBean>> bean) {
                // Reset first so a repeat load reflects only the latest answer.
                starred = false;
                if (bean.getresult() != null && bean.getresult().getList() != null) {
                    for (FriendBean f : bean.getresult().getList()) {
                        if (account.equals(f.getUserId())) {
                            starred = true;
                        }
                    }
                }
                // Rebinding every row redraws the star row with the new label.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void bindRow(ImRowAdapter.Row row, String item, int position) {
        row.title.setText(item);
        switch (item) {
            case ROW_STAR:
                // Tapping the label sends the opposite of the current flag; a tap on the row
                // itself does the same through onRowClick.
                row.setAction(starred ? "已星标" : "设为星标", v -> setStar(!starred));
                break;
            case ROW_BLACK:
                row.setSub(BlackListStore.contains(this, account) ? "已在黑名单中" : null);
                break;
            default:
                // Setting a listener, even a null one, leaves an Android view clickable, so it is
                // switched off again to let taps on the arrow reach the row.
                row.setAction(">", null);
                row.action.setClickable(false);
                break;
        }
    }

    @Override
    protected void onRowClick(String item, int position) {
        switch (item) {
            case ROW_ALIAS:
                UserProfileEditItemActivity.startActivity(this, UserProfileEditItemActivity.KEY_ALIAS, account);
                break;
            case ROW_STAR:
                setStar(!starred);
                break;
            case ROW_SEARCH:
                SearchMessageActivity.start(this, account, SessionTypeEnum.P2P);
                break;
            case ROW_HISTORY:
                MessageHistoryActivity.start(this, account, SessionTypeEnum.P2P);
                break;
            case ROW_BLACK:
                confirmBlack();
                break;
            case ROW_REPORT:
                Intent intent = new Intent(this, ReportActivity.class);
                // The report screen receives the account under the "intent_type" key.
                intent.putExtra("intent_type", account);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void setStar(boolean star) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("beStarUserId", account);
        // The backend takes the flag as 1 or 0.
        params.put("isStar", star ? 1 : 0);
        showLoading();
        ApiUtil.setStar(params).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> bean) {
                // The flag changes only on success, so a failed call leaves the label as it was.
                starred = star;
                toast(star ? "已设为星标联系人" : "已取消星标");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
                showComplete();
            }
        });
    }

    private void confirmBlack() {
        // Checked against the device store only, so an account already stored there is not sent
        // again.
        if (BlackListStore.contains(this, account)) {
            toast("对方已在黑名单中");
            return;
        }
        new MessageDialog.Builder(this)
                .setTitle("加入黑名单")
                .setMessage("加入黑名单后，你将不再收到对方的消息，确定加入吗？")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        joinBlack();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).show();
    }

    private void joinBlack() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("beBlackUserId", account);
        showLoading();
        ApiUtil.joinBlackList(params).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> bean) {
                // The local store is updated only after the backend accepts, together with the
                // display name the UI kit gives for account.
                BlackListStore.add(MoreSettingActivity.this, account, UserInfoHelper.getUserDisplayName(account));
                toast("已加入黑名单");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
                showComplete();
            }
        });
    }
}
