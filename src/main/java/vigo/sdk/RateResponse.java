package vigo.sdk;

/** The rating given on a rate question (1 to 5). */
final class RateResponse extends FeedbackResponse {
    private final int rating;

    RateResponse(int rating, String scenario) {
        this.rating = rating;
        this.scenario = scenario;
    }

    @Override
    Integer code() {
        return rating;
    }

    @Override
    String body() {
        return "&answers=" + rating + "&scenario=" + scenario;
    }
}
