/*
 * Declares three input modes in this order: Default, UserInput and PreventUserInput.
 */
package unnamed;

public enum InputPolicy {
    Default,
    UserInput,
    PreventUserInput
}
