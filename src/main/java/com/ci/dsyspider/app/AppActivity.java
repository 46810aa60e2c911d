/*
 * Base activity that builds its screen in onCreate, acts as the shared click target, owns one
 * lazily created progress dialog and passes permission answers on to PermissionsAspect. Subclasses
 * supply the layout id and the two init steps. Views exist only after setContentView, so initView
 * is where they can first be found.
 */
package com.ci.dsyspider.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ci.dsyspider.R;
import com.ci.dsyspider.aop.PermissionsAspect;

/**
 * Base of the screens: sets the layout, then runs initView and initData in that order.
 */
public abstract class AppActivity extends Activity implements View.OnClickListener {

    /**
     * Created on the first showDialog call and reused afterwards.
     */
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Makes this activity the click listener of the views with these ids.
     */
    protected void setOnClickListener(int... ids) {
        for (int id : ids) {
            // findViewById returns null for an id that is not in the layout, and this call then
            // throws NullPointerException.
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Empty by default; subclasses override it to handle the ids registered through
     * setOnClickListener.
     */
    @Override
    public void onClick(View v) {
    }

    public Context getContext() {
        return this;
    }

    public void showDialog() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setMessage(getString(R.string.wait));
            // Not cancelable, so only hideDialog closes it.
            mDialog.setCancelable(false);
        }
        mDialog.show();
    }

    public void hideDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, a method waiting on permissions never runs after the user
        // answers.
        PermissionsAspect.aspectOf().onRequestPermissionsResult(requestCode, grantResults);
    }
}
