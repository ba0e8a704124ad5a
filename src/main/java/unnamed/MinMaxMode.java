/*
 * Two-value choice between a minimum and a maximum mode.
 */
package unnamed;

public enum MinMaxMode {
    Min, Max;
}
