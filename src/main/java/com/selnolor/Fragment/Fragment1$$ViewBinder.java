/*
 * Binds Fragment1's search button and search text field by id from the source view, and routes the
 * button's clicks to onViewClicked through a debouncing listener; unbind sets both fields back to
 * null.
 */
package com.selnolor.Fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolor.R;

public class Fragment1$$ViewBinder<T extends Fragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, so a missing view fails with a message
    // that says which binding needs it.
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
  }

  @Override public void unbind(T target) {
    target.search = null;
    target.searchEt = null;
  }
}
