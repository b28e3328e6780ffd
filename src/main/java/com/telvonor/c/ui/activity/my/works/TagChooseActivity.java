/*
 * Lets the user pick one industry category from the tag list and returns it to the caller. The
 * categories come from the dictionary JSON cached under "dic_info", or from a network fetch when
 * that cache is missing. initData reads the value to preselect, and initAdapter wires the flow
 * layout, then loads the data. getList refills the shared list and reapplies the preselection. The
 * title bar's right button is enabled only when a tag is selected, and pressing it finishes with
 * result code 2005 and the chosen TagBean under "category_info".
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
 * @desc 标签选择
 */
public class TagChooseActivity extends BActivity {
	@BindView(R.id.tb_category_title)
	TitleBar titleBar;
	@BindView(R.id.tf_type)
	TagFlowLayout tfType;
	
	/**
	 * mCheckStr starts as "" so setClickTab's isEmpty check works when no "tag_value" extra was
	 * passed. type stays null in that case.
	 */
	String mCheckStr = "", type;// 传递的需要选中值
	TagAdapter<TagBean> tagAdapter;
	/**
	 * The adapter wraps this same list object, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	List<TagBean> list = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_tag_choose;
	}
	
	@Override
	protected int getTitleId() {
		return R.id.tb_category_title;
	}
	
	@Override
	protected void initView() {
	}
	
	@Override
	public void onRightClick(View view) {
		Set<Integer> set = tfType.getSelectedList();
		// The local list shadows the field, which is why the field is reached as this.list below.
		List<Integer> list = new ArrayList<>(set);
		// With nothing selected the click does nothing. Otherwise only the first index taken from
		// the set is used. For example, a selected set {3} gives this.list.get(3).
		if (set.size() > 0) {
			TagBean tagBean = this.list.get(list.get(0));
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("category_info", tagBean);
			intent.putExtras(bundle);
			finishResult(2005, intent);
		}
	}
	
	@Override
	protected void initData() {
		if(getIntent() != null){
			// The title changes only when "tag_value" is present and "intent_type" equals
			// "designType".
			if(getIntent().getStringExtra("tag_value") != null){
				mCheckStr = getIntent().getStringExtra("tag_value");
				type = getIntent().getStringExtra("intent_type");
				if("designType".equals(type)) {
					setTitle("选择行业类目");
				}
			}
		}
		// Runs whether or not any extras were found.
		initAdapter();
	}
	
	private void initAdapter() {
		tagAdapter = new TagAdapter<TagBean>(list) {
			@Override
			public View getView(FlowLayout parent, int position, TagBean bean) {
				View view;
				view =	getLayoutInflater().inflate(R.layout.layout_industry_category,
				 tfType, false);
				TextView tv_name = (TextView) view.findViewById(R.id.tag_name);
				// For an empty value the text view keeps the visibility it has in the layout and
				// gets no text.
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
				TextView tag_name = view.findViewById(R.id.tag_name);
				tag_name.setTextColor(getResources().getColor(R.color.cl_66));
			}
		};
		tfType.setAdapter(tagAdapter);
		// After each tap the right button's state is recomputed from the current selection.
		// Returning false leaves handling to the layout.
		tfType.setOnTagClickListener((view, position, parent) -> {
			isChecked();
			return false;
		});
		// Loaded after the adapter is attached, so getList's notifyDataChanged has an adapter to
		// refresh.
		getIndustry();
	}
	
	private void isChecked() {
		if (tfType.getSelectedList().size() > 0) {
			isClickOn(true);
		} else {
			isClickOn(false);
		}
	}
	
	private void getIndustry() {
		String string = InfoSaveUtil.getStr(TagChooseActivity.this, "dic_info");
		// A missing or empty cache triggers a fetch with version 0, which fills the list
		// asynchronously. Otherwise the cached JSON is parsed and shown at once.
		if (string == null || string.isEmpty()) {
			getDicInfo(0);
		} else {
			DicBean dicBean = new Gson().fromJson(string, DicBean.class);
			List<DicBean.DictionaryVosBean.CategoryBean> category = dicBean.getDictionaryVos().getCategory();
			getList(category);
		}
	}
	
	private void getList(List<DicBean.DictionaryVosBean.CategoryBean> category) {
		// Clearing first keeps repeated loads from appending duplicates.
		if (list.size() > 0) {
			list.clear();
		}
		for (int i = 0; i < category.size(); i++) {
			list.add(new TagBean(category.get(i).getId(), category.get(i).getDicValue()));
		}
		tagAdapter.notifyDataChanged();
		// Preselection runs after every refill, because the indexes only exist once the list is
		// filled.
		setClickTab();
	}
	
	private void setClickTab() {
		// Selects the first tag whose value exactly equals mCheckStr. If none matches, the button
		// state is left as it was.
		if (!mCheckStr.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				if (mCheckStr.equals(list.get(i).getValue())) {
					tagAdapter.setSelectedList(i);
					isClickOn(true);
					break;
				}
			}
		} else {
			isClickOn(false);
		}
	}
	
	private void isClickOn(boolean isClick) {
		if (isClick) {
			// Colour and enabled state change together, so the button looks disabled whenever it
			// is.
			titleBar.setRightColor(getResources().getColor(R.color.colorAccent));
		} else {
			titleBar.setRightColor(getResources().getColor(R.color.cl_333));
		}
		titleBar.getRightView().setEnabled(isClick);
	}
	
	private void getDicInfo(int version) {
		ApiUtil.getAllDic(version).enqueue(new BSaveCallBack<BaseBean<DicBean>>() {
			@Override
			public void onSuccessful(BaseBean<DicBean> baseBean) {
				// The response is used only when its dictionary version is higher than the one
				// requested. With version 0, any positive version is cached and then shown;
				// otherwise the list stays empty.
				if (baseBean.getresult().getDicVersion() > version) {
					InfoSaveUtil.saveStr(TagChooseActivity.this, new Gson().toJson(baseBean.getresult()), "dic_info");
					List<DicBean.DictionaryVosBean.CategoryBean> category = baseBean.getresult().getDictionaryVos().getCategory();
					getList(category);
				}
			}
			
			@Override
			public void onComplete() {
			}
		});
	}
}
