// Stand-in for the support library's AppCompatActivity, so JiaoZi's instanceof checks fail cleanly and it falls back to Activity.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
  /**
   * Always null, unlike AppCompat, which returns the activity's action bar when one is shown.
   */
  public ActionBar getSupportActionBar() {
    return null;
  }
}
