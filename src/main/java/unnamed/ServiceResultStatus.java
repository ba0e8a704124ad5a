/*
 * Outcome codes: two success variants, two timeout variants and a request failure.
 */
package unnamed;

public enum ServiceResultStatus {
    Success,
    SuccessBySpeedPlato,
    StopTimeoutException,
    StartTimeoutException,
    RequestException
}
