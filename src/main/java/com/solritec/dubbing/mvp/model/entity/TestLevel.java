/*
 * A mutable level record. The constructor sets only id and level, and the other four fields are
 * filled through setters. Every accessor reads or writes its field directly.
 */
package com.solritec.dubbing.mvp.model.entity;

public class TestLevel {
    private String cnGrade;
    private int id;
    private String level;
    private String lexile;
    /**
     * The class stores sortOrder but does not implement Comparable or use it itself, so any
     * ordering by it happens in calling code.
     */
    private int sortOrder;
    private String usaCcss;

    /**
     * The other fields are not set here: cnGrade, lexile and usaCcss start as null and sortOrder
     * starts at 0. Since this constructor is declared, there is no no-argument constructor.
     */
    public TestLevel(int id, String level) {
        this.id = id;
        this.level = level;
    }

    public String getCnGrade() {
        return cnGrade;
    }

    public int getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getLexile() {
        return lexile;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getUsaCcss() {
        return usaCcss;
    }

    public void setCnGrade(String cnGrade) {
        this.cnGrade = cnGrade;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLexile(String lexile) {
        this.lexile = lexile;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setUsaCcss(String usaCcss) {
        this.usaCcss = usaCcss;
    }
}
