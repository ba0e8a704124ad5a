/*
 * Builds one shared StateMachine when the class is first initialized: a Builder gets a transition
 * table made from a transition factory and a switch function, and the machine is built from it.
 */
package unnamed;

public abstract class ConfigHolder3 {

    public static final StateMachine instance;

    static {
        Object defaults = StateMachine.DEFAULT;
        Builder builder = new Builder();
        TransitionFactory transitionFactory = new TransitionFactory((byte) 25);
        SwitchFunction3 switchFunction = new SwitchFunction3((byte) 16);
        builder.table = new TransitionTable(transitionFactory, switchFunction, (byte) 25);

        instance = new StateMachine(builder);
    }
}
