/*
 * Three submission modes: manual, automatic, or automatic after phone binding.
 */
package unnamed;

public enum SubmitMode {
    MANUAL, AUTO_SUBMIT, AUTO_SUBMIT_AFTER_PHONE_BINDING
}
