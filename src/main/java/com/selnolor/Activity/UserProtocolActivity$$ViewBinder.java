package com.selnolor.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolor.R;

/**
 * Binds UserProtocolActivity's views for ButterKnife: bind stores R.id.user_text in
 * target.userText and makes a tap on R.id.make_sure call target.onViewClicked through a debouncing
 * listener. Both views are required, and unbind clears only userText, the one field bind set.
 */
public class UserProtocolActivity$$ViewBinder<T extends UserProtocolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_text, "field 'userText'");
    target.userText = finder.castView(view, R.id.user_text, "field 'userText'");
    // make_sure has no field, only the click handler.
    view = finder.findRequiredView(source, R.id.make_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.userText = null;
  }
}
