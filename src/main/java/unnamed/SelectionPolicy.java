/*
 * Policy that tests WorkSpec values and creates a CallbackFlowProducer for a TaskScope.
 */
package unnamed;

public interface SelectionPolicy {
    boolean accepts(WorkSpec spec);

    boolean rejects(WorkSpec spec);

    CallbackFlowProducer createHandler(TaskScope value);
}
