package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of the RuPass API, read with Gson by OAuthApiClient.parseErrorBody: the server's
 * message, its detail text and, for a locked code request (HTTP 423), the seconds left. Same JSON
 * names as ErrorBodyResponseModel.
 */
public final class ErrorBodyResponse {
    @SerializedName("message")
    private final String message;

    @SerializedName("detail")
    private final String detail;

    @SerializedName("time_left")
    private final Integer timeLeft;

    public ErrorBodyResponse(String message, String detail, Integer timeLeft) {
        this.message = message;
        this.detail = detail;
        this.timeLeft = timeLeft;
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }

    public Integer getTimeLeft() {
        return timeLeft;
    }
}
