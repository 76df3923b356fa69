/*
 * Generated binding for OrderUnDetailsActivity: bind looks up each required view in the source by
 * id, casts it into the matching target field, and sends clicks on the next button and the back
 * view to the target's onViewClicked. unbind later clears the same fields. bind must run before
 * the activity uses any of these fields, and findRequiredView fails when an id is missing from the
 * inflated layout.
 */
package com.selnolor.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolor.R;

public class OrderUnDetailsActivity$$ViewBinder<T extends OrderUnDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    // The debouncing listener collapses rapid repeated taps into one click, so a double tap opens
    // the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.web_name, "field 'webName'");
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
    // The back view gets a click handler but no field, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.goback, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references set in bind are cleared; the click listeners stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.nextBtn = null;
    target.webName = null;
    target.webAddress = null;
    target.typename = null;
    target.highLv = null;
    target.typeId = null;
    target.webExplain = null;
    target.price = null;
  }
}
