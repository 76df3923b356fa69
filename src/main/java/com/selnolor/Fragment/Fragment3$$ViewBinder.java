package com.selnolor.Fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolor.Model.XCRoundRectImageView;
import com.selnolor.R;

public class Fragment3$$ViewBinder<T extends Fragment3> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.personal_information_img, "field 'personalInformationImg', method 'onViewClicked', and method 'onViewClicked'");
        target.personalInformationImg = finder.castView(view, R.id.personal_information_img, "field 'personalInformationImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.rlay1, "field 'rlay1' and method 'onViewClicked'");
        target.rlay1 = finder.castView(view, R.id.rlay1, "field 'rlay1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlay2, "field 'rlay2' and method 'onViewClicked'");
        target.rlay2 = finder.castView(view, R.id.rlay2, "field 'rlay2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlay3, "field 'rlay3' and method 'onViewClicked'");
        target.rlay3 = finder.castView(view, R.id.rlay3, "field 'rlay3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_rel, "field 'loginRel' and method 'onViewClicked'");
        target.loginRel = finder.castView(view, R.id.login_rel, "field 'loginRel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.emial_rel, "method 'onViewClickedemail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedemail();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.personalInformationImg = null;
        target.rlay1 = null;
        target.rlay2 = null;
        target.rlay3 = null;
        target.loginRel = null;
    }
}
