package elements

/**
 * Right element of a list item (an icon with its tint).
 */
abstract class RightElement
