/*
 * Lists past search terms as plain text rows. Tapping a row hands a CommonEvent with code 4 and
 * the term itself to DevRing.c().c. SearchHotTagAdapter uses the same code and payload, so both
 * kinds of tap reach a receiver in one form.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.ListRecyclerAdapter;
import com.jalletia.devring.DevRing;

import java.util.List;

public class SearchHistoryAdapter extends ListRecyclerAdapter<String> {

    public SearchHistoryAdapter(List<String> itemList) {
        super(itemList);
    }

    @Override
    protected int getItemLayoutId(Context context, int viewType) {
        return R.layout.item_search_history;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final String item, int position) {
        TextView tvHistory = (TextView) holder.getView(R.id.tv_history);

        tvHistory.setText(item);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the text rather than the position, so the receiver needs no access to this
                // list.
                DevRing.c().c(new CommonEvent(4, item));
            }
        });
    }
    
}
