/*
 * Six fetch outcomes, among them a simulated failure and a success through fallback.
 */
package unnamed;

public enum FetchStatus {
    OK,
    EMPTY,
    FAIL,
    SIMULATED_FAIL,
    OK_VIA_FALLBACK,
    FAILED
}
