package unnamed;

/**
 * Style of a design-system helper text under a control: DEFAULT, or ERROR when the control is in
 * its error variant (CheckboxWithHelperView, UiHelpers).
 */
public enum HelperTextStyle {
    DEFAULT,
    ERROR
}
