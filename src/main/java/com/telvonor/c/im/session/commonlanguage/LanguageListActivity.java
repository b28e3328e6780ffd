/*
 * Manages the user's greeting phrases on the backend through ApiUtil. initData loads the
 * auto-greet flag and the phrase list. The list load caches the phrases as JSON, picks the default
 * from the isDefault flags, shows the rows, and then asks the backend for its default, which may
 * replace that pick. Add, edit, set-default and delete each send one request whose success
 * callback comes from changed. That callback toasts, sets RESULT_OK and reloads, so the cache and
 * default state are refreshed from the server and never patched locally.
 */
package com.telvonor.c.im.session.commonlanguage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.Switch;

import com.google.gson.Gson;
import com.telvonor.base.widget.dialog.MessageDialog;
import com.telvonor.c.R;
import com.telvonor.c.bean.AutoGreet;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.CommonList;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.im.activity.ImListActivity;
import com.telvonor.c.im.adapter.ImRowAdapter;
import com.telvonor.c.im.session.commonlanguage.bean.LanguageBean;
import com.telvonor.c.utils.InfoSaveUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The user's common phrases: add, edit, delete, pick the default greeting, and switch the
 * automatic greeting on or off. Every change reloads the list and rewrites the "language_list"
 * cache that the chat's phrase picker reads.
 */
public class LanguageListActivity extends ImListActivity<LanguageBean> {

    /**
     * Limit for the edit dialog's input, enforced by a length filter while typing.
     */
    private static final int MAX_LENGTH = 200;

