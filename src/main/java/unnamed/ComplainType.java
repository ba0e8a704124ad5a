package unnamed;

/**
 * The kind of complaint picked in the complaint submenu of the TV channel header (ProjectInfoView)
 * and the playlist screen: it is the submenu item's value and comes back as the menu's result, where
 * COMPLAIN_LEGAL opens the form for a legal person and COMPLAIN_INDIVIDUAL the one for a private
 * person. Written from its callers (no file held it); the player's more-menu keeps the same two
 * values in its MoreMenuOrdinal.
 */
public enum ComplainType {
    COMPLAIN_INDIVIDUAL,
    COMPLAIN_LEGAL
}
