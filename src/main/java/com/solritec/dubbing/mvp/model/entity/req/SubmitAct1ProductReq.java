/*
 * Request holder for submitting a draw, pairing an activity id with an sid; both getters map null
 * to an empty string.
 */
package com.solritec.dubbing.mvp.model.entity.req;

/**
 * @Description: 提交抽奖入参对象
 */
public class SubmitAct1ProductReq {

    private String activityId;
    private String sid;

    public String getActivityId() {
        return activityId == null ? "" : activityId;
    }

    public String getSid() {
        return sid == null ? "" : sid;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
