/*
 * Finds the four views used by TagEditActivity by id, casts them to their field types and stores
 * them in its fields; unbind clears them and the held target again.
 */
package com.telvonor.c.ui.activity.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvonor.c.R;

public class TagEditActivity_ViewBinding implements Unbinder {
  private TagEditActivity target;

  @UiThread
  public TagEditActivity_ViewBinding(TagEditActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagEditActivity_ViewBinding(TagEditActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or of another
    // type.
    target.rcvDefault = Utils.findRequiredViewAsType(source, R.id.rcv_tag_default, "field 'rcvDefault'", RecyclerView.class);
    target.rcvTags = Utils.findRequiredViewAsType(source, R.id.rcv_tags, "field 'rcvTags'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'titleBar'", TitleBar.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_checked_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagEditActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvDefault = null;
    target.rcvTags = null;
    target.titleBar = null;
    target.tvCount = null;
  }
}
