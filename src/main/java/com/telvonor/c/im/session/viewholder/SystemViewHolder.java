/*
 * Renders a system notice row from JSON carried in a SystemAttachment. The text is parsed into
 * SystemInfo with Gson and drives the title, HTML subtitle, optional category label, avatar and an
 * optional action button. The button's label and its click target both come from openType, while
 * pushType decides whether a button exists at all. Every navigation goes through forward, which
 * starts the chosen activity with a single intent_type string extra.
 */
package com.telvonor.c.im.session.viewholder;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.telvonor.c.R;
import com.telvonor.c.im.session.bean.SystemInfo;
import com.telvonor.c.im.session.extension.SystemAttachment;
import com.telvonor.c.ui.activity.attendance.PunchActivity;
import com.telvonor.c.ui.activity.attendance.replacepunch.ReplacementCardActivity;
import com.telvonor.c.ui.activity.my.order.EmploymentActivity;
import com.telvonor.c.ui.activity.my.rating.RatingActivity;
import com.telvonor.c.ui.activity.my.rating.TierSalaryActivity;
import com.telvonor.c.ui.activity.my.works.WorksActivity;
import com.telvonor.c.ui.activity.security.EquityCenterActivity;
import com.telvonor.c.ui.activity.takeleave.LeaveHistoryActivity;
import com.telvonor.c.ui.activity.takeleave.SpringLeaveHistoryActivity;
import com.telvonor.c.ui.activity.web.WebActivity;
import com.telvonor.c.utils.ImageUtils;
import com.telvonor.c.utils.InfoSaveUtil;

public class SystemViewHolder extends MsgViewHolderBase {

	TextView tvType;
	TextView tvTitle;
	TextView tvSubTitle;
	TextView tvLook;
	ImageView ivHead;
	View divider;

