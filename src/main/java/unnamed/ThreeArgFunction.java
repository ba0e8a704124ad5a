package unnamed;

/**
 * A function of three arguments as the decompiled lambdas implement it: Kotlin's Function3, so the lambdas can
 * be handed to the library where it takes one.
 */
public interface ThreeArgFunction extends kotlin.jvm.functions.Function3 {
    Object invoke(Object first, Object second, Object third);
}
