package component

/**
 * A component of the ad SDK: the SDK's modules ([ru.renritec.adsdk.common.adsdk_component.AdSdkModule])
 * are components; the callers name no member of it.
 */
interface SdkComponent
