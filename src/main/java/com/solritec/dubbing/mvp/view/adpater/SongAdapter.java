/*
 * Lists songs and highlights the one selected song. Selection is tracked in a map from row
 * position to flag that starts all false for the initial list. setSelectedPosition clears every
 * flag, sets one and rebinds all rows; getSelectedPosition returns the flagged position or -1.
 * Tapping a row only posts code 40 with its position; the highlight changes only through
 * setSelectedPosition.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.SongItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.ListRecyclerAdapter;
import com.jalletia.devring.DevRing;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SongAdapter extends ListRecyclerAdapter<SongItem> {
    /**
     * Keyed by row position, not by song, so it has entries only for positions that existed at
     * construction or were passed to setSelectedPosition.
     */
    private HashMap<Integer, Boolean> selectedMap = new HashMap<>();

    public SongAdapter(List<SongItem> songItems) {
        super(songItems);
        for (int i = 0; i < songItems.size(); i++) {
            selectedMap.put(i, false);
        }
    }

    public void setSelectedPosition(int position) {
        // Clearing every key first leaves at most one true entry, and a position not yet in the
        // map is added by the put below.
        for (Integer key : selectedMap.keySet()) {
            selectedMap.put(key, false);
        }
        selectedMap.put(position, true);
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        // Returns the key of the first true entry; before any selection all values are false and
        // the result is -1.
        for (Map.Entry<Integer, Boolean> entry : selectedMap.entrySet()) {
            if (entry.getValue()) {
                return entry.getKey();
            }
        }
        return -1;
    }

    @Override
    protected int getItemLayoutId(Context context, int viewType) {
        return R.layout.item_song;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, SongItem item, final int position) {
        ImageView ivSongPlaying = (ImageView) holder.getView(R.id.iv_song_playing);
        TextView tvSongName = (TextView) holder.getView(R.id.tv_song_name);
        tvSongName.setText(item.getName());
        // Every bound position needs an entry, because get returns null for a missing key and
        // unboxing it here throws NullPointerException.
        if (selectedMap.get(position)) {
            tvSongName.setTextColor(0xFFF57563);
            ivSongPlaying.setVisibility(View.VISIBLE);
        } else {
            tvSongName.setTextColor(0xFF666666);
            // INVISIBLE rather than GONE keeps the icon's space, so song names line up whether or
            // not a row is playing.
            ivSongPlaying.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DevRing.c().c(new CommonEvent(40, position));
            }
        });
    }
}
