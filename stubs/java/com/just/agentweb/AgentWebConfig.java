// Stand-in for AgentWeb's AgentWebConfig (cookie sync through the platform CookieManager).
package com.just.agentweb;

import android.webkit.CookieManager;

public class AgentWebConfig {
  public static void syncCookie(String url, String cookies) {
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    cookieManager.setCookie(url, cookies);
    cookieManager.flush();
  }
}
