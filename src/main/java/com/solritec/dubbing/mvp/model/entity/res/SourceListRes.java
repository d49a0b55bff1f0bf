/*
 * Holds a list of SourceItem entries with three counts. All four fields are package-private, so
 * classes in this package can reach them directly as well as through the accessors.
 */
package com.solritec.dubbing.mvp.model.entity.res;

import com.solritec.dubbing.mvp.model.entity.SourceItem;

import java.util.List;

public class SourceListRes {

    int canUnlockCount;
    int invitationOkCount;
    int totalCount;
    List<SourceItem> list;


    public int getCanUnlockCount() {
        return canUnlockCount;
    }

    public int getInvitationOkCount() {
        return invitationOkCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Returns the stored list itself, or null until setList is called.
     */
    public List<SourceItem> getList() {
        return list;
    }

    public void setCanUnlockCount(int canUnlockCount) {
        this.canUnlockCount = canUnlockCount;
    }

    public void setInvitationOkCount(int invitationOkCount) {
        this.invitationOkCount = invitationOkCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setList(List<SourceItem> list) {
        this.list = list;
    }
}
