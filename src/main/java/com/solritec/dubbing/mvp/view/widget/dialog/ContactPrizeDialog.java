/*
 * Collects a name, phone and address in a fixed-width dialog, or shows a separate panel in place
 * of the address form, as chosen by setOptions before the dialog starts. The inputs are read back
 * through getters that trim the text. onStart attaches the confirm listener unchanged, while the
 * ok button and the close icon only dismiss.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.widget.dialog.base.BaseDialogFragment;
import com.solritec.dubbing.utils.ScreenUtil;

public class ContactPrizeDialog extends BaseDialogFragment {

    /**
     * False shows fl_no_address and hides fl_write_address. True keeps the form and lets showFund
     * decide whether the fund section shows.
     */
    boolean hasAddress;
    boolean showFund;
    View.OnClickListener confirmListener;
    @BindView(R.id.fl_write_address)
    FrameLayout mFlWriteAddress;
    @BindView(R.id.fl_no_address)
    FrameLayout mFlNoAddress;
    @BindView(R.id.ll_fund)
    LinearLayout mLlFund;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.btn_ok)
    Button mBtnOk;

    public void setOptions(boolean hasAddress, boolean showFund, View.OnClickListener confirmListener) {
        this.hasAddress = hasAddress;
        this.showFund = showFund;
        this.confirmListener = confirmListener;
    }

    /**
     * These getters read the bound EditTexts, so they need the views bound; after unbind the
     * fields are null. Blank input returns an empty string.
     */
    public String getAddress() {
        return mEtAddress.getText().toString().trim();
    }

    public String getUserName() {
        return mEtName.getText().toString().trim();
    }

    public String getPhone() {
        return mEtPhone.getText().toString().trim();
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(true);
        // The width is dp350 in pixels for the attached activity.
        int width = ScreenUtil.dimenToPx(activity, R.dimen.dp350);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        window.setAttributes(params);

        // In the no-address case the fund section keeps the visibility the layout gives it, and
        // showFund is ignored.
        if (!hasAddress) {
            mFlNoAddress.setVisibility(View.VISIBLE);
            mFlWriteAddress.setVisibility(View.GONE);

        } else {
            if (showFund) {
                mLlFund.setVisibility(View.VISIBLE);
            } else {
                mLlFund.setVisibility(View.GONE);
            }
        }

        // A null listener leaves the button with no click action, and nothing here dismisses after
        // confirm.
        mBtnConfirm.setOnClickListener(confirmListener);

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_contact_prize;
    }
}
