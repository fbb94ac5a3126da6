package com.alvatix.xdyg.activity.efficient.evaluation_review;

/**
 * Statistics shown after the last item of a review: the statistics screen under the name the review screens open.
 */
public class EvaluationStatisticsActivity extends NewStatisticsActivity {
}
