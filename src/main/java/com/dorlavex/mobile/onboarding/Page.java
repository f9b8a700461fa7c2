/*
 * Abstract base fragment that inflates whatever layout its subclass names and binds that view's
 * fields and listeners with ButterKnife before returning it.
 */
package com.dorlavex.mobile.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxFragment;

public abstract class Page extends RxFragment {

    private int layout;

    public Page() {
        // getLayoutResourceId runs inside Page's constructor, before any subclass field
        // initializers, so an override must not read instance fields.
        layout = getLayoutResourceId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    abstract int getLayoutResourceId();
}
