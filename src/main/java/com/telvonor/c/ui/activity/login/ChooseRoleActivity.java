/*
 * Lets a logged-in user pick a role, agree to a code of conduct and submit the choice, then
 * reloads post-login data and opens the main screen. initData reads the stored user id, loads the
 * role list into a two-column grid, sets up and loads an embedded web page, and checks the first
 * radio button. Both the radio group and taps on the grid write the shared roleId field, so
 * whichever the user touched last is what bindRole sends. The ivChecked tag holds the agreement
 * state, and the intent_type extra decides whether submitting calls the change-role or the
 * bind-role request. Either path leads through toMain on success.
 */
package com.telvonor.c.ui.activity.login;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.telvonor.c.MainActivity;
import com.telvonor.c.R;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.LoginAfterBean;
import com.telvonor.c.bean.RoleData;
import com.telvonor.c.common.BActivity;
import com.telvonor.c.http.ApiUtil;
import com.telvonor.c.http.BSaveCallBack;
import com.telvonor.c.ui.activity.web.WebActivity;
import com.telvonor.c.utils.ImageUtils;
import com.telvonor.c.utils.InfoSaveUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseRoleActivity extends BActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_role_hint)
    TextView tvRoleHint;
    @BindView(R.id.iv_checked)
    ImageView ivChecked;
    @BindView(R.id.iv_designer)
    ImageView ivDesigner;
    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.tv_web)
    TextView tvWeb;
    @BindView(R.id.wv_web_view)
    WebView mWeb;
    @BindView(R.id.tv_send)
    TextView tvSend;

    @BindView(R.id.rcv_role)
    RecyclerView rcvRole;
    @BindView(R.id.rg_choose)
    RadioGroup radioGroup;
    @BindView(R.id.rb12)
    RadioButton rb12;
    @BindView(R.id.rb13)
    RadioButton rb13;
    @BindView(R.id.rb14)
    RadioButton rb14;


    private BaseQuickAdapter<RoleData, BaseViewHolder> roleAdapter;
    /**
     * Role to submit, where -1 means none chosen and bindRole rejects it. setButtonUI sets it to
     * 12, 13 or 14, and updateCheck sets it to the tapped item's parsed id, so the later of the
     * two wins.
     */
    private int roleId = -1;
    /**
     * Sent by both the role-list request and the bind request, so it must be read before initRole
     * runs.
     */
    private int userId = 0;
    /**
     * Passed to the adapter through setNewData, so updateCheck changes the same items the grid
     * shows.
     */
    private List<RoleData> roleList = new ArrayList<>();
    /**
     * True only when the intent_type extra equals the fixed change-role string. On submit it
     * selects changeRole over bindRole.
     */
    private boolean isChangeRole = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_c_role;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true)
                .statusBarColorInt( getResources().getColor(R.color.transparent)).init();
    }

    @Override
    protected void initData() {
        // Must come first, because initRole starts the role request, which sends this id.
        userId = InfoSaveUtil.getLoginInfo(this).getUser_id();
        initRole();
        initWebSetting();
        initWeb();
        // The tag string is the agreement flag. onViewClicked toggles it, and bindRole blocks
        // submission while it is unselect.
        ivChecked.setTag("unselect");
        // The change listener is attached first, so this initial check runs setButtonUI: roleId is
        // 12 and the hint texts name the designer role.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> setButtonUI(checkedId));
        rb12.setChecked(true);

    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    private void initRole() {
        // Two columns, with nested scrolling turned off on the grid.
        rcvRole.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rcvRole.setNestedScrollingEnabled(false);
        roleAdapter = new BaseQuickAdapter<RoleData, BaseViewHolder>(R.layout.item_role_choose) {
            @Override
            protected void convert(BaseViewHolder helper, RoleData item) {
                // Fallback drawable used when the image cannot load. It starts as the designer
                // image and is replaced only when the role name matches one of the other two fixed
                // names, so an unknown name still gets the designer fallback.
                int errorId = R.drawable.img_shejishi_unckecked;
                if (!"设计师".equals(item.getRoleName())) {
                    if ("客服".equals(item.getRoleName())) {
                        errorId = R.drawable.img_jingqingqidai_unckecked;
                    } else if ("运营".equals(item.getRoleName())) {
                        errorId = R.drawable.img_yunying_unckecked;
                    }
                }
                // Checked items show their selected image URL and all others show the default one.
                // The notifyDataSetChanged in updateCheck re-runs this for every row.
                String url = item.isChecked() ? item.getSelectImage() : item.getDefaultImage();
                ImageUtils.loadRadiusImage(getActivity(), (ImageView) helper.getView(R.id.iv_designer), url, 0, errorId);
                // The tv_zz marker shows only for roles the user already owns, which are the same
                // ones updateCheck refuses to select.
                helper.getView(R.id.tv_zz).setVisibility(item.isOwned() ? View.VISIBLE : View.GONE);
            }
        };
        roleAdapter.bindToRecyclerView(rcvRole);
        roleAdapter.setOnItemClickListener((adapter, view, position) -> updateCheck(position));
        getRoleData();
    }

    private void updateCheck(int position) {
        if (roleList == null || roleList.size() < position) {
            return;
        }
        // Roles the user already owns cannot be selected again
        if (roleList.get(position).isOwned()) {
            return;
        }
        // Keeps a single selection: every item is cleared before the tapped one is marked. For
        // example, tapping position 1 of three unowned roles leaves only item 1 checked and turns
        // its id string "13" into roleId 13. parseInt throws NumberFormatException if the id is
        // not numeric.
        for (int i = 0; i < roleList.size(); i++) {
            roleList.get(i).setChecked(false);
        }
        roleList.get(position).setChecked(true);
        roleId = Integer.parseInt(roleList.get(position).getId());
        roleAdapter.notifyDataSetChanged();
    }

    private void getRoleData() {
        // Runs synchronously in initData before the request is sent, so the submit mode is fixed
        // before the screen can be used.
        if ("切换角色".equals(getIntent().getStringExtra("intent_type"))) {
            isChangeRole = true;
        }
        ApiUtil.getRoleData(userId + "").enqueue(new BSaveCallBack<BaseBean<List<RoleData>>>() {
            @Override
            public void onSuccessful(BaseBean<List<RoleData>> t) {
                // Replaces the list instead of appending to it, so a repeated load does not
                // duplicate roles.
                if (roleList.size() > 0) {
                    roleList.clear();
                }
                roleList.addAll(t.getresult());
                roleAdapter.setNewData(roleList);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Maps each radio button to a fixed role id and title. An id outside the three cases leaves
     * roleId unchanged and the title empty, so both hint texts are built around an empty name.
     */
    private void setButtonUI(int checkedId) {
        String roleTitle = "";
        switch (checkedId) {
            case R.id.rb12:
                roleId = 12;
                roleTitle = "设计师";
                break;
            case R.id.rb13:
                roleId = 13;
                roleTitle = "客服";
                break;
            case R.id.rb14:
                roleId = 14;
                roleTitle = "运营";
                break;
        }
        tvWeb.setText("《"+roleTitle+"行为准则》");
        tvRoleHint.setText("你选择成为" + roleTitle + "吗？");
    }

    private void initWeb() {
        MyWebViewClient webViewClient = new MyWebViewClient();
        // The client's onPageFinished and onReceivedError switch the activity into its complete
        // and error states.
        mWeb.setWebViewClient(webViewClient);
        MyWebChromeClient webChromeClient = new MyWebChromeClient();
        mWeb.setWebChromeClient(webChromeClient);
        mWeb.loadUrl("https://www.app.example/static/webApp/choiceJob.html");
    }

    @OnClick({R.id.iv_checked, R.id.iv_designer, R.id.iv_service, R.id.tv_check, R.id.tv_send, R.id.tv_web})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_checked:
            case R.id.tv_check:
                // Toggles between the two tag values and swaps the icon to match. A tag holding
                // neither value is left unchanged.
                if ("unselect".equals(ivChecked.getTag())) {
                    ivChecked.setTag("select");
                    ivChecked.setImageResource(R.drawable.icon_green_selected);
                } else if ("select".equals(ivChecked.getTag())) {
                    ivChecked.setTag("unselect");
                    ivChecked.setImageResource(R.drawable.icon_green_unselected);
                }
                break;
            case R.id.tv_web:
                // Opens the same fixed conduct page in WebActivity, whichever role the radio group
                // shows.
                forward(WebActivity.class, "https://www.app.example/static/webApp/designerCode.html");
                break;
            case R.id.tv_send:
                bindRole();
                break;
        }
    }

    private void bindRole() {
        // Checks run in order: agreement first, then a chosen role. Either failure only shows a
        // toast and sends nothing.
        if ("unselect".equals(ivChecked.getTag())) {
            toast("请同意用户行为准则");
            return;
        }
        if (roleId < 0) {
            toast("请选择职业");
            return;
        }
        // The loading state is cleared by showComplete in each request's onComplete.
        showLoading("加载中");
        // The change path sends only the role id, as a string. The bind path sends the role id and
        // the user id as ints.
        if (isChangeRole) {
            ApiUtil.changeRole(roleId + "").enqueue(new BSaveCallBack<BaseBean<String>>() {
                @Override
                public void onSuccessful(BaseBean<String> t) {
                    toMain();
                }

                @Override
                public void onComplete() {
                    showComplete();
                }
            });
        } else {
            ApiUtil.bindRole(roleId, userId).enqueue(new BSaveCallBack<BaseBean<List<String>>>() {
                @Override
                public void onSuccessful(BaseBean<List<String>> t) {
                    toMain();
                }

                @Override
                public void onComplete() {
                    showComplete();
                }
            });
        }
    }

    /**
     * Runs only after a bind or change request reports success. It fetches post-login data, stores
     * the result as JSON under the login_after key, and only then forwards to MainActivity with
     * the login_success_with_role argument.
     */
    private void toMain() {
        ApiUtil.getLoginAfter().enqueue(new BSaveCallBack<BaseBean<LoginAfterBean>>() {
            @Override
            public void onSuccessful(BaseBean<LoginAfterBean> t) {
                InfoSaveUtil.saveStr(ChooseRoleActivity.this, new Gson().toJson(t.getresult()), "login_after");
                forward(MainActivity.class, "login_success_with_role");
            }

            @Override
            public void onComplete() {
                showComplete();
            }
        });
    }

    /**
     * Called before initWeb in initData, so these settings are in place before the page starts
     * loading.
     */
    private void initWebSetting() {

        mWeb.setVerticalScrollBarEnabled(false);
        mWeb.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = mWeb.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setSavePassword(true);
        // A fixed zoom of 100 keeps the page text at its own size, whatever the system font scale.
        webSettings.setTextZoom(100);
        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setLoadsImagesAutomatically(true);
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showError();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            showComplete();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The scheme is lowercased when present. A URL with no scheme gives null and falls
            // through without loading.
            String protocol = Uri.parse(url).getScheme();
            if (protocol != null) {
                protocol = protocol.toLowerCase();
            }
            // Only http(s) links are loaded; all other schemes are swallowed
            if ("http".equalsIgnoreCase(protocol) || "https".equalsIgnoreCase(protocol)) {
                mWeb.loadUrl(url);
            }
            // Returning true in every case keeps the WebView from handling navigation itself, so
            // only http and https links are loaded again into this same view.
            return true;
        }

    }


    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

        }
    }

}
