package own

/** The header of the own ("my") tab. Written from the main nav controller's calls. */
object OwnTabHeader {
    /** The own tab's header id, after the own tab's type name. */
    const val ID = "own"
}
