/*
 * Lets the user tick up to maxSelectable roles from a list of SourceDetailRole, storing the choice
 * on each role through setSelected. Every bind recounts the selected roles, and once the count
 * reaches the limit the checkboxes of unselected roles are disabled. A row tap on a disabled row
 * shows a toast instead. A user change updates the role, calls notifyDataSetChanged so every row
 * refreshes its enabled state, and then hands CommonEvent code 33 to DevRing.c().c. The shared
 * suppressCheckEvent flag lets bindItem set a checkbox without running that path.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.SourceDetailRole;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.ListRecyclerAdapter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.other.toast.RingToast;
import com.jalletia.devring.i.c_2;

import java.util.ArrayList;
import java.util.List;

public class RoleSelectAdapter2 extends ListRecyclerAdapter<SourceDetailRole> {

    // checked-change events are only handled while this is true
    boolean suppressCheckEvent;

    /**
     * This is the upper bound on selected roles; a value of 0 disables every unselected checkbox.
     */
    int maxSelectable;

    public RoleSelectAdapter2(List<SourceDetailRole> data, int maxSelectable) {
        super(data);
        this.maxSelectable = maxSelectable;
    }

    /**
     * Each call builds a new list by scanning all items, so bindItem pays a full scan for every
     * row it binds.
     */
    public List<SourceDetailRole> getSelectedRoles() {
        List<SourceDetailRole> selectItems = new ArrayList<>();
        for (SourceDetailRole data : getItems()) {
            if (data.isSelected()) {
                selectItems.add(data);
            }
        }
        return selectItems;
    }

    @Override
    protected int getItemLayoutId(Context context, int viewType) {
        return R.layout.item_role;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final SourceDetailRole role, final int position) {
        final ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        TextView tvMain = holder.getView(R.id.tv_main);
        TextView tvSub = holder.getView(R.id.tv_sub);
        TextView tvThird = holder.getView(R.id.tv_third);
        final CheckBox cbRole = holder.getView(R.id.cb_role);

        // each item takes half of the screen width
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = c_2.c(DevRing.b()) / 2;
        holder.itemView.setLayoutParams(layoutParams);

        cbRole.setVisibility(View.VISIBLE);
        // With a limit of 2 and two roles selected, the other rows are disabled, while the two
        // selected rows stay enabled so they can be unticked.
        if (getSelectedRoles().size() >= maxSelectable && !role.isSelected()) {
            cbRole.setEnabled(false);
        } else {
            cbRole.setEnabled(true);
            cbRole.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //modify role selected state
                    if (suppressCheckEvent) {
                        role.setSelected(isChecked);
                        // Rebinding every row is what re-enables or disables the other checkboxes
                        // after the count changes.
                        notifyDataSetChanged();
                        DevRing.c().c(new CommonEvent(33));
                    }
                }
            });
        }

        // setChecked fires the listener when the state changes, so clearing the flag first stops a
        // programmatic update from writing to the role or rebinding; setting the flag back
        // afterwards lets real taps through.
        suppressCheckEvent = false;
        cbRole.setChecked(role.isSelected());
        suppressCheckEvent = true;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbRole.isEnabled()) {
                    // performClick toggles the checkbox, which runs the listener above while the
                    // flag is true.
                    cbRole.performClick();
                } else {
                    // This branch is reached only when the limit is full and this role is not
                    // selected.
                    RingToast.show(R.string.select_role_count_tips);
                }
            }
        });

        DevRing.l().a(role.getHeadPortraitUrl(), ivAvatar, new com.jalletia.devring.image.support.h(R.mipmap.pic_default_avatar, R.mipmap.pic_default_avatar));
        tvMain.setText(role.getName());
        tvSub.setText("Level " + role.getRoleLevel());
        tvThird.setText("挑战分数： " + role.getQualifiedScore());
    }
}
