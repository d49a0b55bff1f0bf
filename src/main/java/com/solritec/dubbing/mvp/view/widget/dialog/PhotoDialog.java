package com.solritec.dubbing.mvp.view.widget.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.widget.dialog.base.BaseDialogFragment;

/**
 * Bottom sheet offering the camera or the album for a photo. A tap on either goes to the host
 * activity's onClick (tv_camera / tv_album), which dismisses this dialog and starts the picker.
 */
public class PhotoDialog extends BaseDialogFragment {

    @BindView(R.id.tv_camera)
    TextView mTvCamera;
    @BindView(R.id.tv_album)
    TextView mTvAlbum;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_photo;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on every start, so the back key can close the sheet.
        setCancelable(true);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width at the bottom edge makes the window a bottom sheet.
        windowParams.gravity = Gravity.BOTTOM;
        window.setAttributes(windowParams);

        // The host decides what each choice does; without a click-listening host a tap only
        // closes the dialog.
        View.OnClickListener listener = activity instanceof View.OnClickListener
                ? (View.OnClickListener) activity
                : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                };
        mTvCamera.setOnClickListener(listener);
        mTvAlbum.setOnClickListener(listener);
    }
}
