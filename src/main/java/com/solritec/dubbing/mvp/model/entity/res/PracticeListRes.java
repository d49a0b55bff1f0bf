/*
 * Holds a list of PracticeRoleItem values together with three integer counts; every accessor reads
 * or writes its field directly, with no checks or defaults.
 */
package com.solritec.dubbing.mvp.model.entity.res;

import com.solritec.dubbing.mvp.model.entity.PracticeRoleItem;

import java.util.List;

public class PracticeListRes {

    /**
     * These fields have no access modifier, so classes in this package can read and write them
     * without going through the setters.
     */
    int canUnlockCount;
    int invitationOkCount;
    List<PracticeRoleItem> list;
    int totalCount;
    public int getCanUnlockCount() {
        return canUnlockCount;
    }

    public int getInvitationOkCount() {
        return invitationOkCount;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null if setList was never called.
     */
    public List<PracticeRoleItem> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCanUnlockCount(int canUnlockCount) {
        this.canUnlockCount = canUnlockCount;
    }

    public void setInvitationOkCount(int invitationOkCount) {
        this.invitationOkCount = invitationOkCount;
    }

    public void setList(List<PracticeRoleItem> list) {
        this.list = list;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
