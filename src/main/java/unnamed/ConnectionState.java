/*
 * The three states a connection can be in: offline, online, or still loading.
 */
package unnamed;

public enum ConnectionState {
    Offline,
    Online,
    Loading,
}
