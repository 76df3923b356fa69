/*
 * Binds the seven TextView fields of an ExpiredListAdapter.ViewHolder to views found by id under
 * the source, and nulls them again on unbind. Every lookup is required, so a row layout that is
 * missing any of these ids, or holds a non-TextView at one of them, fails inside bind with a
 * message that names the field.
 */
package com.selnolor.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnolor.R;

public class ExpiredListAdapter$ViewHolder$$ViewBinder<T extends ExpiredListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local View is reused for each lookup, and each result is cast to TextView before it is
    // stored.
    View view;
    view = (View) finder.findRequiredView(source, R.id.web_name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.web_name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = (TextView) finder.castView(view, R.id.textView, "field 'textView'");
    view = (View) finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.price, "field 'price'");
    view = (View) finder.findRequiredView(source, R.id.web_address, "field 'webAddress'");
    target.webAddress = (TextView) finder.castView(view, R.id.web_address, "field 'webAddress'");
    view = (View) finder.findRequiredView(source, R.id.web_explain, "field 'web_explain'");
    target.web_explain = (TextView) finder.castView(view, R.id.web_explain, "field 'web_explain'");
    view = (View) finder.findRequiredView(source, R.id.high_lv, "field 'high_lv'");
    target.high_lv = (TextView) finder.castView(view, R.id.high_lv, "field 'high_lv'");
    view = (View) finder.findRequiredView(source, R.id.web_expried, "field 'web_expried'");
    target.web_expried = (TextView) finder.castView(view, R.id.web_expried, "field 'web_expried'");
  }

  @Override
  public void unbind(T target) {
    // Once unbound, the holder's fields are all null, so a row must be bound again before its
    // holder is used.
    target.name = null;
    target.textView = null;
    target.price = null;
    target.webAddress = null;
    target.web_explain = null;
    target.high_lv = null;
    target.web_expried = null;
  }
}
