/*
 * One-argument function contract that also satisfies Kotlin's Function1 interface.
 */
package unnamed;

public interface OneArgFunction extends FunctionMarker, kotlin.jvm.functions.Function1 {
    Object invoke(Object obj);
}
