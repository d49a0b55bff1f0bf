package com.solritec.dubbing.mvp.model.entity.res;

/**
 * A help page: a title and HTML content.
 */
public class HelpInfoRes {

    private String title;
    /**
     * content is HTML, so plain setText would show the raw tags.
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
