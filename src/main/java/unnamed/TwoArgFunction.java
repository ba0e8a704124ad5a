package unnamed;

/**
 * A function of two arguments as the decompiled lambdas implement it (composable content, Koin definitions):
 * Kotlin's Function2, so the lambdas can be handed to the library where it takes one.
 */
public interface TwoArgFunction extends kotlin.jvm.functions.Function2 {
    Object invoke(Object first, Object second);
}
