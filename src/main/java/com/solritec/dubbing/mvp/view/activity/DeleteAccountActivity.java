/*
 * Shows the deletion notice; btn_next opens DeleteAccountAdviseActivity.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;

/**
 * First account-deletion step: the notice of what deletion clears; next comes the reason.
 */
public class DeleteAccountActivity extends BarBaseActivity {

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_delete_account;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setBarTitle("注销账号");
    // Finishing here leaves only the reason step on the stack, so pressing back from it does not
    // return to this notice.
    findViewById(R.id.btn_next).setOnClickListener(view -> {
      startActivity(new Intent(this, DeleteAccountAdviseActivity.class));
      finish();
    });
  }
}
