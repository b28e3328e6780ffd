/*
 * Update prompt reusing the list-card layout: a title carrying the version, a small info list of
 * version and size, an optional left-aligned changelog, and two buttons. The version and size
 * setters each call refreshInfo, which rebuilds the info list from both stored fields, so the
 * order of calls doesn't matter. "立即更新" hands the download URL to the system as a VIEW intent.
 * Forced mode hides "以后再说" and its divider, and keeps the card open after handing off.
 */
package com.telvonor.base.widget.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.ui.BaseDialogFragment;
import com.telvonor.c.R;

/**
 * 版本更新：版本号、安装包大小、更新内容，“立即更新”交给系统打开下载地址。
 * 强制更新时没有“以后再说”，更新后弹窗也不关闭。
 */
public final class UpdateDialog {

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private final TextView mTitleView;
        private final TextView mLogView;
        private final LinearLayout mInfoLayout;
        private final TextView mCancelView;
        private final View mLineView;
        private final TextView mUpdateView;

        /**
         * Stored so refreshInfo can rebuild both rows after either one changes.
         */
        private String mVersionName;
        private String mFileSize;
        private String mDownloadUrl;
        private boolean mForceUpdate;

        public Builder(FragmentActivity activity) {
            super(activity);
            // This layout must provide every id looked up below.
            setContentView(R.layout.base_dialog_first_message);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setWidth(cardWidth(300));
            mTitleView = findViewById(R.id.tv_message_title);
            mLogView = findViewById(R.id.tv_message_message);
            mInfoLayout = findViewById(R.id.ll_message_list);
            mCancelView = findViewById(R.id.tv_message_cancel);
            mLineView = findViewById(R.id.v_message_line);
            mUpdateView = findViewById(R.id.tv_message_confirm);
            mTitleView.setText("发现新版本");
            mLogView.setGravity(Gravity.START);
            mLogView.setVisibility(View.GONE);
            mCancelView.setText("以后再说");
            mUpdateView.setText("立即更新");
            mCancelView.setOnClickListener(v -> dismiss());
            mUpdateView.setOnClickListener(v -> download());
        }

        public Builder setVersionName(String name) {
            mVersionName = name;
            // For example, "2.1.0" gives "发现新版本 2.1.0", and null or empty restores the plain
            // title.
            mTitleView.setText(TextUtils.isEmpty(name) ? "发现新版本" : "发现新版本 " + name);
            refreshInfo();
            return this;
        }

        public Builder setFileSize(String size) {
            mFileSize = size;
            refreshInfo();
            return this;
        }

        /**
         * true: the dialog cannot be put off.
         */
        public Builder setForceUpdate(boolean force) {
            // Read later by download to decide whether the card closes after handing off.
            mForceUpdate = force;
            mCancelView.setVisibility(force ? View.GONE : View.VISIBLE);
            mLineView.setVisibility(force ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setUpdateLog(CharSequence log) {
            mLogView.setText(log);
            mLogView.setVisibility(TextUtils.isEmpty(log) ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * Only stored here. It is read when the button is tapped.
         */
        public Builder setDownloadUrl(String url) {
            mDownloadUrl = url;
            return this;
        }

        private void refreshInfo() {
            // Rebuilding from scratch avoids duplicate rows. With only a size of "12MB" set, the
            // list shows the single row "大小：12MB", and with neither set it is empty.
            mInfoLayout.removeAllViews();
            if (!TextUtils.isEmpty(mVersionName)) {
                addInfo("版本：" + mVersionName);
            }
            if (!TextUtils.isEmpty(mFileSize)) {
                addInfo("大小：" + mFileSize);
            }
        }

        private void addInfo(String text) {
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setTextColor(getColor(R.color.base_text_gray));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            view.setPadding(0, dp2px(2), 0, 0);
            mInfoLayout.addView(view);
        }

        private void download() {
            // A null or empty URL shows a toast and leaves the card open.
            if (TextUtils.isEmpty(mDownloadUrl)) {
                Toast.makeText(getContext(), "下载地址无效", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mDownloadUrl));
            // NEW_TASK lets the start work even when getContext is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getContext(), "没有可用的下载程序", Toast.LENGTH_SHORT).show();
                return;
            }
            // In forced mode the card stays up after handing off, so the update cannot be skipped.
            if (!mForceUpdate) {
                dismiss();
            }
        }
    }
}
