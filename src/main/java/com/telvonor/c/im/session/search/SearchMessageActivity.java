/*
 * Lets the user search one session's messages by text. The screen is started through start() with
 * a session id and type in the intent. initView reads them back and wires the search bar to
 * search(). search() asks MessageQuery for the matches and shows them as rows. Tapping a row opens
 * the chat positioned on that message.
 */
package com.telvonor.c.im.session.search;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telvonor.c.R;
import com.telvonor.c.im.activity.ImListActivity;
import com.telvonor.c.im.adapter.ImRowAdapter;
import com.telvonor.c.im.session.SessionHelper;
import com.telvonor.c.im.utils.MessageQuery;

/**
 * Searches the messages of one session by text; tapping a hit opens the chat at that message.
 */
public class SearchMessageActivity extends ImListActivity<IMMessage> {

    private static final String EXTRA_SESSION_ID = "EXTRA_SESSION_ID";
    private static final String EXTRA_SESSION_TYPE = "EXTRA_SESSION_TYPE";

    private String sessionId;
    private SessionTypeEnum sessionType;
    /**
     * Read on every search, so the list always reflects the current text.
     */
    private EditText etSearch;

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, SearchMessageActivity.class);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        // The enum is passed as a Serializable extra and cast back in initView.
        intent.putExtra(EXTRA_SESSION_TYPE, sessionType);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.im_search_message));
        sessionId = getIntent().getStringExtra(EXTRA_SESSION_ID);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_SESSION_TYPE);
        // An intent without a type is treated as a one-to-one session.
        if (sessionType == null) {
            sessionType = SessionTypeEnum.P2P;
        }
        etSearch = addSearchBar(this::search);
    }

    @Override
    protected void initData() {
        // Without a session id there is nothing to search, so the screen closes.
        if (sessionId == null) {
            finish();
        }
    }

    private void search() {
        // Each search reloads the whole stored history of the session. A blank query shows an
        // empty list.
        showList(MessageQuery.search(sessionId, sessionType, etSearch.getText().toString()));
    }

    @Override
    protected void bindRow(ImRowAdapter.Row row, IMMessage item, int position) {
        row.title.setText(MessageQuery.digest(item));
        // Sender name and formatted time share the subtitle, separated by two spaces.
        row.setSub(MessageQuery.sender(item) + "  " + MessageQuery.time(item.getTime()));
    }

    @Override
    protected void onRowClick(IMMessage item, int position) {
        // The tapped message is passed along so the chat opens positioned at the hit.
        SessionHelper.startP2PSession(this, sessionId, item);
    }
}
