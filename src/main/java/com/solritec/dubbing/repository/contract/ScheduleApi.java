package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

public interface ScheduleApi extends BaseApi {

    /**
     * Year, month and day are passed as separate ints.
     */
    n loadSchedule(int year, int month, int day);
}
