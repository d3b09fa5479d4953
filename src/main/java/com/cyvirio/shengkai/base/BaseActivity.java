/*
 * Base for activities. On creation it sets the layout given by the subclass, styles an optional
 * toolbar, binds annotated views, registers with the default EventBus and opens a container for
 * RxJava subscriptions. On destruction it disposes those subscriptions, unregisters and unbinds.
 * add works only after onCreate has created the container.
 */
package com.cyvirio.shengkai.base;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.myview.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements IAddDisPosable
{
    Unbinder unbinder;
    CompositeDisposable compositeDisposable;
    public LoadingDialog loadingDialog;
    protected Toolbar toolbar;

    @Override
    public void add(Disposable disposable)
    {
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before setToolbar and the bind call, because both look up views
        // in it.
        setContentView(getLayout());
        setToolbar();
        unbinder = ButterKnife.bind(this);
        // OnMsg below gives every subclass at least one subscriber method for this registration.
        EventBus.getDefault().register(this);
        compositeDisposable = new CompositeDisposable();
    }

    protected abstract int getLayout();

    protected void setToolbar()
    {
        toolbar = findViewById(R.id.toolbar);
        // If the layout has no view with the toolbar id, the default action bar setup is kept.
        if (toolbar == null)
            return;

        setBackButton(Color.BLACK);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Does nothing until setToolbar has found a toolbar; subclasses can call it again after
     * onCreate to recolor the back arrow.
     */
    protected void setBackButton(int color)
    {
        if (toolbar == null)
            return;
        Drawable backDrawable = getDrawable(R.drawable.ic_back);
        backDrawable.setTint(color);
        toolbar.setNavigationIcon(backDrawable);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (compositeDisposable != null && !compositeDisposable.isDisposed())
            compositeDisposable.dispose();
        EventBus.getDefault().unregister(this);
        if (unbinder != null)
            unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMsg(Integer msgId)
    {
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    public void click(View view)
    {

    }

    public void showKeyboard(boolean show)
    {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        if (show)
        {
            // With no focused view there is nothing to attach the keyboard to, so the toggle
            // forces it open.
            if (getCurrentFocus() == null)
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            else
                inputMethodManager.showSoftInput(getCurrentFocus(), 0);
        } else
        {
            // Hiding needs the window token of the focused view, so the call is skipped when
            // nothing has focus.
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }
}
