package performance

/**
 * Performance state of the running app: the components that are busy now, the tags added to the
 * session and the screen on view. Bound in Koin and shared by the screens that report to it.
 *
 * Components are kept by equality, so clearBusyComponent with a new but equal component clears the
 * one set before.
 */
class PerformanceTracker {

    private val busyComponents = LinkedHashSet<Any>()

    private val tags = ArrayList<TrackerTag>()

    /** The screen on view, or null before any screen was set. */
    @Volatile
    private var currentScreen: Any? = null

    @Synchronized
    fun setBusyComponent(component: Any) {
        busyComponents.add(component)
    }

    @Synchronized
    fun clearBusyComponent(component: Any) {
        busyComponents.remove(component)
    }

    @Synchronized
    fun addTag(tag: TrackerTag) {
        tags.add(tag)
    }

    fun setScreen(screen: Any) {
        currentScreen = screen
    }
}
