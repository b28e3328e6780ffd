/*
 * Sets up the NIM UIKit for one-to-one chat and controls when a chat may open. init registers the
 * attachment parser, view holders, the avatar click listener, the forward and revoke filters, the
 * revoke observer and two cached customizations. startP2PSession first fetches the user's profile
 * from the server. Depending on deposit, rank and daily quota, it either shows a deposit dialog or
 * opens the session, and on a first contact it sends a guide card and a greeting. Outgoing text
 * passes through checkLocalAntiSpam2, which blocks or masks words from locally cached lists,
 * reports each hit through sendFilter and saves a rule notice locally. The customizations, the
 * popup menu and its item list live in static fields that are built on first use and then reused.
 */
package com.telvonor.c.im.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.wrapper.NimMessageRevokeObserver;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.ui.popupmenu.NIMPopupMenu;
import com.netease.nim.uikit.common.ui.popupmenu.PopupMenuItem;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.customization.DefaultRecentCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.telvonor.base.data.FilterList;
import com.telvonor.base.data.FilterWord;
import com.telvonor.base.data.PromptInfo;
import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.widget.dialog.DepositRequiredDialog;
import com.telvonor.base.widget.dialog.MarginDescDialog;
import com.telvonor.c.R;
import com.telvonor.c.app.App;
import com.telvonor.c.bean.AutoGreet;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.MyInfo;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.im.ImCache;
import com.telvonor.c.im.activity.AckMsgInfoActivity;
import com.telvonor.c.im.activity.MessageHistoryActivity;
import com.telvonor.c.im.activity.OtherInfoActivity;
import com.telvonor.c.im.config.preference.Preferences;
import com.telvonor.c.im.session.action.AVChatAction;
import com.telvonor.c.im.session.action.CommonLanguageAction;
import com.telvonor.c.im.session.action.FileAction;
import com.telvonor.c.im.session.action.SendQQAction;
import com.telvonor.c.im.session.action.SendResumeAction;
import com.telvonor.c.im.session.extension.CustomAttachParser;
import com.telvonor.c.im.session.extension.GreetingsAttachment;
import com.telvonor.c.im.session.extension.GuideAttachment;
import com.telvonor.c.im.session.extension.HeadResumeAttachment;
import com.telvonor.c.im.session.extension.PostResumeAttachment;
import com.telvonor.c.im.session.extension.QQAttachment;
import com.telvonor.c.im.session.extension.ResumeAttachment;
import com.telvonor.c.im.session.extension.ResumeStateAttachment;
import com.telvonor.c.im.session.extension.StickerAttachment;
import com.telvonor.c.im.session.extension.SystemAttachment;
import com.telvonor.c.im.session.search.SearchMessageActivity;
import com.telvonor.c.im.session.viewholder.MsgGuideViewHolder;
import com.telvonor.c.im.session.viewholder.MsgHeadResumeViewHolder;
import com.telvonor.c.im.session.viewholder.MsgHelloViewHolder;
import com.telvonor.c.im.session.viewholder.MsgPostResumeViewHolder;
import com.telvonor.c.im.session.viewholder.MsgQqViewHolder;
import com.telvonor.c.im.session.viewholder.MsgResumeViewHolder;
import com.telvonor.c.im.session.viewholder.MsgStateViewHolder;
import com.telvonor.c.im.session.viewholder.MsgViewHolderAVChat;
import com.telvonor.c.im.session.viewholder.MsgViewHolderFile;
import com.telvonor.c.im.session.viewholder.SystemViewHolder;
import com.telvonor.c.im.viewholder.MsgViewHolderTip;
import com.telvonor.c.ui.activity.security.PayMarginActivity;
import com.telvonor.c.ui.activity.web.WebActivity;
import com.telvonor.c.utils.IMFilterUtils;
import com.telvonor.c.utils.InfoSaveUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SessionHelper {

	/**
	 * Tags for the popup menu items built in getMoreMenuItems; the shared click listener switches
	 * on these values to choose which activity to open.
	 */
	private static final int ACTION_HISTORY_QUERY = 0;
	private static final int ACTION_SEARCH_MESSAGE = 1;

	/**
	 * -------------------------- 基本 --------------------------
	 */

	public static void init() {
		// 注册自定义消息附件解析器
		NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

		// 注册各种扩展消息类型的显示ViewHolder
		registerViewHolders();

		// 设置会话中点击事件响应处理
		setSessionListener();

		// 注册消息转发过滤器
		registerMsgForwardFilter();

		// 注册消息撤回过滤器
		registerMsgRevokeFilter();

		// 注册消息撤回监听器
		registerMsgRevokeObserver();

		// 设置会话界面和最近联系人列表的定制化展示内容
		NimUIKit.setCommonP2PSessionCustomization(getP2pCustomization());
		// Both customizations are cached in static fields, so a repeated init hands NimUIKit the
		// same objects rather than new ones.
		NimUIKit.setRecentCustomization(getRecentCustomization());

	}

	/**
	 * 启动聊天
	 *
	 * @param context 上下文
	 * @param account 账号账号
	 */
	public static void startP2PSession(Context context, String account) {
		// Delegates with a null anchor, so the session opens without jumping to a particular
		// message.
		startP2PSession(context, account, null);
	}

	/**
	 * 启动聊天
	 *
	 * @param context 上下文
	 * @param account 账号账号
	 * @param anchor  定位消息
	 */
	public static void startP2PSession(Context context, String account, IMMessage anchor) {
		// Does nothing, with no dialog and no request, unless a context exists and both the stored
		// preference account and the IM cache account are non-empty.
		if (TextUtils.isEmpty(Preferences.getUserAccount()) || context == null || TextUtils.isEmpty(ImCache.getAccount())) {
			return;
		}
		//聊天信息
		if (account != null) {
			// Account "1" is left out here and in several checks below. It gets no chat-info
			// refresh, no quota check and no automatic first messages.
			if (!"1".equals(account)) {
				updateChatInfo(context, account);
			}
		}

		//获取个人信息
		ApiUtil.getMyInfo().enqueue(new BSaveCallBack<BaseBean<MyInfo>>() {
			// Everything below runs only when the profile request succeeds, so the chat screen
			// opens only after that response arrives; onComplete does nothing.
			@Override
			public void onSuccessful(BaseBean<MyInfo> bean) {
				MyInfo mMyInfo = bean.getresult();
				//保存一份个人信息
				InfoSaveUtil.saveMyInfo(context, mMyInfo);
				// For a user without a deposit, saveChatTimes runs before the quota test below
				// reads hasChatTime.
				if (mMyInfo.getIsDeposit() == 0 && !"1".equals(account)) {
					InfoSaveUtil.saveChatTimes(context);
				}
				//是否禁言
				if ("false".equals(mMyInfo.getBlockIM())) {
					// Reached only when blockIM is the string "false". Any other value, including
					// null, skips the quota dialog and the first-message logic but still opens the
					// session further down. Account "1" skips them as well.
					if (!"1".equals(account)) {
						//未缴保证金且rank达到20
						boolean isRank = mMyInfo.getIsDeposit() == 0 && mMyInfo.getRank() >= 20;
						//今天可发起次数已经用完
						boolean isChat = mMyInfo.getIsDeposit() == 0 && InfoSaveUtil.hasChatTime(context, mMyInfo.getImMax()) < 1;
						// Either condition stops the chat. For example, isDeposit 0 with rank 25
						// blocks even when chats remain, while a user with isDeposit other than 0
						// never enters this branch.
						if (isRank || isChat) {
							StringBuilder desc = new StringBuilder();
							desc.append("今天的发起沟通次数用完了～\n");
							desc.append("只需缴纳" + mMyInfo.getDepositAmount() + "元保证金，即可畅享无限沟通。");
							// The context is cast to FragmentActivity, so a caller reaching this
							// branch must pass one. The dialog either opens the deposit rules in a
							// web page or moves on to the payment screen.
							new DepositRequiredDialog.Builder((FragmentActivity) context)
									.setTitle(desc.toString())
									.setTopImage(R.drawable.icon_mlq_cry)
									.setListener(new DepositRequiredDialog.OnListener() {
										@Override
										public void onDesc(BaseDialog dialog) {
											dialog.dismiss();
											new MarginDescDialog.Builder((FragmentActivity) context).setListener(descDialog -> {
												forward(context, WebActivity.class, "https://h5.example/static/webApp/serveRule.html?type=deposit");
											}).show();

										}

										@Override
										public void onJn(BaseDialog dialog) {
											// The deposit amount travels as the intent_type string
											// extra, the same key forward uses for every target.
											forward(context, PayMarginActivity.class, mMyInfo.getDepositAmount());
											dialog.dismiss();
										}
									}).show();
							// Returning here skips both the first-message logic and the session
							// launch at the end, so the chat never opens while the quota dialog is
							// shown.
							return;
						}
						//判断沟通列表有无历史记录
						RecentContact recentContact = NIMClient.getService(MsgService.class).queryRecentContact(account, SessionTypeEnum.P2P);
						//如果没有沟通记录，自动发起招呼语和防骗指南
						if (recentContact == null) {
							// A message stamped with the current time is used as the anchor for
							// pulling history backwards. A limit of 1 is enough because only
							// whether any message exists matters.
							IMMessage anchors = MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, System.currentTimeMillis());
							NIMClient.getService(MsgService.class).pullMessageHistory(anchors, 1, true).setCallback(new RequestCallback<List<IMMessage>>() {
								@Override
								public void onSuccess(List<IMMessage> param) {
									// Only an empty server history triggers sendFirst. Both
									// failure callbacks are empty, so no automatic messages go out
									// when the pull fails.
									if (param.size() == 0) {
										sendFirst(context, account);
									}
								}

								@Override
								public void onFailed(int code) {
								}

								@Override
								public void onException(Throwable exception) {

								}
							});
						}
					}
				}
				// The filter word lists are refreshed on every successful start, including for
				// account "1" and for blocked users, before the session opens.
				IMFilterUtils.getInstance(context).getFilter();
				// Any other account opens through NimUIKit.startP2PSession unless it is a robot,
				// in which case nothing opens. The user's own account goes through startChatting
				// with this class's customization.
				if (!ImCache.getAccount().equals(account)) {
					if (NimUIKit.getRobotInfoProvider().getRobotByAccount(account) == null) {
						NimUIKit.startP2PSession(context, account, anchor);
					}
				} else {
					NimUIKit.startChatting(context, account, SessionTypeEnum.P2P, getP2pCustomization(), anchor);
				}
			}

			@Override
			public void onComplete() {

			}
		});

	}

	/**
	 * 更新聊天信息
	 */
	private static void updateChatInfo(Context context, String account) {
		// Repeats the caller's null and "1" guards, so the method is safe to call on its own.
		if (account == null) return;
		if (account.equals("1")) return;
		// The map is filled only inside the callback, so the stored JSON holds exactly these four
		// keys taken from the server result.
		Map<String, String> info = new ArrayMap<>();
		ApiUtil.getObtainEmployment(account).enqueue(new BSaveCallBack<BaseBean<Map<String, String>>>() {
			@Override
			public void onSuccessful(BaseBean<Map<String, String>> bean) {
				// A relation of "1" stores the employer label; any other value stores an empty
				// string under that key.
				String backstageCategory = bean.getresult().get("relation");
				String userNumber = bean.getresult().get("userNumber");
				String alias = bean.getresult().get("alias");
				String isGuestUser = bean.getresult().get("isGuestUser");

				info.put("guestFee", isGuestUser);
				info.put("friend_alias", alias);
				info.put("userNumber", userNumber + "");
				info.put("雇佣关系", "1".equals(backstageCategory) ? "雇主" : "");
				//更新好友信息
				if (NIMClient.getService(FriendService.class).getFriendByAccount(account) != null) {
					Log.d("API_LOG", "im friend不为空");
					// Only reached when the SDK already knows the account as a friend. The
					// extension written is the same four-key map, including the guestFee key that
					// sendFilter looks for.
					Map<FriendFieldEnum, Object> map = new ArrayMap<>();
					map.put(FriendFieldEnum.EXTENSION, info);
					NIMClient.getService(FriendService.class).updateFriendFields(account, map);
				}
				// The JSON copy is saved whether or not the friend update ran, under a key ending
				// in the account.
				InfoSaveUtil.saveStr(context, JSON.toJSONString(info), "im_chat_info_" + account);
			}

			@Override
			public void onComplete() {

			}
		});

	}

	/**
	 * Starts target with the given string as the intent_type extra. No new-task flag is added, so
	 * the context must be one that can start activities directly.
	 */
	protected static void forward(Context context, Class<?> target, String type) {
		Intent intent = new Intent();
		intent.putExtra("intent_type", type);
		intent.setClass(context, target);
		context.startActivity(intent);
	}


	/**
	 * Sends the guide card first and only then requests the greeting, so the guide always goes out
	 * before any greeting text.
	 */
	private static void sendFirst(Context context, String mUserId) {
		/**
		 * 防骗指南
		 */
		PromptInfo bean = new PromptInfo(context.getResources().getString(R.string.string_fpzh), "防骗指南", "https://h5.example/static/webApp/handbook_b.html");
		Gson gson = new Gson();
		String add = gson.toJson(bean);
		GuideAttachment attachment = new GuideAttachment(add);
		IMMessage message = MessageBuilder.createCustomMessage(mUserId,
				SessionTypeEnum.P2P, "[防骗指南]", attachment);
		// Marked as sent, with push and unread count turned off through setImConfig, then shown in
		// the open message list and sent through MsgService.
		message.setStatus(MsgStatusEnum.success);
		setImConfig(message, false);
		MessageListPanelHelper.getInstance().notifyAddMessage(message);
		NIMClient.getService(MsgService.class).sendMessage(message, true);
		/**
		 * 招呼语
		 */
		getHiT(context, mUserId);
	}

	private static void getHiT(Context context, String mUserId) {
		ApiUtil.getAutoGreet().enqueue(new BSaveCallBack<BaseBean<AutoGreet>>() {

			@Override
			public void onSuccessful(BaseBean<AutoGreet> bean) {
				// Greeting is sent only when the server's autoGreet flag equals 1. The
				// server-provided text goes first, then a greeting card with no push and no unread
				// count.
				if (bean.getresult().getAutoGreet() == 1) {
					IMMessage message = MessageBuilder.createTextMessage(mUserId, SessionTypeEnum.P2P, bean.getresult().getGreeting());
					MessageListPanelHelper.getInstance().notifyAddMessage(message);
					NIMClient.getService(MsgService.class).sendMessage(message, true);

					/**招呼语**/
					GreetingsAttachment attachment = new GreetingsAttachment();
					IMMessage message1 = MessageBuilder.createCustomMessage(mUserId,
							SessionTypeEnum.P2P, "[招呼语]", attachment);
					message1.setStatus(MsgStatusEnum.success);
					setImConfig(message1, false);
					MessageListPanelHelper.getInstance().notifyAddMessage(message1);
					NIMClient.getService(MsgService.class).sendMessage(message1, true);
				}
			}

			@Override
			public void onComplete() {
			}
		});
	}

	/**
	 * isShow drives both flags together. Every caller in this class passes false, so these
	 * messages neither push nor raise an unread count.
	 */
	private static void setImConfig(IMMessage message, boolean isShow) {
		CustomMessageConfig config = new CustomMessageConfig();
		config.enableUnreadCount = isShow;
		config.enablePush = isShow;
		message.setConfig(config);
	}

	/**
	 * Created once by getP2pCustomization and shared by init and every own-account session start.
	 */
	private static SessionCustomization p2pCustomization;

	/**
	 * Builds the customization on first call. Outgoing messages pass through checkLocalAntiSpam2,
	 * and stickers become StickerAttachment. The input panel gets the file, common-phrase, voice
	 * call, resume and QQ actions in that order.
	 */
	private static SessionCustomization getP2pCustomization() {
		if (p2pCustomization == null) {
			p2pCustomization = new SessionCustomization() {

				@Override
				public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
					super.onActivityResult(activity, requestCode, resultCode, data);
				}

				@Override
				public boolean isAllowSendMessage(final IMMessage message) {
					// Returning false stops the UIKit from sending the message;
					// checkLocalAntiSpam2 has already saved a local rule notice by then.
					return checkLocalAntiSpam2(message);
				}

				@Override
				public MsgAttachment createStickerAttachment(String category, String item) {
					return new StickerAttachment(category, item);
				}
			};

			// 定制化展示界面操作按钮，例如语音、图片、更多等
			p2pCustomization.backgroundColor = 0xFFF8F8F8;
			ArrayList<BaseAction> actions = new ArrayList<>();
			actions.add(new FileAction());//选择手机文件
			actions.add(new CommonLanguageAction());//常用语
			// The voice call action is added only on API 14 and above.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				actions.add(new AVChatAction(AVChatType.AUDIO));//语音
			actions.add(new SendResumeAction());//发送简历
			actions.add(new SendQQAction());//发送企点号
			p2pCustomization.actions = actions;

			p2pCustomization.withSticker = true;

			List<SessionCustomization.OptionsButton> buttons = new ArrayList<>();
			// The single options button opens OtherInfoActivity for the current session id.
			SessionCustomization.OptionsButton moreFunction = new SessionCustomization.OptionsButton() {

				@Override
				public void onClick(Context context, View view, String sessionId) {
					//会话设置
					OtherInfoActivity.start(context, sessionId);
				}
			};
			moreFunction.iconId = R.drawable.icon_more;
			buttons.add(moreFunction);
			p2pCustomization.buttons = buttons;
		}
		return p2pCustomization;
	}

	/**
	 * 本地发送文案拦截判断
	 */

	public final static boolean USE_LOCAL_ANTISPAM = true;


	/**
	 * If the "filter_words_c" cache is empty, a filter refresh is requested first. Only text
	 * messages are checked. A hit in list 4 blocks the message, while list 3 hits are masked in
	 * place and the message still goes out. Both cases save a notice.
	 */
	private static boolean checkLocalAntiSpam2(final IMMessage msg) {
		if (TextUtils.isEmpty(InfoSaveUtil.getStr(App.applicationContext, "filter_words_c"))) {
			IMFilterUtils.getInstance(App.applicationContext).getFilter();
		}
		if (msg.getMsgType() == MsgTypeEnum.text) {
			// matchWords4 reports its hits through sendFilter itself, so a blocked message is
			// reported even though it is never sent.
			List<FilterWord> replace = SessionHelper.matchWords4(msg, msg.getContent());
			if (replace.size() > 0) {
				initFilterMsg(msg, 4);
				return false;
			} else {
				//判断是否替换字
				String replaced = SessionHelper.matchWords3(msg, msg.getContent());
				// Comparing with the masked text decides whether anything matched. When nothing
				// did, the content stays unchanged and no notice is saved.
				if (!msg.getContent().equals(replaced)) {
					msg.setContent(replaced);
					initFilterMsg(msg, 3);

				}
				return true;
			}
		}
		return true;

	}

	/**
	 * Builds a rule notice card in the same session. Both types only save it locally with push and
	 * unread count off, so the peer never receives it.
	 */
	private static void initFilterMsg(IMMessage msg, int type) {
		PromptInfo bean = new PromptInfo("消息含有违规内容，多次违规将受到处罚", "聊天沟通准则", "https://h5.example/static/webApp/chatCriterion.html");
		Gson gson = new Gson();
		String add = gson.toJson(bean);
		GuideAttachment attachment = new GuideAttachment(add);
		IMMessage message = MessageBuilder.createCustomMessage(msg.getSessionId(),
				SessionTypeEnum.P2P, "[聊天沟通准则]", attachment);
		CustomMessageConfig config = new CustomMessageConfig();
		message.setStatus(MsgStatusEnum.success);
		config.enablePush = false;
		config.enableUnreadCount = false;

		// Any type other than 3 or 4 builds the card but neither saves nor shows it.
		switch (type) {
			case 4:
				message.setConfig(config);
				NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
				break;
			case 3:
				// Type 3 runs matchWords3 again on content that has already been masked; any
				// remaining hit goes through sendFilter once more.
				msg.setContent(SessionHelper.matchWords3(msg, msg.getContent()));
				message.setConfig(config);
				NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
				break;
		}

	}

	//处理过滤
	private static List<FilterWord> matchWords4(IMMessage msg, String content) {

		// Collects the list 4 entries found in content, or returns an empty list when no list is
		// cached. Type "1" entries are literal keys and type "2" entries are regexes; other types
		// are ignored.
		List<FilterWord> words = new ArrayList<>();
		String str = InfoSaveUtil.getStr(App.applicationContext, "filter_words_4");
		if (TextUtils.isEmpty(str)) {
			return words;
		}
		Gson gson = new Gson();
		FilterList bean = gson.fromJson(str, FilterList.class);
		String c = content;
		for (int i = 0; i < bean.getMap().size(); i++) {
			FilterWord word = (FilterWord) bean.getMap().get(i);
			switch (word.getType()) {
				case "1":
					// Detection and removal both ignore case. For example, key "qq" matches
					// "QQ123" and leaves "123".
					if (c.toUpperCase().contains(word.getKey().toUpperCase())) {
						words.add(word);
						// Stripping each hit from c keeps later keys from matching the same text.
						// For example, keys "ab" then "abc" on "abcd" match only "ab", because c
						// becomes "cd" before "abc" is tried.
						c = Pattern.compile(Pattern.quote(word.getKey()), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(c).replaceAll("");
					}
					break;
				case "2":
					// The key is compiled as a case-insensitive regex and run against the
					// content. Only the first match counts, and that matched text is removed
					// wherever it occurs.
					Pattern p = Pattern.compile(word.getKey(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
					Matcher m = p.matcher(c);
					if (m.find()) {
						words.add(word);
						c = c.replace(m.group(), "");
					}
					break;
			}

		}
		// Reports the original content rather than the stripped copy, along with every matched
		// entry.
		sendFilter(content, words, msg);
		return words;

	}

	//处理替换
	private static String matchWords3(IMMessage message, String content) {

		// Walks the filter_words_3 list the same way as matchWords4, but masks each hit and
		// returns the masked text. The content comes back unchanged when no list is cached.
		List<FilterWord> words = new ArrayList<>();
		String str = InfoSaveUtil.getStr(App.applicationContext, "filter_words_3");
		if (TextUtils.isEmpty(str)) {
			return content;
		}
		Gson gson = new Gson();
		FilterList bean = gson.fromJson(str, FilterList.class);
		String c = content;
		for (int i = 0; i < bean.getMap().size(); i++) {
			FilterWord word = (FilterWord) bean.getMap().get(i);
			switch (word.getType()) {
				case "1":
					if (c.toUpperCase().contains(word.getKey().toUpperCase())) {
						words.add(word);
						// Example: key "qq" on "add qq 123" gives "add  ******  123", because the
						// spaces around the key are kept and the mask adds its own.
						c = Pattern.compile(Pattern.quote(word.getKey()), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(c).replaceAll(" ****** ");
					}
					break;
				case "2":
					Pattern p = Pattern.compile(word.getKey(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
					Matcher m = p.matcher(c);
					if (m.find()) {
						words.add(word);
						// Only the first match's text is masked, although every literal copy of it
						// is. An invalid pattern in the cached list makes Pattern.compile throw.
						c = c.replace(m.group(), " ****** ");
					}
					break;
			}

		}
		sendFilter(content, words, message);
		return c;

	}

	/**
	 * Does nothing for an empty list. Matched vals are joined with commas: vals 7 and 12 build
	 * ",7,12", and substring(1) removes the leading comma to give "7,12".
	 */
	private static void sendFilter(String c, List<FilterWord> words, IMMessage message) {
		if (words.size() > 0) {
			String filterId = "";
			for (int s = 0; s < words.size(); s++) {
				filterId = filterId + "," + words.get(s).getVal();

			}
			HashMap<String, Object> map = new HashMap<>();
			map.put("filterId", filterId.substring(1));
			map.put("msg", c);
			map.put("msgType", "text");
			map.put("toUserId", message.getSessionId());
			//判断当前聊天
			NimUserInfo imInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(message.getSessionId());
			if (imInfo != null && imInfo.getExtension() != null) {
				String friendInfo = imInfo.getExtension();
				if (friendInfo.contains("guestFee")) {
					Map<String, String> info = (Map<String, String>) JSON.parse(friendInfo);
					map.put("toUserNumber", info.get("userNumber").toString());
				} else {
					map.put("toUserNumber", friendInfo);
				}
			}
			map.put("userId", InfoSaveUtil.getMyInfo(App.applicationContext).getUserId());
			map.put("userNumber", InfoSaveUtil.getMyInfo(App.applicationContext).getUserNumber());
			// The report is fire-and-forget, since both callbacks are empty.
			ApiUtil.sendFilter(map).enqueue(new BSaveCallBack<BaseBean<String>>() {

				@Override
				public void onSuccessful(BaseBean<String> bean) {

				}

				@Override
				public void onComplete() {

				}
			});
		}

	}


	/**
	 * Uses the SDK's built-in local check with "**" as the replacement. Operator 1 swaps in the
	 * replaced content, 2 rejects the message, and 3 marks it as a client anti-spam hit but still
	 * sends it. A result of 0 lets the message through.
	 */
	private static boolean checkLocalAntiSpam(final IMMessage msg) {
		if (USE_LOCAL_ANTISPAM) {
			final String replacement = "**";
			final LocalAntiSpamResult result = NIMClient.getService(MsgService.class)
					.checkLocalAntiSpam(msg.getContent(), replacement);
			// A null result is treated as operator 0, so the message passes.
			switch (result == null ? 0 : result.getOperator()) {
				case 0:
				default:
					break;
				case 1:
					msg.setContent(result.getContent());
					break;
				case 2:
					return false;
				case 3:
					//设置消息端不发送,强制发送的例子
					msg.setClientAntiSpam(true);
					break;
			}

		}
		return true;
	}

	/**
	 * -------------------------- 最近联系人 --------------------------
	 */
	private static RecentCustomization recentCustomization;

	// 最近联系人列表定制展示
	private static RecentCustomization getRecentCustomization() {
		// Overrides the digests for call records and for custom attachments; every other type
		// falls back to the default digest.
		if (recentCustomization == null) {
			recentCustomization = new DefaultRecentCustomization() {
				@Override
				public String getDefaultDigest(RecentContact recent) {
					switch (recent.getMsgType()) {
						case avchat:
							AVChatAttachment attachment = (AVChatAttachment) recent.getAttachment();
							// The missed label is shown only for calls from someone else. A missed
							// call the user placed falls through to the last branch and shows only
							// the call type.
							if (attachment.getState() == AVChatRecordState.Missed && !recent.getFromAccount().equals(NimUIKit.getAccount())) {
								StringBuilder sb = new StringBuilder();
								sb.append("[未接");
								if (attachment.getType() == AVChatType.VIDEO)
									sb.append("视频电话]");
								else
									sb.append("音频电话]");
								return sb.toString();
							} else if (attachment.getState() == AVChatRecordState.Success) {
								StringBuilder sb = new StringBuilder();
								if (attachment.getType() == AVChatType.VIDEO)
									sb.append("[视频电话]: ");
								else
									sb.append("[音频电话]: ");
								// The call duration, in seconds, is formatted by
								// TimeUtil.secToTime.
								sb.append(TimeUtil.secToTime(attachment.getDuration()));
								return sb.toString();
							} else {
								if (attachment.getType() == AVChatType.VIDEO)
									return "[视频电话]";
								else
									return "[音频电话]";
							}
						case custom:
							MsgAttachment attachment1 = recent.getAttachment();
							if (attachment1 instanceof HeadResumeAttachment) {
								// The sender is compared with the saved user id as a string. A
								// match shows the delivered text and anything else shows the
								// received text; PostResumeAttachment follows the same rule.
								if (recent.getFromAccount().equals(InfoSaveUtil.getUserId(App.applicationContext) + "")) {
									return "[你的简历已送达]";
								} else {
									return "[收到简历,请查看]";
								}
							} else if (attachment1 instanceof GuideAttachment) {
								return "[防骗指南]";
							} else if (attachment1 instanceof GreetingsAttachment) {
								return "[招呼语]";
							} else if (attachment1 instanceof PostResumeAttachment) {
								if (recent.getFromAccount().equals(InfoSaveUtil.getUserId(App.applicationContext) + "")) {
									return "[你的简历已送达]";
								} else {
									return "[收到简历,请查看]";
								}
							} else if (attachment1 instanceof ResumeAttachment) {
								return "[你的简历已送达]";
							} else if (attachment1 instanceof ResumeStateAttachment)
								return "[简历已被查看]";
							else if (attachment1 instanceof StickerAttachment)
								return "[贴图]";
							else if (attachment1 instanceof SystemAttachment)
								return ((SystemAttachment) attachment1).getTitle();
							else if (attachment1 instanceof QQAttachment)
								return "已发送企点号";
							// Custom attachments not listed here break out to the default digest.
							break;
						default:
							break;
					}
					return super.getDefaultDigest(recent);
				}
			};
		}
		return recentCustomization;
	}

	/**
	 * 注册消息转发过滤器
	 */
	private static void registerMsgForwardFilter() {
		// Returns true for the listed custom card types and for robot messages sent by a robot.
		// Every other message returns false.
		NimUIKit.setMsgForwardFilter(message -> {
			if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null) {
				if (message.getAttachment() instanceof GuideAttachment
						|| message.getAttachment() instanceof HeadResumeAttachment
						|| message.getAttachment() instanceof PostResumeAttachment
						|| message.getAttachment() instanceof ResumeStateAttachment

						|| message.getAttachment() instanceof GreetingsAttachment
						|| message.getAttachment() instanceof SystemAttachment
						|| message.getAttachment() instanceof QQAttachment

				) {
					return true;
				}
			}
			// The robot type check guards the cast, and a robot message without an attachment
			// returns false.
			return message.getMsgType() == MsgTypeEnum.robot
					&& message.getAttachment() != null
					&& ((RobotAttachment) message.getAttachment()).isRobotSend();
		});
	}

	/**
	 * 注册消息撤回过滤器
	 */
	private static void registerMsgRevokeFilter() {
		// Returns true for the listed attachment types, and for any message whose session id
		// equals the user's own account.
		NimUIKit.setMsgRevokeFilter(message -> {
			if (message.getAttachment() != null) {
				if (message.getAttachment() instanceof AVChatAttachment
						|| message.getAttachment() instanceof HeadResumeAttachment
						|| message.getAttachment() instanceof PostResumeAttachment
						|| message.getAttachment() instanceof ResumeStateAttachment
						|| message.getAttachment() instanceof SystemAttachment
						|| message.getAttachment() instanceof GreetingsAttachment
						|| message.getAttachment() instanceof QQAttachment
						|| message.getAttachment() instanceof GuideAttachment
				) {
					return true;
				}
			}
			return ImCache.getAccount().equals(message.getSessionId());
		});
	}

	// 注册viewholder
	private static void registerViewHolders() {
		// Each custom attachment class maps to its own view holder; tip messages get theirs
		// through a separate call.
		NimUIKit.registerMsgItemViewHolder(FileAttachment.class, MsgViewHolderFile.class);
		NimUIKit.registerMsgItemViewHolder(AVChatAttachment.class, MsgViewHolderAVChat.class);
		NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip.class);
		NimUIKit.registerMsgItemViewHolder(SystemAttachment.class, SystemViewHolder.class);

		NimUIKit.registerMsgItemViewHolder(GuideAttachment.class, MsgGuideViewHolder.class);
		NimUIKit.registerMsgItemViewHolder(GreetingsAttachment.class, MsgHelloViewHolder.class);
		NimUIKit.registerMsgItemViewHolder(ResumeAttachment.class, MsgResumeViewHolder.class);
		NimUIKit.registerMsgItemViewHolder(PostResumeAttachment.class, MsgPostResumeViewHolder.class);
		NimUIKit.registerMsgItemViewHolder(ResumeStateAttachment.class, MsgStateViewHolder.class);
		NimUIKit.registerMsgItemViewHolder(HeadResumeAttachment.class, MsgHeadResumeViewHolder.class);
		NimUIKit.registerMsgItemViewHolder(QQAttachment.class, MsgQqViewHolder.class);
	}

	// 设置会话中点击事件响应处理
	private static void setSessionListener() {
		SessionEventListener listener = new SessionEventListener() {
			@Override
			public void onAvatarClicked(Context context, IMMessage message) {
				// 一般用于组装个人信息页面，打开会话页面不再这里处理
				if (message.getMsgType() == MsgTypeEnum.robot && message.getDirect() == MsgDirectionEnum.In && ((RobotAttachment) message.getAttachment()).isRobotSend()) {
					return;
				}
				String id = message.getFromAccount();
				// Taps reach here unless the message is an incoming robot-sent robot message. No
				// page opens for account "1" or for the user's own id.
				if (!"1".equals(id) && !(InfoSaveUtil.getUserId(context) + "").equals(id)) {
					OtherInfoActivity.start(context, message.getFromAccount());
				}
			}

			@Override
			public void onAvatarLongClicked(Context context, IMMessage message) {

			}

			@Override
			public void onAckMsgClicked(Context context, IMMessage message) {
				//消息已读未读详情
				AckMsgInfoActivity.start(context, message);
			}


		};
		NimUIKit.setSessionListener(listener);
	}

	/**
	 * 消息撤回观察者
	 */
	private static void registerMsgRevokeObserver() {
		// The shared NimMessageRevokeObserver is registered for the whole app process; this class
		// never unregisters it.
		NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(new NimMessageRevokeObserver(), true);
	}

	/**
	 * The popup and its item list are created once and reused for every session that shows the
	 * menu.
	 */
	private static NIMPopupMenu popupMenu;
	private static NIMPopupMenu.MenuItemClickListener listener = item -> {
		switch (item.getTag()) {
			case ACTION_HISTORY_QUERY:
				MessageHistoryActivity.start(item.getContext(), item.getSessionId(), item.getSessionTypeEnum());
				break;
			case ACTION_SEARCH_MESSAGE:
				SearchMessageActivity.start(item.getContext(), item.getSessionId(), item.getSessionTypeEnum());
				break;
			default:
				break;
		}
	};
	private static List<PopupMenuItem> menuItemList;

	private static void initPopuptWindow(Context context, View requestView, String sessionId, SessionTypeEnum sessionType) {
		if (popupMenu == null) {
			menuItemList = new ArrayList<>();
			popupMenu = new NIMPopupMenu(context, menuItemList, listener);
		}
		// Refilled in place because popupMenu holds this same list reference; notifyData then
		// refreshes the menu before it is shown.
		menuItemList.clear();
		menuItemList.addAll(getMoreMenuItems(context, sessionId, sessionType));
		popupMenu.notifyData();
		popupMenu.show(requestView);
	}

	/**
	 * Two items tagged with the action constants; their labels come from ImCache's context rather
	 * than the one passed in.
	 */
	private static List<PopupMenuItem> getMoreMenuItems(Context context, String sessionId, SessionTypeEnum sessionType) {
		List<PopupMenuItem> items = new ArrayList<>();
		items.add(new PopupMenuItem(context, ACTION_HISTORY_QUERY, sessionId, sessionType, ImCache.getContext().getString(R.string.message_history_query)));
		items.add(new PopupMenuItem(context, ACTION_SEARCH_MESSAGE, sessionId, sessionType, ImCache.getContext().getString(R.string.message_search_title)));
		return items;
	}
}
