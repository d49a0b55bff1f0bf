/*
 * Sets up Umeng push and turns a tapped notification into the matching screen. setupPushAgent
 * registers the device, adds the current user id as an alias whenever registration succeeds for a
 * logged-in session, posts CommonEvent(41) after each notification message, and sends
 * custom-action taps through parseMessage and then routeMessage. routeMessage calls jumpToPage
 * only when DevRing.a().a(MainActivity.class) is true and otherwise hands the message to
 * WelcomeActivity. jumpToPage opens a web or message-detail screen for a logged-in session and
 * LoginActivity otherwise. UserSession calls addAlias2 and removeAlias on restore and logout.
 */
package com.solritec.dubbing.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solritec.dubbing.mvp.model.entity.PushMessage;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.activity.AgentWebActivity;
import com.solritec.dubbing.mvp.view.activity.LoginActivity;
import com.solritec.dubbing.mvp.view.activity.MainActivity;
import com.solritec.dubbing.mvp.view.activity.MessageDetailActivity;
import com.solritec.dubbing.mvp.view.activity.WelcomeActivity;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.other.RingLog;
import com.jalletia.devring.i.b_2;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * 推送管理器
 */
public class PushManager {

    /**
     * Set once in the constructor and used by registration and the alias calls; the click handler
     * and jumpToPage use the context passed to them instead.
     */
    Context context;

    private PushManager(){
        context = DevRing.b();
    }

    private static class SingletonHolder{
        private static final PushManager instance = new PushManager();
    }

    /**
     * 获取推送管理器的单例
     */
    public static PushManager getInstance(){
        return PushManager.SingletonHolder.instance;
    }

    /**
     * 注册华为和小米推送
     */
    public void registerChannels(){
        HuaWeiRegister.register(context);
        MiPushRegistar.register(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
    }

    /**
     * 友盟初始化
     */
    public void setupPushAgent() {
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setDisplayNotificationNumber(0);

        //关闭亮屏
        pushAgent.setNotificationPlayLights(2);

        // 注册推送服务 每次调用register方法都会回调该接口
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                RingLog.d("deviceToken：" + deviceToken);
                UserSession userSession = UserSession.getInstance();
                // The alias is tied to the session's user id only when the session is logged in; a
                // logged-out device stays registered without an alias until restoreSession adds
                // one.
                if (userSession != null && userSession.isLoggedIn()) {
                    addAlias2(userSession.getUserId(), "ALIAS_TYPE_USER_ID");
                }
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });

        //使用完全自定义处理
        pushAgent.setMessageHandler(new UmengMessageHandler() {

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
                // super runs first so the library's default notification handling still happens,
                // and the event is posted after it for each notification message.
                DevRing.c().c(new CommonEvent(41));
            }
        });

        // 应用状态下收到推送回调
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // parseMessage returns null only for a null UMessage, and routeMessage passes that
                // null on unchanged.
                PushMessage pushMessage = parseMessage(msg);
                routeMessage(pushMessage, context);
            }
        });
    }

    /**
     * 解析推送消息
     */
    public PushMessage parseMessage(UMessage uMessage) {
        PushMessage pushMessage = null;
        // A non-null UMessage always yields a PushMessage, even when extra holds none of the keys;
        // fields without a value keep whatever PushMessage starts with.
        if (uMessage != null) {
            pushMessage = new PushMessage();
            Map<String, String> map = uMessage.extra;
            if (!b_2.a(map)) {
                if (!TextUtils.isEmpty(map.get("type"))) {
                    // type and id must be decimal integers: "2" becomes 2, while a value such as
                    // "x2" makes Integer.parseInt throw NumberFormatException out of this method.
                    pushMessage.setType(Integer.parseInt(map.get("type")));
                }
                if (!TextUtils.isEmpty(map.get("id"))) {
                    pushMessage.setId(Integer.parseInt(map.get("id")));
                }
                if (!TextUtils.isEmpty(map.get("link"))) {
                    pushMessage.setLink(map.get("link"));
                }
            }
        }
        return pushMessage;
    }

    /**
     * 跳转到指定界面
     */
    public void jumpToPage(PushMessage pushMessage, Context context) {
        UserSession userSession = UserSession.getInstance();
        // Login is checked before the message, so a logged-out user goes to LoginActivity even
        // when pushMessage is null.
        if (userSession.isLoggedIn()) {//已登录
            RingLog.d("已登录");
            if (pushMessage != null) {
                String link = pushMessage.getLink();
                int id = pushMessage.getId();
                int type = pushMessage.getType();
                // Type 1 prefers the link over the id: type 1 with an empty link and id 5 opens
                // MessageDetailActivity with messageId 5. Type 2 uses only the id, and any other
                // type opens nothing.
                switch (type) {
                    case 1://活动
                        if (!TextUtils.isEmpty(link)) {//打开普通连接
                            Intent intent = new Intent(context, AgentWebActivity.class);
                            intent.putExtra("title", "活动详情");
                            intent.putExtra("loadUrl", link);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that
                            // is not an Activity; without it Android throws for such a context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        } else if (id != -1) {//打开消息详情页面
                            Intent intent = new Intent(context, MessageDetailActivity.class);
                            intent.putExtra("messageId", id);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        }
                        break;
                    case 2://消息
                        if (id != -1) {
                            Intent intent = new Intent(context, MessageDetailActivity.class);
                            intent.putExtra("messageId", id);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        }
                        break;
                }
            }
        } else {//未登录
            RingLog.d("未登录");
            //跳转到登录页
            Intent intent = new Intent(context, LoginActivity.class);
            // The parsed message rides along as an extra so the login screen receives it; its
            // value may be null.
            intent.putExtra("pushMessage", pushMessage);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清理已有的activity到最顶层
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 路由一次消息
     */
    public void routeMessage(PushMessage pushMessage, Context context) {
        // When the check is true the jump happens here directly; otherwise WelcomeActivity is
        // started with the message as an extra instead of opening the target screen.
        if (DevRing.a().a(MainActivity.class)) {
            RingLog.d("dealWithCustomAction handlePushJump");
            jumpToPage(pushMessage, context);
        } else {//先启动主页，然后在跳转
            RingLog.d("dealWithCustomAction WelcomeActivity");
            Intent intent = new Intent(context, WelcomeActivity.class);
            intent.putExtra("pushMessage", pushMessage);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清理已有的activity到最顶层
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 添加友盟推送别名
     *
     * @param alias     别名
     * @param aliasType 别名类型，自定义
     */
    public void addAlias2(String alias, String aliasType) {
        // Adding and deleting aliases is asynchronous; the callback only logs the outcome, so a
        // failure is neither retried nor reported to the caller.
        PushAgent.getInstance(context).addAlias(alias, aliasType, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                RingLog.d("addAlias " + isSuccess + " " + message);
            }
        });

    }

    /**
     * 移除友盟推送别名
     *
     * @param alias     别名
     * @param aliasType 别名类型，自定义
     */
    public void removeAlias(String alias, String aliasType) {
        PushAgent.getInstance(context).deleteAlias(alias, aliasType, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                RingLog.d("deleteAlias " + isSuccess + " " + message);
            }
        });
    }
}
