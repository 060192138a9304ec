/*
 * Connects BookOnlineItemView's fields to the views in its layout. The constructor looks up five
 * views by id in source and stores them in target's fields; each required lookup throws if its
 * view is missing or has the wrong type. unbind clears those fields and drops target, so a second
 * call throws.
 */
package com.lorverex.silence.bookonline;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorverex.silence.R;

public class BookOnlineItemView_ViewBinding<T extends BookOnlineItemView> implements Unbinder {

    protected T target;

    public BookOnlineItemView_ViewBinding(T target, View source) {
        this.target = target;

        target.textViewName = Utils.findRequiredViewAsType(source, R.id.text_view_name, "field 'textViewName'", TextView.class);
        target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.text_view_info, "field 'textViewInfo'", TextView.class);
        // The whole layout_action container serves as the clickable button, stored as a plain
        // View.
        target.buttonAction = Utils.findRequiredView(source, R.id.layout_action, "field 'buttonAction'");
        target.imageAction = Utils.findRequiredViewAsType(source, R.id.image_button_action, "field 'imageAction'", AppCompatImageView.class);
        target.textAction = Utils.findRequiredViewAsType(source, R.id.text_view_download, "field 'textAction'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.textViewName = null;
        target.textViewInfo = null;
        target.buttonAction = null;
        target.imageAction = null;
        target.textAction = null;

        this.target = null;
    }
}
