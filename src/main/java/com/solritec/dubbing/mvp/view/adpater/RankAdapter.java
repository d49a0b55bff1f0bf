/*
 * Lists ranked works in a load-more list with medal images for the first three rows and a number
 * from the fourth on. Each row shows cover, title, author, average score with participant count,
 * and a like button. Tapping the like button of an unpraised row stores that row's like layout and
 * GIF view in fields, then posts code 29 with the position. playPraiseAnimation works only on the
 * views stored by the latest such tap and does nothing before one. It plays a one-shot thumb GIF,
 * then switches the button to the praised style. Tapping a row posts code 22 with its position.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.RankItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreBaseAdapter;
import com.solritec.dubbing.utils.CommonUtil;
import com.jalletia.devring.DevRing;

import java.util.List;

public class RankAdapter extends LoadMoreBaseAdapter<RankItem> {

    /**
     * Both colors are cached in getContentLayoutId, since bindContent and the delayed animation
     * step have no Context to read them from.
     */
    int black6Color;
    int themeColor;

    public RankAdapter(List<RankItem> items) {
        super(items);
    }

    @Override
    protected int getContentLayoutId(Context context, int viewType) {
        black6Color = context.getResources().getColor(R.color.black_6);
        themeColor = context.getResources().getColor(R.color.theme_color);
        return R.layout.item_rank;
    }

    @Override
    protected void bindContent(BaseViewHolder holder, RankItem rankItem, final int position) {
        TextView tvRank = (TextView) holder.getView(R.id.tv_rank);
        ImageView ivRank = (ImageView) holder.getView(R.id.iv_rank);
        ImageView ivProduct = (ImageView) holder.getView(R.id.iv_product);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvUserName = (TextView) holder.getView(R.id.tv_user_name);
        TextView tvScoreCount = (TextView) holder.getView(R.id.tv_score_count);
        TextView tvLike = (TextView) holder.getView(R.id.tv_like);
        ImageView ivGif = (ImageView) holder.getView(R.id.iv_gif);
        ImageView ivThumb = (ImageView) holder.getView(R.id.iv_thumb);
        FrameLayout flLike = (FrameLayout) holder.getView(R.id.fl_like);

        // Rank comes from the adapter position, not from a field of RankItem, so list order alone
        // decides who gets a medal.
        switch (position) {
            case 0:
                ivRank.setVisibility(View.VISIBLE);
                tvRank.setVisibility(View.GONE);
                ivRank.setImageResource(R.mipmap.ic_no1);
                break;
            case 1:
                ivRank.setVisibility(View.VISIBLE);
                tvRank.setVisibility(View.GONE);
                ivRank.setImageResource(R.mipmap.ic_no2);
                break;
            case 2:
                ivRank.setVisibility(View.VISIBLE);
                tvRank.setVisibility(View.GONE);
                ivRank.setImageResource(R.mipmap.ic_no3);
                break;
            default:
                ivRank.setVisibility(View.GONE);
                tvRank.setVisibility(View.VISIBLE);
                // Evaluated left to right, position + 1 is added as an int before being joined
                // with "", so position 3 shows "4".
                tvRank.setText(position + 1 + "");
        }

        DevRing.l().a(rankItem.getCoverThumb(), ivProduct);
        tvTitle.setText(rankItem.getItemName());
        tvUserName.setText(rankItem.getInitiateUserName());
        // The score string starts at offset 0, so its digit length is the range passed on. For a
        // score of 90 and 12 participants the text is "90分  参与人数:  12" and the range covers "90".
        tvScoreCount.setText(CommonUtil.getSpannableText(rankItem.getAvgScore() + "分" + "  参与人数:  " + rankItem.getCompletedRoleCount(), 0, String.valueOf(rankItem.getAvgScore()).length()));
        tvLike.setText(CommonUtil.formatCount(rankItem.getPraiseCount()));
        // A praised row gets a no-op listener rather than none, replacing any listener left from
        // an earlier bind of this recycled view, so its button ignores taps.
        if (rankItem.getIsPraised() == 0) {
            ivThumb.setImageResource(R.mipmap.ic_thumb_up_unselected);
            tvLike.setTextColor(black6Color);
            flLike.setBackgroundResource(R.drawable.shape_round_stroke_gray);
            flLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The views are stored before the event is posted, so they are already set if
                    // playPraiseAnimation runs in response.
                    likeLayout = flLike;
                    gifView = ivGif;
                    DevRing.c().c(new CommonEvent(29, position));
                }
            });
        } else {
            ivThumb.setImageResource(R.mipmap.ic_thumb_up_selected);
            tvLike.setTextColor(themeColor);
            flLike.setBackgroundResource(R.drawable.shape_round_stroke_theme);
            flLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DevRing.c().c(new CommonEvent(22, position));
            }
        });
    }

    /**
     * Shared between the like click and playPraiseAnimation; they hold views of the latest tapped
     * row, and only one row's animation target is kept at a time.
     */
    FrameLayout likeLayout;
    ImageView gifView;

    public void playPraiseAnimation(final int position) {
        if (likeLayout != null) {
            ImageView ivThumb = likeLayout.findViewById(R.id.iv_thumb);
            TextView tvLike = likeLayout.findViewById(R.id.tv_like);
            // The layout is made inert first, so further taps during or after the animation post
            // nothing.
            likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            ivThumb.setVisibility(View.GONE);
            gifView.setVisibility(View.VISIBLE);
            // Glide loads the GIF resource into gifView; returning false from both callbacks lets
            // Glide carry on with its normal handling of the target.
            Glide.with(gifView)
                    .asGif()
                    .load(R.mipmap.anim_thumb)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // A loop count of 1 plays the GIF once, starting from its first frame.
                            resource.setLoopCount(1);
                            resource.startFromFirstFrame();
                            // After 30 * 30 = 900 ms the GIF is hidden, the thumb reappears in the
                            // selected image and theme color, and the drawable is stopped.
                            gifView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    gifView.setVisibility(View.GONE);
                                    ivThumb.setVisibility(View.VISIBLE);
                                    ivThumb.setImageResource(R.mipmap.ic_thumb_up_selected);
                                    tvLike.setText(CommonUtil.formatCount(position));
                                    tvLike.setTextColor(themeColor);
                                    likeLayout.setBackgroundResource(R.drawable.shape_round_stroke_theme);
                                    resource.stop();
                                }
                            }, 30 * 30);
                            return false;
                        }
                    }).into(gifView);
        }
    }

}
