// Written from its callers (the TV program dialog and its header and content): the program the dialog describes.
package tvprogramstate

data class TvProgramDescriptionState(
    val title: String,
    val start: String,
    val stop: String,
    val description: String,
)
