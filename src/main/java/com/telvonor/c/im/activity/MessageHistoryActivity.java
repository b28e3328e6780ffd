/*
 * Lists up to LIMIT stored messages of one session, fetched through MessageQuery once initView has
 * read the account and session type from the launch intent. The list opens scrolled to its last
 * row, and each row shows sender, time and a digest.
 */
package com.telvonor.c.im.activity;

import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telvonor.c.R;
import com.telvonor.c.im.adapter.ImRowAdapter;
import com.telvonor.c.im.session.SessionHelper;
import com.telvonor.c.im.utils.MessageQuery;

/**
 * The stored messages of one session, oldest first; tapping one opens the chat at it.
 */
public class MessageHistoryActivity extends ImListActivity<IMMessage> {

    private static final String EXTRA_ACCOUNT = "EXTRA_DATA_ACCOUNT";
    private static final String EXTRA_TYPE = "EXTRA_DATA_TYPE";
    private static final int LIMIT = 500;

    private String account;
    private SessionTypeEnum sessionType;

    public static void start(Context context, String account, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, MessageHistoryActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_TYPE, sessionType);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.im_message_history));
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_TYPE);
        // A launch without a type falls back to a one-to-one session.
        if (sessionType == null) {
            sessionType = SessionTypeEnum.P2P;
        }
    }

    @Override
    protected void initData() {
        // Without an account there is nothing to query, so the screen closes at once.
        if (account == null) {
            finish();
            return;
        }
        showList(MessageQuery.history(account, sessionType, LIMIT));
        if (adapter.getItemCount() > 0) {
            // Rows run oldest first, so the last index holds the newest message; with 3 rows this
            // scrolls to index 2.
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    protected void bindRow(ImRowAdapter.Row row, IMMessage item, int position) {
        row.title.setText(MessageQuery.sender(item) + "  " + MessageQuery.time(item.getTime()));
        row.setSub(MessageQuery.digest(item));
    }

    @Override
    protected void onRowClick(IMMessage item, int position) {
        // Always opens the P2P chat with account, whatever sessionType was passed, and hands over
        // the tapped message.
        SessionHelper.startP2PSession(this, account, item);
    }
}
