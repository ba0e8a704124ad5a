package vigo.sdk;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one survey answer to the metrics server on the SDK's background thread: the service id,
 * the session's query data, the answer's query part and the extra data, on the notify path the
 * SDK's other sends use.
 */
final class FeedbackSender {
    static volatile String host = "https://api.metrics.example";

    static void send(String serviceId, String sessionData, FeedbackResponse response, String extraData) {
        final String url = host + "/uxzoom/3/notify?svcid=" + serviceId
                + (sessionData != null ? sessionData : "") + response.body()
                + (extraData != null ? extraData : "");
        SdkLogger.log("Sending feedback %s", url);
        VigoExecutors.executor.submit(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                SdkLogger.log("Feedback sent: %d", connection.getResponseCode());
            } catch (Exception e) {
                SdkLogger.log("Feedback not sent: %s", e.getMessage());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    private FeedbackSender() {
    }
}
