/*
 * Exposes NativeAdConfig.INSTANCE to implementers as the constant defaultConfig.
 */
package unnamed;

public interface ConstantsHolder {
    NativeAdConfig defaultConfig = NativeAdConfig.INSTANCE;
}
