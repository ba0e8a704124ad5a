/*
 * Matcher base whose description reads "must return" followed by the given text. A match compares
 * a TypeRef's returnType, through jh6.g, with the predicate's result for mw3.e of that TypeRef.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

public abstract class ReturnValueMatcher implements DescribableMatcher {
    public final Function1 predicate;
    public final String descriptionText;

    public ReturnValueMatcher(String str, Function1 function1) {
        this.predicate = function1;
        this.descriptionText = "must return ".concat(str);
    }

    @Override
    public final String describeMismatch(TypeRef typeRef) {
        return MismatchDescriber.describe(this, typeRef);
    }

    @Override
    public final boolean matches(TypeRef typeRef) {
        return jh6.g(typeRef.returnType, this.predicate.invoke(mw3.e(typeRef)));
    }

    @Override
    public final String getDescription() {
        return this.descriptionText;
    }
}
