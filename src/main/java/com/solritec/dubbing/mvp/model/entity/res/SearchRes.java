/*
 * Holds search results as two lists, one of SearchProductItem and one of SearchSourceItem, plus
 * two counts. The counts are package-private while the lists are private, so code in this package
 * can bypass the setters only for the counts.
 */
package com.solritec.dubbing.mvp.model.entity.res;

import com.solritec.dubbing.mvp.model.entity.SearchProductItem;
import com.solritec.dubbing.mvp.model.entity.SearchSourceItem;

import java.util.List;

public class SearchRes {

    int canUnlockCount;
    private List<SearchProductItem> dubbingStatList;
    int invitationOkCount;
    private List<SearchSourceItem> itemList;

    public int getCanUnlockCount() {
        return canUnlockCount;
    }

    /**
     * Returns the stored list reference, or null when nothing was set.
     */
    public List<SearchProductItem> getDubbingStatList() {
        return dubbingStatList;
    }

    public int getInvitationOkCount() {
        return invitationOkCount;
    }

    public List<SearchSourceItem> getItemList() {
        return itemList;
    }

    public void setCanUnlockCount(int canUnlockCount) {
        this.canUnlockCount = canUnlockCount;
    }

    public void setDubbingStatList(List<SearchProductItem> dubbingStatList) {
        this.dubbingStatList = dubbingStatList;
    }

    public void setInvitationOkCount(int invitationOkCount) {
        this.invitationOkCount = invitationOkCount;
    }

    public void setItemList(List<SearchSourceItem> itemList) {
        this.itemList = itemList;
    }
}
