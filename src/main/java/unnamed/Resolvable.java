package unnamed;

public interface Resolvable extends pk6 {
    Object getValue();

    /**
     * Unlike getValue, resolve takes a continuation and may suspend.
     */
    Object resolve(kotlin.coroutines.Continuation continuation);
}
