/*
 * Shared singleton subtype of DelayHelper2, reached through INSTANCE.
 */
package unnamed;

public final class EmptyMarker2 extends DelayHelper2 {
    public static final EmptyMarker2 INSTANCE = new EmptyMarker2();
}
