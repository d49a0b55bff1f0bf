// Stand-in for RWidgetHelper's RTextView (shrunk chain members): a TextView with one sized compound icon.
package com.ruffian.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class RTextView extends TextView {
  public static final int ICON_DIR_LEFT = 1;
  public static final int ICON_DIR_TOP = 2;
  public static final int ICON_DIR_RIGHT = 3;
  public static final int ICON_DIR_BOTTOM = 4;

  private Drawable icon;
  private int iconDirection = ICON_DIR_LEFT;
  private int iconWidth;
  private int iconHeight;

  public RTextView(Context context) {
    super(context);
  }

  public RTextView(Context context, AttributeSet attrs) {
    // Only the plain TextView attributes in attrs take effect here, unlike RWidgetHelper's
    // RTextView, whose icon, corner and state-colour XML attributes are read at inflation. In this
    // stub an icon comes only from the setters below.
    super(context, attrs);
  }

  /** setIconDirection: 1 left, 2 top, 3 right, 4 bottom. */
  public RTextView a(int direction) {
    iconDirection = direction;
    applyIcon();
    return this;
  }

  /** setIconNormal; null removes the icon. */
  public RTextView a(Drawable drawable) {
    icon = drawable;
    applyIcon();
    return this;
  }

  /** setIconHeight (px). */
  public RTextView b(int height) {
    iconHeight = height;
    applyIcon();
    return this;
  }

  /** setIconWidth (px). */
  public RTextView c(int width) {
    iconWidth = width;
    applyIcon();
    return this;
  }

  private void applyIcon() {
    if (icon != null) {
      int w = iconWidth > 0 ? iconWidth : icon.getIntrinsicWidth();
      int h = iconHeight > 0 ? iconHeight : icon.getIntrinsicHeight();
      icon.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
    }
    setCompoundDrawables(iconDirection == ICON_DIR_LEFT ? icon : null,
        iconDirection == ICON_DIR_TOP ? icon : null,
        iconDirection == ICON_DIR_RIGHT ? icon : null,
        iconDirection == ICON_DIR_BOTTOM ? icon : null);
  }
}
