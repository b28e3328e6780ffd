/*
 * Two-level picker for a work's classification. The first flow layout lists work classifications
 * from the dictionary; tapping one refills the second layout with that entry's design types. The
 * dictionary comes from the "dic_info" cache or a network fetch, and a "tag_value" extra of the
 * form "first-second" preselects both levels. The right button requires one selection in each
 * level and finishes with result code 2005, carrying the second-level TagBean as "category_info"
 * and the first-level bean as "type1".
 */
package com.telvonor.c.ui.activity.my.works;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.telvonor.base.data.TagBean;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.DicBean;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.utils.InfoSaveUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * @desc 作品分类
 */
public class WorkClassificationActivity extends BActivity{
	@BindView(R.id.tb_category_title)
	TitleBar titleBar;
	@BindView(R.id.tf_type)
	TagFlowLayout tfType;
	@BindView(R.id.tf_type2)
	TagFlowLayout tfType2;
	/**
	 * The adapters wrap workList and typeList, which are created in initView, so both lists are
	 * refilled in place and never replaced.
	 */
	TagAdapter<DicBean.DictionaryVosBean.WorksClassifyBean> tagAdapter;
	TagAdapter<TagBean> tagAdapter2;
	List<DicBean.DictionaryVosBean.WorksClassifyBean> workList;
	List<TagBean> typeList;
	String mCheckStr1 = "", mCheckStr2 = "";// 传递的需要选中值
	/**
	 * -1 means no first-level tap yet. setList1 selects index 0 without updating this value, so
	 * the first tap on item 0 still reloads the second level.
	 */
	private int select1Position = -1;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_work_classification;
	}
	
	@Override
	protected int getTitleId() {
		return R.id.tb_category_title;
	}
	
	@Override
	protected void initView() {
		workList = new ArrayList<>();
		typeList = new ArrayList<>();
	}
	
	@Override
	public void onRightClick(View view) {
		// set holds the second-level selection and set1 the first-level selection.
		Set<Integer> set = tfType2.getSelectedList();
		Set<Integer> set1 = tfType.getSelectedList();
		List<Integer> list = new ArrayList<>(set); // 二级
		List<Integer> list1 = new ArrayList<>(set1); // 一级
		// The first level is checked before the second, so the user is asked for the first-level
		// choice before the second.
		if (set1.size() < 1) {
			toast("请选择一级分类");
			return;
		}
		if (set.size() < 1){
			toast("请选择二级分类");
			return;
		}
		
		// Each index is the first one in its set's copy. typeList holds the children of whichever
		// first-level entry getList2 loaded last.
		TagBean tagBean = typeList.get(list.get(0));
		DicBean.DictionaryVosBean.WorksClassifyBean worksClassifyBean = workList.get(list1.get(0));
		
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("category_info", tagBean); // 行业类别
		bundle.putSerializable("type1", worksClassifyBean); // 一级选中的
		intent.putExtras(bundle);
		finishResult(2005, intent);
	}
	
	@Override
	protected void initData() {
		if (getIntent() != null) {
			if (getIntent().getStringExtra("tag_value") != null) {
				String str = getIntent().getStringExtra("tag_value");
				// For "A-B", mCheckStr1 is "A" and mCheckStr2 is "B"; any third part is ignored.
				// Without a "-", both stay "" and nothing is preselected.
				if (str.contains("-")) {
					mCheckStr1 = str.split("-")[0];
					mCheckStr2 = str.split("-")[1];
				}
			}
		}
		initAdapter();
	}
	
	private void initAdapter() {
		tagAdapter = new TagAdapter<DicBean.DictionaryVosBean.WorksClassifyBean>(workList) {
			@Override
			public View getView(FlowLayout parent, int position, DicBean.DictionaryVosBean.WorksClassifyBean bean) {
				View view = getLayoutInflater().inflate(R.layout.layout_industry_category,
				 tfType, false);
				TextView tv_name = (TextView) view.findViewById(R.id.tag_name);
				if (!bean.getDicValue().isEmpty()) {
					tv_name.setVisibility(View.VISIBLE);
					tv_name.setText(bean.getDicValue());
				}
				return view;
			}
			
			@Override
			public void onSelected(int position, View view) {
				super.onSelected(position, view);
				TextView textView = view.findViewById(R.id.tag_name);
				textView.setTextColor(getResources().getColor(android.R.color.white));
			}
			
			@Override
			public void unSelected(int position, View view) {
				super.unSelected(position, view);
				TextView textView = view.findViewById(R.id.tag_name);
				textView.setTextColor(getResources().getColor(R.color.cl_66));
			}
		};
		tfType.setAdapter(tagAdapter);
		tfType.setOnTagClickListener((view, position, parent) -> {
			// A repeat tap on the current first-level item returns before rebuilding the second
			// list. A tap on another item records it and loads that item's design types.
			if (position == select1Position) return true;
			select1Position = position;
			getList2(position);
			return false;
		});
		
		tagAdapter2 = new TagAdapter<TagBean>(typeList) {
			@Override
			public View getView(FlowLayout parent, int position, TagBean bean) {
				View view =	getLayoutInflater().inflate(R.layout.layout_industry_category,
				 tfType, false);
				TextView tv_name = (TextView) view.findViewById(R.id.tag_name);
				if (!bean.getValue().isEmpty()) {
					tv_name.setVisibility(View.VISIBLE);
					tv_name.setText(bean.getValue());
				}
				return view;
			}
			
			@Override
			public void onSelected(int position, View view) {
				super.onSelected(position, view);
				TextView textView = view.findViewById(R.id.tag_name);
				textView.setTextColor(getResources().getColor(android.R.color.white));
			}
			
			@Override
			public void unSelected(int position, View view) {
				super.unSelected(position, view);
				TextView textView = view.findViewById(R.id.tag_name);
				textView.setTextColor(getResources().getColor(R.color.cl_66));
			}
		};
		tfType2.setAdapter(tagAdapter2);
		// Loads data only after both adapters exist, because setList1 and getList2 notify them.
		getList();
	}
	
	
	private void getList() {
		String string = InfoSaveUtil.getStr(WorkClassificationActivity.this, "dic_info");
		// Without a cache the fetch is asynchronous, so the setClickTab call below finds empty
		// lists and does nothing. The callback then calls setClickTab again once data arrives.
		// With a cache, both steps run right away.
		if (string == null || string.isEmpty()) {
			getDicInfo(0);
		} else {
			DicBean dicBean = new Gson().fromJson(string, DicBean.class);
			setList1(dicBean);
		}
		setClickTab();
	}
	
	/**
	 * 设置一级目录数据
	 */
	private void setList1(DicBean dicBean) {
		// Clearing first keeps repeated loads from appending duplicates.
		if (workList.size() > 0) workList.clear();
		workList.addAll(dicBean.getDictionaryVos().getWorksClassify());
		tagAdapter.notifyDataChanged();
		// By default the first entry is selected and its children shown; setClickTab may then
		// replace this with the passed-in value.
		tagAdapter.setSelectedList(0); // 设置一级默认选中第一位
		getList2(0);
	}
	
	/**
	 * 设置二级目录数据
	 * @param i 一级的 position
	 */
	private void getList2(int i) {
		// Rebuilds typeList from the design types of first-level entry i, mapping each to a
		// TagBean of id and value.
		if (typeList.size() > 0) {
			typeList.clear();
		}
		List<DicBean.DictionaryVosBean.WorksClassifyBean.SonsBeanX.DesignTypeBean> designType =
		 workList.get(i).getSons().getDesignType();
		for (int j = 0; j < designType.size(); j++) {
			typeList.add(new TagBean(designType.get(j).getId(), designType.get(j).getDicValue()));
		}
		tagAdapter2.notifyDataChanged();
	}
	
	private void setClickTab() {
		// For a first-level match, getList2 runs before the second-level search so that loop scans
		// the matching entry's children. For "A-B" with "A" at index 2, getList2(2) loads A's
		// design types, then "B" is searched among them.
		if (!mCheckStr1.isEmpty()) {
			for (int i = 0; i < workList.size(); i++) {
				if (mCheckStr1.equals(workList.get(i).getDicValue())) {
					getList2(i);
					tagAdapter.setSelectedList(i);
					break;
				}
			}
		}
		if (!mCheckStr2.isEmpty()) {
			for (int i = 0; i < typeList.size(); i++) {
				if (mCheckStr2.equals(typeList.get(i).getValue())) {
					tagAdapter2.setSelectedList(i);
					break;
				}
			}
		}
	}
	
	private void getDicInfo(int version) {
		ApiUtil.getAllDic(version).enqueue(new BSaveCallBack<BaseBean<DicBean>>() {
			@Override
			public void onSuccessful(BaseBean<DicBean> baseBean) {
				// The response is used only when its dictionary version is higher than the one
				// requested. With version 0, any positive version is cached, shown and
				// preselected.
				if (baseBean.getresult().getDicVersion() > version) {
					InfoSaveUtil.saveStr(WorkClassificationActivity.this, new Gson().toJson(baseBean.getresult()), "dic_info");
					setList1(baseBean.getresult());
					setClickTab();
				}
			}
			
			@Override
			public void onComplete() {
			}
		});
	}
}
