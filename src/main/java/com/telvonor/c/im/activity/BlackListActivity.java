/*
 * Lists the locally stored black-list entries. A tap opens the entry's profile, and a remove
 * button asks for confirmation first. For numeric accounts the backend removeBlackList call runs,
 * and the local entry is deleted only after it succeeds. Other accounts are removed locally at
 * once. Every change re-reads the store into the list.
 */
package com.telvonor.c.im.activity;

import android.app.Dialog;
import android.text.TextUtils;

import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.im.adapter.ImRowAdapter;
import com.telvonor.c.im.utils.BlackListStore;
import com.telvonor.c.im.utils.MessageQuery;

/**
 * The black list (opened from the settings with intent_type "SettingActivity"): each entry can be
 * taken off the list (backend removeBlackList) or opened as a profile.
 */
public class BlackListActivity extends ImListActivity<BlackListStore.Entry> {

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.im_black_list));
    }

    @Override
    protected void initData() {
        refresh();
    }

    private void refresh() {
        // Re-reads the whole local store, so the list reflects every removal.
        showList(BlackListStore.getAll(this));
    }

    @Override
    protected void bindRow(ImRowAdapter.Row row, BlackListStore.Entry item, int position) {
        // Entries without a name show their account.
        row.title.setText(TextUtils.isEmpty(item.name) ? item.account : item.name);
        row.setSub("加入时间 " + MessageQuery.time(item.time));
        // The button only opens the confirmation; nothing is removed until confirmed.
        row.setAction2("移除", v -> confirmRemove(item));
    }

    @Override
    protected void onRowClick(BlackListStore.Entry item, int position) {
        OtherInfoActivity.start(this, item.account);
    }

    private void confirmRemove(BlackListStore.Entry item) {
        new MessageDialog.Builder(this)
                .setTitle("移出黑名单")
                .setMessage("移出后可以继续和对方沟通，确定移出吗？")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Cancel does nothing, so the entry stays.
                        remove(item);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).show();
    }

    private void remove(BlackListStore.Entry item) {
        int id;
        try {
            // The backend takes a numeric id; an account that does not parse, such as "abc", is
            // removed only from the local store, with no request.
            id = Integer.parseInt(item.account);
        } catch (NumberFormatException e) {
            BlackListStore.remove(this, item.account);
            refresh();
            return;
        }
        // The loading state covers the request; onComplete closes it.
        showLoading();
        ApiUtil.removeBlackList(id).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> bean) {
                // The local entry is dropped only after the backend reports success, so a failed
                // request leaves it listed.
                BlackListStore.remove(BlackListActivity.this, item.account);
                toast("已移出黑名单");
                refresh();
            }

            @Override
            public void onComplete() {
                showComplete();
            }
        });
    }
}
