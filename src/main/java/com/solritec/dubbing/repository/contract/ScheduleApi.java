/*
 * Contract with one call that loads a schedule for a date passed as separate year, month and day
 * ints.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface ScheduleApi extends BaseApi {

    Observable loadSchedule(int year, int month, int day);
}
