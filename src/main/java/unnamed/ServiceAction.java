/*
 * Three possible actions for a service: start it, stop it, or do nothing.
 */
package unnamed;

public enum ServiceAction {
    Start, Stop, None
}
