/*
 * Lets the user create, edit or delete one job intention: a position picked from the dictionary
 * job list, skills chosen on CategoryChooseActivity and, for one position only, a work-efficiency
 * value set on WorkEffSetActivity. initData decides between edit and create from the launching
 * intent and prefills the rows. The click handlers open the pickers, and onActivityResult writes
 * their answers back into the rows and into values/ids. onRightClick checks the rows before
 * calling the create or update API. Picking a different position clears the skills and swaps
 * jobSons, so skills must be chosen again for the new position before saving, and each successful
 * save or delete finishes the screen.
 */
package com.telvonor.c.ui.activity.my.resume;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.widget.TwoTvBar2;
import com.telvonor.base.widget.dialog.MenuDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.DicBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.my.resume.bean.ExpectationBean;
import com.telvonor.c.utils.DicUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的意向页面
 */
public class ExpectationActivity extends BActivity {
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tb_yx)
    TwoTvBar2 tbYx;
    @BindView(R.id.tb_sc)
    TwoTvBar2 tbSc;
    @BindView(R.id.tb_work_efficiency)
    TwoTvBar2 tbWorkEff;
    @BindView(R.id.tv_delete)
    TextView tvDel;

    /**
     * Local copy of the dictionary job list; showPop builds its menu in this same order, so a menu
     * index maps straight back to an entry here.
     */
    private List<DicBean.DictionaryVosBean.JobIntentionBean> jobList = new ArrayList<>();
    /**
     * Child options of the chosen position, handed to CategoryChooseActivity; it stays null until
     * a position is matched or picked, which makes start show a prompt instead of opening the
     * chooser.
     */
    private DicBean.DictionaryVosBean.JobIntentionBean.SonsBean jobSons;
    /**
     * Chosen position whose id is sent on save; it starts as an empty bean and is replaced when
     * initData finds a name match or the user picks from the menu.
     */
    private DicBean.DictionaryVosBean.JobIntentionBean jobBean;
    private ExpectationBean bean;
    /**
     * Skill names shown in the skills row and the skill ids sent on save, both filled from the
     * existing record or from the chooser's result.
     */
    private String values, ids;
    /**
     * Server id of the existing intention, used by update and delete; it stays 0 in create mode.
     */
    private int id;

    /**
     * Set only after initData has prefilled an existing record; it makes onRightClick call
     * updatePosition instead of createPosition.
     */
    private boolean isUpdate = false;
    /**
     * Comes from the isDel extra and only controls whether the delete button is shown.
     */
    private boolean isDel = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expectation;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        // Keeps a long work-efficiency text on one line, cut with an ellipsis at the end.
        TextView mtvRight = tbWorkEff.getRightView();
        mtvRight.setMaxLines(1);
        mtvRight.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onRightClick(View view) {
        // Checks run in screen order and stop at the first empty row; the work-efficiency row is
        // checked only while visible, and setWorkEffGone ties that to the chosen position.
        if (tbYx.getRightText().toString().isEmpty()) {
            toast("请选择意向职位");
            return;
        }
        if (tbSc.getRightText().toString().isEmpty()) {
            toast("请选择我的擅长");
            return;
        }

        if (tbWorkEff.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(tbWorkEff.getRightText())) {
                toast("请设置您的工作效率");
                return;
            }
        }

        // Both branches send the skill ids and the position id as a string; only the update call
        // also sends the record id, and both close the screen only on success.
        if (isUpdate) {
            //修改意向
            ApiUtil.updatePosition(id, ids, "" + jobBean.getId()).enqueue(new BSaveCallBack<BaseBean<String>>() {
                @Override
                public void onSuccessful(BaseBean<String> bean) {
                    finish();
                }

                @Override
                public void onComplete() {
                }
            });

        } else {
            //设置意向
            ApiUtil.createPosition(ids, "" + jobBean.getId()).enqueue(new BSaveCallBack<BaseBean<String>>() {
                @Override
                public void onSuccessful(BaseBean<String> bean) {
                    finish();
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    @Override
    protected void initData() {
        jobList.addAll(DicUtil.getInstance(this).getJobList());

        jobBean = new DicBean.DictionaryVosBean.JobIntentionBean();
        // Any non-empty intent_type extra means edit mode; the record comes from the serializable
        // bean extra and the work efficiency from its own extra.
        if (getIntent() != null && !getIntent().getStringExtra("intent_type").isEmpty()) {
            isDel = getIntent().getBooleanExtra("isDel", false);
            bean = (ExpectationBean) getIntent().getExtras().getSerializable("bean");
            id = bean.getId();
            values = bean.getMySkilled();
            tbYx.setRightText(bean.getPurposePosition());
            tbSc.setRightText(values);
            tbWorkEff.setRightText(getIntent().getStringExtra("workEfficiency"));
            ids = bean.getMySkilledId();
            // The child options are found by comparing the record's position id with each
            // dictionary id parsed as an int, e.g. a record id of 12 matches an entry whose id
            // string is "12"; if nothing matches, jobSons stays null and the skills row cannot be
            // opened until a position is picked.
            for (int i = 0; i < jobList.size(); i++) {
                if (bean.getPurposePositionId() == Integer.parseInt(jobList.get(i).getId())) {
                    jobSons = jobList.get(i).getSons();
                    break;
                }
            }
            // The bean sent on save is found separately, by display name, so it stays the empty
            // default if the record's position name does not appear in the dictionary.
            for (int i = 0; i < jobList.size(); i++) {
                if (bean.getPurposePosition().equals(jobList.get(i).getDicValue())) {
                    jobBean = jobList.get(i);
                    break;
                }
            }
            isUpdate = true;
        } else {
            isUpdate = false;
        }
        // Runs after the prefill so the work-efficiency row starts in the state that matches the
        // prefilled position.
        setWorkEffGone();

        tvDel.setVisibility(isDel ? View.VISIBLE : View.GONE);

    }

    private void setWorkEffGone() {
        // Despite the method name, the row is made visible only when the position text equals this
        // one fixed title, and hidden for every other position.
        boolean setGone = "电商美工".equals(tbYx.getRightText().toString());
        tbWorkEff.setVisibility(setGone ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tb_yx, R.id.tb_sc, R.id.tb_work_efficiency, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_yx:
                showPop();
                break;
            case R.id.tb_sc:
                start();
                break;
            case R.id.tb_work_efficiency:
                // Request code 5007 is paired with result code 5008 in onActivityResult.
                forwardWithResult(WorkEffSetActivity.class, "", new Intent(this, WorkEffSetActivity.class), 5007);
                break;
            case R.id.tv_delete:
                delete();
                break;
        }
    }

    private void delete() {
        // Deletes by the record id and closes the screen on success; nothing is changed locally on
        // failure.
        ApiUtil.deletePosition(id).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> bean) {
                finish();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void start() {
        if (!tbYx.getRightText().toString().isEmpty() && jobSons != null) {
            // An empty list of child options returns silently, without a message.
            if (jobSons.getJobIntentionSubkey().size() <= 0) {
                return;
            }
            Intent intent = new Intent(ExpectationActivity.this, CategoryChooseActivity.class);
            intent.putExtra("intent_type", "ExpectationActivity");
            // The current skill text is passed so the chooser can show what is already selected;
            // request code 5003 pairs with result code 5004 in onActivityResult.
            intent.putExtra("checkStr", "" + tbSc.getRightText().toString());
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", jobSons);
            intent.putExtras(bundle);
            startActivityForResult(intent, 5003);
        } else {
            showIKnowDialog("请先选择意向职位");
        }
    }

    private void showPop() {
        List<String> list = new ArrayList<>();
        // Menu labels are the dictionary display values in jobList order.
        for (int i = 0; i < jobList.size(); i++) {
            list.add(jobList.get(i).getDicValue());
        }
        new MenuDialog.Builder(this)
                .setCancel("取消")
                .setList(list)
                .setListener(new MenuDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int position, String str) {
                        jobBean = jobList.get(position);
                        String preWork = tbYx.getRightText().toString();
                        String posWork = jobBean.getDicValue();
                        // Re-picking the current position leaves everything as it is; a new one
                        // clears the skills row, because those skills belong to the old position,
                        // and the empty row then blocks saving until skills are chosen again.
                        if (!posWork.equals(preWork)) {
                            tbYx.setRightText(jobList.get(position).getDicValue());
                            tbSc.setRightText("");
                            jobSons = jobList.get(position).getSons();
                            setWorkEffGone();
                        }
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request accepts only its expected result code, and any other result code leaves the
        // rows unchanged.
        if (requestCode == 5003 && resultCode == 5004) {
            if (data != null) {
                values = data.getStringExtra("values");
                ids = data.getStringExtra("ids");
                tbSc.setRightText(values);
            }
        } else if (requestCode == 5007 && resultCode == 5008) {
            tbWorkEff.setRightText(data.getStringExtra("workEff"));
        }
    }
}
