package com.solritec.dubbing.contract;

import android.app.Activity;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.Role;

import java.util.List;

/**
 * Role view.
 */
public interface RoleView extends Callback {
    /**
     * Show roles.
     *
     * @param roles   the roles
     * @param acts    the acts
     * @param context the context
     */
    void showRoles(List<Role> roles, int acts, Act context);

    /**
     * Update role progress.
     *
     * @param current the current
     * @param total   the total
     */
    void updateRoleProgress(long current, long total);

    /**
     * Gets activity.
     *
     * @return the activity
     */
    Activity getActivity();

    /**
     * Show role loading.
     */
    void showRoleLoading();

    /**
     * Hide role loading.
     */
    void hideRoleLoading();
}
