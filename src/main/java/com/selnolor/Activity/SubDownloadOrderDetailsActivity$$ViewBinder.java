/*
 * Binds the activity's views by id. Each pair of lines looks up a required view in `source` and
 * casts it into the matching field of the target. The six copy buttons, the back control and the
 * service control also get a debouncing click listener that forwards to the target's handler.
 * `bind` must run before the activity reads any of these fields. `unbind` clears only the fields
 * and leaves the listeners on the views.
 */
package com.selnolor.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolor.R;

/**
 * T is bounded to the activity so the binder can assign its fields directly; they carry no access
 * modifier, and both classes share a package.
 */
public class SubDownloadOrderDetailsActivity$$ViewBinder<T extends com.selnolor.Activity.SubDownloadOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each view must be cast and, if needed, given its
    // listener before the next `findRequiredView` overwrites it.
    View view;
    // The description string goes into ButterKnife's error when the id is absent from the inflated
    // layout. A missing view therefore fails `bind` at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.web_name, "field 'webName'");
    // `castView` is generic, so the target type comes from the field being assigned: `TextView`
    // here, `EditText` or `LinearLayout` further down.
    target.webName = finder.castView(view, R.id.web_name, "field 'webName'");
    view = finder.findRequiredView(source, R.id.web_address, "field 'webAddress'");
    target.webAddress = finder.castView(view, R.id.web_address, "field 'webAddress'");
    view = finder.findRequiredView(source, R.id.typename, "field 'typename'");
    target.typename = finder.castView(view, R.id.typename, "field 'typename'");
    view = finder.findRequiredView(source, R.id.high_lv, "field 'highLv'");
    target.highLv = finder.castView(view, R.id.high_lv, "field 'highLv'");
    view = finder.findRequiredView(source, R.id.type_id, "field 'typeId'");
    target.typeId = finder.castView(view, R.id.type_id, "field 'typeId'");
    view = finder.findRequiredView(source, R.id.web_explain, "field 'webExplain'");
    target.webExplain = finder.castView(view, R.id.web_explain, "field 'webExplain'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'type_tv'");
    target.type_tv = finder.castView(view, R.id.type_tv, "field 'type_tv'");
    view = finder.findRequiredView(source, R.id.res_et, "field 'resEt'");
    target.resEt = finder.castView(view, R.id.res_et, "field 'resEt'");
    view = finder.findRequiredView(source, R.id.res_et1, "field 'resEt1'");
    target.resEt1 = finder.castView(view, R.id.res_et1, "field 'resEt1'");
    view = finder.findRequiredView(source, R.id.res_lay1, "field 'resLay1'");
    target.resLay1 = finder.castView(view, R.id.res_lay1, "field 'resLay1'");
    view = finder.findRequiredView(source, R.id.res_et2, "field 'resEt2'");
    target.resEt2 = finder.castView(view, R.id.res_et2, "field 'resEt2'");
    view = finder.findRequiredView(source, R.id.res_lay2, "field 'resLay2'");
    target.resLay2 = finder.castView(view, R.id.res_lay2, "field 'resLay2'");
    // The description names both the field and the method because this one view is stored and also
    // wired to a click handler.
    view = finder.findRequiredView(source, R.id.res_addr, "field 'resAddr' and method 'onViewClickedRes'");
    target.resAddr = finder.castView(view, R.id.res_addr, "field 'resAddr'");
    // ButterKnife's debouncing listener keeps one enabled flag shared by all such listeners and
    // re-enables it by a post to the main thread. A second tap on any bound control before that
    // post runs is dropped.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // All six copy buttons forward to the same method, which tells them apart by
          // `view.getId()`.
          target.onViewClickedRes(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.res_psw, "field 'resPsw' and method 'onViewClickedRes'");
    target.resPsw = finder.castView(view, R.id.res_psw, "field 'resPsw'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClickedRes(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.res1_addr, "field 'res1Addr' and method 'onViewClickedRes'");
    target.res1Addr = finder.castView(view, R.id.res1_addr, "field 'res1Addr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClickedRes(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.res1_psw, "field 'res1Psw' and method 'onViewClickedRes'");
    target.res1Psw = finder.castView(view, R.id.res1_psw, "field 'res1Psw'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClickedRes(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.res2_addr, "field 'res2Addr' and method 'onViewClickedRes'");
    target.res2Addr = finder.castView(view, R.id.res2_addr, "field 'res2Addr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClickedRes(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.res2_psw, "field 'res2Psw' and method 'onViewClickedRes'");
    target.res2Psw = finder.castView(view, R.id.res2_psw, "field 'res2Psw'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClickedRes(p0);
        }
      });
    // The back and service controls have no field in the activity, only a click handler, so
    // nothing is cast or stored for them.
    view = finder.findRequiredView(source, R.id.goback, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.custom_service, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Sets the nineteen view fields to null. The listeners installed in `bind` remain on the views
   * and still reference the target.
   */
  @Override
  public void unbind(T target) {
    target.webName = null;
    target.webAddress = null;
    target.typename = null;
    target.highLv = null;
    target.typeId = null;
    target.webExplain = null;
    target.price = null;
    target.type_tv = null;
    target.resEt = null;
    target.resEt1 = null;
    target.resLay1 = null;
    target.resEt2 = null;
    target.resLay2 = null;
    target.resAddr = null;
    target.resPsw = null;
    target.res1Addr = null;
    target.res1Psw = null;
    target.res2Addr = null;
    target.res2Psw = null;
  }
}
