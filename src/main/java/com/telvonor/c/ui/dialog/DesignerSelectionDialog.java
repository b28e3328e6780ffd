/*
 * A filter panel built on CommonPickerView, with three tag groups whose options come from a
 * dictionary. The dictionary is read from a cached JSON string stored under "dic_info", or fetched
 * from the server and then cached. On submit, each group's selected positions become option ids,
 * which are stored with a summary flag in one shared map; the map is passed to the listener and
 * the dialog is dismissed. Cancel resets the groups and empties the map. Layouts, adapters and
 * lists are paired by their number suffix, and getList fills the lists in place so the adapters
 * see the changes.
 */
package com.telvonor.c.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvonor.base.data.TagBean;
import com.telvonor.base.widget.dialog.CommonPickerView;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.DicBean;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.utils.InfoSaveUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DesignerSelectionDialog extends CommonPickerView {

    /**
     * tg1, tg2 and tg3 pair with list1, list2 and list3 and with the matching tagAdapter, and they
     * map to result keys 1, 2 and 3.
     */
    private TagFlowLayout tg1, tg2, tg3;
    private TagAdapter tagAdapter1, tagAdapter2, tagAdapter3;
    private List<TagBean> list1 = new ArrayList<>();//求职意向
    private List<TagBean> list2 = new ArrayList<>();//薪资
    private List<TagBean> list3 = new ArrayList<>();
    private OnSelectionListener onSelectionListener;
    /**
     * Keys 1 to 3 hold the chosen ids of each group, or {-1} when nothing is picked there, and key
     * 100 holds {1} if any group has a pick, otherwise {-1}. The same map instance is reused
     * across submits.
     */
    private Map<Integer, Integer[]> valueIds = new ArrayMap<>();
    private Context mContext;


    public DesignerSelectionDialog(Context context, ViewGroup decorView) {
        super(context);
        mContext = context;
        this.decorView = decorView;
        initView(context);
    }

    private void initView(Context context) {//view初始化
        setDialogOutSideCancelable(false);
        setOutSideCancelable(false);
        initViews(0x80FFFFFF);
        init();
        initEvents();
        // The lookups below depend on this layout having been inflated into the content container.
        LayoutInflater.from(context).inflate(R.layout.pickerview_designer_selection, contentContainer);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tg1 = (TagFlowLayout) findViewById(R.id.tf_1);
        tg2 = (TagFlowLayout) findViewById(R.id.tf_2);
        tg3 = (TagFlowLayout) findViewById(R.id.tf_3);
        // This must come after the three layouts are found, because initTg attaches the adapters
        // to them.
        setTf();
        // A null click listener still makes the content view clickable, so taps inside the panel
        // are consumed rather than reaching the views behind it.
        findViewById(R.id.ll_content).setOnClickListener(null);
        tvCancel.setOnClickListener(v -> {//清除数据
            // Each layout reloads from its adapter, and the dialog stays open after cancel.
            tg1.onChanged();
            tg2.onChanged();
            tg3.onChanged();
            // Clearing the shared map also empties any map a listener received on an earlier
            // submit and kept.
            valueIds.clear();
        });

        tvSubmit.setOnClickListener(v -> {
            // All three groups are processed before they are combined, because each call writes
            // its own entry into valueIds.
            boolean isSelect1 = setCheckData(tg1, list1);
            boolean isSelect2 = setCheckData(tg2, list2);
            boolean isSelect3 = setCheckData(tg3, list3);
            // Example: with nothing picked in any group, the map becomes {1:[-1], 2:[-1], 3:[-1],
            // 100:[-1]}.
            if (!isSelect1 && !isSelect2 && !isSelect3) {
                valueIds.put(100, new Integer[]{-1});
            } else {
                valueIds.put(100, new Integer[]{1});
            }
            if (onSelectionListener != null) {
                // The listener receives the live map, not a copy.
                onSelectionListener.onSelection(valueIds);
            }
            dismiss();
        });

    }


    public void setOnSelectionListener(OnSelectionListener onSelectionListener) {
        this.onSelectionListener = onSelectionListener;
    }

    /**
     * Always reports dialog mode to the base picker.
     */
    @Override
    public boolean isDialog() {
        return true;
    }

    private void setTf() {
        initTg();
        String info = InfoSaveUtil.getStr(mContext, "dic_info");
        // A cached non-empty string is used without checking its version, so the server is queried
        // only when nothing is cached.
        if (info != null && !info.isEmpty()) {
            getList(new Gson().fromJson(info, DicBean.class));
        } else {
            // With version 0, any server dictionary with a positive version counts as newer and is
            // accepted.
            getDicInfo(0);
        }
    }

    //数据返回
    private boolean setCheckData(TagFlowLayout tg, List<TagBean> list) {
        boolean isCheck = true;
        int key = 1;
        // The group key is chosen by the identity of the layout, and a layout that matches none of
        // them falls back to key 1.
        if (tg == tg1) {
            key = 1;
        } else if (tg == tg2) {
            key = 2;
        } else if (tg == tg3) {
            key = 3;
        }
        Set<Integer> selectPosSet = tg.getSelectedList();
        // The set is copied to a list so positions can be read by index, and the order of the ids
        // follows the set's iteration order.
        List<Integer> selectPosList = new ArrayList<>(selectPosSet);
        if (selectPosSet.size() > 0) {
            Integer[] ids = new Integer[selectPosSet.size()];
            for (int i = 0; i < selectPosSet.size(); i++) {
                // Each selected position is mapped to its TagBean and the id is parsed. For
                // example, positions {0,2} over ids "5","7","9" give [5, 9]. A non-numeric id
                // throws NumberFormatException.
                ids[i] = Integer.parseInt(list.get(selectPosList.get(i)).getId());
            }
            valueIds.put(key, ids);
        } else {//没选传默认值
            valueIds.put(key, new Integer[]{-1});
            isCheck = false;
        }
        return isCheck;
    }


    //标签设置
    private void initTg() {
        // The three adapters are identical apart from their list and parent layout; each reads its
        // list live, so changes made by getList appear after notifyDataChanged.
        tagAdapter1 = new TagAdapter<TagBean>(list1) {
            @Override
            public View getView(FlowLayout parent, int position, TagBean data) {
                // mContext must be an Activity, because its inflater is obtained through a cast.
                View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_industry_category,
                        tg1, false);
                TextView tag_name = view.findViewById(R.id.tag_name);
                LinearLayout llt = view.findViewById(R.id.ll_tag);
                llt.setBackground(mContext.getResources().getDrawable(R.drawable.category_selector_bg2));
                // The label is shown and filled only for a non-empty value, so getValue must not
                // return null.
                if (!data.getValue().isEmpty()) {
                    tag_name.setVisibility(View.VISIBLE);
                    tag_name.setText(data.getValue());
                }
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                // After the library's own selection handling, selected tags switch to white text,
                // and unSelected restores the cl_66 color.
                super.onSelected(position, view);
                TextView tag_name = view.findViewById(R.id.tag_name);
                tag_name.setTextColor(mContext.getResources().getColor(android.R.color.white));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tag_name = view.findViewById(R.id.tag_name);
                tag_name.setTextColor(mContext.getResources().getColor(R.color.cl_66));
            }
        };
        tg1.setAdapter(tagAdapter1);
        tagAdapter2 = new TagAdapter<TagBean>(list2) {
            @Override
            public View getView(FlowLayout parent, int position, TagBean data) {
                View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_industry_category,
                        tg2, false);
                TextView tag_name = view.findViewById(R.id.tag_name);
                LinearLayout llt = view.findViewById(R.id.ll_tag);
                llt.setBackground(mContext.getResources().getDrawable(R.drawable.category_selector_bg2));
                if (!data.getValue().isEmpty()) {
                    tag_name.setVisibility(View.VISIBLE);
                    tag_name.setText(data.getValue());
                }
                return view;
            }
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView tag_name = view.findViewById(R.id.tag_name);
                tag_name.setTextColor(mContext.getResources().getColor(android.R.color.white));
            }
            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tag_name = view.findViewById(R.id.tag_name);
                tag_name.setTextColor(mContext.getResources().getColor(R.color.cl_66));
            }
        };
        tg2.setAdapter(tagAdapter2);
        tagAdapter3 = new TagAdapter<TagBean>(list3) {
            @Override
            public View getView(FlowLayout parent, int position, TagBean data) {
                View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_industry_category,
                        tg3, false);
                TextView tag_name = view.findViewById(R.id.tag_name);
                LinearLayout llt = view.findViewById(R.id.ll_tag);
                llt.setBackground(mContext.getResources().getDrawable(R.drawable.category_selector_bg2));
                if (!data.getValue().isEmpty()) {
                    tag_name.setVisibility(View.VISIBLE);
                    tag_name.setText(data.getValue());
                }
                return view;
            }
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView tag_name = view.findViewById(R.id.tag_name);
                tag_name.setTextColor(mContext.getResources().getColor(android.R.color.white));
            }
            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tag_name = view.findViewById(R.id.tag_name);
                tag_name.setTextColor(mContext.getResources().getColor(R.color.cl_66));
            }
        };
        tg3.setAdapter(tagAdapter3);
    }


    //获取标签
    private void getDicInfo(int back) {
        // The argument is both sent with the request and used as the version a reply must exceed
        // to count as newer.
        ApiUtil.getAllDic(back).enqueue(new BSaveCallBack<BaseBean<DicBean>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccessful(BaseBean<DicBean> bean) {
                // Only a newer dictionary is cached and shown, and the cache is written before the
                // lists are refilled.
                if (bean.getresult().getDicVersion() > back) {
                    InfoSaveUtil.saveStr(mContext, new Gson().toJson(bean.getresult()), "dic_info");
                    getList(bean.getresult());
                }
            }
        });
    }

    /**
     * Fills the three lists in order, clearing each one before refilling it. A null group stops
     * the method, so the groups after it keep their old content.
     */
    private void getList(DicBean dicBean) {
        if (dicBean == null) {
            return;
        }
        List<DicBean.DictionaryVosBean.JobIntentionBean> jobIntention = dicBean.getDictionaryVos().getJobIntention();
        if (jobIntention == null) {
            return;
        }
        if (list1.size() > 0) {
            list1.clear();
        }
        for (int i = 0; i < jobIntention.size(); i++) {
            list1.add(new TagBean(jobIntention.get(i).getId(), jobIntention.get(i).getDicValue()));
        }
        // The adapter is notified only when the list ends up non-empty.
        if (list1.size() > 0) {
            tagAdapter1.notifyDataChanged();
        }
        List<DicBean.DictionaryVosBean.SalaryRangeBean> salaryRange = dicBean.getDictionaryVos().getSalaryRange();
        if (salaryRange == null) {
            return;
        }
        if (list2.size() > 0) {
            list2.clear();
        }
        for (int i = 0; i < salaryRange.size(); i++) {
            list2.add(new TagBean(salaryRange.get(i).getId(), salaryRange.get(i).getDicValue()));
        }
        if (list2.size() > 0) {
            tagAdapter2.notifyDataChanged();
        }
        List<DicBean.DictionaryVosBean.SufferRequireBean> sufferRequire = dicBean.getDictionaryVos().getSufferRequire();
        if (sufferRequire == null) {
            return;
        }
        if (list3.size() > 0) {
            list3.clear();
        }
        for (int i = 0; i < sufferRequire.size(); i++) {
            list3.add(new TagBean(sufferRequire.get(i).getId(), sufferRequire.get(i).getDicValue()));
        }
        if (list3.size() > 0) {
            tagAdapter3.notifyDataChanged();
        }

    }

    public interface OnSelectionListener {
        /**
         * Receives the shared valueIds map, keyed as described at its declaration.
         */
        void onSelection(Map<Integer, Integer[]> valueIds);
    }


}
