/*
 * Lets the user pick a value for each work-efficiency category and submit them all together.
 * loadList() builds the adapter over an empty list, then fetches the categories for the user's
 * level. Tapping a row opens a wheel picker bounded by that row's min and max, and the choice is
 * written into the shared mWorkSetList. Submission proceeds only when every entry has a value of
 * at least 1; it then sends the list and returns a text summary to the caller. The adapter and the
 * request callback share one list instance, which is why it is cleared and refilled rather than
 * replaced.
 */
package com.telvonor.c.ui.activity.my.resume;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.MyInfo;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.my.resume.bean.WorkSet;
import com.telvonor.c.ui.activity.web.WebActivity;
import com.telvonor.c.utils.InfoSaveUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkEffSetActivity extends BActivity {
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rv_set)
    RecyclerView rvWorkSet;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Backing list of the adapter; loadList() creates it before initList(), so the adapter is
     * bound to this exact instance.
     */
    private List<WorkSet> mWorkSetList;
    private BaseQuickAdapter<WorkSet, BaseViewHolder> mWorkSetAdapter;

    // 条件选择器
    OptionsPickerView pickerView1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_eff_set;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        loadList();
    }

    @Override
    public void onRightClick(View view) {
        // The title bar's right button opens an explanation page in the in-app web view.
        forward(WebActivity.class, "https://app.example/static/webApp/workEfficiency.html");
    }

    @OnClick({R.id.tv_submit})
    public void onViewClicked() {
        // A value below 1 counts as not chosen, matching the blank cell the adapter shows for 0;
        // the first such entry stops the loop and the partial summary is discarded.
        boolean isAll = true;
        String workEffStr = "";
        for (int i = 0; i < mWorkSetList.size(); i++) {
            WorkSet set = mWorkSetList.get(i);
            if (set.getJobseekerEfficientValue() < 1) {
                isAll = false;
                break;
            } else {
                StringBuffer sb = new StringBuffer();
                // Each entry adds category, value and unit plus a comma, e.g. category "Typing",
                // value 60, unit "wpm" gives "Typing60wpm,"; the final string keeps the trailing
                // comma.
                sb.append(set.getEfficientCategory()).append(set.getJobseekerEfficientValue()).append(set.getEfficientUnit()).append(",");
                workEffStr = workEffStr + sb.toString();
            }
        }
        if (isAll) {
            showLoading();
            // Copied into a final local so the anonymous callback can read it.
            final String result = workEffStr;
            ApiUtil.sendWorkEffData(mWorkSetList).enqueue(new BSaveCallBack<BaseBean<String>>() {
                @Override
                public void onSuccessful(BaseBean<String> objBaseBean) {
                    Intent intent = new Intent();
                    intent.putExtra("workEff", result);
                    // The caller receives the summary under the extra "workEff" with result code
                    // 5008.
                    finishResult(5008, intent);
                }

                @Override
                public void onComplete() {
                    // Hides the loading indicator shown before the request.
                    showComplete();
                }
            });
        } else {
            toast("还有工作效率未填写");
        }
    }

    private void loadList() {
        mWorkSetList = new ArrayList<>();
        initList();
        MyInfo myInfo = InfoSaveUtil.getMyInfo(getActivity());
        // Only the first character of the saved level is sent, e.g. "B2" sends "B"; a null or
        // empty level falls back to "D".
        String level = "D";
        if (!TextUtils.isEmpty(myInfo.getLevel()))
            level = myInfo.getLevel().substring(0, 1);
        ApiUtil.getWorkEffData(level).enqueue(new BSaveCallBack<BaseBean<List<WorkSet>>>() {
            @Override
            public void onSuccessful(BaseBean<List<WorkSet>> objBaseBean) {
                // Cleared and refilled in place rather than reassigned, so the adapter keeps
                // pointing at the same data.
                if (mWorkSetList.size() > 0)
                    mWorkSetList.clear();
                mWorkSetList.addAll(objBaseBean.getresult());
                mWorkSetAdapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Must run before the list is filled, because the request callback calls notifyDataSetChanged
     * on this adapter.
     */
    private void initList() {
        rvWorkSet.setLayoutManager(new LinearLayoutManager(getActivity()));
        mWorkSetAdapter = new BaseQuickAdapter<WorkSet, BaseViewHolder>(
                R.layout.item_rv_work_eff_set, mWorkSetList) {
            @Override
            protected void convert(BaseViewHolder holder, WorkSet bean) {
                // A value of 0 leaves the right cell blank; otherwise value and unit are joined,
                // e.g. 60 and "wpm" give "60wpm". The subhead is wrapped in parentheses only when
                // it is non-empty.
                holder.setText(R.id.tv_right, bean.getJobseekerEfficientValue() == 0 ? ""
                        : bean.getJobseekerEfficientValue() + bean.getEfficientUnit())
                        .setText(R.id.tv_left, bean.getEfficientCategory())
                        .setText(R.id.tv_left2, !TextUtils.isEmpty(bean.getEfficientCategorySubhead())
                                ? "(" + bean.getEfficientCategorySubhead() + ")" : "");
            }
        };
        mWorkSetAdapter.bindToRecyclerView(rvWorkSet);
        mWorkSetAdapter.setOnItemClickListener((adapter, view, position) -> {
            showSelectCount(position);
        });
    }

    /**
     * Offers every integer from getEfficientValueMin() to getEfficientValueMix() inclusive, each
     * suffixed with the unit: with min 1, max 3 and unit "h" the options are "1h", "2h", "3h". If
     * min exceeds max the list is empty.
     */
    private void showSelectCount(int position) {
        WorkSet set = mWorkSetList.get(position);
        List<String> itemsStr = new ArrayList<>();
        for (int i = set.getEfficientValueMin(); i <= set.getEfficientValueMix(); i++) {
            itemsStr.add(i + set.getEfficientUnit());
        }
        pickerView1 = new OptionsPickerBuilder(this, (options1Id, option2, option3, v) -> {
            String text = itemsStr.get(options1Id);
            // Recovers the number by cutting the unit's length off the end of the chosen label:
            // picking "3h" strips one character and parses 3.
            int Value = Integer.parseInt(text.substring(0, text.length() - set.getEfficientUnit().length()));
            mWorkSetList.get(position).setJobseekerEfficientValue(Value);
            // Resets the adapter to the same list so the row shows its new value.
            runOnUiThread(() -> mWorkSetAdapter.setNewData(mWorkSetList));
        }).setDividerColor(getResources().getColor(R.color.cl_3d8)) // 设置线条颜色
                .setTextColorCenter(getResources().getColor(R.color.cl_333)) // 设置选中项文字颜色
                .setContentTextSize(17) // 条目文字大小
                .setTextColorOut(getResources().getColor(R.color.cl_69)) // 设置未选中项文字颜色
                .setTitleSize(15) // 标题文字大小
                .setLineSpacingMultiplier(2.5f) // 调整条目间距
                .setLayoutRes(R.layout.pickerview_title_wrap, v -> {
                    // The custom layout replaces the picker's default header, so the title and a
                    // hint with getEfficientValue() and the unit are filled in here for each row.
                    Button btnSubmit = v.findViewById(R.id.btnSubmit);
                    Button btnCancel = v.findViewById(R.id.btnCancel);
                    TextView tvTitle = v.findViewById(R.id.tvTitle);
                    TextView tvHint = v.findViewById(R.id.tv_hint);
                    tvTitle.setText(set.getEfficientCategory());
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setText("平台建议:" + set.getEfficientValue() + set.getEfficientUnit());
                    btnSubmit.setTextColor(getResources().getColor(R.color.colorAccent));
                    btnSubmit.setOnClickListener(v1 -> {
                        //按钮保存
                        pickerView1.returnData();
                        pickerView1.dismiss();
                    });
                    btnCancel.setOnClickListener(v2 -> {
                        //按钮取消
                        pickerView1.dismiss();
                    });
                }).setOptionsSelectChangeListener((options1, option2, options3) -> {
                }).build();

        // A single wheel; the second and third levels are null.
        pickerView1.setNPicker(itemsStr, null, null);
        setViewToDialog(pickerView1);
        // Always opens on the first option, the minimum, whatever value the row already holds.
        pickerView1.setSelectOptions(0, 0);
        pickerView1.show();
    }

}
