/*
 * Binds the order-details screen's views to the activity's fields and routes its clicks, then
 * clears those fields again. bind finds each view by id through the Finder, casts it to the
 * field's declared type and stores it on the target. Four views get a debouncing listener that
 * calls the shared onViewClicked, which then switches on the view id: the next button, the
 * password link, the back button and the app web view entry. unbind is the counterpart for after
 * bind, and it clears only the fields.
 */
package com.selnolor.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolor.R;

public class OrderCompleteDetailsActivity$$ViewBinder<T extends OrderCompleteDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView and castView fail when an id is absent from the inflated layout or has the
   * wrong widget type. The description strings only name the field or method in that error. The
   * layout must therefore contain every id listed here before bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    // The debouncing listener drops a second tap that arrives before the first one is released. A
    // quick double tap therefore calls onViewClicked once, not twice, and does not start two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.web_name, "field 'webName'");
    target.webName = finder.castView(view, R.id.web_name, "field 'webName'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.web_address, "field 'webAddress'");
    target.webAddress = finder.castView(view, R.id.web_address, "field 'webAddress'");
    view = finder.findRequiredView(source, R.id.typename, "field 'typename'");
    target.typename = finder.castView(view, R.id.typename, "field 'typename'");
    view = finder.findRequiredView(source, R.id.type_id, "field 'typeId'");
    target.typeId = finder.castView(view, R.id.type_id, "field 'typeId'");
    view = finder.findRequiredView(source, R.id.high_lv, "field 'highLv'");
    target.highLv = finder.castView(view, R.id.high_lv, "field 'highLv'");
    view = finder.findRequiredView(source, R.id.web_explain, "field 'webExplain'");
    target.webExplain = finder.castView(view, R.id.web_explain, "field 'webExplain'");
    view = finder.findRequiredView(source, R.id.purchase_date, "field 'purchaseDate'");
    target.purchaseDate = finder.castView(view, R.id.purchase_date, "field 'purchaseDate'");
    view = finder.findRequiredView(source, R.id.end_date, "field 'endDate'");
    target.endDate = finder.castView(view, R.id.end_date, "field 'endDate'");
    view = finder.findRequiredView(source, R.id.accounts, "field 'accounts'");
    target.accounts = finder.castView(view, R.id.accounts, "field 'accounts'");
    view = finder.findRequiredView(source, R.id.passwrod, "field 'passwrod'");
    target.passwrod = finder.castView(view, R.id.passwrod, "field 'passwrod'");
    view = finder.findRequiredView(source, R.id.answer, "field 'answer'");
    target.answer = finder.castView(view, R.id.answer, "field 'answer'");
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    target.question = finder.castView(view, R.id.question, "field 'question'");
    // This view is both a field and a click source, like next_btn, so it gets a field assignment
    // and a listener.
    view = finder.findRequiredView(source, R.id.get_password_top, "field 'getPasswordTop' and method 'onViewClicked'");
    target.getPasswordTop = finder.castView(view, R.id.get_password_top, "field 'getPasswordTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.act_title, "field 'actTitle'");
    target.actTitle = finder.castView(view, R.id.act_title, "field 'actTitle'");
    view = finder.findRequiredView(source, R.id.pswd_title, "field 'pswdTitle'");
    target.pswdTitle = finder.castView(view, R.id.pswd_title, "field 'pswdTitle'");
    // goback and app_webview have no field on the target. They are looked up only to attach a
    // listener, which is why unbind does not clear them.
    view = finder.findRequiredView(source, R.id.goback, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.app_webview, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears all 18 view fields set in bind, so the activity no longer holds the views. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.nextBtn = null;
    target.webName = null;
    target.price = null;
    target.webAddress = null;
    target.typename = null;
    target.typeId = null;
    target.highLv = null;
    target.webExplain = null;
    target.purchaseDate = null;
    target.endDate = null;
    target.accounts = null;
    target.passwrod = null;
    target.answer = null;
    target.question = null;
    target.getPasswordTop = null;
    target.scrollView = null;
    target.actTitle = null;
    target.pswdTitle = null;
  }
}
