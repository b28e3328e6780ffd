/*
 * Wires the login screen's views into a LoginActivity and later undoes that wiring. The
 * constructor looks up each required view id under a source view and stores the typed view in the
 * activity's field. It then attaches focus, text and debounced click listeners, and every one of
 * them calls back into the activity. Each view that received a listener is also kept in a private
 * field here, so unbind can detach exactly those listeners and drop every reference. The binding
 * must be created after the layout is set, and unbind works once; a second call throws.
 */
package com.telvonor.c.ui.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonor.base.widget.button.PButton;
import com.telvonor.base.widget.ver.VerificationCodeEditText;
import com.telvonor.c.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private LoginActivity target;

  /**
   * The private view fields hold only the views that got a listener. This lets unbind reach them
   * even where the activity has no field of its own, as for tv_login_pwd or fl_back.
   */
  private View viewEtPhone1;

  private View viewEtPhone2;

  private View viewIvClearPhone1;

  private View viewIvClearPhone2;

  private View viewEtPwd;

  /**
   * The watcher instance is kept because removeTextChangedListener removes only the same object
   * that was added.
   */
  private TextWatcher etPwdTextWatcher;

  private View viewIvPwdVisible;

  private View viewTvApply;

  private View viewTvPwdApply;

  private View viewTvGetCode;

  private View viewVerCode;

  private TextWatcher verCodeTextWatcher;

  private View viewTvLoginPwd;

  private View viewTvLoginCode;

  private View viewTvFPwd;

  private View viewFlClose1;

  private View viewFlClose;

  private View viewFlBack;

  private View viewTvYs;

  private View viewTvYs2;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a listener: the view is found once, cast into the activity
    // field, remembered in a private field, then given its listener.
    View view;
    target.pBSendCode = Utils.findRequiredViewAsType(source, R.id.pb_send_code, "field 'pBSendCode'", PButton.class);
    view = Utils.findRequiredView(source, R.id.et_phone_1, "field 'etPhone1' and method 'onPasswordFocusChange'");
    target.etPhone1 = Utils.castView(view, R.id.et_phone_1, "field 'etPhone1'", EditText.class);
    viewEtPhone1 = view;
    // Both phone fields and the password field send focus changes to the same activity method,
    // which must tell them apart by the view passed in.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onPasswordFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone_2, "field 'etPhone2' and method 'onPasswordFocusChange'");
    target.etPhone2 = Utils.castView(view, R.id.et_phone_2, "field 'etPhone2'", EditText.class);
    viewEtPhone2 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onPasswordFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_phone_1, "field 'ivClearPhone1' and method 'onClick'");
    target.ivClearPhone1 = Utils.castView(view, R.id.iv_clear_phone_1, "field 'ivClearPhone1'", ImageView.class);
    viewIvClearPhone1 = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding.
    // Every clickable view here shares the one activity onClick, so that method must switch on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_phone_2, "field 'ivClearPhone2' and method 'onClick'");
    target.ivClearPhone2 = Utils.castView(view, R.id.iv_clear_phone_2, "field 'ivClearPhone2'", ImageView.class);
    viewIvClearPhone2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without listeners are only assigned to activity fields and are not kept here.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvLoginText = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tvLoginText'", TextView.class);
    // diPhone is bound from the view_phone id rather than a di_ id, so a rename on either side
    // must keep this pairing.
    target.diPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'diPhone'");
    target.diPhone2 = Utils.findRequiredView(source, R.id.di_phone_2, "field 'diPhone2'");
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llSendCode = Utils.findRequiredViewAsType(source, R.id.ll_send_code, "field 'llSendCode'", LinearLayout.class);
    // The password field gets two hooks: the shared focus callback and a text watcher forwarding
    // to onTextChanged3.
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'etPwd', method 'onPasswordFocusChange', and method 'onTextChanged3'");
    target.etPwd = Utils.castView(view, R.id.et_pwd, "field 'etPwd'", EditText.class);
    viewEtPwd = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onPasswordFocusChange(v, hasFocus);
      }
    });
    // Only onTextChanged forwards, and it passes just the current text; the before and after
    // callbacks are left empty.
    etPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged3(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_pwd_visible, "field 'ivPwdVisible' and method 'onClick'");
    target.ivPwdVisible = Utils.castView(view, R.id.iv_pwd_visible, "field 'ivPwdVisible'", ImageView.class);
    viewIvPwdVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.diPwd = Utils.findRequiredView(source, R.id.di_pwd, "field 'diPwd'");
    target.pBLogin = Utils.findRequiredViewAsType(source, R.id.pb_login, "field 'pBLogin'", PButton.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onClick'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    viewTvApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd_apply, "field 'tvPwdApply' and method 'onClick'");
    target.tvPwdApply = Utils.castView(view, R.id.tv_pwd_apply, "field 'tvPwdApply'", TextView.class);
    viewTvPwdApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_again_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The verification-code field gets a text watcher only, with no focus listener, so unbind
    // removes nothing else from it.
    view = Utils.findRequiredView(source, R.id.ver_code, "field 'verCode' and method 'onTextChanged4'");
    target.verCode = Utils.castView(view, R.id.ver_code, "field 'verCode'", VerificationCodeEditText.class);
    viewVerCode = view;
    verCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged4(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(verCodeTextWatcher);
    // These ids have no activity field. The lookup still throws if one is missing, and the view is
    // kept here only so unbind can clear its click listener.
    view = Utils.findRequiredView(source, R.id.tv_login_pwd, "method 'onClick'");
    viewTvLoginPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_code, "method 'onClick'");
    viewTvLoginCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_f_pwd, "method 'onClick'");
    viewTvFPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_close1, "method 'onClick'");
    viewFlClose1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_close, "method 'onClick'");
    viewFlClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    viewFlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ys, "method 'onClick'");
    viewTvYs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ys2, "method 'onClick'");
    viewTvYs2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the activity's view fields first, then detaches each listener and drops the stored
   * views. After this the activity no longer holds the views, and the views no longer call into
   * the activity. Because of CallSuper, any subclass override must call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The first call nulled target, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the remaining steps means that a failure partway through still leaves
    // the binding marked as cleared.
    this.target = null;

    target.pBSendCode = null;
    target.etPhone1 = null;
    target.etPhone2 = null;
    target.ivClearPhone1 = null;
    target.ivClearPhone2 = null;
    target.tvPhone = null;
    target.tvLoginText = null;
    target.diPhone = null;
    target.diPhone2 = null;
    target.llPwd = null;
    target.llPhone = null;
    target.llSendCode = null;
    target.etPwd = null;
    target.ivPwdVisible = null;
    target.diPwd = null;
    target.pBLogin = null;
    target.tvTime = null;
    target.llTime = null;
    target.tvApply = null;
    target.tvPwdApply = null;
    target.tvGetCode = null;
    target.verCode = null;

    // Listeners are set to null rather than replaced, and each stored view is cleared right after
    // its listener.
    viewEtPhone1.setOnFocusChangeListener(null);
    viewEtPhone1 = null;
    viewEtPhone2.setOnFocusChangeListener(null);
    viewEtPhone2 = null;
    viewIvClearPhone1.setOnClickListener(null);
    viewIvClearPhone1 = null;
    viewIvClearPhone2.setOnClickListener(null);
    viewIvClearPhone2 = null;
    // The password field needs both its focus listener and its watcher removed, and
    // etPwdTextWatcher must still hold the added instance at this point.
    viewEtPwd.setOnFocusChangeListener(null);
    ((TextView) viewEtPwd).removeTextChangedListener(etPwdTextWatcher);
    etPwdTextWatcher = null;
    viewEtPwd = null;
    viewIvPwdVisible.setOnClickListener(null);
    viewIvPwdVisible = null;
    viewTvApply.setOnClickListener(null);
    viewTvApply = null;
    viewTvPwdApply.setOnClickListener(null);
    viewTvPwdApply = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    ((TextView) viewVerCode).removeTextChangedListener(verCodeTextWatcher);
    verCodeTextWatcher = null;
    viewVerCode = null;
    viewTvLoginPwd.setOnClickListener(null);
    viewTvLoginPwd = null;
    viewTvLoginCode.setOnClickListener(null);
    viewTvLoginCode = null;
    viewTvFPwd.setOnClickListener(null);
    viewTvFPwd = null;
    viewFlClose1.setOnClickListener(null);
    viewFlClose1 = null;
    viewFlClose.setOnClickListener(null);
    viewFlClose = null;
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewTvYs.setOnClickListener(null);
    viewTvYs = null;
    viewTvYs2.setOnClickListener(null);
    viewTvYs2 = null;
  }
}
