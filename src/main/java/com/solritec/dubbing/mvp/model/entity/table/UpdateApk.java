package com.solritec.dubbing.mvp.model.entity.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UpdateApk {
    @Id
    private Long versionCode;
    private String apkPath;
    @Generated(hash = 847649438)
    public UpdateApk(Long versionCode, String apkPath) {
        this.versionCode = versionCode;
        this.apkPath = apkPath;
    }
    @Generated(hash = 1727582768)
    public UpdateApk() {
    }
    public String getApkPath() {
        return this.apkPath;
    }
    public Long getVersionCode() {
        return this.versionCode;
    }
    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }
    public void setVersionCode(Long versionCode) {
        this.versionCode = versionCode;
    }
}
