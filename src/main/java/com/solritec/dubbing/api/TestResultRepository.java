/*
 * Submits a test grade and score and loads the level list alongside it, attaching the levels to
 * the submission result.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.repository.contract.HistoryApi;
import com.solritec.dubbing.mvp.model.entity.TestLevel;
import com.solritec.dubbing.mvp.model.entity.req.TestResultReq;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.TestResultRes;
import com.jalletia.devring.DevRing;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

public class TestResultRepository implements HistoryApi {
    @Override
    public Observable loadHistory(int grade, int score) {
        TestResultReq testResultReq = new TestResultReq();
        testResultReq.setGrade(grade);
        testResultReq.setScore(score);
        // Both requests are zipped, so the level list is fetched whether or not the submission
        // succeeds, and a single combined item is emitted once both have answered.
        return Observable.zip(
                DevRing.k().a(UserApi.class).submitTestResult(testResultReq),
                DevRing.k().a(UserApi.class).getLevelList(),
                new BiFunction<HttpResult<TestResultRes>, HttpResult<List<TestLevel>>, HttpResult<TestResultRes>>() {
                    @Override
                    public HttpResult<TestResultRes> apply(HttpResult<TestResultRes> testResultResHttpResult, HttpResult<List<TestLevel>> listHttpResult) throws Exception {
                        // Levels are set on the result body only when both statuses are 1. Any
                        // other case returns the submission result untouched, including its own
                        // failure status, in the same way as ReportRepository.loadSettings.
                        if (testResultResHttpResult.getStatus() == 1 && listHttpResult.getStatus() == 1) {
                            testResultResHttpResult.getBody().setListLevel(listHttpResult.getBody());
                        }
                        return testResultResHttpResult;
                    }
                });
    }
}
