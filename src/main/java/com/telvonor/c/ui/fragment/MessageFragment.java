/*
 * Shows the recent-conversation list and tags each conversation and friend with relationship data
 * from the server. initView wires the embedded RecentContactsFragment and calls loadLabel.
 * loadLabel reads recent contacts from the NIM SDK, sets the unread badge and sends the contact
 * ids to ApiUtil.getRelationship. The asynchronous reply writes extensions onto recent contacts
 * and friends, copies them into local storage, and then refreshes the list. onResume repeats the
 * load only when the recent-contact count differs from upCount, and each resume also shows or
 * hides a banner that asks the user to enable notifications.
 */
package com.telvonor.c.ui.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.telvonor.base.data.RelaShip;
import com.telvonor.base.helper.ActivityStackManager;
import com.telvonor.base.widget.ScreenDensity;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BLazyFragment;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.im.search.GlobalSearchActivity;
import com.telvonor.c.im.session.SessionHelper;
import com.telvonor.c.ui.activity.contact.ContactActivity;
import com.telvonor.c.utils.InfoSaveUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageFragment extends BLazyFragment<MainActivity> {
    @BindView(R.id.iv_message_read)
    TextView ivClear;
    @BindView(R.id.view_tm)
    View viewTitle;
    @BindView(R.id.iv_my_friend)
    TextView ivFriend;
    /**
     * Conversation list declared in this fragment's layout; assigned in initView and refreshed
     * once relationship data arrives.
     */
    RecentContactsFragment fragment;
    /**
     * Recent-contact count recorded by the last loadLabel that found contacts; onResume compares
     * against it. It starts at 0, so an empty list never triggers a reload.
     */
    private int upCount = 0;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Sets the spacer to the status-bar height so the title sits below the status bar; the
        // cast requires the spacer's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTitle.getLayoutParams();
        layoutParams.height = ScreenDensity.getStatusBarHeight(getActivity());
        viewTitle.setLayoutParams(layoutParams);

        // The child is looked up by its layout id; if it is absent the lookup gives null and
        // setListener below throws.
        fragment = (RecentContactsFragment) getChildFragmentManager().findFragmentById(R.id.conversation_fragment);
        fragment.setListener(new RecentContactsFragment.CallBack() {
            @Override
            public void onRecentContactsTab(int index) {
                // Index 1 switches the bottom navigation to tab 0 and index 2 opens global search;
                // any other index does nothing.
                switch (index) {
                    case 1:
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).getNavigationBar().selectTab(0);
                        }
                        break;
                    case 2:
                        GlobalSearchActivity.start(getActivity());
                        break;
                }
            }
        });
        fragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {

            }

            @Override
            public void onUnreadCountChange(int unreadCount) {

            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Every tap opens a one-to-one session with the contact id, whatever kind of
                // conversation the row holds.
                SessionHelper.startP2PSession(getContext(), recent.getContactId());
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }
        });
        // First relationship load; later loads come from onResume when the contact count has
        // changed.
        loadLabel();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_message_read, R.id.iv_my_friend, R.id.tv_open_ts, R.id.iv_this_gone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_message_read:
                showClearPop();
                break;
            case R.id.iv_my_friend:
                startActivity(ContactActivity.class);
                break;
            case R.id.tv_open_ts:
                ActivityStackManager.getInstance().startPushPage(getActivity());
                break;
            case R.id.iv_this_gone:
                // Saves the dismissal so isNeedTipPush keeps the banner hidden on later resumes,
                // then hides it now.
                InfoSaveUtil.saveStr(getActivity(),"1","push_text_gone");
                findViewById(R.id.ll_open_push).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 提示前往开启
     */
    public void showToOpen() {
        // The flag is written before the dialog opens, so it is set whether the user confirms or
        // cancels.
        InfoSaveUtil.saveStr(getActivity(), "1", "push_open_flag");
        new MessageDialog.Builder(getActivity())
                .setTitleTopImage(getActivity().getDrawable(R.drawable.icon_p_tip))
                .setMessage(R.string.push_c_message)
                .setConfirm("前往开启")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        ActivityStackManager.getInstance().startPushPage(getActivity());
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).show();
    }

    //标记所有消息为已读
    private void showClearPop() {
        new MessageDialog.Builder(getActivity())
                .setTitle("是否标记所有消息为已读？")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Clears unread counts in the SDK and the badge on navigation tab 2, the
                        // tab whose count loadLabel sets.
                        NIMClient.getService(MsgService.class).clearAllUnreadCount();
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).getNavigationBar().clearMsgPoint(2);
                        }
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                })
                .show();
    }

    private void updateList(String ids) {
        // The request is asynchronous; nothing changes until the reply arrives, and onComplete
        // adds nothing.
        ApiUtil.getRelationship(ids).enqueue(new BSaveCallBack<BaseBean<List<RelaShip>>>() {
            @Override
            public void onSuccessful(BaseBean<List<RelaShip>> listBaseBean) {
                List<RelaShip> list = listBaseBean.getresult();
                // Extensions are written before refreshList so the refreshed rows show the new
                // values.
                setRecentEx(list);
                setFriendEx(list);
                if (fragment != null) {
                    fragment.refreshList();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Pairs server entries with recent contacts by position and writes only when both lists have
     * the same length. Otherwise nothing is written. A relation above 0 gives 雇主 and anything else
     * gives an empty value; isGuestUser 1 gives 伯乐推 and anything else gives 普通.
     */
    private void setRecentEx(List<RelaShip> list) {
        List<RecentContact> recentList = NIMClient.getService(MsgService.class).
                queryRecentContactsBlock();
        Map<String, Object> extension = new HashMap<>();
        if (recentList != null && recentList.size() > 0 && list.size() == recentList.size()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getRelation() > 0) {
                    extension.put("雇佣关系", "雇主");
                } else {
                    extension.put("雇佣关系", "");
                }
                if (list.get(i).getIsGuestUser() == 1) {
                    extension.put("雇主类型", "伯乐推");
                } else {
                    extension.put("雇主类型", "普通");
                }
                // Each contact gets its own copy because the working map is overwritten on the
                // next iteration; without the copy, every contact would share the last values.
                recentList.get(i).setExtension(new HashMap<>(extension));
                // Stores the extension in the SDK and notifies the SDK's observers of the changed
                // contact.
                NIMClient.getService(MsgService.class).updateRecentAndNotify(recentList.get(i));
            }
        }
    }

    /**
     * For each entry, writes the relation onto the NIM friend record, then merges the alias and
     * relation into the JSON stored under im_chat_info_ followed by the user id.
     */
    private void setFriendEx(List<RelaShip> list) {
        Map<FriendFieldEnum, Object> friendFields = new HashMap<>();
        Map friendExt = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            String userId = list.get(i).getUserId();
            Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(userId);
            // An account with no friend record gets an empty relation value, whatever the server
            // relation is.
            if (friend == null) {
                friendExt.put("雇佣关系", "");
            } else {
                if (list.get(i).getRelation() > 0) {
                    friendExt.put("雇佣关系", "雇主");
                } else {
                    friendExt.put("雇佣关系", "");
                }
            }
            friendFields.put(FriendFieldEnum.EXTENSION, friendExt);
            NIMClient.getService(FriendService.class).updateFriendFields(list.get(i).getUserId(), friendFields);

            String info = InfoSaveUtil.getStr(getActivity(), "im_chat_info_" + userId);
            Map<String, Object> infoMap;
            // Stored JSON is parsed and kept so other keys survive, and a new map is used when
            // nothing is stored. Example: stored {"a":1} with relation 2 becomes
            // {"a":1,"friend_alias":alias,"雇佣关系":"雇主"}.
            if (info != null && !TextUtils.isEmpty(info)) {
                infoMap = (Map) JSON.parse(info);
            } else {
                infoMap = new ArrayMap<>();
            }
            infoMap.put("friend_alias", list.get(i).getAlias());
            // The stored value follows the server relation alone, unlike the friend extension
            // above, which also depends on the friend record.
            infoMap.put("雇佣关系", list.get(i).getRelation() > 0 ? "雇主" : "");
            InfoSaveUtil.saveStr(getActivity(),
                    JSON.toJSONString(infoMap), "im_chat_info_" + userId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries the contacts so a changed count triggers a fresh load; for example, upCount 3
        // and 4 contacts now reloads, and 3 contacts now does not.
        List<RecentContact> recentList = NIMClient.getService(MsgService.class).
                queryRecentContactsBlock();
        if (recentList != null && recentList.size() != upCount) {
            loadLabel();
        }
        // Runs on every resume so the banner follows changes made in system notification settings.
        isNeedTipPush();
    }

    private void isNeedTipPush(){
        boolean isOpenPush = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
        // The banner shows only when notifications are off and no dismissal has been saved under
        // push_text_gone.
        if (!isOpenPush && TextUtils.isEmpty(InfoSaveUtil.getStr(getActivity(), "push_text_gone"))) {
            findViewById(R.id.ll_open_push).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_open_push).setVisibility(View.GONE);
        }
    }

    private void loadLabel() {
        // Nothing loads while logged out, and upCount stays as it was.
        if (!InfoSaveUtil.isLogin(getActivity())) {
            return;
        }
        // The badge on tab 2 shows the SDK's total unread count; the cast below requires the host
        // activity to be a MainActivity.
        int msgTotalCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        ((MainActivity) getActivity()).getNavigationBar().setMsgPointCount(2, msgTotalCount);

        List<RecentContact> recentList = NIMClient.getService(MsgService.class).
                queryRecentContactsBlock();
        if (recentList != null && recentList.size() > 0) {
            // The count is recorded before the request, so onResume compares against the count
            // this load used.
            upCount = recentList.size();
            String ids = "";
            // Builds a comma-prefixed id list that substring(1) below trims: contacts a and b give
            // ",a,b", which becomes "a,b".
            for (int i = 0; i < recentList.size(); i++) {
                if (!"1".equals(ids)) {
                    ids += "," + recentList.get(i).getContactId();
                }
            }
            if (TextUtils.isEmpty(ids)) {
                return;
            }
            updateList(ids.substring(1));
        }
    }
}
