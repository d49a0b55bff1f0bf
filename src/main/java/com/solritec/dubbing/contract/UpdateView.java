package com.solritec.dubbing.contract;

import android.content.Context;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.res.CheckUpdateRes;

import java.io.File;

/**
 * The interface Update view.
 */
public interface UpdateView extends Callback {
    /**
     * Get context context.
     *
     * @return the context
     */
    Context getContext();

    /**
     * Show update dialog.
     */
    void showUpdateDialog();

    /**
     * Update download progress.
     *
     * @param downloadSize the download size
     * @param fileSize     the file size
     */
    void updateDownloadProgress(long downloadSize, long fileSize);

    /**
     * On download complete.
     *
     * @param file the file
     */
    void onDownloadComplete(File file);

    /**
     * Show install dialog.
     *
     * @param file the file
     * @param res  the res
     */
    void showInstallDialog(File file, CheckUpdateRes res);

    /**
     * Show force update dialog.
     *
     * @param file the file
     * @param res  the res
     */
    void showForceUpdateDialog(File file, CheckUpdateRes res);

    /**
     * Show update error.
     *
     * @param msg the msg
     */
    void showUpdateError(String msg);
}
