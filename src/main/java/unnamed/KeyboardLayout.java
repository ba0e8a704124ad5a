package unnamed;

/**
 * The TV keyboard's layouts (written from the keyboard composable, which seeds Latin by default and
 * picks its key rows by ordinal: Latin the first rows, Russian the second, Digits the third).
 */
public enum KeyboardLayout {
    Latin,
    Russian,
    Digits
}
