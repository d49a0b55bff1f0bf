/*
 * Collects a child's profile (avatar photo, name, sex and birthday) and submits it. Name edits and
 * date selections both re-run isInputValid, which stores the space-stripped name and the birthday
 * text and sets whether the next button is enabled. Tapping the avatar requests camera and storage
 * permissions; depending on which callback fires, it opens the photo dialog, shows a toast or
 * shows a dialog leading to k.a. The chosen file returns through PhotoPicker's callback, fed from
 * onActivityResult, and goes with the other fields to ProfilePresenter.uploadAvatar. One view
 * callback then calls refreshUserInfo, and another opens MainActivity.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.b_2;
import com.solritec.dubbing.R;
import com.solritec.dubbing.api.ProfileApiImpl;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.manager.PhotoPicker;
import com.solritec.dubbing.contract.ReportView;
import com.solritec.dubbing.mvp.presenter.ProfilePresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.widget.dialog.ConfirmDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.PhotoDialog;
import com.solritec.dubbing.utils.CommonUtil;
import com.solritec.dubbing.utils.ScreenUtil;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.i.e_2;
import com.jalletia.devring.i.g;
import com.jalletia.devring.i.k;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <pre>
 * desc   : 添加孩子信息
 * </pre>
 */
public class AddChildActivity extends BarBaseActivity<ProfilePresenter> implements View.OnClickListener, ReportView, OnTimeSelectListener {

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.ll_name)
    LinearLayout mLlName;
    @BindView(R.id.rb_male)
    RadioButton mRbMale;
    @BindView(R.id.rb_female)
    RadioButton mRbFemale;
    @BindView(R.id.rg_sex)
    RadioGroup mRgSex;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout mLlBirthday;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    /**
     * Text color applied to the birthday label once a chosen date replaces the hint text.
     */
    @BindColor(R.color.black_6)
    int mColorBlack;
    /**
     * Compared with the birthday label's text to tell whether a date has been picked yet.
     */
    @BindString(R.string.hint_child_birthday)
    String mStrHintBirthday;

    PhotoPicker imagePicker;
    /** 日期选择器 */
    b_2 datePicker;
    /** 拍照dialog */
    PhotoDialog photoDialog;
    /** 权限申请对话框 */
    ConfirmDialog permissionDialog;

    /**
     * Values gathered for upload. Every isInputValid call overwrites childName and birthday. Only
     * the picker callback sets avatarFile, so it stays null if no photo is chosen.
     */
    String childName;
    File avatarFile;
    String birthday;

    @OnClick({R.id.iv_avatar, R.id.ll_birthday, R.id.btn_next, R.id.et_name})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                // 动态申请相机权限
                DevRing.m().a(this, new com.jalletia.devring.h.g.a_2() {
                    @Override
                    public void a(String requestCode) {
                        photoDialog.showDialog(getFragmentManager());
                    }

                    @Override
                    public void b(String requestCode) {
                        com.jalletia.devring.other.toast.RingToast.show(R.string.camera_permission);
                    }

                    @Override
                    public void c(String requestCode) {
                        permissionDialog.showDialog(getFragmentManager());
                    }
                }, Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.ll_birthday:
                // Opening the date picker also moves the highlight from the name box to the
                // birthday box.
                datePicker.l();
                mLlName.setBackgroundResource(R.drawable.shape_rect_stroke_gray);
                mLlBirthday.setBackgroundResource(R.drawable.shape_rect_stroke_theme);
                break;
            case R.id.btn_next:
                if (isInputValid()){
                    showLoading(false);
                    // Sex is encoded as 0 for male and 1 otherwise, so an unchecked group also
                    // sends 1. avatarFile may be null here, because the form check ignores it.
                    mPresenter.uploadAvatar(childName,mRgSex.getCheckedRadioButtonId() == R.id.rb_male ? 0 : 1,birthday,avatarFile);
                }else{
                    com.jalletia.devring.other.toast.RingToast.show(R.string.check_input);
                }
                break;
            // tv_camera and tv_album are not in the @OnClick list, so they reach this method only
            // from a view that has this activity as its click listener.
            case R.id.tv_camera:
                this.photoDialog.dismiss();
                this.imagePicker.startCamera(this);
                break;
            case R.id.tv_album:
                this.photoDialog.dismiss();
                this.imagePicker.startGallery(this);
                break;
            // Clicking the name field only moves the highlight; initView calls this path directly
            // to set the starting highlight.
            case R.id.et_name:
                mLlName.setBackgroundResource(R.drawable.shape_rect_stroke_theme);
                mLlBirthday.setBackgroundResource(R.drawable.shape_rect_stroke_gray);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_child;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter = new ProfilePresenter(this,new ProfileApiImpl());
        // Photos are stored under a location built by e_2 helpers with the name "upload_image".
        // They are cropped to 800 by 800, with black_6 passed as the crop color.
        imagePicker = new PhotoPicker(e_2.a(e_2.a(this),"upload_image"));
        imagePicker.setCropOptions(true,800,800, getResources().getColor(R.color.black_6));
        imagePicker.setCallback(new PhotoPicker.ResultCallback() {
            @Override
            public void onResult(File file) {
                // A null result still clears avatarFile, but only an actual file is passed to
                // DevRing.l().a with the avatar view.
                avatarFile = file;
                if (avatarFile != null)
                    DevRing.l().a(avatarFile,mIvAvatar);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        g.a(this,null,false);
        setTitleText("完善信息");
        // Next stays disabled until the name watcher or a date selection makes isInputValid pass.
        mBtnNext.setEnabled(false);
        onClick(mEtName);
        CommonUtil.showSoftInput(mEtName);
        datePicker = DialogFactory.getInstance().createSecondPicker(this);
        photoDialog = DialogFactory.getInstance().createPhotoDialog();
        permissionDialog = DialogFactory.getInstance().createConfirmDialog();
        Drawable drawleftmale = getResources().getDrawable(R.drawable.selector_rbtn_male);
        // setCompoundDrawables draws each drawable within its own bounds, so each radio icon is
        // first sized to a dp13 square.
        drawleftmale.setBounds(0, 0, ScreenUtil.dimenToPx(this,R.dimen.dp13), ScreenUtil.dimenToPx(this,R.dimen.dp13));
        mRbMale.setCompoundDrawables(drawleftmale, null, null, null);
        Drawable drawleftfemale = getResources().getDrawable(R.drawable.selector_rbtn_female);
        drawleftfemale.setBounds(0, 0, ScreenUtil.dimenToPx(this,R.dimen.dp13), ScreenUtil.dimenToPx(this,R.dimen.dp13));
        mRbFemale.setCompoundDrawables(drawleftfemale, null, null, null);
    }

    @Override
    protected void initListeners() {
        // The confirm button dismisses the permission dialog and passes this activity to k.a.
        permissionDialog.setConfirmData(getString(R.string.camera_permission),getString(R.string.go_permission),new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                permissionDialog.dismiss();
                k.a(AddChildActivity.this);
            }
        });

        // Only the name field is watched; onTimeSelect rechecks the birthday label instead.
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isInputValid()){
                    mBtnNext.setEnabled(true);
                    mBtnNext.setBackgroundResource(R.drawable.selector_round_theme);
                }else{
                    mBtnNext.setEnabled(false);
                    mBtnNext.setBackgroundResource(R.drawable.shape_round_gray);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picker's cached files when the screen is destroyed.
        imagePicker.clearCache();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the picker so that camera and gallery results reach it and it can
        // fire its callback with the file.
        this.imagePicker.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // 获取生日
        birthday = new SimpleDateFormat("yyyy-MM-dd").format(date);
        // The yyyy-MM-dd pattern gives a four-digit year and a zero-padded month and day.
        // isInputValid later rereads this same string from the label.
        mTvBirthday.setText(birthday);
        mTvBirthday.setTextColor(mColorBlack);
        if (isInputValid()){
            mBtnNext.setEnabled(true);
            mBtnNext.setBackgroundResource(R.drawable.selector_round_theme);
        }else{
            mBtnNext.setEnabled(false);
            mBtnNext.setBackgroundResource(R.drawable.shape_round_gray);
        }
    }

    /** 验证输入数据是否符合要求 */
    private boolean isInputValid(){
        // 添加子账号名字必填
        childName = mEtName.getText().toString().replaceAll(" ", "");
        // Removing every space means a name of only spaces counts as empty, and a name typed as "a
        // b c" is sent as "abc".
        if (TextUtils.isEmpty(childName))
            return false;
        // 生日必填
        birthday = mTvBirthday.getText().toString();
        // If the label still shows the hint text, no date has been chosen.
        if (mStrHintBirthday.equals(birthday))
            return false;
        return true;
    }

    @Override
    public void showReportError(String error) {
        dismissLoading();
        com.jalletia.devring.other.toast.RingToast.show(error);
    }

    /**
     * Despite its name, this dismisses loading, opens MainActivity and passes that class to
     * DevRing.a().a in a one-element array.
     */
    @Override
    public void hideReportLoading() {
        dismissLoading();
        startActivity(new Intent(this,MainActivity.class));
        DevRing.a().a(new Class[]{MainActivity.class});
    }

    @Override
    public void showReportHint(String hint) {
        dismissLoading();
        com.jalletia.devring.other.toast.RingToast.show(hint);
    }

    @Override
    public void showReportSuccess() {
        // Leaves the loading indicator up and asks the presenter to refresh user info.
        mPresenter.refreshUserInfo();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is passed to g.a before the superclass handles normal dispatch.
        g.a(this,ev);
        return super.dispatchTouchEvent(ev);
    }
}
