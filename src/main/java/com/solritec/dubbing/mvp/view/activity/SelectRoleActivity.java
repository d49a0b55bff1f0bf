/*
 * Lets the user pick roles from a two-column grid. With record permission granted, it hands them
 * to SelectRolePresenter to prepare dubbing, and download progress goes to progressDialog. Role
 * taps arrive as event 33, which plays the checked role's voice through rolePlayer and refreshes
 * the dub button. The heartbeat Runnable repeats through handler from initData until onDestroy,
 * which also calls requestProductAction. startTime links the dub tap to event 35, which reports
 * the minutes spent.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.StudyProgressRepository;
import com.solritec.dubbing.contract.RoleView;
import com.solritec.dubbing.manager.DialogFactory;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.Role;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.SelectRolePresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.adpater.RoleSelectAdapter;
import com.solritec.dubbing.mvp.view.widget.dialog.ConfirmDialog;
import com.solritec.dubbing.mvp.view.widget.dialog.ProgressDialog;
import com.jalletia.devring.DevRing;
import com.jalletia.musicring.player.model.Track;
import com.jalletia.musicring.support.core.MusicPlayer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 选择角色: picks the roles to dub in a work (type 1 a finished work taken on alone, type 2 a
 * co-production joined), downloads the video if needed and opens MakeDubActivity. While a
 * co-production is open the server is sent a heartbeat; a lost one posts event 32.
 */
public class SelectRoleActivity extends BarBaseActivity<SelectRolePresenter> implements RoleView {

    /**
     * 30 * 1000 ms, so one heartbeat every 30 seconds.
     */
    private static final long HEARTBEAT_INTERVAL = 30 * 1000;

    TextView mTvTips;
    RecyclerView mRvRole;
    Button mBtnDub;

    RoleSelectAdapter adapter;
    ProgressDialog progressDialog;
    ConfirmDialog confirmDialog;
    /**
     * Created with the activity, so heartbeat runs on the main thread.
     */
    Handler handler = new Handler();
    /** Plays the voice of the role just checked. */
    MusicPlayer rolePlayer;
    /** When MakeDub was opened, for the study time reported on event 35; 0 when not dubbing. */
    long startTime;

