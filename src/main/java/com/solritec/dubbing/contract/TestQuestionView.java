package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.TestQuestion;

import java.util.List;

/**
 * Test Question view.
 */
public interface TestQuestionView extends Callback {
    /**
     * Show test questions.
     *
     * @param questions the questions
     */
    void showTestQuestions(List<TestQuestion> questions);

    /**
     * Show test question error.
     *
     * @param errorMsg the error msg
     */
    void showTestQuestionError(String errorMsg);
}
