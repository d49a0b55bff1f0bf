// Stand-in for the support library's ContextThemeWrapper, only as the pre-AndroidX JiaoZi player checks for it.
package android.support.v7.view;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
}
