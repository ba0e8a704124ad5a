/*
 * Declares one method that builds a NoArgAction from a ComposeHostView.
 */
package unnamed;

public interface ActionFactory {
    NoArgAction createAction(ComposeHostView composeView);
}
