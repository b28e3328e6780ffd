/*
 * Real-name verification runs in two legs that the intent links together. In the first leg, submit
 * validates the form, sends the name and ID number through ApiUtil.getFaceUrl, and startFaceCheck
 * hands the returned URL to Alipay through an ACTION_VIEW link. In the second leg, an intent
 * tagged with TYPE_FACE_RESULT arrives, through initData at start or through onNewIntent on reuse,
 * and queryResult asks the server for the outcome. The status line, both inputs and the submit
 * button are shared state, and the show* helpers change them. If the cached MyInfo already says
 * certified, the form is locked and nothing else runs.
 */
package com.telvonor.c.ui.activity.my;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.MyInfo;
import com.telvonor.c.broadcast.BroadcastManager;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.utils.InfoSaveUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

/**
 * 实名认证：填写姓名和身份证号提交（getFaceUrl），服务端返回人脸识别地址，交给支付宝做人脸识别；
 * 识别结束后支付宝经 face 链接回到本页（intent_type 为 "FACE_ALI"），再向服务端查询结果（getCerCallBack）。
 * 人脸识别服务打不开时认证不会完成，页面显示“未认证”。
 */
public class CertificationActivity extends BActivity {

    /**
     * handleFaceResult compares the "intent_type" extra against this value. A missing extra or any
     * other value leaves the page as it is.
     */
    public static final String TYPE_FACE_RESULT = "FACE_ALI";

    /**
     * The pattern accepts exactly 17 digits followed by one digit, X or x. For example, seventeen
     * digits and then "x" matches, while 15 digits or 18 digits containing a letter do not. No
     * checksum or birth-date check is made.
     */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    /**
     * The face URL is appended in URL-encoded form, so its own "?" and "&" characters stay inside
     * the url parameter of this link.
     */
    private static final String ALIPAY_FACE = "alipays://platformapi/startapp?appId=20000067&url=";

    private EditText etName;
    private EditText etIdCard;
    private TextView tvStatus;
    private TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_certification;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        setTitle("实名认证");
        etName = findViewById(R.id.app_cer_name);
        etIdCard = findViewById(R.id.app_cer_id_card);
        tvStatus = findViewById(R.id.app_cer_status);
        tvSubmit = findViewById(R.id.app_cer_submit);
        // Every tap goes through the checks in submit before any request is sent.
        tvSubmit.setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        // When the cached flag equals 1, the method returns early, so a face-result intent on this
        // launch does not trigger a second query.
        MyInfo myInfo = InfoSaveUtil.getMyInfo(this);
        if (myInfo != null && myInfo.getIsCertification() == 1) {
            showCertified(myInfo.getRealname());
            return;
        }
        // When the launch intent is not tagged with the face-result marker, this call returns
        // without doing anything.
        handleFaceResult(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the intent that brought the user back, not
        // the one that first launched the page.
        setIntent(intent);
        handleFaceResult(intent);
    }

    /** 从人脸识别回来时查询认证结果。 */
    private void handleFaceResult(Intent intent) {
        // A null intent and one without the marker are treated the same way: no query is made.
        if (intent == null || !TYPE_FACE_RESULT.equals(intent.getStringExtra("intent_type"))) {
            return;
        }
        queryResult();
    }

    private void submit() {
        // Both values are trimmed. After a successful query, showCertified reads the same trimmed
        // name from this field again.
        String name = etName.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast("请输入真实姓名");
            return;
        }
        if (!ID_CARD.matcher(idCard).matches()) {
            toast("请输入正确的身份证号");
            return;
        }
        // Loading is shown and the button is disabled for as long as the request is in flight, so
        // repeated taps cannot send duplicate requests; onComplete turns the button back on.
        hideSoftKeyboard();
        showLoading("提交中");
        tvSubmit.setEnabled(false);
        ApiUtil.getFaceUrl(idCard, name).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> data) {
                // A null or empty result is passed on as it is; startFaceCheck turns it into a
                // not-certified message.
                startFaceCheck(data.getresult());
            }

            @Override
            public void onComplete() {
                showComplete();
                tvSubmit.setEnabled(true);
            }
        });
    }

    /** 打开支付宝的人脸识别页；打不开时认证不能完成。 */
    private void startFaceCheck(String faceUrl) {
        // With no URL there is nothing to open, and the page stays in the not-certified state.
        if (TextUtils.isEmpty(faceUrl)) {
            showNotCertified("未获取到人脸识别地址，认证未完成");
            return;
        }
        Intent intent;
        // encode declares UnsupportedEncodingException, so it has to be caught; it ends in the
        // same not-certified status as the other failures.
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ALIPAY_FACE + URLEncoder.encode(faceUrl, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            showNotCertified("人脸识别地址无效，认证未完成");
            return;
        }
        // resolveActivity returns null when no installed app handles the alipays scheme, so the
        // start is skipped and the user gets a message instead of a crash.
        if (intent.resolveActivity(getPackageManager()) == null) {
            showNotCertified("无法打开人脸识别（需安装支付宝），认证未完成");
            return;
        }
        // The catch handles a start that still fails even though the intent resolved.
        try {
            startActivity(intent);
            // This text only means Alipay was opened. Certification is not done until queryResult
            // succeeds after the user returns.
            showStatus("请在支付宝中完成人脸识别");
        } catch (ActivityNotFoundException e) {
            showNotCertified("无法打开人脸识别（需安装支付宝），认证未完成");
        }
    }

    private void queryResult() {
        showLoading("查询认证结果");
        // The query sends no arguments. Only Boolean.TRUE counts as success, so false and null
        // both lead to the not-certified branch.
        ApiUtil.getCerCallBack().enqueue(new BSaveCallBack<BaseBean<Boolean>>() {
            @Override
            public void onSuccessful(BaseBean<Boolean> data) {
                if (Boolean.TRUE.equals(data.getresult())) {
                    toast("实名认证成功");
                    // Broadcasting "update_personal_data" lets any screen listening for that
                    // action reload the user's profile.
                    BroadcastManager.getInstance(getActivity()).sendBroadcast("update_personal_data");
                    // The name is read from the field. If the page was created fresh by the
                    // returning intent, the field is empty and showCertified shows the label
                    // without a name.
                    showCertified(etName.getText().toString().trim());
                } else {
                    showNotCertified("人脸识别未通过，认证未完成");
                }
            }

            @Override
            public void onComplete() {
                showComplete();
            }
        });
    }

    private void showStatus(String text) {
        // Visibility is set on every call, so the first message also makes the status line appear.
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText(text);
    }

    private void showNotCertified(String text) {
        showStatus("未认证：" + text);
    }

    private void showCertified(String realname) {
        // An empty or null name gives the plain "已实名认证" label; otherwise the name is appended
        // after the colon.
        showStatus(TextUtils.isEmpty(realname) ? "已实名认证" : "已实名认证：" + realname);
        // Disabling both inputs and removing the submit button keeps a certified user from
        // submitting again.
        etName.setEnabled(false);
        etIdCard.setEnabled(false);
        tvSubmit.setVisibility(View.GONE);
    }
}
