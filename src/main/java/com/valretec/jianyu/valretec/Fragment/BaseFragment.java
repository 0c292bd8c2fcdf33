/*
 * Gives fragments a shared base: a fixed page title, a login check against the App singleton's
 * user and a shortcut to open LoginActivity.
 */
package com.valretec.jianyu.valretec.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valretec.jianyu.valretec.Activity.LoginActivity;
import com.valretec.jianyu.valretec.Application.App;

public abstract class BaseFragment extends Fragment {

    /**
     * No setter exists, so getPageTitle returns "fragment" unless a subclass overrides it.
     */
    private String pageTitle = "fragment";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public abstract void initView();

    public String getPageTitle() {
        return pageTitle;
    }

    public boolean isLogin(){
        return App.getInstance().getUserBean()!=null;
    }
    /**
     * Must run while the fragment is attached, since startActivity needs a host activity.
     */
    public void toLogin(){
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

}
