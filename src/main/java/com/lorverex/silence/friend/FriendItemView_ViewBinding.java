/*
 * Fills a FriendItemView's fields by looking up views by id in a source view, in the form
 * ButterKnife uses, and nulls those fields again in unbind. The target is held until unbind, which
 * may run only once.
 */
package com.lorverex.silence.friend;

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

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.text_view_name, "field 'textViewName'", TextView.class);
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.text_view_info, "field 'textViewInfo'", TextView.class);
    // buttonAction is declared as a plain View, so it is fetched without a type check.
    target.buttonAction = Utils.findRequiredView(source, R.id.layout_action, "field 'buttonAction'");
    target.imageAction = Utils.findRequiredViewAsType(source, R.id.image_button_action, "field 'imageAction'", AppCompatImageView.class);
    target.textAction = Utils.findRequiredViewAsType(source, R.id.text_view_download, "field 'textAction'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call fails here instead of silently
    // doing nothing.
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
