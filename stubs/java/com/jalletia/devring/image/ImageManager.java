// Stands in for DevRing's image.ImageManager (the DevRing library is not served).
package com.jalletia.devring.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalletia.devring.image.support.g;
import com.jalletia.devring.image.support.h;

import java.io.File;

/** Image loading through Glide. */
public class ImageManager {

  /** loadNet. */
  public void a(String url, ImageView imageView) {
    Glide.with(imageView).load(url).into(imageView);
  }

  /** loadNet with placeholder and error images. */
  public void a(String url, ImageView imageView, h option) {
    Glide.with(imageView).load(url)
        .apply(new RequestOptions().placeholder(option.loadingResId).error(option.errorResId))
        .into(imageView);
  }

  /** loadFile. */
  public void a(File file, ImageView imageView) {
    Glide.with(imageView).load(file).into(imageView);
  }

  /** getBitmap: loads the url as a Bitmap and hands it to the listener. */
  public void a(Context context, String url, final g<Bitmap> listener) {
    Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
      @Override
      public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        listener.a(resource);
      }

      @Override
      public void onLoadFailed(Drawable errorDrawable) {
        listener.a(new Exception("image load failed: " + url));
      }

      @Override
      public void onLoadCleared(Drawable placeholder) {
      }
    });
  }
}
