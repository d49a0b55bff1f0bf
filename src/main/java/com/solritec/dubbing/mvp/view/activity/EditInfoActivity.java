/*
 * Edits the child profile. It fills the form from UserSession's baby info, lets the user replace
 * the avatar through the photo dialog and PhotoPicker, takes a birthday from datePicker, and saves
 * through UserInfoPresenter2. onClick handles the avatar, birthday and save taps and both
 * photo-dialog choices. A camera or gallery result comes back through onActivityResult to
 * imagePicker, whose callback stores avatarFile. The presenter answers with showPasswordReset on
 * success or showPasswordError on failure; both end the loading shown at save.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.b_2;
import com.solritec.dubbing.R;
import com.solritec.dubbing.api.AvatarUploadRepository;
import com.solritec.dubbing.contract.ForgotPasswordView;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.manager.PhotoPicker;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.UserInfoPresenter2;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.widget.dialog.PhotoDialog;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.i.e_2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 编辑资料: the child's avatar, name, sex and birthday, saved as one multipart update.
 */
public class EditInfoActivity extends BarBaseActivity<UserInfoPresenter2> implements View.OnClickListener,
        ForgotPasswordView, OnTimeSelectListener {

    ImageView mIvAvatar;
    EditText mEtName;
    RadioGroup mRgSex;
    TextView mTvBirthday;

    PhotoPicker imagePicker;
    PhotoDialog photoDialog;
    b_2 datePicker;
    /**
     * Stays null until the picker returns a file, and is passed as null to the update when the
     * avatar was not changed.
     */
    File avatarFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        setTitleText("编辑资料");
        mTvRight.setText("保存");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mEtName = (EditText) findViewById(R.id.et_name);
        mRgSex = (RadioGroup) findViewById(R.id.rg_sex);
        mTvBirthday = (TextView) findViewById(R.id.tv_birthday);
        photoDialog = DialogFactory.getInstance().createPhotoDialog();
        datePicker = DialogFactory.getInstance().createSecondPicker(this);

        UserInfo info = UserSession.getInstance().getBabyInfo();
        DevRing.l().a(info.getHeadPortraitUrl(), mIvAvatar);
        mEtName.setText(info.getRealName());
        // Any sex value other than 0 checks the female button.
        mRgSex.check(info.getSex() == 0 ? R.id.rb_male : R.id.rb_female);
        mTvBirthday.setText(info.getBirthday());
    }

    @Override
    protected void initData() {
        presenter = new UserInfoPresenter2(this, new AvatarUploadRepository());
        imagePicker = new PhotoPicker(e_2.a(e_2.a(this), "upload_image"));
        imagePicker.setCropOptions(true, 800, 800, getResources().getColor(R.color.black_6));
        imagePicker.setCallback(new PhotoPicker.ResultCallback() {
            @Override
            public void onResult(File file) {
                // A null result clears avatarFile but leaves the previous image on screen.
                avatarFile = file;
                if (avatarFile != null)
                    DevRing.l().a(avatarFile, mIvAvatar);
            }
        });
    }

    @Override
    protected void initListeners() {
        mIvAvatar.setOnClickListener(this);
        mTvBirthday.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
    }

    /**
     * Also receives the photo dialog's tv_camera and tv_album taps.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                // Camera and storage permission are both requested before the dialog opens.
                // Callback a shows the photo dialog, while b and c both show the camera-permission
                // toast.
                DevRing.m().a(this, new com.jalletia.devring.h.g.a_2() {
                    @Override
                    public void a(String permission) {
                        photoDialog.showDialog(getFragmentManager());
                    }

                    @Override
                    public void b(String permission) {
                        com.jalletia.devring.other.toast.RingToast.show(R.string.camera_permission);
                    }

                    @Override
                    public void c(String permission) {
                        com.jalletia.devring.other.toast.RingToast.show(R.string.camera_permission);
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.tv_birthday:
                datePicker.l();
                break;
            // The dialog is dismissed before the picker starts; the picked file comes back through
            // onActivityResult.
            case R.id.tv_camera:
                photoDialog.dismiss();
                imagePicker.startCamera(this);
                break;
            case R.id.tv_album:
                photoDialog.dismiss();
                imagePicker.startGallery(this);
                break;
            case R.id.tv_right:
                // Every space is removed, not just those at the ends, so " a b " becomes "ab".
                String name = mEtName.getText().toString().replaceAll(" ", "");
                String birthday = mTvBirthday.getText().toString();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(birthday)) {
                    com.jalletia.devring.other.toast.RingToast.show(R.string.check_input);
                    return;
                }
                // Loading stays on until showPasswordReset or showPasswordError dismisses it.
                showLoading(false);
                // Sex is 0 for male and 1 for female, as the profile shows it.
                presenter.updateUserInfo(name, mRgSex.getCheckedRadioButtonId() == R.id.rb_male ? 0 : 1,
                        birthday, avatarFile);
                break;
        }
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // A four-digit year and two-digit month and day, joined by hyphens; the save sends this
        // same text as the birthday.
        mTvBirthday.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
    }

    /** Saved: the profile screen reloads the user info (event 24). */
    @Override
    public void showPasswordReset() {
        dismissLoading();
        com.jalletia.devring.other.toast.RingToast.show("保存成功");
        DevRing.c().c(new CommonEvent(24));
        // The screen finishes only on success; on error the form stays filled so the user can try
        // again.
        finish();
    }

    @Override
    public void showPasswordError(String message) {
        dismissLoading();
        com.jalletia.devring.other.toast.RingToast.show(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, and imagePicker is left to match the requestCode.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picker's cache is cleared once the screen is gone; avatarFile is not used after
        // this.
        imagePicker.clearCache();
    }
}
