package iy

/**
 * Written from its callers: a view that takes focus on its own request (the feedback form's
 * `TextFieldLayout`), so `WorkaroundNestedScrollView` can find such fields among its children.
 * It has no members; its callers only test views for it.
 */
interface FocusTarget
