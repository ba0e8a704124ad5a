package vigo.sdk;

/** Whether the user let the app use the location, for a location scenario. */
final class LocationResponse extends FeedbackResponse {
    private final boolean allowed;

    LocationResponse(boolean allowed, String scenario) {
        this.allowed = allowed;
        this.scenario = scenario;
    }

    @Override
    Integer code() {
        return null;
    }

    @Override
    String body() {
        return "&answers=" + (allowed ? 1 : 0) + "&scenario=" + scenario;
    }
}
