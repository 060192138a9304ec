/*
 * Binds UserFragment's view fields for ButterKnife. The constructor looks up each view by id in
 * the inflated layout and assigns it to the matching field, and unbind sets them all back to null.
 * findRequiredViewAsType throws when a view is missing or has another type, naming the field in
 * its message.
 */
package com.lorverex.silence.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorverex.silence.R;

public class UserFragment_ViewBinding<T extends UserFragment> implements Unbinder {
    protected T target;
    /**
     * source must be the fragment's inflated layout; the field description strings are used only
     * in error messages.
     */
    public UserFragment_ViewBinding(T target,View source){
        this.target=target;
        target.progressBar= Utils.findRequiredViewAsType(source,R.id.progress_bar,"field 'progressBar'", ProgressBar.class);
        target.image_account=Utils.findRequiredViewAsType(source,R.id.image_account,"field 'image_account'", ImageView.class);
        target.tv_name=Utils.findRequiredViewAsType(source,R.id.tv_name,"field 'tv_name'", TextView.class);
        target.tv_id=Utils.findRequiredViewAsType(source,R.id.tv_id,"field 'tv_id'", TextView.class);
        target.click_info=Utils.findRequiredViewAsType(source,R.id.click_info,"field 'click_info'", TextView.class);
        target.click_share=Utils.findRequiredViewAsType(source,R.id.click_share,"field 'click_share'", TextView.class);
        target.click_setting=Utils.findRequiredViewAsType(source,R.id.click_setting,"field 'click_setting'", TextView.class);
        target.click_about_us=Utils.findRequiredViewAsType(source,R.id.click_about_us,"field 'click_about_us'", TextView.class);
    }
    @Override
    public void unbind() {
        T target=this.target;
        // A second unbind throws, since target is cleared at the end of the first.
        if (target==null) throw new IllegalStateException("Bindings already cleared.");
        target.progressBar=null;
        target.image_account=null;
        target.tv_name=null;
        target.tv_id=null;
        target.click_info=null;
        target.click_share=null;
        target.click_setting=null;
        target.click_about_us=null;
        this.target=null;
    }

}
