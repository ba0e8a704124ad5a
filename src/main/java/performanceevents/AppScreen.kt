package performanceevents

/** Screens the performance tracker can report as being on view. */
enum class AppScreen {
    SPLASH,
}
