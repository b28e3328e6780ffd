/*
 * Shows three label/value rows for one message passed as a Serializable extra: its digest,
 * formatted send time and whether the other side has read it. ImListActivity renders the rows, and
 * bindRow maps each row's two strings onto a list row.
 */
package com.telvonor.c.im.activity;

import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telvonor.c.R;
import com.telvonor.c.im.adapter.ImRowAdapter;
import com.telvonor.c.im.utils.MessageQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Read state of a sent message: its text, send time and whether the other side has read it.
 */
public class AckMsgInfoActivity extends ImListActivity<String[]> {

    private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    /**
     * The message is passed whole in the Intent, so the screen needs nothing else to draw.
     */
    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, AckMsgInfoActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.im_ack_msg_info));
    }

    @Override
    protected void initData() {
        // Without the extra there is nothing to show, and the screen closes.
        IMMessage message = (IMMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        if (message == null) {
            finish();
            return;
        }
        // Each row is a two-element array, [label, value], read by bindRow as item[0] and item[1].
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"消息", MessageQuery.digest(message)});
        rows.add(new String[]{"发送时间", MessageQuery.time(message.getTime())});
        // Read state is taken as it stood when the message was put in the Intent; it does not
        // refresh while the screen is open.
        rows.add(new String[]{"状态", message.isRemoteRead() ? "对方已读" : "对方未读"});
        showList(rows);
    }

    @Override
    protected void bindRow(ImRowAdapter.Row row, String[] item, int position) {
        row.title.setText(item[0]);
        row.setSub(item[1]);
    }
}
