/*
 * Shows roles as cards the user can check, up to maxSelectable undubbed roles. The selection is
 * stored in each Role's selected flag, not in the adapter. Binding counts the current selection
 * with getSelectedRoles and disables unselected checkboxes once the cap is reached. Each real
 * check change rebinds every row through notifyDataSetChanged, so the cap is applied again
 * everywhere. listenEnabled is cleared while bindItem sets checkbox state, so those programmatic
 * changes are not taken as user input.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.Role;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.ListRecyclerAdapter;
import com.jalletia.devring.DevRing;

import java.util.ArrayList;
import java.util.List;

public class RoleSelectAdapter extends ListRecyclerAdapter<Role> {
    /**
     * Upper bound on checked roles, enforced only by disabling checkboxes during bind.
     */
    int maxSelectable;
    /**
     * False only while bindItem itself calls setChecked; the change listener acts only when it is
     * true.
     */
    boolean listenEnabled;

    public RoleSelectAdapter(List<Role> roles, int maxSelectable) {
        super(roles);
        this.maxSelectable = maxSelectable;
    }

    @Override
    protected int getItemLayoutId(Context context, int viewType) {
        return R.layout.item_select_role;
    }

    /**
     * Builds a new list in item order on every call, empty if nothing is selected; bindItem calls
     * it once per row, so each bind walks the whole list.
     */
    public List<Role> getSelectedRoles() {
        List<Role> roles = new ArrayList<>();
        for (Role role : getItems()) {
            if (role.isSelected()) {
                roles.add(role);
            }
        }
        return roles;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final Role role, final int position) {
        ImageView ivRole = (ImageView) holder.getView(R.id.iv_role);
        CheckBox cbRole = (CheckBox) holder.getView(R.id.cb_role);
        CardView cvRole = (CardView) holder.getView(R.id.cv_role);
        TextView tvRoleName = (TextView) holder.getView(R.id.tv_role_name);
        TextView tvLevel = (TextView) holder.getView(R.id.tv_level);
        TextView tvScore = (TextView) holder.getView(R.id.tv_score);
        TextView tvUserName = (TextView) holder.getView(R.id.tv_user_name);
        FrameLayout flFinished = (FrameLayout) holder.getView(R.id.fl_finished);
        if (role.getIsDubbed() == 0) {
            cbRole.setVisibility(View.VISIBLE);
            // Selected roles stay enabled so they can be unchecked. With a cap of 2 and two roles
            // checked, every other undubbed role is disabled until one is released.
            if (getSelectedRoles().size() >= maxSelectable && !role.isSelected()) {
                cbRole.setEnabled(false);
            } else {
                cbRole.setEnabled(true);
                cbRole.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The guard stops the setChecked calls further down in this bind from
                        // writing back to the role and triggering a full refresh from inside
                        // binding.
                        if (listenEnabled) {
                            role.setSelected(isChecked);
                            notifyDataSetChanged();
                            // Posts code 33 with the role's audio URL when checked and an empty
                            // string when unchecked.
                            DevRing.c().c(new CommonEvent(33, isChecked ? role.getAudioUrl() : ""));
                        }
                    }
                });
            }
        } else {
            cbRole.setVisibility(View.GONE);
            cbRole.setOnCheckedChangeListener(null);
        }
        // The whole card acts as the checkbox. A tap goes through performClick so the same
        // listener runs, or shows the count tip when the box is disabled.
        cvRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbRole.isEnabled())
                    cbRole.performClick();
                else {
                    com.jalletia.devring.other.toast.RingToast.show(R.string.select_role_count_tips);
                }
            }
        });
        // setChecked fires the listener attached above, so the flag must be cleared before it and
        // set again after.
        listenEnabled = false;
        if (role.isSelected()) {
            cbRole.setChecked(true);
            // Selected cards are raised with elevation 25; unselected ones are flat at 0.
            cvRole.setCardElevation(25);
        } else {
            cbRole.setChecked(false);
            cvRole.setCardElevation(0);
        }
        listenEnabled = true;
        DevRing.l().a(role.getHeadPortraitUrl(), ivRole);
        // Dubbed roles show the performer's name and an acting score label; others show a
        // challenge score label; both labels use qualifiedScore.
        if (role.getIsDubbed() == 1) {
            flFinished.setVisibility(View.VISIBLE);
            tvUserName.setText(role.getRealName() + "\n已配音");
            tvScore.setText("演技得分：" + role.getQualifiedScore() + "分");
        } else {
            flFinished.setVisibility(View.GONE);
            tvScore.setText("挑战分数：" + role.getQualifiedScore() + "分");
        }
        tvRoleName.setText("角色名称：" + role.getName());
        tvLevel.setText("角色难度：Level " + role.getRoleLevel());
    }
}
