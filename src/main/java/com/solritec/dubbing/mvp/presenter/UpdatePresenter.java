/*
 * Checks for an app update, downloads the package and starts its installation through UpdateApi
 * and UpdateView. checkUpdate compares the server's version code with the one from AppConfig and,
 * depending on the update type, shows a forced, install or plain update dialog; it reuses a stored
 * UpdateApk when that file is still on disk. downloadUpdate reports progress and, on completion,
 * deletes older stored package files, records the new package and hands its file to the view.
 * installApk relies on the apkFile and updateType fields left by those two paths. On API 26 and
 * later it may first send the user to the unknown-sources settings, and onActivityResult resumes
 * the install for request code 100. detachView also clears update work through model.clearUpdate.
 */
package com.solritec.dubbing.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.solritec.dubbing.repository.contract.UpdateApi;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.contract.UpdateView;
import com.solritec.dubbing.mvp.model.entity.res.CheckUpdateRes;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.table.UpdateApk;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.DownloadTask;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.other.toast.RingToast;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.i.e_2;
import com.jalletia.devring.util.RxLifecycleUtil;

import java.io.File;
import java.util.List;

public class UpdatePresenter extends BasePresenter<UpdateView, UpdateApi>  {
    public UpdatePresenter(UpdateView view, UpdateApi model) {
        super(view, model);
    }

    /**
     * Package to install. It is set by checkUpdate when a usable stored package exists, or by
     * downloadUpdate on completion, and installApk does nothing while it is null.
     */
    File apkFile;
    /**
     * Last type reported by checkUpdate: 1 selects the forced dialog, 2 the install dialog and 0
     * the plain dialog. Type 2 also makes installApk and a refused permission call
     * DevRing.a().a().
     */
    int updateType = 0;

    public void downloadUpdate(CheckUpdateRes updateRes) {
        // Only progress and taskEnd act. The connected, retry and taskStart callbacks are left
        // empty.
        model.startUpdateDownload(updateRes, new com.liulishuo.okdownload.core.listener.DownloadListener1() {
            @Override
            public void connected(DownloadTask task, int blockIndex, long currentOffset, long totalLength) {
            }

            @Override
            public void progress(DownloadTask task, long currentOffset, long totalLength) {
                if (view != null) view.updateDownloadProgress(currentOffset, totalLength);
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception e, com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model info) {
                // Any end cause other than COMPLETED, such as an error or a cancellation, reports
                // a null file to the view.
                if (cause == EndCause.COMPLETED) {
                    // The files of all previously stored packages are deleted before the new
                    // package is recorded, so older downloads do not remain on disk.
                    List<UpdateApk> apks = model.getUpdateApks();
                    if (apks != null) {
                        for (UpdateApk apk : apks) {
                            File f = new File(apk.getApkPath());
                            if (f.exists()) {
                                f.delete();
                            }
                        }
                    }
                    model.cancelUpdateDownload();
                    model.saveUpdateApk(new UpdateApk(Long.valueOf(updateRes.getVersionCode()), task.getFile().getAbsolutePath()));

                    if (view != null) {
                        // apkFile is updated only while a view is attached, so a download that
                        // finishes after detach leaves installApk with the earlier value.
                        apkFile = task.getFile();
                        view.onDownloadComplete(apkFile);
                    }
                } else {
                    if (view != null)
                        view.onDownloadComplete(null);
                }
            }

            @Override
            public void retry(DownloadTask task, ResumeFailedCause cause) {
            }

            @Override
            public void taskStart(DownloadTask task, com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model info) {
            }
        });
    }

    public void checkUpdate() {
        DevRing.k().a(model.checkUpdate(), new TokenAwareCallback<HttpResult<CheckUpdateRes>>() {
            @Override
            public void onSuccess(final HttpResult<CheckUpdateRes> body) {
                // Returns before updateType is assigned when the view is gone.
                if (view == null) return;
                if (body.getStatus() == 1) {
                    UpdateApk updateApk = model.getLatestUpdateApk();
                    CheckUpdateRes checkUpdateRes = body.getBody();
                    int current = AppConfig.getInstance().getVersionCode();
                    int version = Integer.valueOf(checkUpdateRes.getVersionCode());
                    int type = checkUpdateRes.getType();

                    updateType = type;
                    // Example: with current version 20 and server version 21, type 1 shows the
                    // forced dialog. If the stored package has version 21 or higher and its file
                    // exists, that file is passed; otherwise null is passed. When the current
                    // version is 21 or higher, showUpdateDialog is called, the same as for type 0.
                    // A newer version with any type other than 0, 1 or 2 shows nothing.
                    if (current < version) {
                        if (type == 1) {
                            // A stored package is reused only when its version is at least the
                            // server's and its file still exists on disk.
                            if (updateApk != null && updateApk.getVersionCode() >= version && new File(updateApk.getApkPath()).exists()) {
                                apkFile = new File(updateApk.getApkPath());
                                view.showForceUpdateDialog(apkFile, checkUpdateRes);
                            } else {
                                view.showForceUpdateDialog(null, checkUpdateRes);
                            }
                        } else if (type == 2) {
                            if (updateApk != null && updateApk.getVersionCode() >= version && new File(updateApk.getApkPath()).exists()) {
                                apkFile = new File(updateApk.getApkPath());
                                view.showInstallDialog(apkFile, checkUpdateRes);
                            } else {
                                view.showInstallDialog(null, checkUpdateRes);
                            }
                        } else if (type == 0) {
                            view.showUpdateDialog();
                        }
                    } else {
                        view.showUpdateDialog();
                    }
                } else {
                    view.showUpdateError(body.getDesc());
                }
            }

            @Override
            public void onError(HttpThrowable httpThrowable) {
                if (view == null) return;

                view.showUpdateError(httpThrowable.message);
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void installApk() {
        if (apkFile != null) {
            Context context = view.getContext();
            // canRequestPackageInstalls exists from API 26. Without that permission, the per-app
            // unknown-sources settings screen is opened with request code 100 and the method
            // returns early. The context is cast to Activity, so the view's context must be one.
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                boolean b = context.getPackageManager().canRequestPackageInstalls();
                if (!b) {//不允许安装未知应用
                    Uri packageURI = Uri.parse("package:" + context.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    ((Activity) context).startActivityForResult(intent, 100);
                    return;
                }
            }
            // The intent, apkFile and the APK MIME type are passed to e_2.a before the activity is
            // started.
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    //FLAG_ACTIVITY_NEW_TASK
            intent.setAction(Intent.ACTION_VIEW);
            e_2.a(context, intent, apkFile, "application/vnd.android.package-archive", true);
            context.startActivity(intent);

            // For type 2 updates, DevRing.a().a() is called immediately after the installer intent
            // is started.
            if (updateType == 2) {
                DevRing.a().a();
            }
        }
    }

    public void cancelTasks() {
        model.clearUpdate();
    }

    @Override
    public void detachView() {
        // The base detach runs first, then the pending update work is cleared through the model.
        super.detachView();
        cancelTasks();
    }

    public void onActivityResult(int requestCode, int resultCode) {
        // Handles only request code 100, which installApk uses. RESULT_OK retries the install. Any
        // other result shows a toast, and for type 2 also calls DevRing.a().a(), as happens after
        // a started install.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                installApk();
            } else {
                RingToast.show("需授权安装权限才可正常更新");

                if (updateType == 2) {
                    DevRing.a().a();
                }
            }
        }
    }
}
