/*
 * Gets a photo from the camera or the gallery and hands it back as a file through ResultCallback.
 * startCamera or startGallery begins the flow, and the host activity must pass its result to
 * onActivityResult on this same object. That is because cameraFile and cropFile are set before the
 * result arrives and are read after it. With crop on, the image goes to UCrop and the cropped file
 * is returned when UCrop finishes. Otherwise the image is decoded, optionally compressed and
 * written as a new file under saveDir.
 */
package com.solritec.dubbing.manager;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import com.solritec.dubbing.utils.CommonUtil;
import com.jalletia.devring.i.e_2;
import com.jalletia.devring.i.f_2;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Random;

public class PhotoPicker {

  /**
   * Every temp file (camera, cropped, uncropped) is created here, and clearCache works on this
   * same folder.
   */
  private File saveDir;

  /**
   * Set by startCamera and read again when the 110 result comes back.
   */
  private File cameraFile;

  /**
   * Chosen in startCrop and handed to the callback when the REQUEST_CROP result arrives.
   */
  private File cropFile;

  private ResultCallback callback;

  private boolean resizeEnabled;

  private int resizeWidth;

  private int resizeHeight;

  private boolean compressEnabled;

  private int compressQuality;

  private boolean cropEnabled;

  private int cropMaxWidth;

  private int cropMaxHeight;

  private int toolbarColor;

  /**
   * Holds the last decoded image so it can be recycled before the next decode.
   */
  private Bitmap bitmap;

  public interface ResultCallback {

    void onResult(File file);
  }

  public PhotoPicker(File saveDir) {
    this.saveDir = saveDir;
  }

  /**
   * A toolbarColor of 0 leaves the UCrop default colors in place, as startCrop checks.
   */
  public void setCropOptions(boolean cropEnabled, int cropMaxWidth, int cropMaxHeight,
      int toolbarColor) {
    this.cropEnabled = cropEnabled;
    this.cropMaxWidth = cropMaxWidth;
    this.cropMaxHeight = cropMaxHeight;
    this.toolbarColor = toolbarColor;
  }

  public void setCompressOptions(boolean compressEnabled, int compressQuality) {
    this.compressEnabled = compressEnabled;
    this.compressQuality = compressQuality;
  }

  public void setCallback(ResultCallback callback) {
    this.callback = callback;
  }

  public void startGallery(Activity activity) {
    f_2.a(activity);
  }

  public void startCamera(Activity activity) {
    // Five random letters keep the names apart, for example temp_camera_bdgai.jpg.
    String fileName = "temp_camera_" + randomLetters(5) + ".jpg";
    cameraFile = e_2.a(saveDir, fileName);
    f_2.a(activity, e_2.a(activity, cameraFile));
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    // A cancelled or failed result ends here, and the callback is not called.
    if (resultCode != Activity.RESULT_OK) {
      com.jalletia.devring.other.RingLog.d("操作失败");
      return;
    }
    switch (requestCode) {
      // 110: camera, 120: gallery
      case 110:
      case 120:
        // With crop on, the callback waits until UCrop reports back under REQUEST_CROP.
        if (cropEnabled) {
          startCrop(activity, requestCode, data);
        } else {
          if (callback != null) {
            callback.onResult(decodeResultImage(activity, requestCode, data));
          }
        }
        break;
      case UCrop.REQUEST_CROP:
        if (callback != null) {
          callback.onResult(getCropFile());
        }
        break;
    }
  }

  public void clearCache() {
    e_2.a(saveDir, false);
  }

  private void startCrop(Activity activity, int requestCode, Intent data) {

    Uri sourceUri = null;
    // The camera source is the file made in startCamera, and the gallery source is the Uri in the
    // intent. A gallery result without data returns quietly, so no callback follows.
    switch (requestCode) {
      case 110:
        sourceUri = e_2.a(activity, cameraFile);
        break;
      case 120:
        if (data == null) {
          return;
        }
        sourceUri = data.getData();
        break;
    }
    String fileName = "temp_with_crop_" + CommonUtil.randomString(5) + ".jpg";
    cropFile = e_2.a(saveDir, fileName);
    UCrop.Options options = new UCrop.Options()
    ;
    // Zero means no color was set, so all three colors keep their UCrop defaults.
    if (toolbarColor != 0) {
      options.setToolbarColor(toolbarColor);
      options.setStatusBarColor(toolbarColor);
      options.setActiveControlsWidgetColor(toolbarColor);
    }
    UCrop.of(sourceUri, Uri.fromFile(cropFile))
        .withOptions(options)
        .withMaxResultSize(cropMaxWidth, cropMaxHeight)
        .start(activity);
  }

  private File getCropFile() {
    return cropFile;
  }

  private File decodeResultImage(Activity activity, int requestCode, Intent data) {

    String filePath = null;
    switch (requestCode) {
      case 110:
        filePath = cameraFile.getAbsolutePath();
        break;
      case 120:
        // A gallery result with no Uri gives the callback null.
        if (data == null || data.getData() == null) {
          return null;
        }
        Uri uri = data.getData();
        String[] proj = {MediaStore.Images.Media.DATA};
        // This looks up the media DATA column to get a file path. If the resolver returns no
        // cursor, the Uri path is used as the path instead.
        Cursor cursor = activity.getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
          int index = cursor.getColumnIndexOrThrow(proj[0]);
          // An empty result means there is no image to load.
          if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
          }
          filePath = cursor.getString(index);
          try {
            cursor.close();
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {
          filePath = uri.getPath();
        }
        break;
    }

    // The earlier bitmap is freed before the next decode so two full images are not held at once.
    if (bitmap != null) {
      bitmap.recycle();
      bitmap = null;
    }
    bitmap = f_2.a(filePath);
    File file = null;
    if (bitmap != null) {
      if (resizeEnabled) {
        bitmap = f_2.a(bitmap, resizeWidth, resizeHeight);
      }

      Matrix m = new Matrix();
      m.preRotate(f_2.b(filePath));
      // createBitmap with the matrix returns a new bitmap, and filtering is on for a smoother
      // result.
      bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

      String fileName = "temp_without_crop_" + CommonUtil.randomString(5) + ".jpg";
      file = e_2.a(saveDir, fileName);
      // If writing fails, null is returned and the bitmap is kept, not recycled.
      if (compressEnabled) {
        // compressQuality is passed on as the largest file size in KB when compression is on.
        if (f_2.a(bitmap, compressQuality, file)) {
          bitmap.recycle();
          return file;
        } else {
          return null;
        }
      } else {
        if (f_2.a(bitmap, file)) {
          bitmap.recycle();
          return file;
        } else {
          return null;
        }
      }
    }

    // Only reached when no bitmap was decoded, so this returns null.
    return file;
  }

  private String randomLetters(int count) {
    char[] letters = new char[count];
    Random random = new Random();
    for (int i = 0; i < letters.length; i++) {
      // nextInt(9) gives 0 to 8, so letters fall between 'a' and 'i'; for example 3 gives 'd'.
      int letterId = random.nextInt(9) + 'a';
      letters[i] = (char) letterId;
    }
    return new String(letters);
  }
}
