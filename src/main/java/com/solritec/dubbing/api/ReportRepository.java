/*
 * Loads the study report and the level list through one zip and attaches the levels to the report,
 * returning the report's own HttpResult.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.repository.contract.SettingApi;
import com.solritec.dubbing.mvp.model.entity.TestLevel;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.ReportRes;
import com.jalletia.devring.DevRing;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

public class ReportRepository implements SettingApi {
    @Override
    public Observable loadSettings() {
        return Observable.zip(
                DevRing.k().a(UserApi.class).getStudyReport(),
                DevRing.k().a(UserApi.class).getLevelList(),
                new BiFunction<HttpResult<ReportRes>, HttpResult<List<TestLevel>>, HttpResult<ReportRes>>() {
                    @Override
                    public HttpResult<ReportRes> apply(HttpResult<ReportRes> reportRes, HttpResult<List<TestLevel>> listHttpResult) throws Exception {
                        // Levels are attached only when both statuses are 1. Otherwise the report
                        // result passes through unchanged, keeping its own status, so a failed
                        // level list still yields the report. The report body is changed in place,
                        // not copied.
                        if (reportRes.getStatus() == 1 && listHttpResult.getStatus() == 1) {
                            reportRes.getBody().setListLevel(listHttpResult.getBody());
                        }
                        return reportRes;
                    }
                });
    }
}
