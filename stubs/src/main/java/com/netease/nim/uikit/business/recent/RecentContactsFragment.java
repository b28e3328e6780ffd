// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.business.recent;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.customization.DefaultRecentCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The conversation list: a search bar, one row per recent contact (avatar, name with the
 * relation tags of its extension, digest, time, unread badge) and an empty view.
 * CallBack.onRecentContactsTab gets 2 for the search bar and 1 for the empty view's button.
 */
public class RecentContactsFragment extends TFragment {
    public interface CallBack {
        void onRecentContactsTab(int index);
    }

    private final List<RecentContact> items = new ArrayList<>();
    private RecentContactsCallback callback;
    private CallBack listener;
    private RecyclerView recyclerView;
    private View emptyView;
    private final Adapter adapter = new Adapter();

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    public void setListener(CallBack listener) {
        this.listener = listener;
    }

    /** Reads the recent contacts again and redraws the list. */
    public void refreshList() {
        items.clear();
        items.addAll(NIMClient.getService(MsgService.class).queryRecentContactsBlock());
        if (recyclerView != null) {
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (callback != null) {
            callback.onUnreadCountChange(NIMClient.getService(MsgService.class).getTotalUnreadCount());
        }
    }

    public List<RecentContact> getItems() {
        return items;
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView search = new TextView(ctx);
        search.setText("搜索");
        search.setTextSize(14);
        search.setTextColor(Color.parseColor("#999999"));
        search.setGravity(Gravity.CENTER);
        GradientDrawable sbg = new GradientDrawable();
        sbg.setCornerRadius(dp(16));
        sbg.setColor(Color.parseColor("#F2F2F2"));
        search.setBackground(sbg);
        search.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRecentContactsTab(2);
            }
        });
        LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(34));
        slp.setMargins(dp(12), dp(8), dp(12), dp(8));
        root.addView(search, slp);

        FrameLayout body = new FrameLayout(ctx);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        recyclerView = new RecyclerView(ctx);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        recyclerView.setAdapter(adapter);
        body.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout empty = new LinearLayout(ctx);
        empty.setOrientation(LinearLayout.VERTICAL);
        empty.setGravity(Gravity.CENTER);
        TextView hint = new TextView(ctx);
        hint.setText("暂无消息");
        hint.setTextColor(Color.parseColor("#999999"));
        hint.setTextSize(14);
        empty.addView(hint);
        TextView go = new TextView(ctx);
        go.setText("去看看职位");
        go.setTextSize(14);
        go.setTextColor(Color.WHITE);
        go.setPadding(dp(20), dp(8), dp(20), dp(8));
        GradientDrawable gbg = new GradientDrawable();
        gbg.setCornerRadius(dp(18));
        gbg.setColor(Color.parseColor("#1AA15F"));
        go.setBackground(gbg);
        go.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRecentContactsTab(1);
            }
        });
        LinearLayout.LayoutParams glp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        glp.topMargin = dp(12);
        empty.addView(go, glp);
        emptyView = empty;
        body.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeRecentContact(recentObserver, true);
        observe.observeRecentContactDeleted(deleteObserver, true);
        observe.observeReceiveMessage(receiveObserver, true);
        refreshList();
        if (callback != null) {
            callback.onRecentContactsLoaded();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    @Override
    public void onDestroyView() {
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeRecentContact(recentObserver, false);
        observe.observeRecentContactDeleted(deleteObserver, false);
        observe.observeReceiveMessage(receiveObserver, false);
        recyclerView = null;
        super.onDestroyView();
    }

    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            refreshList();
        }
    };

    private final Observer<RecentContact> deleteObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact recentContact) {
            refreshList();
        }
    };

    private final Observer<List<IMMessage>> receiveObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            refreshList();
        }
    };

    // ------------------------------------------------------------------ rows

    String digestOf(RecentContact recent) {
        MsgTypeEnum type = recent.getMsgType();
        if (type == MsgTypeEnum.text) {
            return recent.getContent();
        }
        if (type == MsgTypeEnum.tip && callback != null) {
            String d = callback.getDigestOfTipMsg(recent);
            if (d != null) {
                return d;
            }
        } else if (recent.getAttachment() != null && callback != null) {
            String d = callback.getDigestOfAttachment(recent, recent.getAttachment());
            if (d != null) {
                return d;
            }
        }
        RecentCustomization c = NimUIKit.getRecentCustomization();
        return (c != null ? c : new DefaultRecentCustomization()).getDefaultDigest(recent);
    }

    private void onLongClick(final RecentContact recent) {
        new AlertDialog.Builder(getActivity())
                .setTitle(UserInfoHelper.getUserDisplayName(recent.getContactId()))
                .setItems(new String[]{"删除该聊天"}, (dialog, which) ->
                        NIMClient.getService(MsgService.class).deleteRecentContact(recent))
                .show();
    }

    private static final class Row extends RecyclerView.ViewHolder {
        final HeadImageView head;
        final TextView name;
        final TextView tags;
        final TextView digest;
        final TextView time;
        final TextView unread;

        Row(View itemView, HeadImageView head, TextView name, TextView tags, TextView digest, TextView time, TextView unread) {
            super(itemView);
            this.head = head;
            this.name = name;
            this.tags = tags;
            this.digest = digest;
            this.time = time;
            this.unread = unread;
        }
    }

    private final class Adapter extends RecyclerView.Adapter<Row> {
        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context ctx = parent.getContext();
            LinearLayout row = new LinearLayout(ctx);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(12), dp(10), dp(12), dp(10));
            row.setBackgroundColor(Color.WHITE);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            FrameLayout headBox = new FrameLayout(ctx);
            HeadImageView head = new HeadImageView(ctx);
            headBox.addView(head, new FrameLayout.LayoutParams(dp(46), dp(46)));
            TextView unread = new TextView(ctx);
            unread.setTextSize(10);
            unread.setTextColor(Color.WHITE);
            unread.setGravity(Gravity.CENTER);
            unread.setMinWidth(dp(16));
            unread.setPadding(dp(4), 0, dp(4), 0);
            GradientDrawable ubg = new GradientDrawable();
            ubg.setCornerRadius(dp(8));
            ubg.setColor(Color.parseColor("#F5222D"));
            unread.setBackground(ubg);
            FrameLayout.LayoutParams ulp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(16));
            ulp.gravity = Gravity.END | Gravity.TOP;
            headBox.addView(unread, ulp);
            row.addView(headBox, new LinearLayout.LayoutParams(dp(50), dp(50)));

            LinearLayout texts = new LinearLayout(ctx);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(dp(10), 0, 0, 0);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            LinearLayout top = new LinearLayout(ctx);
            top.setOrientation(LinearLayout.HORIZONTAL);
            top.setGravity(Gravity.CENTER_VERTICAL);
            texts.addView(top);
            TextView name = new TextView(ctx);
            name.setTextSize(16);
            name.setTextColor(Color.parseColor("#333333"));
            name.setSingleLine(true);
            top.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tags = new TextView(ctx);
            tags.setTextSize(11);
            tags.setTextColor(Color.parseColor("#1AA15F"));
            tags.setPadding(dp(6), 0, 0, 0);
            top.addView(tags, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView time = new TextView(ctx);
            time.setTextSize(12);
            time.setTextColor(Color.parseColor("#999999"));
            top.addView(time);

            TextView digest = new TextView(ctx);
            digest.setTextSize(13);
            digest.setTextColor(Color.parseColor("#999999"));
            digest.setSingleLine(true);
            digest.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(digest);
            return new Row(row, head, name, tags, digest, time, unread);
        }

        @Override
        public void onBindViewHolder(@NonNull Row holder, int position) {
            final RecentContact recent = items.get(position);
            String id = recent.getContactId();
            holder.head.loadBuddyAvatar(id);
            holder.name.setText(UserInfoHelper.getUserTitleName(id, recent.getSessionType()));
            holder.tags.setText(tagsOf(recent));
            String digest = digestOf(recent);
            OnlineStateContentProvider state = NimUIKit.getOnlineStateContentProvider();
            String online = state == null || id.equals(NimUIKit.getAccount()) ? null : state.getSimpleDisplay(id);
            holder.digest.setText(TextUtils.isEmpty(online) ? digest : "[" + online + "] " + digest);
            holder.time.setText(TimeUtil.getTimeShowString(recent.getTime(), true));
            int n = recent.getUnreadCount();
            holder.unread.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
            holder.unread.setText(n > 99 ? "99+" : String.valueOf(n));
            holder.itemView.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onItemClick(recent);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                onLongClick(recent);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /** The relation tags kept in the contact's extension ("雇佣关系", "雇主类型"). */
    private static String tagsOf(RecentContact recent) {
        Map<String, Object> ext = recent.getExtension();
        if (ext == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Object relation = ext.get("雇佣关系");
        if (relation != null && !TextUtils.isEmpty(relation.toString())) {
            sb.append(relation);
        }
        Object kind = ext.get("雇主类型");
        if (kind != null && "伯乐推".equals(kind.toString())) {
            if (sb.length() > 0) {
                sb.append(" · ");
            }
            sb.append(kind);
        }
        return sb.toString();
    }
}
