package toolbar

/** The toolbar a tabs screen shows over its header. Written from the main nav controller's calls. */
enum class ToolbarType {
    Header,
}
