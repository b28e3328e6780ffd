/*
 * Lets the user pick tags up to a fixed limit and returns them joined with commas. Tags come
 * either from a dictionary list, chosen by the "intent_type" extra, or from a dialog where the
 * user types one in. Two lists share state: tagDefaultList holds the dictionary tags with their
 * checked flags, and addList holds the chosen values that TagAddAdapter shows. onChangeTab and the
 * remove listener keep the two lists in step and refresh the "（n/max）" counter. initData must run
 * first, because it fills tagDefaultList, sets MAX_COUNT and reads "checkStr" before either list
 * is built. The title-bar right button either saves skill tags to the server or hands work tags
 * straight back, in both cases with result code 5004.
 */
package com.telvonor.c.ui.activity.common;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.bar.TitleBar;
import com.telvonor.base.data.TagBean;
import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.widget.dialog.TagEditDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.DicBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.adapter.TagAddAdapter;
import com.telvonor.c.utils.DicUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 带增删除功能混合标签的界面
 */
public class TagEditActivity extends BActivity {

    /**
     * Each of these four views is assigned by TagEditActivity_ViewBinding from the id given here.
     */
    @BindView(R.id.rcv_tag_default)
    RecyclerView rcvDefault;

    @BindView(R.id.rcv_tags)
    RecyclerView rcvTags;

    @BindView(R.id.tb_title)
    TitleBar titleBar;

    @BindView(R.id.tv_checked_count)
    TextView tvCount;

    private TagAddAdapter tagAddAdapter;
    /**
     * Chosen tag values in selection order, from both the dictionary and the custom dialog; its
     * size is what MAX_COUNT caps.
     */
    private List<String> addList = new ArrayList<>();
    private BaseQuickAdapter<TagBean, BaseViewHolder> mTagAdapter;

    /**
     * Comma-separated values preselected by the caller through the "checkStr" extra.
     */
    private String mCheckStr = "";

    /**
     * Upper bound on addList: initData sets 5 for skill tags and 3 for work tags, and any other
     * title keeps 5.
     */
    private int MAX_COUNT = 5;

