package com.solritec.dubbing.api;

import com.solritec.dubbing.api.ApiServices.DubbingActivityApi;
import com.solritec.dubbing.api.ApiContracts.WalletApi;
import com.jalletia.devring.DevRing;

/**
 * Nursery rhymes from page 1 with page size 1000, so the list comes in one request.
 */
public class WalletRepository implements WalletApi {
    @Override
    public io.reactivex.n loadWallet() {
        return DevRing.k().a(DubbingActivityApi.class).getNurseryRhymes(1, 1000);
    }

}
