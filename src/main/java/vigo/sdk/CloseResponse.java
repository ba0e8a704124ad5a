package vigo.sdk;

/** A rating question left without an answer: -1 for the close button, -2 for back. */
final class CloseResponse extends FeedbackResponse {
    private final int code;

    CloseResponse(int code, String scenario) {
        this.code = code;
        this.scenario = scenario;
    }

    @Override
    Integer code() {
        return code;
    }

    @Override
    String body() {
        return "&answers=" + code + "&scenario=" + scenario;
    }
}
