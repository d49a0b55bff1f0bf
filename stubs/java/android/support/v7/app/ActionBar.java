// Stand-in for the support library's android.support.v7.app.ActionBar, only as the pre-AndroidX JiaoZi player refers to it.
package android.support.v7.app;

public abstract class ActionBar {
  public abstract void setShowHideAnimationEnabled(boolean enabled);

  public abstract void show();

  public abstract void hide();
}
