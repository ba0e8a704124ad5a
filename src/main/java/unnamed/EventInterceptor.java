/*
 * Contract for turning a PortraitSpec into an InterceptResult; shouldHandle answers false unless
 * an implementation overrides it.
 */
package unnamed;

public interface EventInterceptor {
    DefaultInterceptor DEFAULT_HANDLER = DefaultInterceptor.INSTANCE;

    default boolean shouldHandle(PortraitSpec spec) {
        return false;
    }

    InterceptResult handle(PortraitSpec spec);
}
