/*
 * Loads the song list once through DevRing's HTTP manager and passes either the list or an error
 * message to the view, with the request bound to the view's destroy event.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.repository.contract.WalletApi;
import com.solritec.dubbing.contract.SongListView;
import com.solritec.dubbing.mvp.model.entity.SongItem;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

import java.util.List;

public class SongPresenter extends BasePresenter<SongListView, WalletApi> {

    public SongPresenter(SongListView t, WalletApi q) {
        super(t, q);
    }

    public void loadSongs() {
        DevRing.httpManager().commonRequest(model.loadWallet(), new TokenAwareCallback<HttpResult<List<SongItem>>>() {
            @Override
            public void onSuccess(HttpResult<List<SongItem>> result) {
                // Status 1 hands the body list to the view as is; any other status shows the
                // server's description through the same error method used for request failures.
                if (result.getStatus() == 1) {
                    view.showSongs(result.getBody());
                } else {
                    view.showSongError(result.getDesc());
                }
            }

            @Override
            public void onFailure(HttpThrowable exception) {
                if (view != null) {
                    view.showSongError(exception.message);
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }
}
