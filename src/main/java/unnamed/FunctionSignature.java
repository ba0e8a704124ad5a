/*
 * Describes a function declaration: its original, copied and substituted forms, its visibility,
 * and flags such as inline, infix, operator, external and suspend.
 */
package unnamed;

public interface FunctionSignature extends Parent {

    FunctionSignature getOriginal2();

    FunctionSignature copy();

    FunctionSignature substitute(kotlin.reflect.jvm.internal.impl.types.a substitutor);

    boolean isSuspendable();

    ConfigBuilder getVisibility2();

    boolean isHidden();

    boolean isExternal();

    boolean isOperator();

    boolean isInfix();

    boolean isInline();

    boolean isSuspend();
}
