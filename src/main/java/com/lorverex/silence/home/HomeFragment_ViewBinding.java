/*
 * Binds the views of a HomeFragment layout into the fragment's fields with ButterKnife, and later
 * clears them. The constructor looks up each id in the given root view and stores the typed view
 * in the matching field of the target. unbind sets each of those fields back to null and then
 * drops the target. The target reference is the only state, and its null value marks that bindings
 * are already cleared. The constructor must therefore run first, and unbind may run only once per
 * instance.
 */
package com.lorverex.silence.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorverex.silence.R;
import com.lorverex.silence.widget.StatsView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. The constructor sets it, and unbind resets it to null,
   * which then serves as the already-cleared marker.
   */
  protected T target;

  /**
   * source is the inflated root to search. Each id must be present in it and must be of the listed
   * class. Otherwise the ButterKnife lookup throws an exception whose message includes the quoted
   * field description. A layout edit that drops or retypes one of these views therefore breaks the
   * fragment at bind time, not later.
   */
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookups do not depend on each other. Adding a view takes one line here and a matching
    // null assignment in unbind.
    target.tv_stem_bran = Utils.findRequiredViewAsType(source, R.id.tv_stem_bran, "field 'tv_stem_bran'", TextView.class);
    target.tv_month_kian = Utils.findRequiredViewAsType(source, R.id.tv_month_kian, "field 'tv_month_kian'", TextView.class);
    target.tv_china_calendar = Utils.findRequiredViewAsType(source, R.id.tv_china_calendar, "field 'tv_china_calendar'", TextView.class);
    target.tv_calendar = Utils.findRequiredViewAsType(source, R.id.tv_calendar, "field 'tv_calendar'", TextView.class);
    target.tv_hi_kian_kui_cai = Utils.findRequiredViewAsType(source, R.id.tv_hi_kian_kui_cai, "field 'tv_hi_kian_kui_cai'", TextView.class);
    target.tv_hour_kit_hiong = Utils.findRequiredViewAsType(source, R.id.tv_hour_kit_hiong, "field 'tv_hour_kit_hiong'", TextView.class);
    target.tv_yi = Utils.findRequiredViewAsType(source, R.id.tv_yi, "field 'tv_yi'", TextView.class);
    target.tv_ki = Utils.findRequiredViewAsType(source, R.id.tv_ki, "field 'tv_ki'", TextView.class);
    target.tv_dress = Utils.findRequiredViewAsType(source, R.id.tv_dress, "field 'tv_dress'", TextView.class);
    target.tv_dress_1 = Utils.findRequiredViewAsType(source, R.id.tv_dress_1, "field 'tv_dress_1'", TextView.class);
    target.tv_dress_detail = Utils.findRequiredViewAsType(source, R.id.tv_dress_detail, "field 'tv_dress_detail'", TextView.class);
    target.tv_kian_chong_sua = Utils.findRequiredViewAsType(source, R.id.tv_kian_chong_sua, "field 'tv_kian_chong_sua'", TextView.class);
    target.tv_chong_sua = Utils.findRequiredViewAsType(source, R.id.tv_chong_sua, "field 'tv_chong_sua'", TextView.class);
    target.tv_kian_string = Utils.findRequiredViewAsType(source, R.id.tv_kian_string, "field 'tv_kian_string'", TextView.class);
    target.tv_term_air = Utils.findRequiredViewAsType(source, R.id.tv_term_air, "field 'tv_term_air'", TextView.class);
    target.tv_read_more = Utils.findRequiredViewAsType(source, R.id.tv_read_more, "field 'tv_read_more'", TextView.class);
    // These clickable rows are bound as RelativeLayout, so the layout must declare these ids on
    // RelativeLayout elements or subclasses, or the type check fails.
    target.btn_lakgau = Utils.findRequiredViewAsType(source, R.id.btn_lakgau, "field 'btn_lakgau'", RelativeLayout.class);
    target.btn_sitio = Utils.findRequiredViewAsType(source, R.id.btn_sitio, "field 'btn_sitio'", RelativeLayout.class);
    target.btn_haphun = Utils.findRequiredViewAsType(source, R.id.btn_haphun, "field 'btn_haphun'", RelativeLayout.class);
    target.btn_yiche = Utils.findRequiredViewAsType(source, R.id.btn_yiche, "field 'btn_yiche'", RelativeLayout.class);
    target.btn_daun = Utils.findRequiredViewAsType(source, R.id.btn_daun, "field 'btn_daun'", RelativeLayout.class);
    target.btn_hongsui = Utils.findRequiredViewAsType(source, R.id.btn_hongsui, "field 'btn_hongsui'", RelativeLayout.class);
    target.btn_mianxiang = Utils.findRequiredViewAsType(source, R.id.btn_mianxiang, "field 'btn_mianxiang'", RelativeLayout.class);
    target.btn_change_name = Utils.findRequiredViewAsType(source, R.id.btn_change_name, "field 'btn_change_name'", RelativeLayout.class);
    target.btn_change_num = Utils.findRequiredViewAsType(source, R.id.btn_change_num, "field 'btn_change_num'", RelativeLayout.class);
    target.btn_name_test = Utils.findRequiredViewAsType(source, R.id.btn_name_test, "field 'btn_name_test'", RelativeLayout.class);
    target.btn_character_test = Utils.findRequiredViewAsType(source, R.id.btn_character_test, "field 'btn_character_test'", RelativeLayout.class);
    target.ll_dress_detail = Utils.findRequiredViewAsType(source, R.id.ll_dress_detail, "field 'll_dress_detail'", LinearLayout.class);
    target.ll_dress = Utils.findRequiredViewAsType(source, R.id.ll_dress, "field 'll_dress'", LinearLayout.class);
    // The lookup only requires the view with this id to be a StatsView or a subclass of it.
    target.statsView = Utils.findRequiredViewAsType(source, R.id.statsView, "field 'statsView'", StatsView.class);
    target.progressBarYinYang = Utils.findRequiredViewAsType(source, R.id.progressBarYinYang, "field 'progressBarYinYang'", ProgressBar.class);
    target.tv_yang_percent = Utils.findRequiredViewAsType(source, R.id.tv_yang_percent, "field 'tv_yang_percent'", TextView.class);
    target.tv_yin_percent = Utils.findRequiredViewAsType(source, R.id.tv_yin_percent, "field 'tv_yin_percent'", TextView.class);
    target.tv_bzpp = Utils.findRequiredViewAsType(source, R.id.tv_bzpp, "field 'tv_bzpp'", TextView.class);
    target.tv_lysg = Utils.findRequiredViewAsType(source, R.id.tv_lysg, "field 'tv_lysg'", TextView.class);
  }

  /**
   * Releases the fragment's view references. After this call, code in the fragment that reads any
   * field bound above sees null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_stem_bran = null;
    target.tv_month_kian = null;
    target.tv_china_calendar = null;
    target.tv_calendar = null;
    target.tv_hi_kian_kui_cai = null;
    target.tv_hour_kit_hiong = null;
    target.tv_yi = null;
    target.tv_ki = null;
    target.tv_dress = null;
    target.tv_dress_1 = null;
    target.tv_dress_detail = null;
    target.tv_kian_chong_sua = null;
    target.tv_chong_sua = null;
    target.tv_kian_string = null;
    target.tv_term_air = null;
    target.tv_read_more = null;
    target.btn_lakgau = null;
    target.btn_sitio = null;
    target.btn_haphun = null;
    target.btn_yiche = null;
    target.btn_daun = null;
    target.btn_hongsui = null;
    target.btn_mianxiang = null;
    target.btn_change_name = null;
    target.btn_change_num = null;
    target.btn_name_test = null;
    target.btn_character_test = null;
    target.ll_dress_detail = null;
    target.ll_dress = null;
    target.statsView = null;
    target.progressBarYinYang = null;
    target.tv_yang_percent = null;
    target.tv_yin_percent = null;
    target.tv_bzpp = null;
    target.tv_lysg = null;

    // Clearing the target last is what makes the guard above fire on a repeated call.
    this.target = null;
  }
}
