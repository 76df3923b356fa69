/*
 * Wires the five TextView fields of UnCompleteAdapter.ViewHolder to the views of an
 * unfinished-order row, finding each by id under the source view, and nulls them on unbind.
 */
package com.selnolor.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnolor.R;

public class UnCompleteAdapter$ViewHolder$$ViewBinder<T extends UnCompleteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with an error quoting the field, so the row layout
   * must hold all five ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_name, "field 'name'");
    target.name = finder.castView(view, R.id.web_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.web_address, "field 'webAddress'");
    target.webAddress = finder.castView(view, R.id.web_address, "field 'webAddress'");
    view = finder.findRequiredView(source, R.id.high_lv, "field 'highLv'");
    target.highLv = finder.castView(view, R.id.high_lv, "field 'highLv'");
    view = finder.findRequiredView(source, R.id.web_explain, "field 'web_explain'");
    target.web_explain = finder.castView(view, R.id.web_explain, "field 'web_explain'");
  }

  /**
   * Drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.price = null;
    target.webAddress = null;
    target.highLv = null;
    target.web_explain = null;
  }
}
