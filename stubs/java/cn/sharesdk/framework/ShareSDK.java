// Stand-in for Mob ShareSDK's ShareSDK: one Platform instance per platform name.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
  private static final Map<String, Platform> PLATFORMS = new HashMap<>();

  public static synchronized Platform getPlatform(String name) {
    Platform platform = PLATFORMS.get(name);
    if (platform == null) {
      try {
        String cls;
        switch (name) {
          case "Wechat": cls = "cn.sharesdk.wechat.friends.Wechat"; break;
          case "WechatMoments": cls = "cn.sharesdk.wechat.moments.WechatMoments"; break;
          case "QQ": cls = "cn.sharesdk.tencent.qq.QQ"; break;
          case "QZone": cls = "cn.sharesdk.tencent.qzone.QZone"; break;
          case "SinaWeibo": cls = "cn.sharesdk.sina.weibo.SinaWeibo"; break;
          default: return null;
        }
        platform = (Platform) Class.forName(cls).newInstance();
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
      PLATFORMS.put(name, platform);
    }
    return platform;
  }
}
