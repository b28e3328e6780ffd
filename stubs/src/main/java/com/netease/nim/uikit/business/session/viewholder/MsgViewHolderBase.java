// Stand-in for the NetEase NIM UIKit (not served here): only the members this app calls; views are built in code.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.adapter.MsgAdapter;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * One row of the message list: time, avatars, bubble and send state around the content that the
 * subclass supplies (getContentResId, inflated once, then inflateContentView and, on every bind,
 * bindContentView).
 */
public abstract class MsgViewHolderBase {
    /** leftBackground()/rightBackground() value for the kit's own bubble; 0 means no bubble. */
    protected static final int DEFAULT_BUBBLE = -1;

    private final BaseMultiItemFetchLoadAdapter adapter;

    /** The whole row. */
    protected View view;
    protected Context context;
    protected IMMessage message;

    protected TextView timeTextView;
    protected TextView nameTextView;
    protected HeadImageView avatarLeft;
    protected HeadImageView avatarRight;
    protected FrameLayout contentContainer;
    protected ProgressBar progressBar;
    protected TextView alertButton;
    protected TextView readReceiptTextView;
    private LinearLayout bodyLayout;
    private boolean inflated;
    private int position;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    // ------------------------------------------------------------------ for subclasses

    /** Layout of the content; 0 builds it with onCreateContentView instead. */
    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /** Content built in code when getContentResId() is 0. */
    protected View onCreateContentView(ViewGroup container) {
        return null;
    }

    protected void onItemClick() {
    }

    protected boolean onItemLongClick() {
        return false;
    }

    protected int leftBackground() {
        return DEFAULT_BUBBLE;
    }

    protected int rightBackground() {
        return DEFAULT_BUBBLE;
    }

    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected boolean isShowBubble() {
        return true;
    }

