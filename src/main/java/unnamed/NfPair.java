/*
 * Immutable pair of two one-argument functions; DragState keeps one as its pair field.
 */
package unnamed;

public final class NfPair {
    public final OneArgFunction first;
    public final OneArgFunction second;

    public NfPair(OneArgFunction oneArgFunction, OneArgFunction oneArgFunction2) {
        this.first = oneArgFunction;
        this.second = oneArgFunction2;
    }
}
