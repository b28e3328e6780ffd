/*
 * Binds SetPwdActivity's views and listeners, and removes them again. The constructor finds each
 * required id under the source view and assigns the typed view to the activity field. For the skip
 * link, password field, visibility icon and complete button it also attaches listeners that call
 * onClick, onPasswordFocusChange and onTextChanged2. Those four views are remembered here so
 * unbind can detach their listeners. unbind works once and throws on a second call.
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
import com.telvonor.c.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as cleared.
   */
  private SetPwdActivity target;

  private View viewTvJump;

  private View viewEtPwd;

  /**
   * Kept so the same watcher instance can later be removed from the password field.
   */
  private TextWatcher etPwdTextWatcher;

  private View viewIvPwdVisible;

  private View viewPbComplete;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // The decor view is the search root, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onClick'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    viewTvJump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'etPwd', method 'onPasswordFocusChange', and method 'onTextChanged2'");
    target.etPwd = Utils.castView(view, R.id.et_pwd, "field 'etPwd'", EditText.class);
    viewEtPwd = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onPasswordFocusChange(v, hasFocus);
      }
    });
    // Only onTextChanged forwards the text, which drives the complete button's status in the
    // activity.
    etPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged2(s);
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
    target.viewPwd = Utils.findRequiredView(source, R.id.view_pwd, "field 'viewPwd'");
    // The complete button gets a debounced click listener to onClick, in addition to the PButton
    // callback the activity sets itself.
    view = Utils.findRequiredView(source, R.id.pb_complete, "field 'pbComplete' and method 'onClick'");
    target.pbComplete = Utils.castView(view, R.id.pb_complete, "field 'pbComplete'", PButton.class);
    viewPbComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJump = null;
    target.tvTitle = null;
    target.etPwd = null;
    target.ivPwdVisible = null;
    target.viewPwd = null;
    target.pbComplete = null;
    target.llPwd = null;

    viewTvJump.setOnClickListener(null);
    viewTvJump = null;
    viewEtPwd.setOnFocusChangeListener(null);
    ((TextView) viewEtPwd).removeTextChangedListener(etPwdTextWatcher);
    // Nulled only after the removal above, which needs the same watcher instance that was added.
    etPwdTextWatcher = null;
    viewEtPwd = null;
    viewIvPwdVisible.setOnClickListener(null);
    viewIvPwdVisible = null;
    viewPbComplete.setOnClickListener(null);
    viewPbComplete = null;
  }
}
