/*
 * Shows the about_activity layout through AppActivity; initView and initData are empty, so no view
 * setup or data loading happens here.
 */
package com.ci.dsyspider.ui.activity;

import com.ci.dsyspider.R;
import com.ci.dsyspider.app.AppActivity;

/**
 * desc   : 关于界面
 */
public final class AboutActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.about_activity;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

}
