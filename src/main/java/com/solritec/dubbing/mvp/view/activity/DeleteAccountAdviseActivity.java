/*
 * Collects a deletion reason and passes it on; until a reason exists, the button only warns.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.jalletia.devring.other.toast.RingToast;

/**
 * Second account-deletion step: a reason picked from the list or written out (the written text
 * wins), handed to AccountDeleteSubmitActivity as "reason".
 */
public class DeleteAccountAdviseActivity extends BarBaseActivity {

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_delete_account_advise;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setBarTitle("注销原因");
    RadioGroup reasons = findViewById(R.id.rg_reason);
    EditText input = findViewById(R.id.et_reason);
    findViewById(R.id.btn_next).setOnClickListener(view -> {
      // Surrounding spaces are dropped, so input of only spaces counts as empty and the checked
      // option is used instead.
      String reason = input.getText().toString().trim();
      // With nothing checked, the group reports -1, which finds no view, so checked is null.
      RadioButton checked = findViewById(reasons.getCheckedRadioButtonId());
      if (TextUtils.isEmpty(reason) && checked != null)
        reason = checked.getText().toString();
      // With empty text and no option checked, a toast is shown and the screen stays open.
      if (TextUtils.isEmpty(reason)) {
        RingToast.show("请选择或填写注销原因");
        return;
      }
      Intent intent = new Intent(this, AccountDeleteSubmitActivity.class);
      intent.putExtra("reason", reason);
      startActivity(intent);
      finish();
    });
  }
}
