/*
 * Connects FolderFragment's @BindView fields to the views found by id in the inflated layout, and
 * sets them back to null on unbind. ButterKnife.bind in onViewCreated creates this object; unbind
 * is meant to run once, and a second call throws.
 */
package io.github.tortetor.music.ui.local.folder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorverex.silence.R;

public class FolderFragment_ViewBinding<T extends FolderFragment> implements Unbinder {
  protected T target;

  public FolderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so the layout and these fields must stay in step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'radioGroup1'", RadioGroup.class);
    target.radioButtonQy = Utils.findRequiredViewAsType(source, R.id.radio_button_qy, "field 'radioButtonQy'", RadioButton.class);
    target.radioButtonSq = Utils.findRequiredViewAsType(source, R.id.radio_button_sq, "field 'radioButtonSq'", RadioButton.class);
    target.radioButtonFy = Utils.findRequiredViewAsType(source, R.id.radio_button_fy, "field 'radioButtonFy'", RadioButton.class);
    target.radioButtonSh = Utils.findRequiredViewAsType(source, R.id.radio_button_sh, "field 'radioButtonSh'", RadioButton.class);
    target.radioButtonSj = Utils.findRequiredViewAsType(source, R.id.radio_button_sj, "field 'radioButtonSj'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound marker: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.progressBar = null;
    target.radioGroup1 = null;
    target.radioButtonQy = null;
    target.radioButtonSq = null;
    target.radioButtonFy = null;
    target.radioButtonSh = null;
    target.radioButtonSj = null;

    this.target = null;
  }
}