	public SystemViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
		super(adapter);
	}

	@Override
	protected void bindContentView() {
		// Views are looked up on every bind because inflateContentView is empty; each branch below
		// sets visibility explicitly since rows are recycled.
		tvType = findViewById(R.id.tv_title_system);
		tvTitle = findViewById(R.id.title);
		tvSubTitle = findViewById(R.id.sub_title);
		tvLook = findViewById(R.id.tv_look);
		divider = findViewById(R.id.divider);
		ivHead = findViewById(R.id.iv_system);
		if(message.getAttachment() instanceof SystemAttachment){
			String str = ((SystemAttachment) message.getAttachment()).getSystem();
			SystemInfo systemInfo = new Gson().fromJson(str,SystemInfo.class);
			tvTitle.setText(""+systemInfo.getTitle());
			tvSubTitle.setText(Html.fromHtml(""+systemInfo.getSubtitle()));
			// An empty save title hides the label, divider and button; the pushType branch below
			// then decides the divider and button again.
			if(TextUtils.isEmpty(systemInfo.getSaveTitle())){
				tvType.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
				tvLook.setVisibility(View.GONE);
			}else{
				tvType.setText(systemInfo.getSaveTitle());
				tvType.setVisibility(View.VISIBLE);
			}

			if(!TextUtils.isEmpty(systemInfo.getSaveImg())){
				ImageUtils.loadCircleImage(context,ivHead,systemInfo.getSaveImg());
			}else{
				// Clearing the Glide request first keeps a pending load from a recycled row from
				// replacing the default image.
				Glide.with(context).clear(ivHead);
				ivHead.setImageResource(R.drawable.default_image);
			}
			// With no push type, the button and divider are hidden and the click listener is
			// cleared.
			if(!TextUtils.isEmpty(systemInfo.getPushType())){
				// Any positive openType shows the button, e.g. 12; zero or negative hides it,
				// though the switch below still sets its text.
				if(systemInfo.getOpenType()>0){
					tvLook.setVisibility(View.VISIBLE);
					divider.setVisibility(View.VISIBLE);
				}else{
					divider.setVisibility(View.GONE);
					tvLook.setVisibility(View.GONE);
				}
				switch (systemInfo.getOpenType()) {
					case 100:
						// For type 100 the URL, not the sign of openType, decides visibility, and
						// an empty button text falls back to the default label.
						if(TextUtils.isEmpty(systemInfo.getUrl())){
							tvLook.setVisibility(View.GONE);
						}else{
							tvLook.setVisibility(View.VISIBLE);
							if(TextUtils.isEmpty(systemInfo.getBtnText())){
								tvLook.setText("查看详情");
							}else {
								tvLook.setText(systemInfo.getBtnText());
							}
						}
						break;
					case 12:
						tvLook.setText("立即打卡");
						break;
					case 11:
						tvLook.setText("去接单");
						break;
					case 6:
						tvLook.setText("去处理");
						break;
					case 19:
						tvLook.setText("去完善");
						break;
					default:
						tvLook.setText("查看详情");
						break;
				}
				// The listener captures this bind's SystemInfo, so a recycled row gets a new
				// listener on each bind that has a push type.
				tvLook.setOnClickListener(v -> {
					switch (systemInfo.getOpenType()) {
						case 11:
							forward(EmploymentActivity.class,"1");
							break;
						case 100:
							forward(WebActivity.class,systemInfo.getUrl());
							break;
						case 12:
							forward(PunchActivity.class,"");
							break;
						case 13:
							forward(LeaveHistoryActivity.class,"1");
							break;
						case 14:
							forward(SpringLeaveHistoryActivity.class,"");
							break;
						case 15:
							forward(ReplacementCardActivity.class,"");
							break;
						case 16:
							forward(LeaveHistoryActivity.class,"");
							break;
						case 17://我的作品集
							forward(WorksActivity.class,"");
							break;
						case 18://职级工资
							forward(TierSalaryActivity.class,"");
							break;
						case 19:
							// Both values come from the locally saved profile, which is read
							// twice.
							int type = InfoSaveUtil.getMyInfo(context).getRatingStatus();
							int questype = InfoSaveUtil.getMyInfo(context).getUploadTime();
							// Only rating statuses 2 and 4 open RatingActivity, with the status
							// and upload time appended as status-time, e.g. 2 and 3 give the label
							// followed by 2-3; any other status sets result 1002 and finishes the
							// host, which the casts require to be a FragmentActivity.
							if(type==2||type==4){
								forward(RatingActivity.class,"等级评定x"+type+"-"+questype);
							}else{
								((FragmentActivity)context).setResult(1002);
								((FragmentActivity)context).finish();
							}
							break;
						case 20:
							forward(EquityCenterActivity.class,"");
							break;
						case 10:
							forward(WebActivity.class,"https://service.example/static/webApp/chatCriterion.html");
							break;
						case 6:
							forward(EmploymentActivity.class,"4");
							break;
						case 5:
							forward(EmploymentActivity.class,"0");
							break;
						// Unlisted types do nothing on click even when the button is visible, e.g.
						// openType 7 shows the default label.
						default:
							break;
					}
				});
			}else{
				divider.setVisibility(View.GONE);
				tvLook.setVisibility(View.GONE);
				tvLook.setOnClickListener(null);
			}
		}

	}

	/**
	 * Starts clazz from the holder's context with type as the only extra, under intent_type;
	 * callers pass a mode such as "1", a URL for WebActivity, or an empty string.
	 */
	protected void forward(Class<?> clazz, String type){
		Intent intent = new Intent();
		intent.putExtra("intent_type",type);
		intent.setClass(context, clazz);
		context.startActivity(intent);
	}

	@Override
	protected boolean shouldDisplayReceipt() {
		return false;
	}

	@Override
	protected void inflateContentView() {
	}

	@Override
	protected void onItemClick() {
	}

	@Override
	protected int getContentResId() {
		return R.layout.im_message_system;
	}

	@Override
	protected int leftBackground() {
		return 0;
	}
	@Override
	protected int rightBackground() {
		return 0;
	}

	protected boolean isMiddleItem() {
		return false;
	}

	protected boolean isShowHeadImage() {
		return false;
	}
}
