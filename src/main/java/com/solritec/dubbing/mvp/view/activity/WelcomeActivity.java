/*
 * A splash screen that waits two seconds, opens MainActivity or GuideActivity depending on
 * AppConfig's hasDirected, and finishes itself. onCreate does the setup in a fixed order: portrait
 * orientation, layout and view binding, then initView, initData and initListeners, and finally the
 * push agent start. A push message can arrive through the launch intent or through onMessage.
 * Either way it lands in pushMessage, which jumpToNext forwards to MainActivity.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.solritec.dubbing.R;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.manager.PushManager;
import com.solritec.dubbing.mvp.model.entity.PushMessage;
import com.solritec.dubbing.utils.CommonUtil;
import com.jalletia.devring.b.a.f_2;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends UmengNotifyClickActivity implements f_2 {
    WeakHandler handler;
    PushMessage pushMessage;

    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A launch intent without this extra leaves pushMessage null, and MainActivity then
        // receives a null extra.
        Serializable serializableExtra = intent.getSerializableExtra("pushMessage");
        if (serializableExtra != null) {
            pushMessage = (PushMessage) serializableExtra;
        }
        handler = new WeakHandler(this);
        // The handler is created during onCreate on the main thread, so jumpToNext runs there
        // after 2000 ms. onDestroy removes the callback, so a screen closed earlier never launches
        // the next one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                jumpToNext();
            }
        }, 2000);
    }

    public void jumpToNext() {
        // finish is called in both branches so that this screen is not left in the back stack.
        if (AppConfig.getInstance().hasDirected()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("pushMessage", pushMessage);
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        }
    }

    private static class WeakHandler extends Handler {
        public WeakHandler(WelcomeActivity activity) {
            new WeakReference(activity);
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public boolean i() {
        return false;
    }

    @Override
    public boolean y() {
        return false;
    }

    protected void initView(Bundle savedInstanceState) {

    }

    protected void initListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.initActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A layout id of 0 skips setContentView and view binding, but initView, initData and
        // initListeners still run.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        initView(savedInstanceState);
        initData(savedInstanceState);
        initListeners();
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed so the user cannot leave before jumpToNext runs.
                return true; // 页面不能跳转
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMessage(Intent intent) {
        if (intent != null) {
            super.onMessage(intent);
            String body = intent.getStringExtra("body");
            UMessage msg = null;
            // If body is not valid JSON, the exception is printed, msg stays null, and
            // parseMessage is still called with null. This field is read only when the timer
            // fires, so a message delivered before then replaces the one from the launch intent.
            try {
                JSONObject jsonObject = new JSONObject(body);
                msg = new UMessage(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            pushMessage = PushManager.getInstance().parseMessage(msg);
        }
    }
}
