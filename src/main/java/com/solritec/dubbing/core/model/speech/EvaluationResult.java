package com.solritec.dubbing.core.model.speech;

/**
 * Score of one speech evaluation.
 */
public class EvaluationResult {

    /**
     * The overall score, 0 to 5 (the evaluator's total_score); 0 when the result can't be read.
     */
    public float totalScore;
}
