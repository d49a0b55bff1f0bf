/*
 * Lists Role results in item_dub_result, showing the average score colored by whether it reaches
 * the qualifying score, the role name and the sentence count. When the list holds a single item it
 * is drawn without the bordered background the others get.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.Role;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.ListRecyclerAdapter;

import java.util.List;

public class RoleResultAdapter extends ListRecyclerAdapter<Role> {

    public RoleResultAdapter(List<Role> data) {
        super(data);
    }

    @Override
    protected int getItemLayoutId(Context context, int viewType) {
        return R.layout.item_dub_result;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, Role role, int position) {
        TextView tvScore = holder.getView(R.id.tv_score);
        TextView tvRoleName = holder.getView(R.id.tv_role_name);
        TextView tvRecordCount = holder.getView(R.id.tv_record_count);
        LinearLayout llRoot = holder.getView(R.id.ll_root);

        // The bound is inclusive, so an average of 60 against a qualifying score of 60 takes the
        // theme color.
        if (role.getAverageTestScore() >= role.getQualifiedScore()) {
            tvScore.setTextColor(tvScore.getContext().getResources().getColor(R.color.theme_color));
        } else {
            tvScore.setTextColor(tvScore.getContext().getResources().getColor(R.color.black_6));
        }

        // Concatenating with "" turns the score into text before it is passed to setText.
        tvScore.setText("" + role.getAverageTestScore());
        tvRoleName.setText(role.getName());
        tvRecordCount.setText(role.getSentenceCount() + "句");

        // The list size is read at bind time, so rows bound while the list held one item stay
        // borderless until they are rebound.
        if(getItems().size()==1){
            llRoot.setBackground(null);
        }else{
            llRoot.setBackgroundResource(R.drawable.shape_rect_stroke_gray_d);
        }
    }
}
