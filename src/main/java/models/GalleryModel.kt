package models

/**
 * Written from its callers: the design-system gallery's preview models (the button ones) implement it,
 * and its action handlers and effects are typed over it. None of them reads a member of it.
 */
interface GalleryModel
