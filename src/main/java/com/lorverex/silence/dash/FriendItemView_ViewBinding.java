/*
 * Connects a FriendItemView to its inflated children: the constructor assigns each child found by
 * id to the matching package-private field, and unbind clears them and refuses a second call.
 */
package com.lorverex.silence.dash;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorverex.silence.R;

public class FriendItemView_ViewBinding<T extends FriendItemView> implements Unbinder {
  protected T target;

  public FriendItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.textViewName = Utils.findRequiredViewAsType(source, R.id.text_view_name, "field 'textViewName'", TextView.class);
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.text_view_info, "field 'textViewInfo'", TextView.class);
    // buttonAction is looked up without a type check because its field is a plain View; the other
    // lookups also check the class and throw if it differs.
    target.buttonAction = Utils.findRequiredView(source, R.id.layout_action, "field 'buttonAction'");
    target.imageAction = Utils.findRequiredViewAsType(source, R.id.image_button_action, "field 'imageAction'", AppCompatImageView.class);
    target.textAction = Utils.findRequiredViewAsType(source, R.id.text_view_download, "field 'textAction'", TextView.class);
    // layoutItem must be present, since FriendAdapter attaches its tap and long-press listeners to
    // it.
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewName = null;
    target.textViewInfo = null;
    target.buttonAction = null;
    target.imageAction = null;
    target.textAction = null;
    target.layoutItem = null;

    this.target = null;
  }
}
