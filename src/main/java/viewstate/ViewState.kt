package viewstate

/**
 * The purchase button's three looks (written from its caller, the rutubecore PurchaseButton, which
 * maps each to one child view of its ViewStateSwitcher): the progress bar, the button, and the
 * empty view.
 */
enum class ViewState {
    LOADING,
    BUTTON,
    NOTHING
}