    protected boolean shouldDisplayReceipt() {
        return true;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    protected final MsgAdapter getMsgAdapter() {
        return (MsgAdapter) adapter;
    }

    /** The content view (the first child of the content container). */
    protected View getContentView() {
        return contentContainer.getChildCount() > 0 ? contentContainer.getChildAt(0) : null;
    }

    protected int dp(float v) {
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ------------------------------------------------------------------ for the adapter

    /** Builds the row frame. */
    public final View createItemView(ViewGroup parent) {
        context = parent.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(10), dp(6), dp(10), dp(6));
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        timeTextView = new TextView(context);
        timeTextView.setTextSize(12);
        timeTextView.setTextColor(Color.parseColor("#999999"));
        timeTextView.setGravity(Gravity.CENTER);
        timeTextView.setPadding(0, dp(4), 0, dp(6));
        timeTextView.setVisibility(View.GONE);
        root.addView(timeTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        avatarLeft = new HeadImageView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(40), dp(40));
        lp.rightMargin = dp(8);
        row.addView(avatarLeft, lp);

        bodyLayout = new LinearLayout(context);
        bodyLayout.setOrientation(LinearLayout.VERTICAL);
        row.addView(bodyLayout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        nameTextView = new TextView(context);
        nameTextView.setTextSize(12);
        nameTextView.setTextColor(Color.parseColor("#999999"));
        nameTextView.setVisibility(View.GONE);
        bodyLayout.addView(nameTextView);

        LinearLayout contentRow = new LinearLayout(context);
        contentRow.setOrientation(LinearLayout.HORIZONTAL);
        contentRow.setGravity(Gravity.CENTER_VERTICAL);
        bodyLayout.addView(contentRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(dp(18), dp(18));
        plp.rightMargin = dp(6);
        contentRow.addView(progressBar, plp);

        alertButton = new TextView(context);
        alertButton.setText("!");
        alertButton.setTextColor(Color.WHITE);
        alertButton.setGravity(Gravity.CENTER);
        GradientDrawable red = new GradientDrawable();
        red.setShape(GradientDrawable.OVAL);
        red.setColor(Color.parseColor("#F5222D"));
        alertButton.setBackground(red);
        alertButton.setVisibility(View.GONE);
        contentRow.addView(alertButton, plp);

        contentContainer = new FrameLayout(context);
        contentRow.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        readReceiptTextView = new TextView(context);
        readReceiptTextView.setTextSize(11);
        readReceiptTextView.setTextColor(Color.parseColor("#999999"));
        readReceiptTextView.setVisibility(View.GONE);
        bodyLayout.addView(readReceiptTextView);

        avatarRight = new HeadImageView(context);
        LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(dp(40), dp(40));
        rp.leftMargin = dp(8);
        row.addView(avatarRight, rp);

        view = root;
        contentContainer.setOnClickListener(v -> onItemClick());
        contentContainer.setOnLongClickListener(v -> onItemLongClick());
        View.OnClickListener head = v -> {
            SessionEventListener l = NimUIKit.getSessionListener();
            if (l != null && message != null) {
                l.onAvatarClicked(context, message);
            }
        };
        View.OnLongClickListener headLong = v -> {
            SessionEventListener l = NimUIKit.getSessionListener();
            if (l != null && message != null) {
                l.onAvatarLongClicked(context, message);
                return true;
            }
            return false;
        };
        avatarLeft.setOnClickListener(head);
        avatarRight.setOnClickListener(head);
        avatarLeft.setOnLongClickListener(headLong);
        avatarRight.setOnLongClickListener(headLong);
        readReceiptTextView.setOnClickListener(v -> {
            SessionEventListener l = NimUIKit.getSessionListener();
            if (l != null && message != null) {
                l.onAckMsgClicked(context, message);
            }
        });
        // Tapping the red mark marks the message as sending and resends it at once in this stub;
        // the kit instead hands the tap to the adapter's event listener, and its message list asks
        // the user to confirm before resending.
        alertButton.setOnClickListener(v -> {
            if (message != null) {
                message.setStatus(MsgStatusEnum.sending);
                NIMClient.getService(MsgService.class).sendMessage(message, true);
            }
        });
        return root;
    }

    /** Shows message in this row. */
    public final void bind(IMMessage msg, int pos, boolean showTime) {
        message = msg;
        position = pos;
        if (!inflated) {
            int res = getContentResId();
            if (res != 0) {
                LayoutInflater.from(context).inflate(res, contentContainer, true);
                if (getContentView().getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    // a card that fills its width takes the body's width (the row less the avatars), as in the kit
                    contentContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    ((View) contentContainer.getParent()).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            } else {
                View v = onCreateContentView(contentContainer);
                if (v != null) {
                    contentContainer.addView(v);
                }
            }
            inflated = true;
            inflateContentView();
        }
        bindFrame(showTime);
        bindContentView();
    }

    private void bindFrame(boolean showTime) {
        if (showTime) {
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(TimeUtil.getTimeShowString(message.getTime(), false));
        } else {
            timeTextView.setVisibility(View.GONE);
        }
        boolean middle = isMiddleItem();
        boolean received = isReceivedMessage();
        boolean heads = !middle && isShowHeadImage();
        avatarLeft.setVisibility(heads && received ? View.VISIBLE : View.GONE);
        avatarRight.setVisibility(heads && !received ? View.VISIBLE : View.GONE);
        if (heads) {
            (received ? avatarLeft : avatarRight).loadBuddyAvatar(message.getFromAccount());
        }
        bodyLayout.setGravity(middle ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END);

        int bg = middle || !isShowBubble() ? 0 : received ? leftBackground() : rightBackground();
        if (bg == DEFAULT_BUBBLE) {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setCornerRadius(dp(8));
            bubble.setColor(received ? Color.WHITE : Color.parseColor("#CDEFD6"));
            contentContainer.setBackground(bubble);
            contentContainer.setPadding(dp(10), dp(8), dp(10), dp(8));
        } else if (bg == 0) {
            contentContainer.setBackground(null);
            contentContainer.setPadding(0, 0, 0, 0);
        } else {
            contentContainer.setBackgroundResource(bg);
        }

        MsgStatusEnum status = message.getStatus();
        boolean out = !received && !middle;
        progressBar.setVisibility(out && status == MsgStatusEnum.sending ? View.VISIBLE : View.GONE);
        alertButton.setVisibility(out && status == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);
        // a sent message shows whether the other side has read it; tapping it opens the read state
        readReceiptTextView.setText(message.isRemoteRead() ? "已读" : "未读");
        readReceiptTextView.setVisibility(out && shouldDisplayReceipt() && status == MsgStatusEnum.success ? View.VISIBLE : View.GONE);
    }
}
