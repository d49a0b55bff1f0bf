// Stands in for DevRing's util.FileUtil (the DevRing library is not served).
package com.jalletia.devring.i;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Files and directories of the app. Shared files go out through FileProvider "<package>.fileprovider". */
public class e_2 {

  /** The app's cache directory path (external when mounted, else internal). */
  public static String a(Context context) {
    File dir = null;
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      dir = context.getExternalCacheDir();
    }
    if (dir == null) {
      dir = context.getCacheDir();
    }
    return dir.getAbsolutePath();
  }

  /** getDirectory: the directory name under parent, created if missing. */
  public static File a(String parent, String name) {
    File dir = new File(parent, name);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    return dir;
  }

  /** getFile: the file name in dir (the directory is created if missing, the file is not). */
  public static File a(File dir, String name) {
    if (!dir.exists()) {
      dir.mkdirs();
    }
    return new File(dir, name);
  }

  /** getFile: the file name in the directory path (created if missing). */
  public static File b(String dir, String name) {
    return a(new File(dir), name);
  }

  /** deleteFile: deletes the file, or a directory's contents, and the directory too when deleteSelf. */
  public static boolean a(File file, boolean deleteSelf) {
    if (file == null || !file.exists()) {
      return false;
    }
    boolean ok = true;
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        ok &= a(child, true);
      }
    }
    if (deleteSelf || !file.isDirectory()) {
      ok &= file.delete();
    }
    return ok;
  }

  /** copyFile. */
  public static boolean a(File source, File target) {
    try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
      byte[] buffer = new byte[8192];
      int n;
      while ((n = in.read(buffer)) != -1) {
        out.write(buffer, 0, n);
      }
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  /** getUriForFile: a content:// URI through FileProvider from Android 7 on, else a file:// URI. */
  public static Uri a(Context context, File file) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
    return Uri.fromFile(file);
  }

  /** setIntentDataAndType: points the intent at the file, granting read (and write when writeAble) access. */
  public static void a(Context context, Intent intent, File file, String type, boolean writeAble) {
    intent.setDataAndType(a(context, file), type);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      if (writeAble) {
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      }
    }
  }
}
