package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

/**
 * Contract for course lookup, counting and submission.
 */
public interface CourseApi extends BaseApi {

    n loadCourse(String id);

    n updateCourseCount(String id, int count);

    /**
     * Submits four strings for the course identified by id.
     */
    n submitCourse(String id, String url, String text, String extra);

    n findCourse(String id);

    /**
     * Looks a course up by name and author instead of by id.
     */
    n findCourseByName(String name, String author);
}
