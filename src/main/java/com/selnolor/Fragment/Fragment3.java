package com.selnolor.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolor.Activity.AboutActivity;
import com.selnolor.Activity.CollectionListActivity;
import com.selnolor.Activity.PhoneLoginActivity;
import com.selnolor.Activity.MyEmailActivity;
import com.selnolor.Activity.RechargeActivity;
import com.selnolor.Common.Global;
import com.selnolor.Model.XCRoundRectImageView;
import com.selnolor.R;

public class Fragment3 extends Fragment{
    private View view;
    TextView loginTv;
    @Bind(R.id.personal_information_img)
    XCRoundRectImageView personalInformationImg;
    @Bind(R.id.rlay1)
    RelativeLayout rlay1;
    @Bind(R.id.rlay2)
    RelativeLayout rlay2;
    @Bind(R.id.rlay3)
    RelativeLayout rlay3;
    @Bind(R.id.login_rel)
    RelativeLayout loginRel;
    public Fragment3 (){
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fg3, container,
                false);
        loginTv = (TextView) view.findViewById(R.id.login_tv);
        if(!"".equals(Global.GetUserId(getActivity()))){
            loginTv.setText("欢迎您："+Global.GetPhoneId(getActivity()));
        }
        ButterKnife.bind(this, view);
        return view;
    }
    public void Update() {
        if(!"".equals(Global.GetUserId(getActivity()))){
            loginTv.setText("欢迎您："+Global.GetPhoneId(getActivity()));
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({ R.id.personal_information_img, R.id.rlay1, R.id.rlay2, R.id.rlay3, R.id.login_rel })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_rel:
                Intent it1 = new Intent(getActivity(), PhoneLoginActivity.class);
                startActivity(it1);
                break;
            case R.id.rlay1:
                if(Global.toLogin(getActivity())){
                    startActivity(new Intent(getActivity(), CollectionListActivity.class));
                }
                break;
            case R.id.rlay2:
                if(Global.toLogin(getActivity())){
                    startActivity(new Intent(getActivity(), RechargeActivity.class));
                }
                break;
            case R.id.rlay3:
                if(Global.toLogin(getActivity())){
                    startActivity(new Intent(getActivity(), AboutActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.personal_information_img)
    public void onViewClicked() {
        Intent it1 = new Intent(getActivity(), PhoneLoginActivity.class);
        startActivity(it1);
    }

    @OnClick(R.id.emial_rel)
    public void onViewClickedemail() {
        startActivity(new Intent(getActivity(), MyEmailActivity.class));
    }
}
