/*
 * Drives the dubbing submit screen: readIntent loads the roles, ids and act from the launching
 * Intent, picks which role view to show and pings the server, and submitDub later uploads the
 * copied role audio with comma-joined role ids, scores and sentence counts. The response goes to
 * SubmitCallback and then SubmitDialogCallback, which read this presenter's view, sourceId and act
 * fields directly, so readIntent must run before submitDub. navigateBack picks the home screen by
 * whether an act was passed in.
 */
package com.solritec.dubbing.mvp.presenter;

import android.content.Context;
import android.content.Intent;

import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.repository.contract.VideoApi;
import com.solritec.dubbing.contract.DubbingView;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.Role;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.solritec.dubbing.mvp.view.activity.Act1MainActivity;
import com.solritec.dubbing.mvp.view.activity.MainActivity;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.i.e_2;
import com.jalletia.devring.util.RxLifecycleUtil;

import java.io.File;
import java.util.List;

public class DubSubmitPresenter extends BasePresenter<DubbingView, VideoApi> {

    List<Role> roles;
    String     sourceId;
    String     productId;
    int        type;
    boolean    previewResult;
    File       audioCopyFile;
    Act        act;

    public DubSubmitPresenter(DubbingView view, VideoApi model) {
        super(view, model);
    }

    /**
     * Returns false as soon as any role's average test score is below its qualified score, for
     * example 72 against 80; an empty list returns true.
     */
    private boolean allRolesQualified() {
        for (Role role : roles) {
            if (role.getAverageTestScore() < role.getQualifiedScore()) {
                return false;
            }
        }
        return true;
    }

    public void readIntent(Intent intent) {
        type = intent.getIntExtra("type", 1);
        previewResult = intent.getBooleanExtra("previewVideoResult", false);
        sourceId = intent.getStringExtra("sourceId");
        productId = intent.getStringExtra("productId");
        String previewUrl = intent.getStringExtra("videoThumb");
        // The role list and act arrive as Serializable extras; act stays null when the launcher
        // put none, and that later decides the act id sent and the screen navigateBack opens.
        roles = (List<Role>) intent.getSerializableExtra("listRole");
        act = (Act) intent.getSerializableExtra("act");
        String makeDubDir = AppConfig.getInstance().getMakeDubTempDir().getAbsolutePath();
        // Without a preview result the path stays empty, so the view gets an empty string instead
        // of a file path.
        String previewVideoPath = previewResult ? e_2.b(makeDubDir, "mixVideo.mp4").getAbsolutePath() : "";
        audioCopyFile = e_2.b(makeDubDir, "roleAudioCopy.wav");
        // Needs roles already read above; a fully qualified role set and any other set go to two
        // different view methods.
        if (allRolesQualified()) {
            view.showDubbingRoleList(previewVideoPath, previewUrl, type, roles, act);
        } else {
            view.showDubbingRoles(previewVideoPath, previewUrl, type, roles, act);
        }
        reportPreview();
    }

    public void reportPreview() {
        DevRing.k().a(model.loadVideoInfo(), new TokenAwareCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult res) {

            }

            @Override
            public void onError(HttpThrowable error) {

            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void cancelTask() {
        model.releaseVideo();
    }

    /**
     * Joins ids as "3,7," and cuts the final comma to give "3,7"; the list must be non-empty,
     * because an empty builder makes substring end at -1. getRoleScores and getRoleSentenceCounts
     * follow the same pattern, so all three strings list the roles in the same order.
     */
    public String getRoleIds() {
        StringBuilder builder = new StringBuilder();
        for (Role role : roles) {
            builder.append(role.getId() + ",");
        }
        String linkId = builder.toString();
        return linkId.substring(0, linkId.length() - 1);
    }

    public String getRoleScores() {
        StringBuilder builder = new StringBuilder();
        for (Role role : roles) {
            builder.append(role.getAverageTestScore() + ",");
        }
        String linkId = builder.toString();
        return linkId.substring(0, linkId.length() - 1);
    }

    public String getRoleSentenceCounts() {
        StringBuilder builder = new StringBuilder();
        for (Role role : roles) {
            builder.append(role.getSentenceCount() + ",");
        }
        String linkId = builder.toString();
        return linkId.substring(0, linkId.length() - 1);
    }

    public void submitDub(int mode) {
        String usedIdString;
        // Type 1, the default in readIntent, sends "0" instead of the product id.
        if (type == 1) {
            usedIdString = "0";
        } else {
            usedIdString = productId;
        }
        view.hideDubbingLoading();
        // SubmitCallback keeps this presenter and the mode so the later result screen can use
        // them.
        DevRing.k().a(model.uploadVideo(audioCopyFile,
                usedIdString,
                this.sourceId,
                getRoleIds(),
                mode,
                getRoleScores(),
                getRoleSentenceCounts(),
                act != null ? act.getId() : "0"), new SubmitCallback(this, mode), RxLifecycleUtil.bindUntilDestroy(view));
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void navigateBack(Context context) {
        if (act != null) {
            Intent intent = new Intent(context, Act1MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(context, MainActivity.class));
        }
    }

}
