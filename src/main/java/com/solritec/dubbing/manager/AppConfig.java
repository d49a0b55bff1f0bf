/*
 * Keeps app-wide settings in one lazily created instance. Boolean flags are written to and read
 * from the preferences store named sp_config, and each flag reads false until it is set. The API
 * base address switches on the debug flag, and version data comes from the package manager.
 * Working directories are built from the app context under fixed names.
 */
package com.solritec.dubbing.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jalletia.devring.i.e_2;

import java.io.File;

public class AppConfig {

  private static class AppConfigHolder {
    /**
     * Created the first time getInstance touches the holder class, and class initialization makes
     * sure this happens only once.
     */
    private static final AppConfig INSTANCE = new AppConfig();
  }

  public static AppConfig getInstance() {
    return AppConfigHolder.INSTANCE;
  }

  com.jalletia.devring.d.e.b_2 prefs = com.jalletia.devring.DevRing.d().a("sp_config");

  public void setHasDirectDub(boolean hasDirectDub) {
    prefs.b("config_has_direct_dub", hasDirectDub);
  }

  public void setHasDirected(boolean hasDirected) {
    prefs.b("config_has_directed", hasDirected);
  }

  public boolean hasDirectDub() {
    return prefs.a("config_has_direct_dub", false);
  }

  public boolean hasDirected() {
    return prefs.a("config_has_directed", false);
  }

  public boolean isDebugUrl() {
    return prefs.a("config_is_debug_url", false);
  }

  /**
   * The staging address is used only when config_is_debug_url is stored as true, and the unset
   * default gives the production address.
   */
  public String getApiUrl() {
    return isDebugUrl() ? "https://api.staging.example/" : "https://api.example/";
  }

  public void setAcceptPrivacyAgreement(boolean accept) {
    prefs.b("config_accept_privacy_agreement", accept);
  }

  public boolean isAcceptPrivacyAgreement() {
    return prefs.a("config_accept_privacy_agreement", false);
  }

  public int getVersionCode() {
    try {
      PackageInfo info = context.getPackageManager()
          .getPackageInfo(context.getPackageName(), 0);
      return info.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    // Returned when the package lookup throws, so callers always get a number.
    return 1;
  }

  public String getVersionName() {
    try {
      PackageInfo info = context.getPackageManager()
          .getPackageInfo(context.getPackageName(), 0);
      return info.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    // Returned when the lookup throws, so the result is never a failure.
    return "";
  }

  public File getMakeDubTempDir() {
    return e_2.a(e_2.a(context), "make_dub_temp");
  }

  public File getProductResDir() {
    return e_2.a(e_2.a(context), "product_res");
  }

  public File getSilenceFile() {
    return e_2.b(e_2.a(context), "silence.wav");
  }

  public File getSourceResDir() {
    return e_2.a(e_2.a(context), "source_res");
  }

  public File getUpdateApkDir() {
    return e_2.a(e_2.a(context), "update_apk");
  }

  /**
   * This is set during construction together with prefs, before any method can run, so its place
   * below the methods does not matter.
   */
  Context context = com.jalletia.devring.DevRing.b();

  public File getVideoCacheDir() {
    return e_2.a(e_2.a(context), "video_cache");
  }

  private AppConfig() {
  }
}
