package unnamed

/**
 * Marks a screen as one whose shows are reported to analytics; the full-screen fragment base
 * carries it for its subclasses.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class AnalyticsTracked
