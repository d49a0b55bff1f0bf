/*
 * Inflates each layout resource the app defines inside a themed activity context, then fails with
 * one message that lists every layout that threw or came back null, each with its root cause.
 * appLayouts matches R.layout fields by name against files in src/main/res/layout, a relative
 * path, so the check depends on the module directory being the working directory. A second test
 * checks that four data-binding layouts carry the root tag layout/<name>_0.
 */
package com.solritec.dubbing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every layout of the app inflates in a themed activity; the data-binding roots carry their tags. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

  /** An activity context wearing the app theme, so views that need AppCompat attributes resolve them. */
  private static Context themedActivity() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    return new ContextThemeWrapper(activity, R.style.AppTheme);
  }

  /**
   * R.layout also holds the libraries' layouts (merged by aapt); only the ones the app defines in
   * src/main/res/layout are checked.
   */
  private static List<Field> appLayouts() {
    File dir = new File("src/main/res/layout");
    List<Field> fields = new ArrayList<>();
    for (Field field : R.layout.class.getFields()) {
      // A field is kept only when a same-named XML file exists. If the relative directory doesn't
      // resolve, the list is empty, which the size assertion in everyLayoutInflates catches.
      if (new File(dir, field.getName() + ".xml").isFile()) {
        fields.add(field);
      }
    }
    return fields;
  }

  private static String cause(Throwable e) {
    Throwable root = e;
    // Walks to the deepest cause. The self-reference check also stops at a throwable that reports
    // itself as its own cause.
    while (root.getCause() != null && root.getCause() != root) {
      root = root.getCause();
    }
    return root.getClass().getSimpleName() + ": " + root.getMessage();
  }

  @Test
  public void everyLayoutInflates() throws Exception {
    Context context = themedActivity();
    LayoutInflater inflater = LayoutInflater.from(context);
    List<Field> layouts = appLayouts();
    assertTrue("no app layouts found in R.layout", layouts.size() > 0);
    List<String> failures = new ArrayList<>();
    for (Field field : layouts) {
      try {
        // A fresh FrameLayout parent supplies layout params for the root, while attachToRoot false
        // keeps the root detached. Catching Throwable lets every layout be tried before the test
        // fails.
        View view = inflater.inflate(field.getInt(null), new FrameLayout(context), false);
        if (view == null) {
          failures.add(field.getName() + ": inflated to null");
        }
      } catch (Throwable e) {
        failures.add(field.getName() + ": " + cause(e));
      }
    }
    if (!failures.isEmpty()) {
      fail(failures.size() + " of " + layouts.size() + " layouts do not inflate:\n"
          + String.join("\n", failures));
    }
  }

  @Test
  public void dataBindingLayoutsCarryTheirTags() {
    Context context = themedActivity();
    LayoutInflater inflater = LayoutInflater.from(context);
    int[] ids = {R.layout.activity_account_delete_submit, R.layout.activity_account_security,
        R.layout.activity_delete_account, R.layout.activity_delete_account_advise};
    for (int id : ids) {
      View root = inflater.inflate(id, null);
      String name = context.getResources().getResourceEntryName(id);
      // The expected tag is built from the resource entry name, e.g.
      // layout/activity_account_security_0.
      assertEquals("layout/" + name + "_0", root.getTag());
    }
  }
}
