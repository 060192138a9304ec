/*
 * Butter Knife binding for BookStoreItemView. The constructor looks up the three annotated views
 * in source and assigns them to the target's fields, failing if any one is missing, and unbind
 * clears those fields.
 */
package com.lorverex.silence.bookstore;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorverex.silence.R;

// Generated code from Butter Knife. Do not modify!
public class BookStoreItemView_ViewBinding<T extends BookStoreItemView> implements Unbinder {
  protected T target;

  public BookStoreItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.textViewName = Utils.findRequiredViewAsType(source, R.id.text_view_name, "field 'textViewName'", TextView.class);
    target.view_icon = Utils.findRequiredView(source, R.id.view_icon, "field 'view_icon'");
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewName = null;
    target.view_icon = null;
    target.layoutItem = null;

    this.target = null;
  }
}
