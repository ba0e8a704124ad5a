package unnamed;

/**
 * Four header placement modes; the constants carry no behaviour of their own.
 */
public enum HeaderMode {
    ADD_TOP,
    MIX_WITH_CURRENT,
    ADD_BOTTOM,
    ORIGINAL_DATA_HEADER
}
