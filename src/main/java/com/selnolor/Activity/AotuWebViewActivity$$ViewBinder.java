/*
 * Connects the activity's views to its fields and its click handler. bind looks up the title view
 * and wires the goback view to close the screen, and unbind clears the title reference.
 */
package com.selnolor.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolor.R;

public class AotuWebViewActivity$$ViewBinder<T extends AotuWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.goback, "method 'onViewClickedGoback'");
    // The debouncing listener drops a click that comes before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClickedGoback();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
