/*
 * Collects feedback text with up to three attached images and sends both through UploadPresenter.
 * Images come in through the PhotoPicker callback, while the add-image trigger (type 38) and
 * removal requests (type 39) come in as CommonEvent bus events. Every path edits selectedImages,
 * which shares its list with PhotoAdapter and keeps a trailing null slot until three files are
 * held. The text watcher and submit both call hasFeedbackText, which also rewrites feedbackText.
 * Submit shows loading, and the two TimerView methods dismiss it and report the outcome.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.FeedbackRepository;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.manager.PhotoPicker;
import com.solritec.dubbing.contract.TimerView;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.UploadPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.adpater.PhotoAdapter;
import com.solritec.dubbing.mvp.view.widget.dialog.ConfirmDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.PhotoDialog;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.other.toast.RingToast;
import com.jalletia.devring.i.e_2;
import com.jalletia.devring.i.g;
import com.jalletia.devring.i.k;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FeedbackActivity extends BarBaseActivity<UploadPresenter> implements TimerView, View.OnClickListener {

    @BindView(R.id.rv_feedback)
    RecyclerView mRvFeedback;
    @BindView(R.id.et_feedback)
    EditText mEtFeedback;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Chosen image files in display order, the same list the adapter shows. It holds a trailing
     * null placeholder whenever fewer than three files are present, so its size never exceeds
     * three.
     */
    List<File> selectedImages;
    PhotoAdapter feedbackAdapter;
    PhotoPicker imagePicker;
    PhotoDialog photoDialog;
    ConfirmDialog confirmDialog;
    /**
     * Feedback text with all space characters removed. Each hasFeedbackText call overwrites it,
     * and submit reads it straight after such a call.
     */
    String feedbackText;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter receives this activity as its TimerView, so the upload outcome comes back
        // through startTimer or showTimerMessage.
        presenter = new UploadPresenter(this, new FeedbackRepository());
        imagePicker = new PhotoPicker(e_2.a(
                e_2.a(this), "upload_image"));
        imagePicker.setCompressOptions(true, 512);
        // Swaps the trailing placeholder for the picked file, then appends a new placeholder only
        // while the list has at most two entries. Trace: [null] becomes [A, null]; two more picks
        // give [A, B, null], then [A, B, C] with no placeholder. A null file changes nothing. This
        // callback uses selectedImages and feedbackAdapter, which are created in parseArguments,
        // so it must not fire before that runs.
        imagePicker.setCallback(new PhotoPicker.ResultCallback() {
            @Override
            public void onResult(File file) {
                if (file != null && selectedImages.size() > 0) {
                    selectedImages.remove(selectedImages.size() - 1);
                    selectedImages.add(file);
                    if (selectedImages.size() <= 2) {
                        selectedImages.add(null);
                    }
                    feedbackAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void parseArguments(Bundle args) {
        g.a(this, null, false);
        setTitleText("意见反馈");
        photoDialog = DialogFactory.getInstance().createPhotoDialog();
        confirmDialog = DialogFactory.getInstance().createConfirmDialog();
        // Seeds the list with one null placeholder so the first pick has a slot to replace. The
        // adapter wraps this same list, so later edits need only notifyDataSetChanged.
        selectedImages = new ArrayList<>();
        selectedImages.add(null);
        feedbackAdapter = new PhotoAdapter(selectedImages);
        mRvFeedback.setAdapter(feedbackAdapter);
        mRvFeedback.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void initData() {
        // The dialog is set up once here and shown by the permission request in onAdapterClick.
        // Its confirm button dismisses the dialog and then calls k.a with this activity.
        confirmDialog.setConfirmData(getString(R.string.camera_permission), getString(R.string.go_permission), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                k.a(FeedbackActivity.this);
            }
        });
        mEtFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. Empty text, or text made only of spaces, disables the
                // button and gives it the grey shape. Any other text enables it and gives it the
                // theme selector.
                if (hasFeedbackText()) {
                    mBtnSubmit.setEnabled(true);
                    mBtnSubmit.setBackgroundResource(R.drawable.selector_round_theme);
                } else {
                    mBtnSubmit.setEnabled(false);
                    mBtnSubmit.setBackgroundResource(R.drawable.shape_round_gray);
                }
            }
        });
        mEtFeedback.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the field's content is taller than its visible area, the parent is asked
                // not to intercept touches, so drags scroll the text rather than the surrounding
                // view.
                if (v.getId() == R.id.et_feedback && isEditTextScrollable(mEtFeedback)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // The request is lifted on ACTION_UP, so the parent can intercept again on the
                    // next gesture.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the event to the EditText's normal handling, so focus and
                // typing are unaffected.
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on unfiltered, whatever its request code, and the picker decides
        // which results it handles.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
    }

    @Subscribe
    public void onAdapterClick(CommonEvent event) {
        switch (event.getType()) {
            // Asks for both CAMERA and READ_EXTERNAL_STORAGE. The first callback opens the photo
            // source dialog, the second shows a camera_permission toast, and the third shows the
            // confirmDialog prepared in initData.
            case 38:
                DevRing.m().a(this, new com.jalletia.devring.h.g.a_2() {
                    @Override
                    public void a(String permissionName) {
                        photoDialog.showDialog(getFragmentManager());
                    }

                    @Override
                    public void b(String permissionName) {
                        RingToast.show(R.string.camera_permission);
                    }

                    @Override
                    public void c(String permissionName) {
                        confirmDialog.showDialog(getFragmentManager());
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case 39:
                // The event data is the index of the image to remove. A placeholder is re-appended
                // only if the list is now short and ends with a file. Trace: [A, B, C] minus index
                // 1 gives [A, C], then [A, C, null]; [A, B, null] minus index 0 gives [B, null]
                // with nothing added.
                int index = (Integer) event.getData();
                selectedImages.remove(index);
                if (selectedImages.size() < 3 && selectedImages.get(selectedImages.size() - 1) != null) {
                    selectedImages.add(null);
                }
                feedbackAdapter.notifyDataSetChanged();
                break;
        }
    }

    @OnClick(R.id.btn_submit)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_album:
                photoDialog.dismiss();
                imagePicker.startGallery(this);
                break;
            case R.id.tv_camera:
                photoDialog.dismiss();
                imagePicker.startCamera(this);
                break;
            case R.id.btn_submit:
                // The list goes to the presenter as it stands, so with fewer than three images it
                // still contains the trailing null placeholder.
                if (hasFeedbackText()) {
                    showLoading(false);
                    ((UploadPresenter) presenter).uploadFiles(feedbackText, selectedImages);
                } else {
                    RingToast.show("请输入要反馈的内容");
                }
                break;
        }
    }

    /**
     * Dismisses the loading shown by submit, shows a toast and closes the screen.
     */
    @Override
    public void startTimer() {
        dismissLoading();
        RingToast.show("提交成功");
        finish();
    }

    @Override
    public void showTimerMessage(String message) {
        // Dismisses the loading shown by submit and shows the given message. The screen stays
        // open, so the user can edit and submit again.
        dismissLoading();
        RingToast.show(message);
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picker's cache after the base teardown has run.
        imagePicker.clearCache();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // g.a receives every touch event before normal dispatch goes ahead.
        g.a(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    private boolean hasFeedbackText() {
        // Only the plain space character is removed. Text made only of newlines or tabs therefore
        // counts as non-empty.
        feedbackText = mEtFeedback.getText().toString().replaceAll(" ", "");
        return !TextUtils.isEmpty(feedbackText);
    }

    private boolean isEditTextScrollable(EditText editText) {
        int vPadding = editText.getScrollY();
        // The range is the laid-out text height minus the height available inside the compound
        // padding. Example: text 600, view 400, paddings 20 and 20 give 600 - 360 = 240.
        int vRange = editText.getLayout().getHeight() - (editText.getHeight() -
                editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (vRange == 0) {
            return false;
        }
        // With a range of 240 and scrollY 0, the check 0 < 239 returns true. Text shorter than the
        // view gives a negative range, for example -100, and with scrollY 0 both tests fail, so
        // the result is false.
        return vPadding > 0 || vPadding < vRange - 1;
    }
}