    /**
     * Each run schedules the next, so a single call keeps it going every 30 seconds until
     * onDestroy removes it.
     */
    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            presenter.postRefreshEvent();
            handler.postDelayed(this, HEARTBEAT_INTERVAL);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_role;
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        setTitleText("选择角色");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTips = (TextView) findViewById(R.id.tv_select_role_tips);
        mRvRole = (RecyclerView) findViewById(R.id.rv_role);
        mBtnDub = (Button) findViewById(R.id.btn_dub);
        rolePlayer = new MusicPlayer(this);
        rolePlayer.init();
        progressDialog = DialogFactory.getInstance().createProgressDialog();
        progressDialog.setTitle("加载中");
        progressDialog.setClosable(true);
        // Closing the dialog also calls releaseResources on the presenter, not just hides the
        // progress.
        progressDialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.dismiss();
                presenter.releaseResources();
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new SelectRolePresenter(this, new StudyProgressRepository());
        // parseIntent runs first, so the first heartbeat already has the parsed intent.
        presenter.parseIntent(getIntent());
        // The heartbeat only goes out for a co-production (the presenter skips it without one).
        heartbeat.run();
    }

    @Override
    protected void initListeners() {
        mBtnDub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks must pass; if either fails, the tap has no further effect here.
                if (UserSession.getInstance().checkLogin(SelectRoleActivity.this)
                        && UserSession.getInstance().checkBabySelected(SelectRoleActivity.this)) {
                    // The selection is captured at tap time for use in the permission callback.
                    final List<Role> roles = adapter.getSelectedRoles();
                    DevRing.m().a(SelectRoleActivity.this, new com.jalletia.devring.h.g.a_2() {
                        @Override
                        public void a(String permission) {
                            // Callback a stops the role voice, stamps startTime and starts
                            // preparation; b and c only show the record-permission toast.
                            rolePlayer.stop();
                            startTime = System.currentTimeMillis();
                            presenter.prepareDubbing(roles);
                        }

                        @Override
                        public void b(String permission) {
                            com.jalletia.devring.other.toast.RingToast.show(R.string.record_permission);
                        }

                        @Override
                        public void c(String permission) {
                            com.jalletia.devring.other.toast.RingToast.show(R.string.record_permission);
                        }
                    }, Manifest.permission.RECORD_AUDIO);
                }
            }
        });
    }

    @Override
    public void showRoles(List<Role> roles, int type, Act act) {
        // Any type other than 1 gets the co-production wording.
        mTvTips.setText(type == 1 ? "选择你要挑战的角色：" : "选择你要参与演出的角色：");
        // As on the script page, an act allows at most 3 roles; otherwise 100 is no real limit.
        adapter = new RoleSelectAdapter(roles, act != null ? 3 : 100);
        mRvRole.setLayoutManager(new GridLayoutManager(this, 2));
        mRvRole.setAdapter(adapter);
        // The adapter is replaced on every call, so the button is re-read from the new selection.
        refreshDubButton();
    }

    private void refreshDubButton() {
        // One flag drives both the button's state and its drawable, so the two always match.
        boolean enabled = !com.jalletia.devring.i.b_2.a(adapter.getSelectedRoles());
        mBtnDub.setEnabled(enabled);
        mBtnDub.setBackgroundResource(enabled ? R.drawable.selector_theme : R.drawable.selector_gray);
    }

    @Override
    public void updateRoleProgress(long current, long total) {
        // Percent of the download: current 512 of total 2048 gives 51200 / 2048 = 25. Multiplying
        // in long before the cast keeps large byte counts from overflowing.
        progressDialog.setProgress((int) (current * 100 / total));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /** Called when the download ends. */
    @Override
    public void showRoleLoading() {
        progressDialog.dismiss();
    }

    /** Called when the video download starts. */
    @Override
    public void hideRoleLoading() {
        progressDialog.showDialog(getFragmentManager());
    }

    /**
     * 33: a role was checked (data its voice, played) or unchecked (data ""). 32: the heartbeat was lost, back to the main screen.
     * 35: a work was published, the time spent dubbing is reported.
     */
    @Subscribe
    public void onBusEvent(CommonEvent event) {
        switch (event.getType()) {
            case 33:
                // Acts only when DevRing.a().c() returns this activity and showRoles has built the
                // adapter; in any other case the event is dropped.
                if (DevRing.a().c() == this && adapter != null) {
                    refreshDubButton();
                    final String audioUrl = (String) event.getData();
                    // The previous voice is stopped first, so an uncheck just silences it and a
                    // new check never overlaps the old voice.
                    rolePlayer.stop();
                    if (!android.text.TextUtils.isEmpty(audioUrl)) {
                        // The track is an anonymous Track whose only data source is the URL from
                        // the event.
                        rolePlayer.setTrack(new Track() {
                            @Override
                            public String getDataSource() {
                                return audioUrl;
                            }
                        });
                        rolePlayer.play();
                    }
                }
                break;
            case 32:
                if (DevRing.a().c() == this) {
                    // The dialog is built once and reused; both its button and its close action
                    // dismiss it and start MainActivity.
                    if (confirmDialog == null) {
                        confirmDialog = DialogFactory.getInstance().createConfirmDialog();
                        View.OnClickListener toMain = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                                startActivity(new Intent(SelectRoleActivity.this, MainActivity.class));
                            }
                        };
                        confirmDialog.setConfirmDataWithClose(getString(R.string.heart_beat_timeout),
                                "确定", toMain, toMain);
                    }
                    confirmDialog.showDialog(getFragmentManager());
                }
                break;
            case 35:
                // startTime is 0 when no dubbing started from here, so the event is ignored. It is
                // reset afterwards so a second event does not report again. Example: 150000 ms
                // later gives 150 s, which divides down to 2 minutes.
                if (startTime != 0) {
                    presenter.requestSourceAction((int) ((System.currentTimeMillis() - startTime) / 1000 / 60));
                    startTime = 0;
                }
                break;
        }
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Removing the callback first keeps the heartbeat from firing after the final
        // requestProductAction.
        handler.removeCallbacks(heartbeat);
        rolePlayer.release();
        // Ends the co-production heartbeat; this request is not tied to the screen's lifetime.
        if (presenter != null) {
            // Skipped when no presenter was ever created.
            presenter.requestProductAction();
        }
        // super.onDestroy runs last, after the player and the heartbeat are stopped.
        super.onDestroy();
    }
}
