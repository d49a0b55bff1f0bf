/*
 * Binds ForgetPwdActivity's views by id into its fields once its base class has bound its own. It
 * routes clicks on submit, country code and verify to onClick through debouncing listeners. unbind
 * reverses every step and may run only once. The agreement checkbox is not bound here.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;

public class ForgetPwdActivity_ViewBinding extends BarBaseActivity_ViewBinding {

    /**
     * Becomes null in unbind; a second unbind detects this and throws.
     */
    private ForgetPwdActivity target;

    /**
     * Clickable views kept so that unbind can remove their listeners.
     */
    private View viewSubmit;
    private View viewCountryCode;
    private View viewVerify;

    public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
        // The base binding runs first, before the subclass fields are bound.
        super(target, source);
        this.target = target;

        // ButterKnife's required lookups fail at once if the id is missing or the view has the
        // wrong type, with the quoted field name in the error.
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", EditText.class);
        target.mLlAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'mLlAccount'", LinearLayout.class);
        target.mLlPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'mLlPwd'", LinearLayout.class);
        target.mLlVerify = Utils.findRequiredViewAsType(source, R.id.ll_verify, "field 'mLlVerify'", LinearLayout.class);

        // Looked up once and then cast, because the same view fills a field and takes a listener;
        // the description names both for error messages.
        View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        viewSubmit = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'mTvCountryCode' and method 'onClick'");
        target.mTvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'mTvCountryCode'", TextView.class);
        viewCountryCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_verify, "field 'mBtnVerify' and method 'onClick'");
        target.mBtnVerify = Utils.castView(view, R.id.btn_verify, "field 'mBtnVerify'", Button.class);
        viewVerify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        ForgetPwdActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtAccount = null;
        target.mEtPwd = null;
        target.mEtVerify = null;
        target.mLlAccount = null;
        target.mLlPwd = null;
        target.mLlVerify = null;
        target.mBtnSubmit = null;
        target.mTvCountryCode = null;
        target.mBtnVerify = null;
        target.mTvTips = null;

        // Removing the listeners drops their reference to the activity.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewCountryCode.setOnClickListener(null);
        viewCountryCode = null;
        viewVerify.setOnClickListener(null);
        viewVerify = null;

        // The base class unbinds last, the reverse of the constructor's order.
        super.unbind();
    }
}
