/*
 * A mutable user profile record with thirteen fields read and written directly through matching
 * accessors. Only getBooksLinks alters a value on read, replacing null with an empty string; every
 * other getter returns the field exactly as its setter left it, or its Java default.
 */
package com.solritec.dubbing.mvp.model.entity;

public class UserInfo {

    /**
     * age and birthday are kept as Strings, and nothing here parses them or checks that they agree
     * with each other.
     */
    private String age;
    private String birthday;
    private String booksLinks;
    /**
     * grade and levelId are ints, while level is a String. The class never maps one to another, so
     * each must be set on its own.
     */
    private int grade;
    private String headPortraitUrl;
    private int isBought;
    private String level;
    private int levelId;
    /**
     * The phone number is held as a String, which keeps any leading zeros or a plus sign. No
     * format is checked.
     */
    private String mobilePhone;
    private String realName;
    private int score;
    /**
     * sex is an int, and setSex stores any integer unchanged.
     */
    private int sex;
    /**
     * The class never counts anything; this value changes only through setUnReadCount.
     */
    private int unReadCount;

    public String getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * A null booksLinks is returned as an empty string, so callers always receive a non-null
     * value. The field itself is left null.
     */
    public String getBooksLinks() {
        return booksLinks == null ? "" : booksLinks;
    }

    public int getGrade() {
        return grade;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public int getIsBought() {
        return isBought;
    }

    public String getLevel() {
        return level;
    }

    public int getLevelId() {
        return levelId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getRealName() {
        return realName;
    }

    public int getScore() {
        return score;
    }

    public int getSex() {
        return sex;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBooksLinks(String booksLinks) {
        this.booksLinks = booksLinks;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public void setIsBought(int isBought) {
        this.isBought = isBought;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
