/*
 * Maps each state variant to its StateNode: active and ready states through getNode, completed and
 * error states through their node field, and LoadingNode to null; any other implementer reaches
 * throwNoWhenBranchMatched.
 */
package unnamed;

public interface NodeSource {

    default StateNode resolveNode() {
        if (this instanceof ActiveStateValue) {
            ActiveStateValue state = (ActiveStateValue) this;
            return state.getNode();
        } else if (this instanceof CompletedState) {
            CompletedState state = (CompletedState) this;
            return state.node;
        } else if (this instanceof ErrorNode) {
            ErrorNode err = (ErrorNode) this;
            return err.node;
        } else if (this instanceof ReadyState) {
            ReadyState ready = (ReadyState) this;
            return ready.getNode();
        } else if (this instanceof LoadingNode) {
            return null;
        } else {
            BranchChecks.throwNoWhenBranchMatched();
            return null;
        }
    }
}
