/*
 * Opens the profile editor for a logged-in account and checks that the name field is filled from
 * the stored profile. It then saves a new name through the title's right-hand action. The change
 * is checked twice: in the local user session and in a fresh profile load from the backend. That
 * load must also still hold the original birthday.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.AccountRepository;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Edit profile: shows the stored profile and saves a new name to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest extends ScreenTestBase {

  @Test
  @SuppressWarnings("unchecked")
  public void showsAndSavesProfile() throws Exception {
    login("13800000001");
    final EditInfoActivity activity = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
    EditText name = activity.findViewById(R.id.et_name);
    assertEquals("Lily", name.getText().toString());

    name.setText("Lucy");
    activity.findViewById(R.id.tv_right).performClick();
    // The screen finishes only when saving is done, so isFinishing marks the end of the save.
    waitFor("saved", activity::isFinishing);
    assertEquals("Lucy", UserSession.getInstance().getBabyInfo().getRealName());
    // The result of loadTopics is cast to a profile result, which is unchecked, hence the
    // suppression. blockingFirst blocks until the first emission arrives.
    HttpResult<UserInfo> info = (HttpResult<UserInfo>) new AccountRepository().loadTopics().blockingFirst();
    assertEquals("Lucy", info.getBody().getRealName());
    assertEquals("2018-05-20", info.getBody().getBirthday());
  }
}
