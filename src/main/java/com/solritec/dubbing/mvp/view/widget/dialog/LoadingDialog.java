/*
 * Shows the loading layout in a square dialog whose side is the loading_dialog_size dimension in
 * pixels, sized in onStart after the base class has set the dim and transparent background.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.widget.dialog.base.BaseDialogFragment;
import com.solritec.dubbing.utils.ScreenUtil;

/**
 * @desc 加载框
 */
public class LoadingDialog extends BaseDialogFragment {

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_loading;
    }

    @Override
    public void onStart() {
        super.onStart();
        int measureSize = ScreenUtil.dimenToPx(activity, R.dimen.loading_dialog_size);
        getDialog().getWindow().setLayout(measureSize, measureSize);
    }
}
