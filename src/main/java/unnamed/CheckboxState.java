package unnamed;

/** Check state of the design-system checkbox; ordinals 1 and 2 pick the checked and indeterminate icons. */
public enum CheckboxState {
    DEFAULT,
    CHECKED,
    INDETERMINATE
}
