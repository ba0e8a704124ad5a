/*
 * Two test modes, declared in the order PLAYBACK_TEST, then API_TEST.
 */
package unnamed;

public enum TestMode {
    PLAYBACK_TEST,
    API_TEST;

    TestMode() {}
}
