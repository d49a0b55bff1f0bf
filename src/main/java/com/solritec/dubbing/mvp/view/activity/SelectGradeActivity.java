/*
 * Lets the user pick one of nine grade options, then asks for the microphone permission before
 * opening TestActivity with the chosen grade. The radio buttons are bound as a list, and its order
 * gives each button a tag from 1 to 9. onClick keeps exactly one button checked and copies its tag
 * into selectedGrade. The Next button stays disabled until a grade is picked, so its click always
 * sees a value set by a radio click.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.solritec.dubbing.R;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.widget.dialog.ConfirmDialog;
import com.jalletia.devring.other.toast.RingToast;
import com.jalletia.devring.i.k;

import java.util.List;

/**
 * 描述：年级选择
 */

public class SelectGradeActivity extends BarBaseActivity {

    @BindView(R.id.btn_next)
    Button              mBtnNext;
    @BindViews({R.id.rbtn_baby, R.id.rbtn_garten, R.id.rbtn_grade1, R.id.rbtn_grade2, R.id.rbtn_grade3,
            R.id.rbtn_grade4, R.id.rbtn_grade5, R.id.rbtn_grade6, R.id.rbtn_other})
    List<RadioButton>   mListRbtn;

    /**
     * Tag of the last clicked radio button, from 1 to 9; it stays 0 until one is clicked.
     */
    int                 selectedGrade;
    ConfirmDialog       confirmDialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_grade;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBtnNext.setEnabled(false);
        mIvBack.setVisibility(View.GONE);

        setBarTitle("选择就读年级");

        // Tags follow the @BindViews order: rbtn_baby at index 0 gets 1, rbtn_grade1 at index 2
        // gets 3, and rbtn_other at index 8 gets 9.
        for(int i=0; i<mListRbtn.size(); i++){
            RadioButton rbtn = mListRbtn.get(i);
            rbtn.setTag((i+1));
        }

        // Built once here and shown from permission callback c; its button dismisses the dialog
        // and then calls k.a with this activity.
        confirmDialog = DialogFactory.getInstance().createConfirmDialog();
        confirmDialog.setConfirmData(getString(R.string.record_permission), getString(R.string.go_permission), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                k.a(SelectGradeActivity.this);
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.rbtn_baby, R.id.rbtn_garten, R.id.rbtn_grade1, R.id.rbtn_grade2, R.id.rbtn_grade3,
            R.id.rbtn_grade4, R.id.rbtn_grade5, R.id.rbtn_grade6, R.id.rbtn_other, R.id.btn_next})
    public void onClick(View v) {
        // Every id other than btn_next belongs to one of the nine radio buttons, so the cast
        // holds.
        if(v.getId()!=R.id.btn_next){
            RadioButton rbtnCheck = (RadioButton) v;
            rbtnCheck.setChecked(true);

            // Unchecks every other button by comparing ids, so only the clicked one stays checked.
            for(int i=0; i<mListRbtn.size(); i++){
                if(mListRbtn.get(i).getId()!=v.getId()){
                    mListRbtn.get(i).setChecked(false);
                }
            }

            // initView stored the tag as an Integer, so this unboxing cast succeeds.
            selectedGrade = (int) v.getTag();
            mBtnNext.setBackgroundResource(R.drawable.selector_round_theme);
            mBtnNext.setEnabled(true);
        }else{
            // Requests RECORD_AUDIO. Callback a starts TestActivity with the grade in the extra
            // "grade", b shows the permission toast, and c shows confirmDialog.
            com.jalletia.devring.DevRing.m().a(this, new com.jalletia.devring.h.g.a_2() {
                @Override
                public void a(String permission) {
                    Intent intent = new Intent(SelectGradeActivity.this, TestActivity.class);
                    intent.putExtra("grade", selectedGrade);
                    SelectGradeActivity.this.startActivity(intent);
                }

                @Override
                public void b(String permission) {
                    RingToast.show(R.string.record_permission) ;
                }

                @Override
                public void c(String permission) {
                    confirmDialog.showDialog(getFragmentManager());
                }
            }, Manifest.permission.RECORD_AUDIO);
        }
    }
}
