package com.solritec.dubbing.mvp.model.entity.req;

/**
 * Body of the level test submission.
 */
public class TestResultReq {

    /**
     * Both stay 0 until set, since int fields cannot be null.
     */
    private int grade;
    private int score;

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
