/*
 * Shows job-intention subcategories as selectable tags and returns the chosen ones to the caller.
 * initData fills jobSonList from the "list" extra when "intent_type" is "ExpectationActivity",
 * builds the adapter, and preselects the tags whose names appear in the comma-separated
 * "checkStr". The right title button calls onRightClick, which requires at least one selection and
 * returns comma-joined names under "values" and ids under "ids" with result code 5004. Selection
 * state lives in tfType and is read through getSelectedList when the result is built.
 */
package com.telvonor.c.ui.activity.my.resume;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.telvonor.base.widget.tag.TagAdapter2;
import com.telvonor.base.widget.tag.TagFlowToastLayout;
import com.telvonor.c.R;
import com.telvonor.c.bean.DicBean;
import com.telvonor.c.common.BActivity;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class CategoryChooseActivity extends BActivity {
    @BindView(R.id.tb_category_title)
    TitleBar titleBar;
    @BindView(R.id.tf_type)
    TagFlowToastLayout tfType;

    /**
     * Holds tag names, not ids, separated by commas; it is matched by name in setCheckedId.
     */
    String mCheckStr = "";
    TagAdapter2<DicBean.DictionaryVosBean.JobIntentionBean.SonsBean.JobIntentionSubkeyBean> tagAdapter;

    /**
     * Stays empty when the intent does not come from ExpectationActivity, in which case no tags
     * are shown and confirming always fails the selection check.
     */
    private List<DicBean.DictionaryVosBean.JobIntentionBean.SonsBean.JobIntentionSubkeyBean> jobSonList = new ArrayList<>();

    @Override
    protected void initView() {

    }

    @Override
    public void onRightClick(View view) {
        // getCheckIds returns null when nothing is selected, and TextUtils.isEmpty treats null as
        // empty, so confirming with no selection shows the toast instead of finishing.
        if (TextUtils.isEmpty(getCheckIds(tfType))) {
            toast("需至少选择一项");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("values", getCheckValues(tfType));
        intent.putExtra("ids", getCheckIds(tfType));

        finishResult(5004, intent);
    }

    @Override
    protected void initData() {
        if (getIntent() != null && "ExpectationActivity".equals(getIntent().getStringExtra("intent_type"))) {
            DicBean.DictionaryVosBean.JobIntentionBean.SonsBean sonsBean = (DicBean.DictionaryVosBean.JobIntentionBean.SonsBean) getIntent().getExtras().getSerializable("list");
            jobSonList.addAll(sonsBean.getJobIntentionSubkey());
            mCheckStr = getIntent().getStringExtra("checkStr");
        }

        // The adapter shares jobSonList, so positions in the selection set index directly into
        // this list.
        tagAdapter = new TagAdapter2<DicBean.DictionaryVosBean.JobIntentionBean.SonsBean.JobIntentionSubkeyBean>(jobSonList) {

            @Override
            public View getView(FlowLayout parent, int position, DicBean.DictionaryVosBean.JobIntentionBean.SonsBean.JobIntentionSubkeyBean s) {
                View inflate = getLayoutInflater().inflate(R.layout.layout_industry_category, tfType, false);
                TextView textView = inflate.findViewById(R.id.tag_name);
                // Text is set only for non-empty names; an empty name leaves the tag at its layout
                // defaults.
                if (!s.getDicValue().isEmpty()) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(s.getDicValue());
                }
                return inflate;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView name = view.findViewById(R.id.tag_name);
                // Selected tags switch to white text and deselected ones to cl_66, following the
                // adapter's selection callbacks.
                name.setTextColor(getResources().getColor(android.R.color.white));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView name = view.findViewById(R.id.tag_name);
                name.setTextColor(getResources().getColor(R.color.cl_66));
            }
        };

        tfType.setAdapter(tagAdapter);
        tfType.setOnTagClickListener((view, position, parent) -> false);

        if (!mCheckStr.isEmpty()) {
            // Maps each name to its position; a duplicated name keeps the last position, because
            // later puts overwrite earlier ones.
            LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
            for (int i = 0; i < jobSonList.size(); i++) {
                map.put(jobSonList.get(i).getDicValue(), i);
            }
            setCheckedId(mCheckStr, map);
        }
    }

    /**
     * Example with names at positions 0 "UI" and 2 "Art": "UI, Art" splits into "UI" and " Art",
     * which are trimmed and map to {0, 2}. A single name is looked up untrimmed. Names missing
     * from the map are skipped. The multi-value branch splits mCheckStr, which is the same string
     * the caller passes as ids.
     */
    private void setCheckedId(String ids, LinkedHashMap<String, Integer> map) {
        if (ids.contains(",")) {
            String[] strArr = mCheckStr.split(",");
            Set<Integer> tagids = new HashSet<>();
            for (int i = 0; i < strArr.length; i++) {
                if (map.containsKey(strArr[i].trim())) {
                    tagids.add(map.get(strArr[i].trim()));
                }
            }
            tagAdapter.setSelectedList(tagids);
        } else {
            if (map.containsKey(ids)) {
                tagAdapter.setSelectedList(map.get(ids));
            }
        }
    }

    /**
     * Sets the right title colour and makes the right view enabled and clickable, or disabled and
     * unclickable, according to the flag.
     */
    private void isClickOn(boolean isClickOn) {
        if (isClickOn) {
            titleBar.setRightColor(getResources().getColor(R.color.colorAccent));
        } else {
            titleBar.setRightColor(getResources().getColor(R.color.cl_333));
        }
        titleBar.getRightView().setEnabled(isClickOn);
        titleBar.getRightView().setClickable(isClickOn);
    }

    /**
     * Joins the ids of the selected items, each prefixed with a comma, then drops the first comma.
     * Example: positions {0, 2} with ids 11 and 13 give ",11,13" and then "11,13". The order
     * follows iteration over the returned set, and the result is null when nothing is selected.
     */
    private String getCheckIds(TagFlowToastLayout checkTagLayout) {
        Set<Integer> selectedList = checkTagLayout.getSelectedList();
        if (selectedList.size() > 0) {
            String chars = "";
            for (Integer integer : selectedList) {
                chars += "," + tagAdapter.getItem(integer).getId();
            }
            return chars.substring(1);
        }
        return null;
    }

    /**
     * Same join as getCheckIds but over names, so "values" and "ids" list the items in the same
     * order.
     */
    private String getCheckValues(TagFlowToastLayout checkTagLayout) {
        Set<Integer> selectedList = checkTagLayout.getSelectedList();
        if (selectedList.size() > 0) {
            String chars = "";
            for (Integer integer : selectedList) {
                chars += "," + tagAdapter.getItem(integer).getDicValue();
            }
            return chars.substring(1);
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_choose;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_category_title;
    }
}
