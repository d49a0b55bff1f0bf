/*
 * Supplies the FlowLayout with one view per hot search tag. Tapping a tag hands a CommonEvent with
 * code 4 and the tag text to DevRing.c().c, the same event SearchHistoryAdapter sends for history
 * rows.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.jalletia.devring.DevRing;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchHotTagAdapter extends TagAdapter<String> {

    public SearchHotTagAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, final String tag) {
        // Inflating against the parent with attachToRoot false gives the view the FlowLayout's
        // layout params and leaves adding it to the FlowLayout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hot, parent, false);
        LinearLayout llHot = (LinearLayout) view.findViewById(R.id.ll_hot);
        TextView tvHot = (TextView) view.findViewById(R.id.tv_hot);

        tvHot.setText(tag);

        // The listener sits on ll_hot rather than the returned root view, so only taps landing on
        // that inner layout send the event.
        llHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DevRing.c().c(new CommonEvent(4, tag));
            }
        });

        return view;
    }

}
