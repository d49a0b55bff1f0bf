/*
 * Collects device and environment details for upload: client type, OS, app version, model, screen,
 * network type, location fields, region codes and five permission flags. Values are filled one by
 * one through setters, and every String getter substitutes an empty string for null, so a reader
 * always gets non-null text.
 */
package com.solritec.dubbing.mvp.model.entity.req;

/**
 * @Description: 设备信息入参对象
 */
public class DeviceInfoReq {
    /**
     * 终端类型：1-WEB端；2-IOS端；3-Android端；4-小程序；5-其他
     */
    private String clientType;
    /**
     * 系统信息：操作系统及其版本（例如：ios16）
     */
    private String system;
    /**
     * 应用版本
     */
    private String appVersion;
    /**
     * 坐标：装换得到坐标
     */
    private String coordinate = "";
    /**
     * 当前地址：装换得到解析后的地址
     */
    private String address = "";
    /**
     * 当前设备型号
     */
    private String model;
    /**
     * 当前屏幕尺寸：1920*1080
     */
    private String screen;
    /**
     * 通信类型：3G 4G 5G
     */
    private String gsm;
    /**
     * 省code
     */
    private long province;
    /**
     * 市code
     */
    private long city;
    /**
     * 区轴code
     */
    private long district;
    /**
     * 消息通知权限 0-未开启；1-已开启
     */
    private byte isNotify;
    /**
     * 相册权限
     */
    private byte isAlbum;
    /**
     * 相机权限
     */
    private byte isCamera;
    /**
     * 定位权限
     */
    private byte isGps;
    /**
     * 麦克风权限
     */
    private byte isMicrophone;
    /**
     * 经度
     */
    private String longitude = "";
    /**
     * 纬度
     */
    private String latitude = "";

    /**
     * Address, coordinate, longitude and latitude start as "", yet a setter can still store null,
     * which is why the getter also maps null to "".
     */
    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getAppVersion() {
        return appVersion == null ? "" : appVersion;
    }

    /**
     * The three region codes are primitive longs, so an unset province, city or district reads as
     * 0 rather than null.
     */
    public long getCity() {
        return city;
    }

    /**
     * clientType is kept as text even though its documented values are the digits 1 to 5; the
     * setter stores whatever string it receives without range checks.
     */
    public String getClientType() {
        return clientType == null ? "" : clientType;
    }

    public String getCoordinate() {
        return coordinate == null ? "" : coordinate;
    }

    public long getDistrict() {
        return district;
    }

    public String getGsm() {
        return gsm == null ? "" : gsm;
    }

    /**
     * The permission getters return the raw byte; an unset flag reads 0, which for isNotify means
     * not enabled.
     */
    public byte getIsAlbum() {
        return isAlbum;
    }

    public byte getIsCamera() {
        return isCamera;
    }

    public byte getIsGps() {
        return isGps;
    }

    public byte getIsMicrophone() {
        return isMicrophone;
    }

    public byte getIsNotify() {
        return isNotify;
    }

    public String getLatitude() {
        return latitude == null ? "" : latitude;
    }

    public String getLongitude() {
        return longitude == null ? "" : longitude;
    }

    public String getModel() {
        return model == null ? "" : model;
    }

    public long getProvince() {
        return province;
    }

    public String getScreen() {
        return screen == null ? "" : screen;
    }

    public String getSystem() {
        return system == null ? "" : system;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCity(long city) {
        this.city = city;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setDistrict(long district) {
        this.district = district;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public void setIsAlbum(byte isAlbum) {
        this.isAlbum = isAlbum;
    }

    public void setIsCamera(byte isCamera) {
        this.isCamera = isCamera;
    }

    public void setIsGps(byte isGps) {
        this.isGps = isGps;
    }

    public void setIsMicrophone(byte isMicrophone) {
        this.isMicrophone = isMicrophone;
    }

    /**
     * Any byte may be stored here; only 0 and 1 have a documented meaning for the notification
     * flag.
     */
    public void setIsNotify(byte isNotify) {
        this.isNotify = isNotify;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProvince(long province) {
        this.province = province;
    }

    /**
     * screen is free text such as 1920*1080; nothing here parses or validates the width and
     * height.
     */
    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setSystem(String system) {
        this.system = system;
    }


}
