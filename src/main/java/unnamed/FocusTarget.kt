package unnamed

/**
 * The focusable parts of the channel card (ProjectInfoView), remembered per channel id in its
 * focus cache. ProjectInfoView maps a target to its view by ordinal: PAID_SUBSCRIPTION and NONE
 * have no view there.
 */
enum class FocusTarget {
    SUBSCRIBE,
    CHANNEL,
    PAID_SUBSCRIPTION,
    COMPLAIN,
    DESCRIPTION,
    NONE,
}
