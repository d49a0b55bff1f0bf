/*
 * Holds the details of an available app version: download URL, version code, file name and size,
 * an int type and upgrade notes.
 */
package com.solritec.dubbing.mvp.model.entity.res;

/**
 * 功能描述：版本信息实体
 */
public class CheckUpdateRes {
    private String appUrl;
    /**
     * versionCode is a String, so a numeric comparison has to parse it first; a plain string
     * compare would put "10" before "9".
     */
    private String versionCode;
    private String fileName;
    /**
     * fileSize is a String and is kept as given, with no unit conversion.
     */
    private String fileSize;
    private int type;
    private String upgradePoint;

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUpgradePoint() {
        return upgradePoint;
    }

    public void setUpgradePoint(String upgradePoint) {
        this.upgradePoint = upgradePoint;
    }
}
