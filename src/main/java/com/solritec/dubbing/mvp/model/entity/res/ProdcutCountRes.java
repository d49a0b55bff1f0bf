/*
 * Carries two integer counts, each read and written through a direct getter and setter; both are 0
 * until set.
 */
package com.solritec.dubbing.mvp.model.entity.res;

public class ProdcutCountRes {
    private int personalDubCount;
    private int cooperateDubCount;

    public int getCooperateDubCount() {
        return cooperateDubCount;
    }

    public int getPersonalDubCount() {
        return personalDubCount;
    }

    public void setCooperateDubCount(int cooperateDubCount) {
        this.cooperateDubCount = cooperateDubCount;
    }

    public void setPersonalDubCount(int personalDubCount) {
        this.personalDubCount = personalDubCount;
    }
}
