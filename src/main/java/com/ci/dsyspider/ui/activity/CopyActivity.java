/*
 * Shows the copy_activity layout through AppActivity; initView and initData are empty, so no view
 * setup or data loading happens here.
 */
package com.ci.dsyspider.ui.activity;

import com.ci.dsyspider.R;
import com.ci.dsyspider.app.AppActivity;

/**
 * desc   : 便捷复制功能
 */
public final class CopyActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.copy_activity;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }
}
