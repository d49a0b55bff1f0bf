/*
 * Lists level records. Each row shows a date, a work-type label and the item name, above a nested
 * list of the record's detail entries drawn by LevelRecordSubAdapter. The stored context is used
 * only to build that nested list's layout manager.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.LevelRecord;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.ListRecyclerAdapter;

import java.util.List;

public class LevelRecordAdapter extends ListRecyclerAdapter<LevelRecord> {

    private Context context;

    public LevelRecordAdapter(Context context, List<LevelRecord> records) {
        super(records);
        this.context = context;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, LevelRecord levelRecord, final int position) {
        TextView leftText = (TextView) holder.getView(R.id.tv_line1);
        TextView rightText = (TextView) holder.getView(R.id.tv_line2);
        View line = holder.getView(R.id.view_line);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_level_record_sub);

        // publicType 1 picks the first label; any other value, including 0, picks the second.
        String type = levelRecord.getPublicType() == 1 ? "个人作品" : "合作作品";
        leftText.setText(levelRecord.getDubbingDate() + "   " + type);
        rightText.setText(levelRecord.getItemName());

        // The divider is hidden under the last record only. The VISIBLE branch is needed so a
        // recycled holder undoes an earlier hide.
        if (position == getItems().size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        // A new sub-adapter and layout manager are built on every bind. Nested scrolling is turned
        // off so the inner list does not scroll on its own inside the outer one.
        LevelRecordSubAdapter adapter = new LevelRecordSubAdapter(levelRecord.getDetailList());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getItemLayoutId(Context context, int viewType) {
        return R.layout.item_level_record;
    }
}
