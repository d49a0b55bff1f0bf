/*
 * Maps an int platform code to ShareSDK share parameters and starts a share on that platform. Each
 * platform gets the fields it reads: the two WeChat targets use setUrl, QQ and QZone use
 * setTitleUrl, and Weibo gets only a text built from title and link.
 */
package com.solritec.dubbing.manager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareHelper {

    public ShareHelper() {
    }

    /**
     * 分享
     *
     * @param type      分享平台 1:微信好友,2:微信朋友圈,3：QQ好友 4:QQ空间 5:新浪微博
     * @param title     分享标题
     * @param content   分享内容
     * @param link      分享链接
     * @param platListener 监听
     */
    public void share(int type,
                         String title,
                         String content,
                         String link,
                         PlatformActionListener platListener) {
        Platform.ShareParams sp = new Platform.ShareParams();

        String shareTitle = title;
        String shareContent = content;
        String shareLink = link;
        // Fixed image used for codes 1 to 4; callers cannot override it.
        String imageUrl = "http://oss.cdn-host.example/readers-teacher-res/public-res/logo.jpg";
        String platformName;

        Platform platform;

        switch (type) {
            case 1:
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(shareTitle);
                sp.setText(shareContent);
                sp.setImageUrl(imageUrl);
                sp.setUrl(shareLink);
                platformName = Wechat.NAME;
                break;
            case 2:
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(shareTitle);
                sp.setText(shareContent);
                sp.setImageUrl(imageUrl);
                sp.setUrl(shareLink);
                platformName = WechatMoments.NAME;
                break;
            case 3:
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(shareTitle);
                sp.setText(shareContent);
                sp.setImageUrl(imageUrl);
                sp.setTitleUrl(shareLink);
                platformName = QQ.NAME;
                break;
            // QZone sets no share type and also fills the site name and site URL from the title
            // and link.
            case 4:
                sp.setTitle(shareTitle);
                sp.setText(shareContent);
                sp.setImageUrl(imageUrl);
                sp.setTitleUrl(shareLink);
                sp.setSite(shareTitle);
                sp.setSiteUrl(shareLink);
                platformName = QZone.NAME;
                break;
            case 5:
                // Title and link are joined with no separator, so a title Hi and a link L give the
                // text HiL.
                sp.setText(shareTitle + shareLink);
                platformName = SinaWeibo.NAME;
                break;
            // An unknown code returns before any platform is fetched, so the listener is never
            // called.
            default:
                return;
        }

        // platformName is always assigned by this point, since every other path through the switch
        // returned.
        platform = ShareSDK.getPlatform(platformName);
        // A null listener is simply not set; the share still runs.
        if (platListener != null) {
            platform.setPlatformActionListener(platListener);
        }
        platform.share(sp);
    }
}
