/*
 * Opens the course detail screen for source 101 and waits until the course name and nursery rhyme
 * are shown and the rhyme row is visible. All three checks share one condition, so a partly loaded
 * screen keeps the wait going.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalletia.devring.DevRing;
import com.solritec.dubbing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Course detail: name, description and the nursery rhyme come from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest extends ScreenTestBase {

  @Test
  public void showsCourse() throws Exception {
    login("13800000001");
    // The screen takes the course from the sourceId extra; no other extra is given.
    Intent intent = new Intent(DevRing.b(), CourseDetailActivity.class).putExtra("sourceId", "101");
    CourseDetailActivity activity = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
    final TextView name = activity.findViewById(R.id.tv_course_name);
    final TextView rhyme = activity.findViewById(R.id.tv_nursery_rhymes_name);
    final View rhymeRow = activity.findViewById(R.id.ll_nursery_rhymes);
    // The rhyme row's visibility is checked along with its text, so a filled but hidden row still
    // fails.
    waitFor("course", () -> "The Little Red Hen".equals(name.getText().toString())
        && "Hickory Dickory Dock".equals(rhyme.getText().toString())
        && rhymeRow.getVisibility() == View.VISIBLE);
  }
}
