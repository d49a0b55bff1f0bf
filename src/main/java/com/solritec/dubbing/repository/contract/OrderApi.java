package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

public interface OrderApi extends BaseApi {

    n loadOrders();

    n createOrder(String detail, String orderId);

    /**
     * Takes five strings, all typed alike, so argument order is not checked by the compiler.
     */
    n createOrderDetail(String raw, String userId, String detail, String type, String status);
}
