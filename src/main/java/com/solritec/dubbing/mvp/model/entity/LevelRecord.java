/*
 * Holds one record with a date, stat id, item name, public type and a list of per-role sub-items,
 * each carrying a role name, level name and score. Text getters in both classes map null to an
 * empty string.
 */
package com.solritec.dubbing.mvp.model.entity;

import java.util.List;

public class LevelRecord {

    List<LevelRecordSubItem> detailList;
    String dubbingDate;
    /**
     * A long here, while CollectItem keeps its dubbingStatId as a String.
     */
    long dubbingStatId;
    String itemName;
    int publicType;

    /**
     * Unlike the text getters, this can return null when no list was set.
     */
    public List<LevelRecordSubItem> getDetailList() {
        return detailList;
    }

    public String getDubbingDate() {
        return dubbingDate != null ? dubbingDate : "";
    }

    public long getDubbingStatId() {
        return dubbingStatId;
    }

    public String getItemName() {
        return itemName != null ? itemName : "";
    }

    public int getPublicType() {
        return publicType;
    }

    public void setDetailList(List<LevelRecordSubItem> detailList) {
        this.detailList = detailList;
    }

    public void setDubbingDate(String dubbingDate) {
        this.dubbingDate = dubbingDate;
    }

    public void setDubbingStatId(long dubbingStatId) {
        this.dubbingStatId = dubbingStatId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setPublicType(int publicType) {
        this.publicType = publicType;
    }

    /**
     * An inner class, not static, so each sub-item keeps a reference to an enclosing LevelRecord
     * and Java code creates one with record.new LevelRecordSubItem().
     */
    public class LevelRecordSubItem {
        String itemRoleName  ;
        String roleLevelName ;
        int score;

        public String getItemRoleName() {
            return itemRoleName != null ? itemRoleName : "";
        }

        public String getRoleLevelName() {
            return roleLevelName != null ? roleLevelName : "";
        }

        public int getScore() {
            return score;
        }

        public void setItemRoleName(String itemRoleName) {
            this.itemRoleName = itemRoleName;
        }

        public void setRoleLevelName(String roleLevelName) {
            this.roleLevelName = roleLevelName;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
