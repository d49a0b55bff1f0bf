/*
 * Loads nursery rhymes from DubbingActivityApi in one call with the fixed arguments 1 and 1000,
 * taking no paging input from the caller.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.DubbingActivityApi;
import com.solritec.dubbing.repository.contract.WalletApi;
import com.jalletia.devring.DevRing;

public class WalletRepository implements WalletApi {
    @Override
    public io.reactivex.Observable loadWallet() {
        return DevRing.k().a(DubbingActivityApi.class).getNurseryRhymes(1, 1000);
    }

}
