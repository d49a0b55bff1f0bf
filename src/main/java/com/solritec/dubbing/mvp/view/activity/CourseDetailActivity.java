/*
 * Shows one course: its name and description, two videos in DubVideo players, and an optional
 * nursery rhyme played through a MusicPlayer. The presenter reads the intent, loads the detail and
 * answers with showCourseDetail or showCourseError; the load layout's retry hook calls the load
 * again. The rhyme and the videos are kept apart: starting the rhyme releases all videos, and
 * pausing the screen stops both.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.ResourceDetailRepository;
import com.solritec.dubbing.contract.CourseView;
import com.solritec.dubbing.mvp.model.entity.res.CourseDetailRes;
import com.solritec.dubbing.mvp.presenter.CourseDetailPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;
import com.solritec.dubbing.mvp.view.widget.video.DubVideo;
import com.jalletia.devring.DevRing;
import com.jalletia.musicring.player.callback.PlayerCallback;
import com.jalletia.musicring.support.core.MusicPlayer;

/**
 * 课程详情: the story-guide and reading videos, and the course's nursery rhyme played as audio.
 */
public class CourseDetailActivity extends BarBaseActivity<CourseDetailPresenter> implements CourseView {

    TextView mTvName;
    TextView mTvDesc;
    DubVideo mDvStoryGuide;
    DubVideo mDvReading;
    View mLlNurseryRhymes;
    TextView mTvNurseryRhymesName;
    ImageView mIvPlay;

    /**
     * Created and initialised in initView, given a track only when the course has a rhyme file,
     * and released in onDestroy.
     */
    MusicPlayer player;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void initTitle(Bundle savedInstanceState) {
        setTitleText("课程详情");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvName = (TextView) findViewById(R.id.tv_course_name);
        mTvDesc = (TextView) findViewById(R.id.tv_course_desc);
        mDvStoryGuide = (DubVideo) findViewById(R.id.dv_story_guide);
        mDvReading = (DubVideo) findViewById(R.id.dv_reading);
        mLlNurseryRhymes = findViewById(R.id.ll_nursery_rhymes);
        mTvNurseryRhymesName = (TextView) findViewById(R.id.tv_nursery_rhymes_name);
        mIvPlay = (ImageView) findViewById(R.id.iv_nursery_rhymes_play);

        player = new MusicPlayer(this);
        player.init();
        // The callbacks only switch the play button's icon: the pause icon while playing, the play
        // icon on pause, completion and error. The icon therefore follows the player's state
        // rather than the taps.
        player.addCallback(new PlayerCallback() {
            @Override
            public void onPlay(MusicPlayer aPlayer) {
                mIvPlay.setImageResource(R.mipmap.ic_video_pause);
            }

            @Override
            public void onPaused(MusicPlayer aPlayer) {
                mIvPlay.setImageResource(R.mipmap.ic_video_play);
            }

            @Override
            public void onComplete(MusicPlayer aPlayer) {
                mIvPlay.setImageResource(R.mipmap.ic_video_play);
            }

            @Override
            public void onError(MusicPlayer aPlayer) {
                mIvPlay.setImageResource(R.mipmap.ic_video_play);
                com.jalletia.devring.other.toast.RingToast.show("播放出错");
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new CourseDetailPresenter(this, new ResourceDetailRepository());
        // parseIntent runs before any load can be requested through the retry hook.
        presenter.parseIntent(getIntent());
        mLoadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                presenter.loadCourseDetail();
            }
        });
        mLoadLayout.setLayoutState(1);
    }

    @Override
    protected void initListeners() {
        mIvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping toggles: it pauses while playing, and otherwise plays the track set in
                // showCourseDetail.
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    // One audio at a time: the videos stop while the rhyme plays.
                    JZVideoPlayer.releaseAllVideos();
                    player.play();
                }
            }
        });
        setBackListener(new BackPressListener() {
            @Override
            public void onBack() {
                // A fullscreen video takes the back press first.
                if (!JZVideoPlayer.backPress()) {
                    finish();
                }
            }
        });
    }

    @Override
    public void showCourseDetail(CourseDetailRes res) {
        // Layout state 2 is set here on success, and state 3 in showCourseError.
        mLoadLayout.setLayoutState(2);
        // The course name replaces the fixed title set in initTitle.
        setTitleText(res.getName());
        mTvName.setText(res.getName());
        mTvDesc.setText(res.getDesc());
        // Both videos are set up the same way: the file, 0 and an empty title, each with its own
        // cover thumbnail.
        mDvStoryGuide.setUp(res.getStoryGuideFile(), 0, "");
        DevRing.l().a(res.getStoryGuideCoverThumb(), mDvStoryGuide.thumbImageView);
        mDvReading.setUp(res.getReadingAloudFile(), 0, "");
        DevRing.l().a(res.getReadingCoverThumb(), mDvReading.thumbImageView);
        // With no rhyme file (null or empty), the whole rhyme row is hidden and no track is set,
        // so the play button is out of reach.
        if (TextUtils.isEmpty(res.getNurseryRhymesFile())) {
            mLlNurseryRhymes.setVisibility(View.GONE);
        } else {
            mLlNurseryRhymes.setVisibility(View.VISIBLE);
            mTvNurseryRhymesName.setText(res.getNurseryRhymesName());
            // The course itself is the track: its data source is the rhyme's file.
            player.setTrack(res);
        }
    }

    @Override
    public void showCourseError(String errorMsg) {
        // With no load layout there is nothing to switch, so the error is not shown at all.
        if (mLoadLayout == null) {
            return;
        }
        mLoadLayout.setLayoutState(3);
        com.jalletia.devring.other.toast.RingToast.show(errorMsg);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops the videos and pauses the rhyme; the rhyme keeps its track, so
        // a later tap calls play again on the same track.
        JZVideoPlayer.releaseAllVideos();
        player.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy; the player is not used after this point.
        player.release();
    }
}
