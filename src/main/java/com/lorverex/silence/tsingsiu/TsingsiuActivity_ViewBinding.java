/*
 * Binds TsingsiuActivity's views in ButterKnife fashion: the constructor looks up nine views in
 * source and writes them into the target's fields, and unbind clears those fields and then drops
 * the target. A lookup fails with an exception naming the field when the id is absent or the view
 * has another type.
 */
package com.lorverex.silence.tsingsiu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorverex.silence.R;

public class TsingsiuActivity_ViewBinding<T extends TsingsiuActivity> implements Unbinder {
  protected T target;

  /**
   * Because T may be any subclass of TsingsiuActivity, the same bindings also serve subclasses.
   */
  public TsingsiuActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnMusic = Utils.findRequiredViewAsType(source, R.id.btn_music, "field 'btnMusic'", RelativeLayout.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btnCopy'", RelativeLayout.class);
    target.btnRead = Utils.findRequiredViewAsType(source, R.id.btn_read, "field 'btnRead'", RelativeLayout.class);
    target.btnChakra = Utils.findRequiredViewAsType(source, R.id.btn_chakra, "field 'btnChakra'", RelativeLayout.class);
    target.btnHypnosis = Utils.findRequiredViewAsType(source, R.id.btn_hypnosis, "field 'btnHypnosis'", RelativeLayout.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", ImageView.class);
    target.tv_copyking_sum = Utils.findRequiredViewAsType(source, R.id.tv_copyking_sum, "field 'tv_copyking_sum'", TextView.class);
    target.tv_lv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tv_lv'", TextView.class);
    target.tv_jingsiu_sum = Utils.findRequiredViewAsType(source, R.id.tv_jingsiu_sum, "field 'tv_jingsiu_sum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnMusic = null;
    target.btnCopy = null;
    target.btnRead = null;
    target.btnChakra = null;
    target.btnHypnosis = null;
    target.btn_add = null;
    target.tv_copyking_sum = null;
    target.tv_lv = null;
    target.tv_jingsiu_sum = null;

    // Clearing target last is what marks the binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
