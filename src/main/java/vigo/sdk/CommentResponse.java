/*
 * Holds a comment's text and builds its query part, URL-encoding the text; code() is null because
 * a comment carries no rating.
 */
package vigo.sdk;

import android.net.Uri;

/** The text typed on a comment question. */
final class CommentResponse extends FeedbackResponse {
    private final String text;

    CommentResponse(String text, String scenario) {
        this.text = text;
        this.scenario = scenario;
    }

    @Override
    Integer code() {
        return null;
    }

    @Override
    String body() {
        return "&answer_text=" + Uri.encode(text) + "&scenario=" + scenario;
    }
}
