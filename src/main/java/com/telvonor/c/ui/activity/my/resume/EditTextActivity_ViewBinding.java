/*
 * Binds EditTextActivity's title bar, text field and two hint labels from its layout into the
 * activity's fields. It also attaches a TextWatcher to the text field that passes the new text to
 * the activity's onChange on each change. The constructor fills the fields, and unbind sets them
 * back to null and detaches the watcher.
 */
package com.telvonor.c.ui.activity.my.resume;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;

public class EditTextActivity_ViewBinding implements Unbinder {
  private EditTextActivity target;

  private View boundEtText;

  private TextWatcher etTextWatcher;

  @UiThread
  public EditTextActivity_ViewBinding(EditTextActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTextActivity_ViewBinding(final EditTextActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_et_title, "field 'tbTitle'", TitleBar.class);
    // The raw View is kept in boundEtText as well as cast into the field, because unbind removes
    // the watcher through it.
    view = Utils.findRequiredView(source, R.id.et_text, "field 'etText' and method 'onChange'");
    target.etText = Utils.castView(view, R.id.et_text, "field 'etText'", TextView.class);
    boundEtText = view;
    etTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards anything: it passes the current full text and drops the
        // range arguments.
        target.onChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(etTextWatcher);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvSizeHint = Utils.findRequiredViewAsType(source, R.id.tv_size_hint, "field 'tvSizeHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTextActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.etText = null;
    target.tvHint = null;
    target.tvSizeHint = null;

    ((TextView) boundEtText).removeTextChangedListener(etTextWatcher);
    etTextWatcher = null;
    boundEtText = null;
  }
}
