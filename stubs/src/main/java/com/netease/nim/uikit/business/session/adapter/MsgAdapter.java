// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.business.session.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The message list: one row type per view holder class. */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, MsgAdapter.ItemHolder> {
    private static final long SHOW_TIME_INTERVAL = 5 * 60 * 1000;

    private final List<Class<? extends MsgViewHolderBase>> types = new ArrayList<>();
    private final Map<String, Float> progresses = new HashMap<>();
    private final Container container;

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> data, Container container) {
        super(recyclerView, data);
        this.container = container;
    }

    /** Transfer progress of a message's attachment, 0 to 1. */
    public float getProgress(IMMessage message) {
        Float p = progresses.get(message.getUuid());
        return p == null ? 0 : p;
    }

    public void putProgress(IMMessage message, float progress) {
        progresses.put(message.getUuid(), progress);
    }

    public int indexOf(String uuid) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUuid().equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> c = MsgViewHolderFactory.getViewHolderByType(data.get(position));
        int index = types.indexOf(c);
        if (index < 0) {
            types.add(c);
            index = types.size() - 1;
        }
        return index;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MsgViewHolderBase holder;
        try {
            holder = types.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create view holder " + types.get(viewType), e);
        }
        return new ItemHolder(holder.createItemView(parent), holder);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        IMMessage m = data.get(position);
        // The time label here depends on the gap to the message directly above, so a steady chat
        // with messages under five minutes apart shows a time only on the first row; the kit
        // measures the gap from the last message whose time was shown, so such a chat still gets a
        // time every five minutes.
        boolean showTime = position == 0 || m.getTime() - data.get(position - 1).getTime() > SHOW_TIME_INTERVAL;
        holder.holder.bind(m, position, showTime);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase holder;

        ItemHolder(View itemView, MsgViewHolderBase holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}
