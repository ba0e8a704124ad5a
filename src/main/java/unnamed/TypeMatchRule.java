/*
 * A checker that compares two named declarations by name and by whether ComposeHelpers2 marks
 * them. It returns 1, 2 or 3.
 */
package unnamed;

public final class TypeMatchRule implements Checker {

    @Override
    public final int getContract() {
        return 3;
    }

    @Override
    public final int check(CallableMember actualType, CallableMember expectedType, AbstractTypeSubstitutor substitutor) {
        // Anything other than two NamedDeclarations gives 3, and so do different names. With equal
        // names the result is 1 when both are marked, 2 when only one is, and 3 when neither is.
        if ((expectedType instanceof NamedDeclaration) && (actualType instanceof NamedDeclaration)) {
            NamedDeclaration expected = (NamedDeclaration) expectedType;
            NamedDeclaration actual = (NamedDeclaration) actualType;
            if (!Objects2.areEqual(expected.getName(), actual.getName())) {
                return 3;
            }
            if (ComposeHelpers2.isMarked(expected) && ComposeHelpers2.isMarked(actual)) {
                return 1;
            }
            if (ComposeHelpers2.isMarked(expected) || ComposeHelpers2.isMarked(actual)) {
                return 2;
            }
        }
        return 3;
    }
}
