/*
 * Holds two independent int counts, itemCount and worksCount, both zero until set; neither is
 * computed from a list.
 */
package com.solritec.dubbing.mvp.model.entity.res;

public class CollectCountRes {

    private int itemCount;
    private int worksCount;

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getWorksCount() {
        return worksCount;
    }

    public void setWorksCount(int worksCount) {
        this.worksCount = worksCount;
    }
}
