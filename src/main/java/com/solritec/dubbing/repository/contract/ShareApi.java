/*
 * Contract for sharing: a default share, a share with title, text and url, or the same share with
 * a note passed first.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface ShareApi extends BaseApi {

    Observable shareDefault();

    Observable shareTo(String title,String text, String url);

    Observable shareWithNote(String note,String title,String text, String url);
}
