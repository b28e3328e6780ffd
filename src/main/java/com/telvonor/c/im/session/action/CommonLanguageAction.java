/*
 * Lets the user pick a stored phrase and send it as a text message to a one-to-one session. A
 * click runs loadList, which fills list from a JSON copy kept by InfoSaveUtil under
 * "language_list" or, when that copy is empty, from ApiUtil.getLanguageList, caching the response
 * first. Both branches end in showPop, whose dialog either sends the chosen phrase through
 * sendText or opens LanguageListActivity.
 */
package com.telvonor.c.im.session.action;

import android.app.Dialog;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telvonor.base.ui.BaseDialog;
import com.telvonor.base.widget.dialog.LanguageListDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.CommonList;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.im.session.commonlanguage.LanguageListActivity;
import com.telvonor.c.im.session.commonlanguage.bean.LanguageBean;
import com.telvonor.c.utils.InfoSaveUtil;

import java.util.ArrayList;
import java.util.List;

/**常用语
 */

public class CommonLanguageAction extends BaseAction {

    /**
     * Greeting strings for the dialog; loadList swaps in a new list on every click, so entries
     * never pile up across clicks.
     */
    private List<String> list;

    public CommonLanguageAction() {

        super(R.drawable.icon_message_common_language, R.string.common_language);
    }
    @Override
    public void onClick() {
        loadList();
    }



    private void loadList() {
        list = new ArrayList<>();
        String languageList = InfoSaveUtil.getStr(getActivity(), "language_list");

        // A non-empty cached string skips the network, so once a list is saved this class keeps
        // reusing it.
        if (TextUtils.isEmpty(languageList)) {
            ApiUtil.getLanguageList().enqueue(new BSaveCallBack<BaseBean<CommonList<LanguageBean>>>() {
                @Override
                public void onSuccessful(BaseBean<CommonList<LanguageBean>> bean) {

                    List<LanguageBean> commonLanguageList = bean.getresult().getList();
                    List<LanguageBean> commonLanguageList1 = new ArrayList<>();
                    commonLanguageList1.addAll(bean.getresult().getList());
                    // The whole bean list is cached as JSON before the greetings are pulled out,
                    // so the next click takes the else branch.
                    InfoSaveUtil.saveStr(getActivity(), new Gson().toJson(commonLanguageList1), "language_list");
                    for (int i = 0; i < commonLanguageList.size(); i++) {
                        list.add(commonLanguageList.get(i).getGreeting());

                    }

                    // The dialog opens only from onSuccessful; onComplete is empty, so a request
                    // that never reaches onSuccessful shows nothing.
                    showPop();


                }

                @Override
                public void onComplete() {
                }
            });

        } else {
            Gson gson = new Gson();
            // The TypeToken supplies the generic List<LanguageBean> type that Gson needs to build
            // LanguageBean items.
            List<LanguageBean> commonLanguageList = gson.fromJson(languageList, new TypeToken<List<LanguageBean>>() {
            }.getType());
            for (int i = 0; i < commonLanguageList.size(); i++) {
                list.add(commonLanguageList.get(i).getGreeting());

            }
            showPop();


        }


    }

    private void showPop() {
        new LanguageListDialog.Builder((FragmentActivity) getActivity())
                .setList(list)
                .setListener(new LanguageListDialog.OnListener() {
                    @Override
                    public void onSelected(Dialog dialog, int position, String string) {
                        sendText(string);

                    }

                    @Override
                    public void onStart(Dialog dialog) {
                        LanguageListActivity.startActivityForResult(getActivity(), makeRequestCode(9));
                        // Closes the picker after launching the activity, which is tagged with the
                        // code from makeRequestCode(9).
                        dialog.dismiss();

                    }
                }).setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
                .show();


    }

    private void sendText(String text) {

        // Always P2P, unlike FileAction, which uses getSessionType().
        IMMessage textMessage = MessageBuilder.createTextMessage(getAccount(), SessionTypeEnum.P2P,text);
        sendMessage(textMessage);

    }


}
