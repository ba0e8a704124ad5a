package unnamed

/**
 * Marks the auth SDK's older entry points (GidSdk's and the lite extensions' calls kept for hosts
 * that still use them). A plain marker: it asks nothing of the callers. Written from the
 * declarations it marks.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
annotation class LegacyApi
