/*
 * Read-only detail of one message, exposed through getters; the feedback time, text and image list
 * sit beside the general title, content and update time.
 */
package com.solritec.dubbing.mvp.model.entity.res;

import java.util.List;

/**
 * A message; type 2 is the answer to a feedback, with the feedback time, text and images.
 */
public class MessageDetailRes {

    private int id;
    private int type;
    private String title;
    private String content;
    private String updatedTime;
    private String feedbackTime;
    private String feedbackProblem;
    /**
     * The getter hands back this same list object, so a caller that edits it edits this object's
     * list; it is null if never set.
     */
    private List<String> imgsUrlList;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public String getFeedbackProblem() {
        return feedbackProblem;
    }

    public List<String> getImgsUrlList() {
        return imgsUrlList;
    }
}
