/*
 * Shows a web page in an embedded AgentWeb view, with the title and URL taken from the intent
 * extras "title" and "loadUrl". When a user is logged in, a session cookie scoped to the URL's
 * domain suffix is synced before the page loads, so the first request can carry it. The back icon
 * steps back through web history or closes the screen, the close icon always closes it, and key
 * presses go to AgentWeb first. Pause, resume and destroy are forwarded to AgentWeb's life cycle,
 * so they rely on onCreate having created agentWeb.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritec.dubbing.R;
import com.solritec.dubbing.manager.UserSession;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;

import java.net.MalformedURLException;
import java.net.URL;

public class AgentWebActivity extends AppCompatActivity {

    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindColor(R.color.white)
    int mColorWhite;
    @BindColor(R.color.theme_color)
    int mColorTheme;

    AgentWeb agentWeb;

    private String getDomainSuffix(String url) {
        try {
            URL loadUrl = new URL(url);
            String host = loadUrl.getHost();
            int dot = host.indexOf(".");
            if (dot < 0 || host.indexOf(".", dot + 1) < 0) {
                return host;
            }
            return host.substring(dot, host.length());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Reached only when the URL cannot be parsed.
        return ".site.example";
    }

    @OnClick({R.id.iv_back, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // When AgentWeb cannot go back any further, the back icon closes the activity,
                // just as the close icon does.
                if (!agentWeb.back()) {
                    finish();
                }
                break;

            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_agent_web);
        // Binding must come before any use of the container, the title or the two bound colours
        // below.
        ButterKnife.bind(this);

        com.jalletia.devring.i.a_2.b_2 builder = com.jalletia.devring.i.a_2.b();
        builder.a(mColorWhite);
        builder.a(this).a();
        com.jalletia.devring.i.a_2.c(this, true);
        String title = getIntent().getStringExtra("title");
        String loadUrl = getIntent().getStringExtra("loadUrl");
        mTvTitle.setText(title);

        // AgentWeb同步cookie
        if (UserSession.getInstance().isLoggedIn()) {
            String cookie = "HBSID=" + UserSession.getInstance().getToken() + "; domain="
                    + getDomainSuffix(loadUrl) + "; path=/;";
            AgentWebConfig.syncCookie(loadUrl, cookie);
        }
        // The web view goes into mLlContainer at index 1 with -1 (match_parent) for both sizes,
        // under a progress indicator in the theme colour.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLlContainer, 1, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(mColorTheme)
                .createAgentWeb()
                .ready()
                .go(loadUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed together with the activity; after this agentWeb must not be
        // used.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first, which lets Back move through web history; only keys it does
        // not consume reach the default handling.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity itself pauses and is resumed before the
        // activity resumes.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }
}
