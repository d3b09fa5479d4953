/*
 * Base for fragments. It inflates the subclass layout, binds annotated views to it and opens a
 * subscription container, then disposes the container and unbinds when the view is destroyed.
 * Subscriptions passed to add therefore last only as long as the fragment's view, not the fragment
 * itself.
 */
package com.cyvirio.shengkai.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class ButterKnifeFragment extends Fragment implements IAddDisPosable {
    Unbinder unbinder;
    CompositeDisposable compositeDisposable;
    protected View rootView;

    @Override
    public void add(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getlayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // A new container is made each time the view is recreated, because the previous one was
        // disposed in onDestroyView.
        compositeDisposable = new CompositeDisposable();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        if (unbinder != null)
            unbinder.unbind();
    }

    protected abstract int getlayoutId();
}
