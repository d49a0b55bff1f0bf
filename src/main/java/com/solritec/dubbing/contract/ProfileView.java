package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;

/**
 * The interface Profile view.
 */
public interface ProfileView extends Callback {

    /**
     * Show profile name.
     *
     * @param name the name
     */
    void showProfileName(String name);

    /**
     * Show profile avatar.
     *
     * @param avatarPath the avatar path
     */
    void showProfileAvatar(String avatarPath);

    /**
     * Show profile loading.
     */
    void showProfileLoading();

    /**
     * Hide profile loading.
     */
    void hideProfileLoading();

    /**
     * Show edit profile.
     */
    void showEditProfile();

    /**
     * Show logout dialog.
     */
    void showLogoutDialog();
}
