/*
 * Shows an order's attendance terms from the OrderDetailBean passed as the "info" extra. Bars a1
 * to a4 show the work-time type, a fixed yes, and the start and end times. Bars t1 to t5 show
 * either a fixed no-deduction text or values fetched from ApiUtil.getAttendance when
 * getAttendDeduct() returns 1.
 */
package com.telvonor.c.ui.activity.my.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.TwoTvBar;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.my.order.bean.Dic;
import com.telvonor.c.ui.activity.my.order.bean.OrderDetailBean;

import java.util.List;

public class AttendanceDetailActivity extends BActivity {


    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.a1)
    TwoTvBar a1;
    @BindView(R.id.a2)
    TwoTvBar a2;
    @BindView(R.id.a3)
    TwoTvBar a3;
    @BindView(R.id.a4)
    TwoTvBar a4;
    @BindView(R.id.t1)
    TwoTvBar t1;
    @BindView(R.id.t2)
    TwoTvBar t2;
    @BindView(R.id.t3)
    TwoTvBar t3;
    @BindView(R.id.t4)
    TwoTvBar t4;
    @BindView(R.id.t5)
    TwoTvBar t5;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    private OrderDetailBean orderDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_detail;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initData() {
        orderDetail = (OrderDetailBean) getIntent().getSerializableExtra("info");
        // Without the extra, nothing is filled and every bar keeps its layout text.
        if (orderDetail == null) return;

        // Only exactly 1 triggers the request; any other value fills all five deduction bars with
        // the same fixed text at once.
        if (orderDetail.getAttendDeduct() == 1) {
            getAttenDeduct();
        } else {
            TwoTvBar[] bars = {t1, t2, t3, t4, t5};
            for (int i = 0; i < bars.length; i++) {
                bars[i].setRightText("不扣薪");
            }
        }
        String workTimeType = orderDetail.getWorkTimeType();
        // Hidden when the type is null or empty; its text is still set, so it is ready if shown
        // later.
        a1.setVisibility(TextUtils.isEmpty(workTimeType) ? View.GONE : View.VISIBLE);
        a1.setRightText(workTimeType);
        // This bar always shows the same text, whatever the order holds.
        a2.setRightText("是");
        a3.setRightText(orderDetail.getWorkStartTime());
        a4.setRightText(orderDetail.getWorkEndTime());
    }

    private void getAttenDeduct() {
        ApiUtil.getAttendance(orderDetail.getEmploymentOrderNo()).enqueue(new BSaveCallBack<BaseBean<List<Dic>>>() {
            @Override
            public void onSuccessful(BaseBean<List<Dic>> response) {
                updateView(response.getresult());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Copies the i-th returned entry into the i-th deduction bar. Only the fifth gets a prefix: a
     * fifth value "50" shows as "扣除50". A shorter list leaves the remaining bars at their layout
     * text. The list must hold at most five entries, because bars has only five slots.
     */
    private void updateView(List<Dic> list) {
        TwoTvBar[] bars = new TwoTvBar[5];
        bars[0] = t1;
        bars[1] = t2;
        bars[2] = t3;
        bars[3] = t4;
        bars[4] = t5;
        for (int i = 0; i < list.size(); i++) {
            bars[i].setRightText(i == 4 ? "扣除" + list.get(i).getDicValue() : list.get(i).getDicValue());
        }
    }

    @Override
    protected void initView() {

    }
}
