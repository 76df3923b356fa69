/*
 * Wires each TextView field of a CompleteAdapter.ViewHolder to the view with the matching id under
 * the given source, and clears those fields again on unbind. Every lookup is required and then
 * cast, so a row layout that lacks any of the five ids, or holds a non-TextView at one of them,
 * fails inside bind. The quoted field name is used in that failure message.
 */
package com.selnolor.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnolor.R;

public class CompleteAdapter$ViewHolder$$ViewBinder<T extends CompleteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local View is reused for every lookup, and each result is cast to TextView before it is
    // stored in the target.
    View view;
    view = (View) finder.findRequiredView(source, R.id.web_name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.web_name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.price, "field 'price'");
    view = (View) finder.findRequiredView(source, R.id.web_address, "field 'webAddress'");
    target.webAddress = (TextView) finder.castView(view, R.id.web_address, "field 'webAddress'");
    view = (View) finder.findRequiredView(source, R.id.high_lv, "field 'highLv'");
    target.highLv = (TextView) finder.castView(view, R.id.high_lv, "field 'highLv'");
    view = (View) finder.findRequiredView(source, R.id.web_explain, "field 'web_explain'");
    target.web_explain = (TextView) finder.castView(view, R.id.web_explain, "field 'web_explain'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder's fields are null, so the holder must be bound again before any of
    // them is used.
    target.name = null;
    target.price = null;
    target.webAddress = null;
    target.highLv = null;
    target.web_explain = null;
  }
}
