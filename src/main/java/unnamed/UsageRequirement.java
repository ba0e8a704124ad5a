/*
 * Three levels of requirement for whether a result must be used.
 */
package unnamed;

public enum UsageRequirement {
    MustUse,
    ExplicitlyIgnorable,
    Unspecified
}
