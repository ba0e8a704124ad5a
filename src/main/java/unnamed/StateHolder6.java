/*
 * Holds one Guava ImmutableList builder, created empty with each instance.
 */
package unnamed;

public final class StateHolder6 {
    public final com.google.common.collect.ImmutableList.Builder state = com.google.common.collect.ImmutableList.builder();
}
