/*
 * Contract for courses identified by a String id: load, find, update a count, or submit with url,
 * text and extra; courses can also be found by name and author.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface CourseApi extends BaseApi {

    Observable loadCourse(String id);

    Observable updateCourseCount(String id, int count);

    Observable submitCourse(String id, String url, String text, String extra);

    Observable findCourse(String id);

    Observable findCourseByName(String name, String author);
}
