/*
 * Binds the rows of a ranking list whose last column depends on listType. Type 1 shows a like
 * button with its count, type 2 shows the dubbing score, and type 3 shows the total score, with a
 * pro comment button on the first ten rows. Taps are not handled here. The row, the like button
 * and the comment button each pass a CommonEvent with a code and a value to DevRing.c().c. A like
 * tap records the tapped row's views, and a later call to playLikeAnimation plays the like GIF on
 * them and then shows the liked state.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.model.entity.res.Act1RankItem;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.ListRecyclerAdapter;
import com.solritec.dubbing.utils.CommonUtil;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.image.support.h;

import java.util.List;

public class Act1RankAdapter extends ListRecyclerAdapter<Act1RankItem> {

    /**
     * Set once in the constructor; a value other than 1, 2 or 3 leaves the last-column views in
     * bindItem as they were.
     */
    int listType;

    /**
     * Both colors stay 0 until getItemLayoutId has read them from the resources.
     */
    int blackColor;
    int themeColor;

    /* 正在点赞的条目视图，点赞动画期间禁止再次点赞 */
    FrameLayout pendingLikeLayout;
    /**
     * Only one pending like is kept. likeAnimating becomes true only once the GIF is ready, so a
     * second like tap before then replaces these views.
     */
    ImageView pendingGifView;
    boolean likeAnimating = false;

    public Act1RankAdapter(List<Act1RankItem> list,int listType) {
        super(list);
        this.listType = listType;
    }

    /**
     * Does nothing until a like tap has set pendingLikeLayout.
     */
    public void playLikeAnimation(int position) {
        if (pendingLikeLayout != null) {
            final ImageView thumbView = (ImageView) pendingLikeLayout.findViewById(R.id.iv_thumb);
            final TextView likeCountText = (TextView) pendingLikeLayout.findViewById(R.id.tv_like);
            // An empty listener replaces the like handler, so the row cannot be liked again until
            // it is bound anew.
            pendingLikeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // The static thumb is hidden while the GIF view shows the animation in its place.
            thumbView.setVisibility(View.GONE);
            pendingGifView.setVisibility(View.VISIBLE);
            Glide.with(pendingGifView)
                    .asGif()
                    .load(R.mipmap.anim_thumb)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure as usual; on this path
                            // likeAnimating is never set.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // One loop started from the first frame, so each like plays the
                            // animation once from its start.
                            resource.setLoopCount(1);
                            resource.startFromFirstFrame();
                            likeAnimating = true;
                            // After 900 ms the GIF view is hidden and the row takes the liked
                            // look, with the same icon, color and background bindItem uses for a
                            // praised item. likeAnimating is cleared then, so new like taps are
                            // accepted again.
                            pendingGifView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pendingGifView.setVisibility(View.GONE);
                                    thumbView.setVisibility(View.VISIBLE);
                                    thumbView.setImageResource(R.mipmap.ic_thumb_up_selected);
                                    likeCountText.setText(CommonUtil.formatCount(position));
                                    likeCountText.setTextColor(themeColor);
                                    pendingLikeLayout.setBackgroundResource(R.drawable.shape_round_stroke_theme);
                                    resource.stop();
                                    likeAnimating = false;
                                }
                            },900);
                            // Returning false lets Glide still put the GIF into pendingGifView.
                            return false;
                        }
                    })
                    .into(pendingGifView);
        }
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final Act1RankItem item, final int position) {
        TextView rankText = (TextView) holder.getView(R.id.tv_rank);
        ImageView rankIcon = (ImageView) holder.getView(R.id.iv_rank);
        ImageView avatarView = (ImageView) holder.getView(R.id.iv_user_avatar);
        TextView line1Text = (TextView) holder.getView(R.id.tv_line1);
        TextView line2Text = (TextView) holder.getView(R.id.tv_line2);
        TextView line3Text = (TextView) holder.getView(R.id.tv_line3);

        FrameLayout thumbLayout = (FrameLayout) holder.getView(R.id.fl_thumb);
        final FrameLayout likeLayout = (FrameLayout) holder.getView(R.id.fl_like);
        TextView likeCountText = (TextView) holder.getView(R.id.tv_like);
        ImageView likeIcon = (ImageView) holder.getView(R.id.iv_thumb);
        final ImageView thumbGif = (ImageView) holder.getView(R.id.iv_gif);

        TextView scoreText = (TextView) holder.getView(R.id.tv_score);
        LinearLayout proCommentLayout = (LinearLayout) holder.getView(R.id.ll_pro_comment);
        TextView proScoreText = (TextView) holder.getView(R.id.tv_pro_score);

        // Positions 0 to 2 get the medal icons; any later position shows its one-based rank as
        // text.
        switch (position) {
            case 0:
                rankIcon.setVisibility(View.VISIBLE);
                rankText.setVisibility(View.GONE);
                rankIcon.setImageResource(R.mipmap.ic_no1);
                break;
            case 1:
                rankIcon.setVisibility(View.VISIBLE);
                rankText.setVisibility(View.GONE);
                rankIcon.setImageResource(R.mipmap.ic_no2);
                break;
            case 2:
                rankIcon.setVisibility(View.VISIBLE);
                rankText.setVisibility(View.GONE);
                rankIcon.setImageResource(R.mipmap.ic_no3);
                break;
            default:
                rankIcon.setVisibility(View.GONE);
                rankText.setVisibility(View.VISIBLE);
                // position + 1 is added as ints before the empty string turns the sum into text,
                // so position 3 shows "4".
                rankText.setText(position + 1 + "");
        }

        DevRing.l().a(
                item.getHeadPortraitUrl(),
                avatarView,
                new h(
                        R.mipmap.pic_default_avatar,
                        R.mipmap.pic_default_avatar
                )
        );
        line1Text.setText(item.getRealName());
        line2Text.setText(item.getPeopleNum() + "人合作配音");
        line3Text.setText(item.getItemName());

        // Visibility is set again on each bind, since a view reused for another row keeps whatever
        // was set on it before.
        switch (listType) {
            case 1:
                thumbLayout.setVisibility(View.VISIBLE);
                scoreText.setVisibility(View.GONE);
                proCommentLayout.setVisibility(View.GONE);
                likeCountText.setText(CommonUtil.formatCount(item.getPraiseCount()));
                // An isPraised of 0 means not yet liked. Any other value shows the liked state
                // with a no-op listener, which also replaces a like handler left from an earlier
                // bind.
                if (item.getIsPraised() == 0) {
                    likeIcon.setImageResource(R.mipmap.ic_thumb_up_unselected);
                    likeCountText.setTextColor(blackColor);
                    likeLayout.setBackgroundResource(R.drawable.shape_round_stroke_gray);
                    likeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 动画过程中阻止此点击
                            if (!likeAnimating) {
                                // The tapped row's views are saved so that a later
                                // playLikeAnimation call animates this row.
                                pendingLikeLayout = likeLayout;
                                pendingGifView = thumbGif;
                                DevRing.c().c(new CommonEvent(29, position));
                            }
                        }
                    });
                } else {
                    likeIcon.setImageResource(R.mipmap.ic_thumb_up_selected);
                    likeCountText.setTextColor(themeColor);
                    likeLayout.setBackgroundResource(R.drawable.shape_round_stroke_theme);
                    likeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
                break;
            case 2:
                scoreText.setVisibility(View.VISIBLE);
                thumbLayout.setVisibility(View.GONE);
                proCommentLayout.setVisibility(View.GONE);
                scoreText.setText(item.getDubbingScore() + "分");
                // Positions 0 to 2, the medal rows, get the theme color; every later row gets
                // blackColor.
                if (position <= 2) {
                    scoreText.setTextColor(themeColor);
                } else {
                    scoreText.setTextColor(blackColor);
                }
                break;
            case 3:
                thumbLayout.setVisibility(View.GONE);
                // Positions 0 to 9 show the pro comment button and later rows show the plain
                // score. Both texts are set below, so whichever view is visible shows the total
                // score.
                if (position <= 9) {
                    proCommentLayout.setVisibility(View.VISIBLE);
                    scoreText.setVisibility(View.GONE);
                } else {
                    proCommentLayout.setVisibility(View.GONE);
                    scoreText.setVisibility(View.VISIBLE);
                }
                proCommentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This event carries the item's score reason rather than the position.
                        DevRing.c().c(new CommonEvent(54,item.getScoreReason()));
                    }
                });
                proScoreText.setText(item.getTotalScore() + "分");
                scoreText.setText(item.getTotalScore() + "分");
                break;
        }

        // A row tap sends event 22 with the position, separate from the events the like and
        // comment buttons send.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DevRing.c().c(new CommonEvent(22, position));
            }
        });

    }

    @Override
    protected int getItemLayoutId(Context context, int viewType) {
        // Both colors are read again each time a layout id is requested; the returned layout does
        // not depend on viewType.
        blackColor = context.getResources().getColor(R.color.black_6);
        themeColor = context.getResources().getColor(R.color.theme_color);
        return R.layout.item_act1_rank;
    }
}
