package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.Role;
import com.solritec.dubbing.mvp.model.entity.res.FundRes;
import com.solritec.dubbing.mvp.view.widget.dialog.FakeProgressDialog;

import java.util.List;

/**
 * Dubbing view.
 */
public interface DubbingView extends Callback {
    /**
     * Show dubbing detail.
     *
     * @param id    the id
     * @param name  the name
     * @param ads   the ads
     * @param state the state
     * @param res   the res
     * @param id1   the id 1
     */
    void showDubbingDetail(int id, String name, String ads, boolean state, FundRes res, Act id1);

    /**
     * Show dubbing roles.
     *
     * @param role    the role
     * @param id      the id
     * @param name    the name
     * @param content the content
     * @param context the context
     */
    void showDubbingRoles(String role, String id, int name, List<Role> content, Act context);

    /**
     * Show dubbing role list.
     *
     * @param role    the role
     * @param id      the id
     * @param name    the name
     * @param content the content
     * @param context the context
     */
    void showDubbingRoleList(String role, String id, int name, List<Role> content, Act context);

    /**
     * Show dubbing error.
     *
     * @param errorMsg the error msg
     */
    void showDubbingError(String errorMsg);

    /**
     * Show dubbing progress.
     *
     * @param listener the listener
     */
    void showDubbingProgress(FakeProgressDialog.OnFinishListener listener);

    /**
     * Hide dubbing loading.
     */
    void hideDubbingLoading();
}
