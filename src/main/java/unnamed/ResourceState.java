/*
 * Lists six plain states, with no fields or behavior.
 */
package unnamed;

public enum ResourceState {
    Empty,
    Failed,
    Loading,
    Available,
    Unavailable,
    AccessDenied;

    ResourceState() {
    }
}
