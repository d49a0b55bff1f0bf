// Stands in for DevRing's util.ImageUtil (the DevRing library is not served).
package com.jalletia.devring.i;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Album and camera intents, bitmap decode / scale / rotate / save. Request codes: 110 camera, 120 album. */
public class f_2 {

  /** Opens the album to pick an image (request code 120). */
  public static void a(Activity activity) {
    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    intent.setType("image/*");
    activity.startActivityForResult(intent, 120);
  }

  /** Opens the camera to take a photo into the given URI (request code 110). */
  public static void a(Activity activity, Uri output) {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    activity.startActivityForResult(intent, 110);
  }

  /** fileToBitmap. */
  public static Bitmap a(String filePath) {
    return BitmapFactory.decodeFile(filePath);
  }

  /** sizeCompress: scaled to the given size. */
  public static Bitmap a(Bitmap bitmap, int width, int height) {
    return Bitmap.createScaledBitmap(bitmap, width, height, true);
  }

  /** getFixRotate: degrees to turn the image by so it shows upright (from its EXIF orientation). */
  public static int b(String filePath) {
    try {
      int orientation = new ExifInterface(filePath).getAttributeInt(
          ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          return 90;
        case ExifInterface.ORIENTATION_ROTATE_180:
          return 180;
        case ExifInterface.ORIENTATION_ROTATE_270:
          return 270;
        default:
          return 0;
      }
    } catch (IOException e) {
      return 0;
    }
  }

  /** qualityCompress: saves as JPEG, lowering the quality until the file is at most maxSize KB. */
  public static boolean a(Bitmap bitmap, int maxSize, File file) {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    int quality = 100;
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
    while (bytes.size() / 1024 > maxSize && quality > 10) {
      bytes.reset();
      quality -= 10;
      bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
    }
    try (OutputStream out = new FileOutputStream(file)) {
      bytes.writeTo(out);
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  /** saveBitmapToFile: saves as JPEG at full quality. */
  public static boolean a(Bitmap bitmap, File file) {
    try (OutputStream out = new FileOutputStream(file)) {
      return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
    } catch (IOException e) {
      return false;
    }
  }
}
