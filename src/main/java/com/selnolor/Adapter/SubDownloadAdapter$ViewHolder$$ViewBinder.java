/*
 * Connects the six TextView fields of SubDownloadAdapter.ViewHolder to the views of a sub-download
 * row, and releases them on unbind. Each field is found by id under the source view and cast to
 * TextView.
 */
package com.selnolor.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnolor.R;

public class SubDownloadAdapter$ViewHolder$$ViewBinder<T extends SubDownloadAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error quoting the field name if the id is missing, so
   * item_sub_download_list must contain all six ids.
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
    view = finder.findRequiredView(source, R.id.web_expried, "field 'webExpried'");
    target.webExpried = finder.castView(view, R.id.web_expried, "field 'webExpried'");
    view = finder.findRequiredView(source, R.id.date_time, "field 'dateTime'");
    target.dateTime = finder.castView(view, R.id.date_time, "field 'dateTime'");
  }

  /**
   * Clears every field so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.price = null;
    target.webAddress = null;
    target.highLv = null;
    target.webExpried = null;
    target.dateTime = null;
  }
}
