/*
 * A named kind whose kind string is always symbol.
 */
package unnamed;

public final class SymbolItem extends NamedKind implements KindProvider
{
    @Override
    public final String getKind() {
        return "symbol";
    }
}
