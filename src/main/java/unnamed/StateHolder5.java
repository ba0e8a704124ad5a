package unnamed;

import org.koin.core.definition.BeanDefinition;

/**
 * Adds nothing; all behaviour comes from StateHolderBase with the definition.
 */
public final class StateHolder5 extends StateHolderBase {
    public StateHolder5(BeanDefinition definition) {
        super(definition);
    }
}
