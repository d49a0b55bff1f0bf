/*
 * Request holder for posting a comment, pairing the text with the dubbing id it belongs to.
 */
package com.solritec.dubbing.mvp.model.entity.req;

/**
 * @Description: 发表评论入参对象
 */
public class SubmitCommentReq {

    String content;
    String dubbingStatId;

    /**
     * Null content reads back as "", the same as an empty comment.
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public String getDubbingStatId() {
        return dubbingStatId == null ? "" : dubbingStatId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDubbingStatId(String dubbingStatId) {
        this.dubbingStatId = dubbingStatId;
    }
}
