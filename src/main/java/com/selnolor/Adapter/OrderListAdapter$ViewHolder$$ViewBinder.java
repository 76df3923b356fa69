/*
 * Wires the six TextView fields of OrderListAdapter.ViewHolder to the views inside an order row,
 * and clears them again on unbind. ButterKnife.bind on a holder reaches bind here, which finds
 * each view by id under the source and casts it to the field's type.
 */
package com.selnolor.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnolor.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // id here must exist in the inflated row layout.
    view = finder.findRequiredView(source, R.id.web_name, "field 'name'");
    target.name = finder.castView(view, R.id.web_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.web_address, "field 'webAddress'");
    target.webAddress = finder.castView(view, R.id.web_address, "field 'webAddress'");
    view = finder.findRequiredView(source, R.id.web_explain, "field 'web_explain'");
    target.web_explain = finder.castView(view, R.id.web_explain, "field 'web_explain'");
    view = finder.findRequiredView(source, R.id.high_lv, "field 'high_lv'");
    target.high_lv = finder.castView(view, R.id.high_lv, "field 'high_lv'");
  }

  /**
   * Nulls each field so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.textView = null;
    target.price = null;
    target.webAddress = null;
    target.web_explain = null;
    target.high_lv = null;
  }
}
