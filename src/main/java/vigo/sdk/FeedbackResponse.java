package vigo.sdk;

/**
 * One answer of the survey as the sender puts it in the request: the rating code (null when the
 * answer has none) and the query part of the answer.
 */
abstract class FeedbackResponse {
    String scenario;

    abstract Integer code();

    abstract String body();
}
