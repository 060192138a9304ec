/*
 * Fills SongOnlineItemView's fields from the inflated row when ButterKnife.bind(this) runs in its
 * constructor, and sets them back to null on unbind.
 */
package io.github.tortetor.music.ui.local.folder;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorverex.silence.R;

public class SongOnlineItemView_ViewBinding<T extends SongOnlineItemView> implements Unbinder {
  protected T target;

  public SongOnlineItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.textViewName = Utils.findRequiredViewAsType(source, R.id.text_view_name, "field 'textViewName'", TextView.class);
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.text_view_info, "field 'textViewInfo'", TextView.class);
    // Uses findRequiredView with no type check because buttonAction is a plain View, so
    // layout_action may be any kind of view.
    target.buttonAction = Utils.findRequiredView(source, R.id.layout_action, "field 'buttonAction'");
    target.imageAction = Utils.findRequiredViewAsType(source, R.id.image_button_action, "field 'imageAction'", AppCompatImageView.class);
    target.textAction = Utils.findRequiredViewAsType(source, R.id.text_view_download, "field 'textAction'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the fields were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewName = null;
    target.textViewInfo = null;
    target.buttonAction = null;
    target.imageAction = null;
    target.textAction = null;

    this.target = null;
  }
}
