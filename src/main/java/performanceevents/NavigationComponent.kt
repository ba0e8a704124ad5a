package performanceevents

/**
 * The navigation component, marked busy while a screen change is under way. All instances are
 * equal, so the one that clears the mark need not be the one that set it.
 */
class NavigationComponent {

    override fun equals(other: Any?): Boolean = other is NavigationComponent

    override fun hashCode(): Int = NavigationComponent::class.java.name.hashCode()

    override fun toString(): String = "NavigationComponent"
}
