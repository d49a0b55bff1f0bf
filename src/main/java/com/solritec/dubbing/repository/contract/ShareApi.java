package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

public interface ShareApi extends BaseApi {

    n shareDefault();

    /**
     * Shares with a title, text and URL; shareWithNote adds a leading note argument.
     */
    n shareTo(String title,String text, String url);

    n shareWithNote(String note,String title,String text, String url);
}
