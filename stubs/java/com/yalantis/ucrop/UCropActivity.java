// Stand-in for uCrop's UCropActivity: crops the input image to its centre square (scaled to the max size) and writes it to the output URI.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

  /**
   * Saves the result at once with no crop screen, unlike uCrop's interactive editor, and the
   * result is always the centre square.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    int statusBarColor = intent.getIntExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR, 0);
    if (statusBarColor != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(statusBarColor);
    }
    Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
    Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
    try {
      Bitmap cropped = cropSquare(input, intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0),
          intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
      OutputStream out = getContentResolver().openOutputStream(output);
      cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
      out.close();
      // Returns only the output URI, while uCrop also puts the crop's aspect ratio, size and
      // offsets in the result.
      setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
    } catch (Exception e) {
      setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
    }
    finish();
  }

  private Bitmap cropSquare(Uri input, int maxWidth, int maxHeight) throws Exception {
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    InputStream in = getContentResolver().openInputStream(input);
    BitmapFactory.decodeStream(in, null, bounds);
    in.close();
    int maxSide = Math.min(maxWidth > 0 ? maxWidth : Integer.MAX_VALUE, maxHeight > 0 ? maxHeight : Integer.MAX_VALUE);
    int side = Math.min(bounds.outWidth, bounds.outHeight);
    BitmapFactory.Options decode = new BitmapFactory.Options();
    decode.inSampleSize = 1;
    while (side / (decode.inSampleSize * 2) >= maxSide) {
      decode.inSampleSize *= 2;
    }
    in = getContentResolver().openInputStream(input);
    Bitmap source = BitmapFactory.decodeStream(in, null, decode);
    in.close();
    if (source == null) {
      throw new IllegalArgumentException("Cannot decode " + input);
    }
    int square = Math.min(source.getWidth(), source.getHeight());
    Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - square) / 2,
        (source.getHeight() - square) / 2, square, square);
    if (square > maxSide) {
      cropped = Bitmap.createScaledBitmap(cropped, maxSide, maxSide, true);
    }
    return cropped;
  }
}
