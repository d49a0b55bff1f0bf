/*
 * Request holder for a winner's delivery details: activity id, address, recipient name and phone.
 */
package com.solritec.dubbing.mvp.model.entity.req;

/**
 * @Description: 提交中奖用户收货信息入参对象
 */
public class SubmitAct1AddressReq {

    /**
     * Fields are package-private and there is no constructor, so they are filled through setters;
     * every getter returns "" for null, so an incomplete form yields empty strings rather than
     * null.
     */
    String activityId;
    String address;
    String realName;
    String userPhone;

    public String getActivityId() {
        return activityId == null ? "" : activityId;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getRealName() {
        return realName == null ? "" : realName;
    }

    public String getUserPhone() {
        return userPhone == null ? "" : userPhone;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
