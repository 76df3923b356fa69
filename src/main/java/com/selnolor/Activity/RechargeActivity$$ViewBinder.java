/*
 * Binds the three views of RechargeActivity's layout to its fields by id, and sends clicks on the
 * back and recharge views to the activity's one onViewClicked handler; unbind clears the same
 * fields.
 */
package com.selnolor.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolor.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent from the layout, so each
    // bound view must exist.
    view = finder.findRequiredView(source, R.id.goback, "field 'goback' and method 'onViewClicked'");
    target.goback = finder.castView(view, R.id.goback, "field 'goback'");
    // DebouncingOnClickListener ignores a click that arrives right after one it has just passed
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onViewClicked'");
    target.recharge = finder.castView(view, R.id.recharge, "field 'recharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners attached in bind stay on the views; only the activity's references are
    // cleared.
    target.goback = null;
    target.money = null;
    target.recharge = null;
  }
}
