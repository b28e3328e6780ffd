/*
 * Builds a dialog that cannot be cancelled, whose HTML text has an inline icon, with one confirm
 * button and a close icon. The button label depends on a flag in the saved user info. In onClick
 * that label then decides whether an acceptance request is sent before the listener's onConfirm is
 * called.
 */
package com.telvonor.c.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.ui.BaseDialogFragment;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.broadcast.BroadcastManager;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.utils.InfoSaveUtil;

/**
 * 类的介绍：雇主同意接受提示
 */
public final class AcceptDialog {

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private OnListener mListener;

        private String BTN_TEXT_ACCEPT = "同意协议并继续";
        private String BTN_TEXT_KNOW = "我知道了";

        private TextView tvContent;
        private TextView tvSubmit;
        private ImageView ivClose;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_accept);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setWidth(-1);
            tvContent = (TextView) findViewById(R.id.tv_context);
            tvSubmit = (TextView) findViewById(R.id.tv_submit);
            ivClose = (ImageView) findViewById(R.id.iv_close);
            tvSubmit.setOnClickListener(this);
            ivClose.setOnClickListener(this);
            // Back and outside taps no longer close the dialog, so it is closed through its own
            // controls.
            setCancelable(false);
            // A flag of 0 shows the agree label and any other value shows the acknowledge label;
            // onClick later compares against these exact strings.
            if (InfoSaveUtil.getMyInfo(activity).getIsClickGuestEmployer()==0){
                tvSubmit.setText(BTN_TEXT_ACCEPT);
            }else {
                tvSubmit.setText(BTN_TEXT_KNOW);
            }
            // Each img tag's src is passed to the ImageGetter from getImage, which reads it as a
            // drawable resource id.
            tvContent.setText(Html.fromHtml("在“首页-伯乐推”页面的雇主，以及信息聊天页面内、“我的工作”页面内若出现<img src='2131231328'/>，则表示该雇主为“伯乐推”雇主。\n是否同意接受“伯乐推”雇主的雇佣，由求职者自愿选择决定，若接受雇佣，则表明求职者已经知晓该规则并愿意缴纳“伯乐金”。",getImage(),null));
        }

        private Html.ImageGetter getImage(){
            return source -> {
                // The src must be a decimal integer, otherwise parseInt throws
                // NumberFormatException while the text is being built.
                int image = Integer.parseInt(source);
                Drawable drawable = getResources().getDrawable(image);
                // Html image spans draw the drawable within its bounds, so the bounds are set to
                // its natural size; zero bounds would draw nothing.
                drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                return drawable;
            };
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            return super.create();
        }

        @Override
        public void onClick(View v) {
            // Without a listener, every click is ignored, including a click on the close icon.
            if (mListener == null) {
                return;
            }

            if (v==ivClose) {
                dismiss();
            } else if (v == tvSubmit) {

                // The label doubles as state: only the agree label sends the acceptance request,
                // and only a successful reply broadcasts the personal-data update.
                if (BTN_TEXT_ACCEPT.equals(tvSubmit.getText().toString())){
                    ApiUtil.acceptBlt(1).enqueue(new BSaveCallBack<BaseBean<String>>() {
                        @Override
                        public void onComplete() {

                        }
                        @Override
                        public void onSuccessful(BaseBean<String> bean) {
                            BroadcastManager.getInstance(Builder.this.getActivity()).sendBroadcast("update_personal_data");
                        }
                    });
                }
                // This runs right after the request is queued, not after the reply, and the dialog
                // is not dismissed here; the listener gets the dialog so it can close it.
                mListener.onConfirm(getDialog());
            }
        }
    }

    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(Dialog dialog);
    }
}
