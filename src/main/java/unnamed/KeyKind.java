package unnamed;

/**
 * The kind of a TV keyboard key (Tv3KeyboardView), written from its callers. The view picks each
 * key's context and size by ordinal: 0 and 2 take the current text size, 1 the weighted size, 3
 * (the mode context) the language size, 4 the action size and 5 the image size; keep the order.
 * No caller names ordinal 1; it is named here after its size.
 */
public enum KeyKind {
    LETTER,
    WEIGHTED,
    FIXED_TEXT,
    LANGUAGE,
    ACTION_TEXT,
    IMAGE,
}
