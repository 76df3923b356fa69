/*
 * Wires SubDownloadActivity's views by resource id: the two text fields are looked up, cast and
 * stored on the target, and five clickable views get listeners that forward to the target's
 * handler methods. Both goback and the two contact views call a method named onViewClicked, but
 * goback uses the no-argument form, while qq_tv and weixin_tv pass the clicked view so the
 * one-argument form can switch on its id. findRequiredView fails when an id is absent from the
 * inflated layout.
 */
package com.selnolor.Activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolor.R;

public class SubDownloadActivity$$ViewBinder<T extends com.selnolor.Activity.SubDownloadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.d_url, "field 'dUrl'");
    target.dUrl = finder.castView(view, R.id.d_url, "field 'dUrl'");
    view = finder.findRequiredView(source, R.id.leave_word, "field 'leave_word'");
    target.leave_word = finder.castView(view, R.id.leave_word, "field 'leave_word'");
    view = finder.findRequiredView(source, R.id.goback, "method 'onViewClicked'");
    // DebouncingOnClickListener filters taps made in quick succession, so a burst of clicks does
    // not reach the handler repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_email, "method 'onViewClickedEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedEmail();
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'onViewClickedSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClickedSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.qq_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weixin_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the two field references are cleared; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.dUrl = null;
    target.leave_word = null;
  }
}
