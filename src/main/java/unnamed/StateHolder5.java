package unnamed;

/**
 * Adds nothing; all behaviour comes from StateHolderBase with the definition.
 */
public final class StateHolder5 extends StateHolderBase {
    public StateHolder5(Definition definition) {
        super(definition);
    }
}
