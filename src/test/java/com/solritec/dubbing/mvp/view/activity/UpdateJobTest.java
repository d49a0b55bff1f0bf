package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.solritec.dubbing.R;
import com.solritec.dubbing.api.UpdateRepository;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.mvp.model.entity.table.UpdateApk;
import com.solritec.dubbing.mvp.presenter.UpdatePresenter;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

/**
 * App update from MainActivity: no dialog while the offered version is not newer; a newer one is
 * downloaded into the update directory, recorded and handed to the installer (after the install
 * permission is granted); a forced update installs the APK already there and leaves the app.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest extends ScreenTestBase {

  @Test
  public void offersDownloadsAndInstallsNewerVersion() throws Exception {
    AppConfig.getInstance().setAcceptPrivacyAgreement(true);
    // AppConfig is a process-wide singleton: point it at this test's application, not an earlier one's
    Field context = AppConfig.class.getDeclaredField("context");
    context.setAccessible(true);
    context.set(AppConfig.getInstance(), RuntimeEnvironment.getApplication());
    // Android creates the manifest's providers at start; Robolectric leaves that to the test
    Robolectric.setupContentProvider(OkDownloadProvider.class);
    // and a device has free space, which okdownload checks before writing
    ShadowStatFs.registerStats(AppConfig.getInstance().getUpdateApkDir(), 1000, 1000, 1000);

    // the offered version is the installed one: no dialog
    backend.getStore().offerVersion(AppConfig.getInstance().getVersionCode(), 1);
    MainActivity same = Robolectric.buildActivity(MainActivity.class).setup().get();
    // updateType stays 0 until the check answers; waiting for 1 makes the null dialogs mean "no
    // update", not "not answered yet".
    waitFor("update check", () -> updateType(same.updatePresenter) == 1);
    assertNull(same.upgradeDialog);
    assertNull(same.installDialog);

    // a newer version: the dialog, then the download
    backend.getStore().offerVersion(AppConfig.getInstance().getVersionCode() + 1, 1);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    waitFor("upgrade dialog", () -> main.upgradeDialog != null && main.upgradeDialog.getDialog() != null);
    main.upgradeDialog.getDialog().findViewById(R.id.btn_confirm).performClick();
    ShadowActivity shadow = shadowOf(main);
    final Intent[] permission = new Intent[1];
    // Stores each polled intent in the array so it can be checked after the wait.
    waitFor("install permission request", () -> (permission[0] = shadow.getNextStartedActivity()) != null);
    // Installing is not yet allowed, so the settings screen for it is asked for before the
    // installer.
    assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, permission[0].getAction());
    // The download is recorded; its file must sit in the update directory and not be empty.
    UpdateApk saved = new UpdateRepository().getLatestUpdateApk();
    File apk = new File(saved.getApkPath());
    assertEquals(AppConfig.getInstance().getUpdateApkDir(), apk.getParentFile());
    assertTrue(apk.length() > 0);

    // the user allows installing: the installer gets the APK
    shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
    // Delivers the settings screen's result, as when the user comes back from it.
    shadow.receiveResult(permission[0], Activity.RESULT_OK, null);
    assertInstallerGets(shadow.getNextStartedActivity(), apk);

    // a forced update with the APK already there installs it without a download and leaves the app
    backend.getStore().offerVersion(saved.getVersionCode().intValue(), 2);
    MainActivity forced = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowActivity forcedShadow = shadowOf(forced);
    final Intent[] install = new Intent[1];
    waitFor("install", () -> (install[0] = forcedShadow.getNextStartedActivity()) != null);
    assertInstallerGets(install[0], apk);
    assertTrue(forced.isFinishing());
  }

  /**
   * A content URI through the app's FileProvider, since a file URI cannot be handed to another app
   * on Android 7 and later; only the file name is checked, because the provider maps the directory
   * to its own path.
   */
  private static void assertInstallerGets(Intent intent, File apk) {
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("application/vnd.android.package-archive", intent.getType());
    Uri uri = intent.getData();
    assertEquals("content", uri.getScheme());
    assertEquals("com.solritec.dubbing.fileprovider", uri.getAuthority());
    assertTrue(uri.getPath().endsWith("/" + apk.getName()));
  }

  /** The type of the last update answer (0 until the check has answered). */
  private static int updateType(UpdatePresenter presenter) throws Exception {
    Field type = UpdatePresenter.class.getDeclaredField("updateType");
    type.setAccessible(true);
    return type.getInt(presenter);
  }
}