    private List<TagBean> tagDefaultList = new ArrayList<>();
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tag_with_edit;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }


    @Override
    protected void initView() {
    }

    @Override
    public void onRightClick(View view) {
        // The size check also ensures the joined string below starts with a comma that
        // substring(1) can drop.
        if (addList.size() == 0) {
            toast("需至少选择一项");
            return;
        }
        // Each value is prefixed with a comma, so [A, B] gives ",A,B", which substring(1) turns
        // into "A,B".
        String values = "";
        for (int i = 0; i < addList.size(); i++) {
            values += "," + addList.get(i);
        }
        values = values.substring(1);
        // Skill tags are saved to the server before closing, work tags go back to the caller at
        // once, and any other title does nothing.
        switch (title) {
            case "选择技能标签":
                updateData(values);
                break;
            case "选择作品标签":
                Intent intent = new Intent();
                intent.putExtra("values", values);
                finishResult(5004, intent);
                break;
        }
    }

    /**
     * Sends the joined skill tags and closes with result 5004 and the "values" extra only from
     * onSuccessful; onComplete does nothing.
     */
    private void updateData(String values) {
        ApiUtil.updateSkillsAbel(values).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> result) {
                Intent intent = new Intent();
                intent.putExtra("values", values);
                finishResult(5004, intent);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            title = getIntent().getStringExtra("intent_type");
            setTitle(title);
            // Each dictionary entry becomes an unchecked TagBean; the checked flags are set later
            // from mCheckStr in initDefaultAdapter.
            switch (title) {
                case "选择技能标签":
                    List<DicBean.DictionaryVosBean.SkillsLabelBean> skillsLabel = DicUtil.getInstance(this).getSkillsLabel();
                    for (int i = 0; i < skillsLabel.size(); i++) {
                        TagBean tagBean = new TagBean(skillsLabel.get(i).getId(), skillsLabel.get(i).getDicValue(), false);
                        tagDefaultList.add(tagBean);
                    }
                    MAX_COUNT = 5;
                    break;
                case "选择作品标签":
                    List<DicBean.DictionaryVosBean.WorkLabelBean> workLabelList = DicUtil.getInstance(this).getWorkLabelList();
                    for (int i = 0; i < workLabelList.size(); i++) {
                        TagBean tagBean = new TagBean(workLabelList.get(i).getId(), workLabelList.get(i).getDicValue(), false);
                        tagDefaultList.add(tagBean);
                    }
                    MAX_COUNT = 3;
                    break;
            }

            mCheckStr = getIntent().getStringExtra("checkStr");
        }

        // MAX_COUNT and mCheckStr must already be set here, since both builders read them for the
        // counter, the preselection and the selection limit.
        initRcvList();
        initDefaultAdapter();
        tagAddAdapter.setSelectMax(MAX_COUNT);
    }

    private void initDefaultAdapter() {
        // Chips flow in wrapping rows, and vertical scrolling is turned off so the list does not
        // scroll on its own.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcvDefault.setLayoutManager(layoutManager);
        mTagAdapter = new BaseQuickAdapter<TagBean, BaseViewHolder>(R.layout.gv_tag, tagDefaultList) {
            @Override
            protected void convert(BaseViewHolder helper, TagBean item) {
                helper.setText(R.id.tv_tag_edit, item.getValue());
                // Checked tags get the checked background with white text, others the unchecked
                // background.
                if (item.isCheck()) {
                    helper.setBackgroundRes(R.id.ll_tag_edit, R.drawable.tag_checked)
                            .setTextColor(R.id.tv_tag_edit, getResources().getColor(R.color.white));
                } else {
                    helper.setBackgroundRes(R.id.ll_tag_edit, R.drawable.tag_unchecked)
                            .setTextColor(R.id.tv_tag_edit, getResources().getColor(R.color.cl_69));
                }
            }
        };
        mTagAdapter.bindToRecyclerView(rcvDefault);
        mTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            TagBean tagBean = tagDefaultList.get(position);
            // An unchecked tag cannot be added once addList is full, while unchecking is always
            // allowed.
            if (!tagBean.isCheck() && addList.size() == MAX_COUNT) {
                toast("最多选择" + MAX_COUNT + "项");
            } else {
                // The flag is flipped before onChangeTab, which removes the value from addList if
                // present or adds it otherwise.
                tagDefaultList.get(position).setCheck(!tagBean.isCheck());
                mTagAdapter.notifyDataSetChanged();
                onChangeTab(tagBean.getValue(), false);
            }
        });
        // Marks every dictionary tag whose text matches a preselected value, e.g. checkStr "A,C"
        // checks tags A and C; values not in the dictionary stay only in addList as custom chips.
        List<String> labelList = Arrays.asList(mCheckStr.split(","));
        for (int i = 0; i < labelList.size(); i++) {
            String check = labelList.get(i);
            for (int j = 0; j < tagDefaultList.size(); j++) {
                if (check.equals(tagDefaultList.get(j).getValue())) {
                    tagDefaultList.get(j).setCheck(true);
                }
            }
        }
    }

    private void initRcvList() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcvTags.setLayoutManager(layoutManager);
        // The callback passed here opens a dialog for a custom tag, and non-empty input goes to
        // onChangeTab as a custom value.
        tagAddAdapter = new TagAddAdapter(this, () ->
                new TagEditDialog.Builder(TagEditActivity.this).setTitle("自定义标签")
                        .setListener(new TagEditDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog, String tag) {
                                if (!TextUtils.isEmpty(tag)) {
                                    onChangeTab(tag, true);
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        }).show());

        // Preselected values fill addList and the counter, e.g. "A,B" with MAX_COUNT 5 shows
        // "（2/5）".
        if (!TextUtils.isEmpty(mCheckStr)) {
            if (mCheckStr.contains(",")) {
                addList.addAll(Arrays.asList(mCheckStr.split(",")));
            } else {
                addList.add(mCheckStr);
            }
            tvCount.setText("（" + addList.size() + "/" + MAX_COUNT + "）");
            tagAddAdapter.setList(addList);
        } else {
            tvCount.setText("（0/" + MAX_COUNT + "）");
        }

        // Removing a chip also unchecks the dictionary tag with the same text, so both lists
        // agree.
        tagAddAdapter.setOnItemClickListener((position, view) -> {
            String tag = addList.get(position);
            if (position != -1) {
                addList.remove(position);
                for (int i = 0; i < tagDefaultList.size(); i++) {
                    if (tag.equals(tagDefaultList.get(i).getValue())) {
                        tagDefaultList.get(i).setCheck(false);
                        mTagAdapter.notifyDataSetChanged();
                    }
                }
                tagAddAdapter.notifyDataSetChanged();
                tvCount.setText("（" + addList.size() + "/" + MAX_COUNT + "）");
            }
        });

        rcvTags.setAdapter(tagAddAdapter);
    }

    /**
     * Adds or removes one value in addList, then pushes the list to tagAddAdapter and updates the
     * counter.
     */
    final void onChangeTab(String value, boolean isCustom) {
        boolean add = true;
        // Custom values are only ever added: a duplicate returns early without a refresh, and a
        // new one also checks the dictionary tag with the same text.
        if (isCustom) {
            for (int i = 0; i < addList.size(); i++) {
                if (value.equals(addList.get(i))) {
                    return;
                }
            }
            addList.add(value);

            for (int i = 0; i < tagDefaultList.size(); i++) {
                if (value.equals(tagDefaultList.get(i).getValue())) {
                    tagDefaultList.get(i).setCheck(true);
                    mTagAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // Dictionary clicks toggle the value: one already in addList is removed, otherwise it
            // is added unless addList already holds MAX_COUNT items.
            for (int i = 0; i < addList.size(); i++) {
                if (addList.get(i).equals(value)) {
                    addList.remove(i);
                    add = false;
                }
            }
            if (add) {
                if (addList.size() == MAX_COUNT) {
                    toast("最多选择" + MAX_COUNT + "项");
                    return;
                }
                addList.add(value);
            }
        }
        tagAddAdapter.setList(addList);
        tvCount.setText("（" + addList.size() + "/" + MAX_COUNT + "）");
        tagAddAdapter.notifyDataSetChanged();
    }


}
