/*
 * A one-argument callable that stores the passed function in the captured state's assignFunction
 * field and returns Unit; an argument of any other type fails the cast.
 */
package unnamed;

public final class RunAssignFunction extends LambdaBase implements OneArgFunction {
    final AssignmentState $this_run;

    public RunAssignFunction(AssignmentScope assignmentState) {
        super(1);
        this.$this_run = assignmentState;
    }

    @Override
    public final Object invoke(Object assignFunction) {
        OneArgFunction assignFunction2 = (OneArgFunction) assignFunction;
        this.$this_run.assignFunction = assignFunction2;
        return kotlin.Unit.INSTANCE;
    }
}
