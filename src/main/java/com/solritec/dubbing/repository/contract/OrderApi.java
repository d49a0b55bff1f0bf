/*
 * Contract for orders: loading them, creating one from detail and orderId, and creating an order
 * detail from raw, userId, detail, type and status.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface OrderApi extends BaseApi {

    Observable loadOrders();

    Observable createOrder(String detail, String orderId);

    Observable createOrderDetail(String raw, String userId, String detail, String type, String status);
}
