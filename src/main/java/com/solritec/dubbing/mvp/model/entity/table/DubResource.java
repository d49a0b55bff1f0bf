package com.solritec.dubbing.mvp.model.entity.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class DubResource {
    @Id
    private Long id;
    private Integer type;
    private String videoUrl;
    private String videoPath;
    private String roleAudioUrl;
    private String roleAudioPath;
    private String bgAudioUrl;
    private String bgAudioPath;
    @Generated(hash = 446622339)
    public DubResource(Long id, Integer type, String videoUrl, String videoPath,
                       String roleAudioUrl, String roleAudioPath, String bgAudioUrl,
                       String bgAudioPath) {
        this.id = id;
        this.type = type;
        this.videoUrl = videoUrl;
        this.videoPath = videoPath;
        this.roleAudioUrl = roleAudioUrl;
        this.roleAudioPath = roleAudioPath;
        this.bgAudioUrl = bgAudioUrl;
        this.bgAudioPath = bgAudioPath;
    }
    @Generated(hash = 2141719426)
    public DubResource() {
    }
    public String getBgAudioPath() {
        return this.bgAudioPath;
    }
    public String getBgAudioUrl() {
        return this.bgAudioUrl;
    }
    public Long getId() {
        return this.id;
    }
    public String getRoleAudioPath() {
        return this.roleAudioPath;
    }
    public String getRoleAudioUrl() {
        return this.roleAudioUrl;
    }
    public Integer getType() {
        return this.type;
    }
    public String getVideoPath() {
        return this.videoPath;
    }
    public String getVideoUrl() {
        return this.videoUrl;
    }
    public void setBgAudioPath(String bgAudioPath) {
        this.bgAudioPath = bgAudioPath;
    }
    public void setBgAudioUrl(String bgAudioUrl) {
        this.bgAudioUrl = bgAudioUrl;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setRoleAudioPath(String roleAudioPath) {
        this.roleAudioPath = roleAudioPath;
    }
    public void setRoleAudioUrl(String roleAudioUrl) {
        this.roleAudioUrl = roleAudioUrl;
    }
    public void setType(Integer type) {
        this.type = type;
    }
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
