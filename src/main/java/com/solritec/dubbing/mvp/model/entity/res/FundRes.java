/*
 * Holds a bonus amount, an int bonus status, a links string and an sid. It implements
 * Serializable, so instances can be written with Java serialization.
 */
package com.solritec.dubbing.mvp.model.entity.res;

import java.io.Serializable;

/**
 * 功能描述：提交作品后的返利
 */
public class FundRes implements Serializable {

    /**
     * bonusMoney is a String, so it is never rounded here; any arithmetic needs it parsed first.
     */
    private String bonusMoney;
    private int bonusStatus;
    private String booksLinks;
    private int sid;

    public String getBonusMoney() {
        return bonusMoney;
    }

    public void setBonusMoney(String bonusMoney) {
        this.bonusMoney = bonusMoney;
    }

    public int getBonusStatus() {
        return bonusStatus;
    }

    public void setBonusStatus(int bonusStatus) {
        this.bonusStatus = bonusStatus;
    }

    public String getBooksLinks() {
        return booksLinks;
    }

    public void setBooksLinks(String booksLinks) {
        this.booksLinks = booksLinks;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }
}