    private Switch swAutoGreet;
    /**
     * Id of the default phrase as last resolved, or null when none is marked. bindRow reads it
     * through isDefault.
     */
    private String defaultId;
    /**
     * True only while the switch is being set from server data, so the change listener sends no
     * request for that change.
     */
    private boolean bindingSwitch;

    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LanguageListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        super.initView();
        String from = getIntent().getStringExtra("intent_type");
        // When opened from the greeting view holder (intent_type "MsgHelloViewHolder"), the title
        // names greetings; otherwise it uses the common-phrase title.
        setTitle("MsgHelloViewHolder".equals(from) ? "打招呼语" : getString(R.string.im_common_language));
        // The header holds the auto-greet switch and the add button, so it must be inflated before
        // findViewById looks for them.
        LayoutInflater.from(this).inflate(R.layout.im_view_language_header, header, true);
        swAutoGreet = findViewById(R.id.im_sw_auto_greet);
        swAutoGreet.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!bindingSwitch) {
                setAutoGreet(isChecked);
            }
        });
        findViewById(R.id.im_tv_add_language).setOnClickListener(v -> showEditDialog(null));
    }

    @Override
    protected void initData() {
        loadAutoGreet();
        loadList();
    }

    private void loadAutoGreet() {
        ApiUtil.getAutoGreet().enqueue(new BSaveCallBack<BaseBean<AutoGreet>>() {
            @Override
            public void onSuccessful(BaseBean<AutoGreet> bean) {
                if (bean.getresult() != null) {
                    bindingSwitch = true;
                    // Only the value 1 turns the switch on; any other value shows it off.
                    swAutoGreet.setChecked(bean.getresult().getAutoGreet() == 1);
                    bindingSwitch = false;
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void setAutoGreet(boolean on) {
        HashMap<String, Object> params = new HashMap<>();
        // The backend takes the flag as 1 or 0.
        params.put("autoGreet", on ? 1 : 0);
        ApiUtil.setAutoGreet(params).enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> bean) {
                toast(on ? "已开启自动打招呼" : "已关闭自动打招呼");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** Phrases, then the default one, then the cache is rewritten. */
    private void loadList() {
        showLoading();
        ApiUtil.getLanguageList().enqueue(new BSaveCallBack<BaseBean<CommonList<LanguageBean>>>() {
            @Override
            public void onSuccessful(BaseBean<CommonList<LanguageBean>> bean) {
                List<LanguageBean> list = bean.getresult() != null && bean.getresult().getList() != null
                        ? bean.getresult().getList() : new ArrayList<>();
                InfoSaveUtil.saveStr(LanguageListActivity.this, new Gson().toJson(list), InfoSaveUtil.LANGUAGE_LIST);
                defaultId = null;
                // If several phrases are flagged as default, the last one in the list wins.
                for (LanguageBean b : list) {
                    if (b.getIsDefault() == 1) {
                        defaultId = b.getId();
                    }
                }
                showList(list);
                // Runs after showList so that the backend's default is matched against the rows
                // just shown.
                loadDefault();
            }

            @Override
            public void onComplete() {
                showComplete();
            }
        });
    }

    /** The default greeting as the backend names it: its id (or its text). */
    private void loadDefault() {
        ApiUtil.getDefaultLanguage().enqueue(new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> bean) {
                String value = bean.getresult();
                if (TextUtils.isEmpty(value)) {
                    return;
                }
                for (LanguageBean b : adapter.getData()) {
                    // The backend's value is matched by id or by greeting text. For example, a
                    // value equal to a phrase's text makes that phrase the default. If several
                    // rows match, the last one wins.
                    if (value.equals(b.getId()) || value.equals(b.getGreeting())) {
                        defaultId = b.getId();
                    }
                }
                // Redraws the rows so the default label moves to the resolved phrase.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private boolean isDefault(LanguageBean bean) {
        return defaultId != null && defaultId.equals(bean.getId());
    }

    @Override
    protected void bindRow(ImRowAdapter.Row row, LanguageBean item, int position) {
        row.title.setText(item.getGreeting());
        if (isDefault(item)) {
            row.setSub("默认招呼语");
        } else {
            // Non-default rows get a set-default button in place of the default label, and every
            // row gets a delete button.
            row.setAction("设为默认", v -> setDefault(item));
        }
        row.setAction2("删除", v -> confirmDelete(item));
    }

    @Override
    protected void onRowClick(LanguageBean item, int position) {
        showEditDialog(item);
    }

    /** Adds a phrase (bean null) or edits the given one. */
    private void showEditDialog(LanguageBean bean) {
        EditText editText = new EditText(this);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        editText.setHint("请输入常用语");
        if (bean != null) {
            editText.setText(bean.getGreeting());
            editText.setSelection(editText.length());
        }
        // 16dp converted to pixels; for example, 48px at density 3.0.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        editText.setPadding(padding, padding, padding, padding);
        new AlertDialog.Builder(this)
                .setTitle(bean == null ? "添加常用语" : "编辑常用语")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", (dialog, which) -> {
                    String text = editText.getText().toString().trim();
                    // Text that is empty after trimming is rejected with a toast, and the dialog
                    // still closes.
                    if (TextUtils.isEmpty(text)) {
                        toast("常用语不能为空");
                        return;
                    }
                    if (bean == null) {
                        add(text);
                    } else if (!text.equals(bean.getGreeting())) {
                        update(bean, text);
                    }
                })
                .show();
    }

    private void add(String text) {
        LanguageBean bean = new LanguageBean();
        bean.setGreeting(text);
        ApiUtil.addLanguage(bean).enqueue(changed("添加成功"));
    }

    private void update(LanguageBean old, String text) {
        // Keeps the old id and default flag so that only the text changes.
        LanguageBean bean = new LanguageBean(old.getId(), text);
        bean.setIsDefault(old.getIsDefault());
        ApiUtil.updateLanguageById(bean).enqueue(changed("修改成功"));
    }

    private void setDefault(LanguageBean bean) {
        // Sent by id only; the new default label appears after the reload that changed triggers.
        ApiUtil.setDefaultLanguageById(bean.getId()).enqueue(changed("已设为默认招呼语"));
    }

    private void confirmDelete(LanguageBean bean) {
        new MessageDialog.Builder(this)
                .setTitle("删除常用语")
                .setMessage("确定删除这条常用语吗？")
                .setConfirm("删除")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        ApiUtil.delLanguageById(bean.getId()).enqueue(changed("删除成功"));
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                }).show();
    }

    /** After a change: tell the user, reload the list and report the change to the caller. */
    private BSaveCallBack<BaseBean<String>> changed(String message) {
        return new BSaveCallBack<BaseBean<String>>() {
            @Override
            public void onSuccessful(BaseBean<String> bean) {
                toast(message);
                // Tells the caller of startActivityForResult that the phrases changed. It is set
                // on every successful change.
                setResult(RESULT_OK);
                loadList();
            }

            @Override
            public void onComplete() {
            }
        };
    }
}
