// Stand-in for youth5201314 Banner 1.4's OnBannerListener (page clicks).
package com.youth.banner.listener;

public interface OnBannerListener {
  void OnBannerClick(int position);
}
