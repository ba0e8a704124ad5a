// The app's build flavor and where it is read, written from its caller CoreTabsFragment, which labels the toolbar logo by it.
package unnamed

/**
 * The build flavor the toolbar label names; the label shows the first two flavors' texts and is
 * hidden for UNDEFINED.
 */
enum class BuildFlavor {
    ALPHA,
    BETA,
    UNDEFINED,
}

/**
 * The flavor of the running build. The app is built only as release (RtModule accepts no other
 * build type), which carries no flavor label, so it is UNDEFINED.
 */
object BuildFlavorProvider {
    private val flavor: BuildFlavor = BuildFlavor.UNDEFINED

    fun current(): BuildFlavor = flavor
}
