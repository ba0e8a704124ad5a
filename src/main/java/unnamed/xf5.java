package unnamed;

/** Function type of any arity: the Kotlin runtime's kotlin.Function. */
public interface xf5 extends kotlin.Function {
}
