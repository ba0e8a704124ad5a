package cards

/**
 * A card of the store/catalog card lists the app analytics logs (its callers only pass lists of
 * them on, so it declares no members yet).
 */
class CardItem
