/*
 * Connects a CommodityDetailsActivity instance to its inflated layout. bind looks up each view by
 * resource id in the given source, casts it into the matching target field, and gives the back,
 * buy and collection views a debounced click listener that calls target.onViewClicked. unbind sets
 * every field that bind assigned back to null, so the target stops holding references into the
 * view hierarchy. bind has to run after the layout is inflated, and unbind only makes sense after
 * bind.
 */
package com.selnolor.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolor.R;

public class CommodityDetailsActivity$$ViewBinder<T extends CommodityDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one view local is reused for each lookup. The description string passed with each id goes
   * into the finder's error message, so a layout missing any of these ids makes bind fail instead
   * of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_name, "field 'webName'");
    target.webName = finder.castView(view, R.id.web_name, "field 'webName'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.typename, "field 'typename'");
    target.typename = finder.castView(view, R.id.typename, "field 'typename'");
    view = finder.findRequiredView(source, R.id.radioDay, "field 'radioDay'");
    target.radioDay = finder.castView(view, R.id.radioDay, "field 'radioDay'");
    view = finder.findRequiredView(source, R.id.radioMonth, "field 'radioMonth'");
    target.radioMonth = finder.castView(view, R.id.radioMonth, "field 'radioMonth'");
    view = finder.findRequiredView(source, R.id.radioYear, "field 'radioYear'");
    target.radioYear = finder.castView(view, R.id.radioYear, "field 'radioYear'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.web_explain, "field 'webExplain'");
    target.webExplain = finder.castView(view, R.id.web_explain, "field 'webExplain'");
    view = finder.findRequiredView(source, R.id.web_address, "field 'webAddress'");
    target.webAddress = finder.castView(view, R.id.web_address, "field 'webAddress'");
    view = finder.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onViewClicked'");
    target.buyBtn = finder.castView(view, R.id.buy_btn, "field 'buyBtn'");
    // DebouncingOnClickListener ignores a second click until the main thread has handled the
    // first, so a fast double tap on buy does not reach onViewClicked twice. All three listeners
    // forward to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goback, "field 'goback' and method 'onViewClicked'");
    target.goback = finder.castView(view, R.id.goback, "field 'goback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioQuarter, "field 'radioQuarter'");
    target.radioQuarter = finder.castView(view, R.id.radioQuarter, "field 'radioQuarter'");
    view = finder.findRequiredView(source, R.id.radioHalfYear, "field 'radioHalfYear'");
    target.radioHalfYear = finder.castView(view, R.id.radioHalfYear, "field 'radioHalfYear'");
    view = finder.findRequiredView(source, R.id.collection, "field 'collection' and method 'onViewClicked'");
    target.collection = finder.castView(view, R.id.collection, "field 'collection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.high_lv, "field 'highLv'");
    target.highLv = finder.castView(view, R.id.high_lv, "field 'highLv'");
  }

  /**
   * Clears the same fields that bind assigns. The click listeners are not removed here and stay
   * attached to the views.
   */
  @Override public void unbind(T target) {
    target.webName = null;
    target.price = null;
    target.typename = null;
    target.radioDay = null;
    target.radioMonth = null;
    target.radioYear = null;
    target.radioGroup = null;
    target.webExplain = null;
    target.webAddress = null;
    target.buyBtn = null;
    target.goback = null;
    target.radioQuarter = null;
    target.radioHalfYear = null;
    target.collection = null;
    target.highLv = null;
  }
}
