/*
 * A search screen built on ImListActivity. The search bar's callback runs search, which scans
 * every recent contact on the calling thread. It matches the lower-cased key against each display
 * name and account, and asks MessageQuery for that session's matching messages. Contact hits are
 * listed before all message hits. A tap opens a peer-to-peer chat, passing the message when the
 * row has one.
 */
package com.telvonor.c.im.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.telvonor.c.R;
import com.telvonor.c.im.activity.ImListActivity;
import com.telvonor.c.im.adapter.ImRowAdapter;
import com.telvonor.c.im.session.SessionHelper;
import com.telvonor.c.im.utils.MessageQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the conversations: contacts whose name or account matches, then messages whose text
 * matches. Tapping a contact opens its chat, tapping a message opens the chat at it.
 */
public class GlobalSearchActivity extends ImListActivity<GlobalSearchActivity.Hit> {

    private EditText etSearch;

    public static void start(Context context) {
        Intent intent = new Intent(context, GlobalSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * One row of results. A contact hit has a null message and shows the name over the last
     * message content. A message hit shows the message digest over the contact name and the time.
     */
    static class Hit {
        final String account;
        final IMMessage message;
        final String title;
        final String sub;

        Hit(String account, IMMessage message, String title, String sub) {
            this.account = account;
            this.message = message;
            this.title = title;
            this.sub = sub;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.im_global_search));
        etSearch = addSearchBar(this::search);
    }

    @Override
    protected void initData() {
    }

    private void search() {
        String key = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            showList(new ArrayList<>());
            // An empty key clears the list and also hides the empty view, so a blank query shows
            // nothing instead of a no-result state.
            emptyView.setVisibility(android.view.View.GONE);
            return;
        }
        String lower = key.toLowerCase();
        List<Hit> contacts = new ArrayList<>();
        List<Hit> messages = new ArrayList<>();
        // The blocking query runs on the calling thread, and only sessions in the recent list are
        // searched.
        List<RecentContact> recents = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        if (recents != null) {
            for (RecentContact recent : recents) {
                String account = recent.getContactId();
                // A null display name falls back to the account, so the match below never sees
                // null.
                String name = com.netease.nim.uikit.business.uinfo.UserInfoHelper.getUserDisplayName(account);
                if (name == null) {
                    name = account;
                }
                if (name.toLowerCase().contains(lower) || account.toLowerCase().contains(lower)) {
                    contacts.add(new Hit(account, null, name, recent.getContent()));
                }
                // Message search gets the raw key, while contact matching uses the lower-cased
                // one. Each session is searched whether or not its contact matched, so one contact
                // can give a contact row and several message rows.
                for (IMMessage m : MessageQuery.search(account, recent.getSessionType(), key)) {
                    messages.add(new Hit(account, m, MessageQuery.digest(m), name + "  " + MessageQuery.time(m.getTime())));
                }
            }
        }
        // Contact rows come first and message rows after, each group in recent-list order.
        contacts.addAll(messages);
        showList(contacts);
    }

    @Override
    protected void bindRow(ImRowAdapter.Row row, Hit item, int position) {
        row.title.setText(item.title);
        row.setSub(item.sub);
    }

    @Override
    protected void onRowClick(Hit item, int position) {
        SessionHelper.startP2PSession(this, item.account, item.message);
    }
}
