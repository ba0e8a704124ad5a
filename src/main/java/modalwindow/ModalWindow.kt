// A window shown modally over the player (written from its callers: the root activity hears that one is shown or hidden and passes it on to the player controller).
package modalwindow

/**
 * A modal window, such as a dialog or a bottom sheet, that covers the player while it is shown.
 * The callers only pass it along with the shown state, so it declares no members.
 */
interface ModalWindow
