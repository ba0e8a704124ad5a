/*
 * Five roles an accessible element can take, covering buttons, links and checkboxes.
 */
package unnamed;

public enum AccessibilityRole {
    CancelButton,
    InternalLink,
    ExternalLink,
    ActivateButton,
    Checkbox,
}
