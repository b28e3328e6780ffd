/*
 * Form screen for filing an appeal on an order. It takes an OrderDetailBean from the launching
 * Intent's "info" extra, fills the header with the contact's avatar, name, position, company and
 * pay, and limits the amount field through an AndroidUtil helper. On submit it checks the reason,
 * amount and phone, then posts them with the order number through ApiUtil.addAppeal and closes on
 * success. The details button opens WebActivity with two URLs built from the same order.
 */
package com.telvonor.c.ui.activity.my.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.telvonor.base.utils.AndroidUtil;
import com.telvonor.base.widget.TvAndEtBar;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.my.order.bean.OrderDetailBean;
import com.telvonor.c.ui.activity.web.WebActivity;
import com.telvonor.c.utils.ImageUtils;

public class AppealActivity extends BActivity {
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_alias)
    TextView tvAlias;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tb_phone)
    TvAndEtBar tbPhone;
    @BindView(R.id.tb_qq)
    TvAndEtBar tbQq;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_appeal_price)
    TextView tvAppealPrice;
    /**
     * Set once in initData and read again by both click branches, so it must be non-null before
     * any click arrives.
     */
    OrderDetailBean orderDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appeal;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initData() {
        // There is no null check, so launching without an "info" extra throws on the next line.
        orderDetail = (OrderDetailBean) getIntent().getSerializableExtra("info");
        // Example: position "Cook" becomes "·Cook" and the alias reads "Name·Cook"; an empty or
        // null position adds nothing and shows just the name.
        String position = TextUtils.isEmpty(orderDetail.getPosition()) ? "" : "·" + orderDetail.getPosition();
        tvAlias.setText(orderDetail.getRealname() + position);
        ImageUtils.loadCircleImage(getActivity(), ivHead, orderDetail.getAvatar());
        tvName.setText(orderDetail.getCompany());
        AndroidUtil.setEtDecimal2(etPrice);
        // The pay value is concatenated as returned, so a null shows the text "null".
        tvAppealPrice.setText("发薪金额：" + orderDetail.getDismissalPay() + "元 ");
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.tv_details, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_details:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("intent_type", "薪资明细");
                // Query values are appended without URL encoding. url2 repeats the order number
                // and free flag but omits employType.
                intent.putExtra("url1", "https://jobs.example/static/webApp/dismissalPay_c.html?orderNo=" + orderDetail.getEmploymentOrderNo() + "&isFree=" + orderDetail.getIsFreeTrial() + "&employType=" + orderDetail.getEmployType());
                intent.putExtra("url2", "https://jobs.example/static/webApp/dismissalPay_b_rule.html?orderNo=" + orderDetail.getEmploymentOrderNo() + "&isFree=" + orderDetail.getIsFreeTrial());
                startActivity(intent);
                break;
            case R.id.tv_submit:
                String desc = etDesc.getText().toString();
                String price = etPrice.getText().toString();
                String phone = tbPhone.getRightText().toString();
                String qq = tbQq.getRightText().toString();
                // Checks run in this order and only the first empty field's toast shows. qq is
                // never checked and is sent even when empty.
                if (desc.isEmpty()) {
                    toast("请填写申述理由");
                    return;
                }
                if (price.isEmpty()) {
                    toast("请填写发薪金额");
                    return;
                }
                if (phone.isEmpty()) {
                    toast("请填写联系电话");
                    return;
                }
                // The amount goes to the server as the typed string; nothing here parses it as a
                // number.
                ApiUtil.addAppeal(price, desc, orderDetail.getEmploymentOrderNo(), phone, qq).enqueue(new BSaveCallBack<BaseBean<String>>() {
                    @Override
                    public void onSuccessful(BaseBean<String> response) {
                        toast("申述已提交");
                        // The screen closes only from onSuccessful; onComplete does nothing, so on
                        // any other outcome the form stays open with its input.
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
        }
    }
}
