package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.res.CourseDetailRes;

/**
 * Course view.
 */
public interface CourseView extends Callback {
    /**
     * Show course detail.
     *
     * @param res the res
     */
    void showCourseDetail(CourseDetailRes res);

    /**
     * Show course error.
     *
     * @param errorMsg the error msg
     */
    void showCourseError(String errorMsg);
}
