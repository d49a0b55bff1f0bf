/*
 * Binds each detail entry of a level record to one text line built from its role name, role level
 * name and score, using item_level_record_sub.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.LevelRecord;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.ListRecyclerAdapter;

import java.util.List;

public class LevelRecordSubAdapter extends ListRecyclerAdapter<LevelRecord.LevelRecordSubItem> {

    public LevelRecordSubAdapter(List<LevelRecord.LevelRecordSubItem> records) {
        super(records);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, LevelRecord.LevelRecordSubItem item, final int position) {
        TextView text = (TextView) holder.getView(R.id.tv_content);
        // For role name Anna, level name 2 and score 90 this reads "角色：Anna    难度：Level 2
        // 得分：90分".
        text.setText("角色：" + item.getItemRoleName() + "    难度：Level " +
                item.getRoleLevelName() + "    得分：" + item.getScore() + "分");
    }

    @Override
    protected int getItemLayoutId(Context context, int viewType) {
        return R.layout.item_level_record_sub;
    }


}
