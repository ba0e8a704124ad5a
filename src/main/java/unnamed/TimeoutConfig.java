/*
 * Holds one static singular extension of ExtendedMessage with an Integer value and INT32 wire
 * type.
 */
package unnamed;

public abstract class TimeoutConfig {
    public static final CallbackEntry timeoutConfig = ExtensionFactory.newSingularExtension(ExtendedMessage.DEFAULT_INSTANCE, null, 18000, WireType.INT32, Integer.class);
}
