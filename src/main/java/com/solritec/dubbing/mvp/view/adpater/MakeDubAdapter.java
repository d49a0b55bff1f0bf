/*
 * Drives a dubbing list: one card per plot for playing and recording a line, plus one extra footer
 * row whose finish button enables once every plot that needs dubbing is recorded. recordStates
 * marks the single selected card, which alone may record; selectPosition moves that mark. A tap on
 * a card's record or play button counts only while presenter.currentIndex equals that card's
 * position. Such a tap caches that card's views in the current* fields, which updatePlayState,
 * updateProgress, updateRecordButton and resetProgressBar later act on. The payload bind redraws
 * only the state parts of a card.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.Plot;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.MakeDubPresenter;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.ListRecyclerAdapter;
import com.solritec.dubbing.mvp.view.widget.MyProgressBar;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.image.support.h;

import java.util.HashMap;
import java.util.List;

public class MakeDubAdapter extends ListRecyclerAdapter<Plot> {
    /**
     * Set only by a record-button tap, so a play tap alone keeps the bar from the last record tap.
     */
    private MyProgressBar currentProgressBar;
    private ImageView currentPlayButton;
    private ImageView currentRecordButton;
    /**
     * Playing state from the last updatePlayState call. bindItem uses it to pick the pause or play
     * icon for a recorded card.
     */
    private boolean playing;
    private MakeDubPresenter presenter;
    /**
     * Maps each plot position to whether its card is selected; after the constructor or
     * selectPosition exactly one key is true.
     */
    private HashMap<Integer, Boolean> recordStates = new HashMap<>();


    public MakeDubAdapter(List<Plot> plots, MakeDubPresenter presenter) {
        super(plots);
        this.presenter = presenter;
        // Keys are filled for positions 0 to size-1 at construction only. bindItem unboxes
        // get(position), so every bound card position must have a key.
        for (int i = 0; i < plots.size(); i++) {
            recordStates.put(i, false);
        }
        // The first card starts selected; with an empty list this still adds key 0.
        recordStates.put(0, true);
    }

    public void selectPosition(int position) {
        for (int key : recordStates.keySet()) {
            recordStates.put(key, false);
        }
        // A position outside the map is added as a new key rather than rejected.
        recordStates.put(position, true);
        refreshItems();
    }

    public void resetProgressBar() {
        if (currentProgressBar != null) {
            currentProgressBar.reset();
        }
    }

    // one extra item at the end holds the finish button
    @Override
    public int getItemCount() {
        // With 4 plots this reports 5 rows: positions 0 to 3 are cards and 4 is the finish footer.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    public void updatePlayState(int playState) {
        if (currentPlayButton != null) {
            // Values other than 3, 4 and 5 change nothing. With no cached play button the playing
            // flag is not updated either.
            switch (playState) {
                case 3:
                    playing = true;
                    currentPlayButton.setImageResource(R.mipmap.ic_pause);
                    break;
                case 4:
                    playing = false;
                    currentPlayButton.setImageResource(R.mipmap.ic_play);
                    break;
                case 5:
                    playing = false;
                    currentPlayButton.setImageResource(R.mipmap.ic_play_disable);
                    break;
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_make_dub, parent, false);
            return new BaseViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_finish_dub, parent, false);
            return new BaseViewHolder(view);
        }
    }

    @Override
    protected void bindItem(BaseViewHolder holder, Plot plot, final int position) {
        if (holder.getItemViewType() != 1) {
            Button button = (Button) holder.getView(R.id.btn_finish);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DevRing.c().c(new CommonEvent(10, position));
                }
            });

            // finishing is allowed once every plot that needs dubbing is recorded
            boolean complete = true;
            // With an empty list the loop never runs and the button is enabled. Plots that need no
            // dub are skipped. If plots needing dub sit at positions 0 and 2 and only 0 is
            // recorded, the loop stops at 2 and the button is disabled.
            for (Plot p : getItems()) {
                if (p.isNeedDub() && !p.isRecorded()) {
                    complete = false;
                    break;
                }
            }

            if (complete) {
                button.setEnabled(true);
                button.setBackgroundResource(R.drawable.selector_round_theme);
            } else {
                button.setEnabled(false);
                button.setBackgroundResource(R.drawable.shape_round_gray);
            }
        } else {
            CardView cardView = (CardView) holder.itemView;
            TextView tvIndex = (TextView) holder.getView(R.id.tv_index);
            TextView tvScript = (TextView) holder.getView(R.id.tv_dub_name);
            TextView tvScore = (TextView) holder.getView(R.id.tv_score);
            ImageView roleImage = (ImageView) holder.getView(R.id.iv_role);
            TextView roleName = (TextView) holder.getView(R.id.tv_role_name);
            TextView content1 = (TextView) holder.getView(R.id.tv_en);
            TextView content2 = (TextView) holder.getView(R.id.tv_cn);
            TextView time = (TextView) holder.getView(R.id.tv_duration);
            final MyProgressBar progressBar = (MyProgressBar) holder.getView(R.id.pb_dub);
            final ImageView playPause = (ImageView) holder.getView(R.id.iv_play_pause);
            final ImageView reCord = (ImageView) holder.getView(R.id.iv_record);
            LinearLayout recordLayout = (LinearLayout) holder.getView(R.id.ll_record);

            // Shows a 1-based index against the plot count, so position 0 of 4 reads "1/4"; the
            // count excludes the footer.
            tvIndex.setText((position + 1) + "/" + getItems().size());
            if (plot.isNeedDub()) {
                recordLayout.setVisibility(View.VISIBLE);
            } else {
                recordLayout.setVisibility(View.GONE);
            }

            // A null voice actor shows a fixed label instead of a name.
            if (plot.getVoiceActor() != null) {
                tvScript.setText("演出： " + plot.getVoiceActor());
            } else {
                tvScript.setText("原声");
            }


            h option = new h(R.mipmap.pic_default_avatar, R.mipmap.pic_default_avatar);
            DevRing.l().a(plot.getHeadPortraitUrl(), roleImage, option);
            roleName.setText(plot.getItemRoleName());
            content1.setText(plot.getContentEn());
            content2.setText(plot.getContentCn());
            // Duration is in milliseconds, so 1500 shows as "1.50s".
            time.setText(String.format("%.2fs", plot.getDuration() / 1000f));

            // A recorded plot shows a full bar; an unrecorded one shows an empty bar.
            progressBar.setProgress(plot.isRecorded() ? 100 : 0);
            reCord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on any card other than the presenter's current one are ignored, so the
                    // cached views always come from that card at tap time.
                    if (presenter.currentIndex == position) {
                        currentProgressBar = progressBar;
                        currentPlayButton = playPause;
                        currentRecordButton = reCord;
                        // Code 27 is sent with no position. The receiver has only
                        // presenter.currentIndex and the views just cached to go on.
                        DevRing.c().c(new CommonEvent(27));
                    }
                }
            });
            playPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (presenter.currentIndex == position) {
                        currentPlayButton = playPause;
                        currentRecordButton = reCord;
                        // Code 9 leaves currentProgressBar unchanged.
                        DevRing.c().c(new CommonEvent(9));
                    }
                }
            });
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the card body sends code 6 with its position whatever currentIndex
                    // is.
                    DevRing.c().c(new CommonEvent(6, position));
                }
            });
            if (plot.isRecorded()) {
                playPause.setClickable(true);
                playPause.setImageResource(playing ? R.mipmap.ic_pause : R.mipmap.ic_play);

                tvScore.setVisibility(View.VISIBLE);
                tvScore.setText("得分: " + plot.getScore());
            } else {
                playPause.setClickable(false);
                playPause.setImageResource(R.mipmap.ic_play_disable);

                tvScore.setVisibility(View.GONE);
            }
            // This runs after the recorded block. For an unselected card it sets the play button
            // back to disabled, so only the selected card can play or record.
            if (recordStates.get(position)) {
                cardView.setCardElevation(20);
                reCord.setClickable(true);
                reCord.setImageResource(R.mipmap.ic_record);
            } else {
                cardView.setCardElevation(0);

                playPause.setClickable(false);
                playPause.setImageResource(R.mipmap.ic_play_disable);

                reCord.setClickable(false);
                reCord.setImageResource(R.mipmap.ic_record_unable);
            }
        }
    }

    /**
     * Payload binds redraw only progress, score, the play and record buttons and elevation. Text,
     * images and click listeners stay from the last full bind. A footer row is left unchanged
     * here, so its finish button is not re-evaluated.
     */
    @Override
    protected void bindItem(BaseViewHolder holder, Plot plot, final int position, List<Object> payloads) {
        if (holder.getItemViewType() == 1) {
            CardView cardView = (CardView) holder.itemView;
            TextView tvScore = (TextView) holder.getView(R.id.tv_score);
            ProgressBar progressBar = (MyProgressBar) holder.getView(R.id.pb_dub);
            final ImageView playPause = (ImageView) holder.getView(R.id.iv_play_pause);
            final ImageView reCord = (ImageView) holder.getView(R.id.iv_record);
            progressBar.setProgress(plot.isRecorded() ? 100 : 0);

            if (plot.isRecorded()) {
                playPause.setClickable(true);
                playPause.setImageResource(playing ? R.mipmap.ic_pause : R.mipmap.ic_play);

                tvScore.setVisibility(View.VISIBLE);
                tvScore.setText("得分: " + plot.getScore());
            } else {
                playPause.setClickable(false);
                playPause.setImageResource(R.mipmap.ic_play_disable);

                tvScore.setVisibility(View.GONE);
            }
            if (recordStates.get(position)) {
                cardView.setCardElevation(20);
                reCord.setClickable(true);
                reCord.setImageResource(R.mipmap.ic_record);
            } else {
                cardView.setCardElevation(0);

                playPause.setClickable(false);
                playPause.setImageResource(R.mipmap.ic_play_disable);

                reCord.setClickable(false);
                reCord.setImageResource(R.mipmap.ic_record_unable);
            }
        }
    }

    /**
     * Passes the position to the bar cached by the last record tap; nothing happens before such a
     * tap.
     */
    public void updateProgress(long curPosition) {
        if (currentProgressBar != null) {
            currentProgressBar.updateProgress(curPosition);
        }
    }


    /**
     * Acts on the record button cached by the last record or play tap.
     */
    public void updateRecordButton(boolean enable) {
        if (currentRecordButton != null) {
            if (enable) {
                currentRecordButton.setClickable(true);
                currentRecordButton.setImageResource(R.mipmap.ic_record);
            } else {
                currentRecordButton.setClickable(false);
                currentRecordButton.setImageResource(R.mipmap.ic_record_unable);
            }
        }
    }

    @Override
    protected int getItemLayoutId(Context context, int viewType) {
        // Keeps the same mapping as onCreateViewHolder; change both together.
        if (viewType == 1) {
            return R.layout.item_make_dub;
        } else {
            return R.layout.item_finish_dub;
        }
    }
}
