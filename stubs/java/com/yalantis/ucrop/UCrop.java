// Stand-in for uCrop's UCrop: starts UCropActivity, which crops the centre square and returns it to onActivityResult.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
  public static final int REQUEST_CROP = 69;
  public static final int RESULT_ERROR = 96;

  static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
  public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
  public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
  static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
  static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";

  private final Intent cropIntent = new Intent();
  private final Bundle cropOptions = new Bundle();

  private UCrop(Uri source, Uri destination) {
    cropOptions.putParcelable(EXTRA_INPUT_URI, source);
    cropOptions.putParcelable(EXTRA_OUTPUT_URI, destination);
  }

  public static UCrop of(Uri source, Uri destination) {
    return new UCrop(source, destination);
  }

  public UCrop withOptions(Options options) {
    cropOptions.putAll(options.getOptionBundle());
    return this;
  }

  public UCrop withMaxResultSize(int width, int height) {
    cropOptions.putInt(EXTRA_MAX_SIZE_X, width);
    cropOptions.putInt(EXTRA_MAX_SIZE_Y, height);
    return this;
  }

  public void start(Activity activity) {
    cropIntent.setClass(activity, UCropActivity.class);
    cropIntent.putExtras(cropOptions);
    activity.startActivityForResult(cropIntent, REQUEST_CROP);
  }

  public static Uri getOutput(Intent intent) {
    return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
  }

  public static class Options {
    static final String EXTRA_TOOL_BAR_COLOR = "com.yalantis.ucrop.ToolbarColor";
    static final String EXTRA_STATUS_BAR_COLOR = "com.yalantis.ucrop.StatusBarColor";
    static final String EXTRA_UCROP_COLOR_WIDGET_ACTIVE = "com.yalantis.ucrop.UcropColorWidgetActive";

    private final Bundle optionBundle = new Bundle();

    public Bundle getOptionBundle() {
      return optionBundle;
    }

    /**
     * This stub's activity reads only the status bar colour; uCrop's activity also paints its
     * toolbar and active controls with these colours.
     */
    public void setToolbarColor(int color) {
      optionBundle.putInt(EXTRA_TOOL_BAR_COLOR, color);
    }

    public void setStatusBarColor(int color) {
      optionBundle.putInt(EXTRA_STATUS_BAR_COLOR, color);
    }

    public void setActiveControlsWidgetColor(int color) {
      optionBundle.putInt(EXTRA_UCROP_COLOR_WIDGET_ACTIVE, color);
    }
  }
}
