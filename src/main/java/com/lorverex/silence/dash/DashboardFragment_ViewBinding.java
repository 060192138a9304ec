/*
 * Connects a DashboardFragment to its inflated layout: the constructor finds each view by id and
 * assigns it to the matching field of the target, and unbind clears those fields again. The fields
 * are written directly, so they must stay non-private in DashboardFragment, which shares this
 * package.
 */
package com.lorverex.silence.dash;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorverex.silence.R;

public class DashboardFragment_ViewBinding<T extends DashboardFragment> implements Unbinder {
  protected T target;

  public DashboardFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the layout lacks that id or
    // the view has another type, so a layout change fails at bind time rather than as a later
    // null.
    target.btnMusic = Utils.findRequiredViewAsType(source, R.id.btn_music, "field 'btnMusic'", RelativeLayout.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btnCopy'", RelativeLayout.class);
    target.btnRead = Utils.findRequiredViewAsType(source, R.id.btn_read, "field 'btnRead'", RelativeLayout.class);
    target.btnChakra = Utils.findRequiredViewAsType(source, R.id.btn_chakra, "field 'btnChakra'", RelativeLayout.class);
    target.btnHypnosis = Utils.findRequiredViewAsType(source, R.id.btn_hypnosis, "field 'btnHypnosis'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", ImageView.class);
    target.tv_copyking_sum = Utils.findRequiredViewAsType(source, R.id.tv_copyking_sum, "field 'tv_copyking_sum'", TextView.class);
    target.tv_lv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tv_lv'", TextView.class);
    target.tv_jingsiu_sum = Utils.findRequiredViewAsType(source, R.id.tv_jingsiu_sum, "field 'tv_jingsiu_sum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnMusic = null;
    target.btnCopy = null;
    target.btnRead = null;
    target.btnChakra = null;
    target.btnHypnosis = null;
    target.recyclerView = null;
    target.btn_add = null;
    target.tv_copyking_sum = null;
    target.tv_lv = null;
    target.tv_jingsiu_sum = null;

    // Dropping the reference lets the fragment be collected even if this binder is kept.
    this.target = null;
  }
}
