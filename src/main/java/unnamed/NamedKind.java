package unnamed;

/**
 * An item with a kind name, as SymbolItem is.
 */
public abstract class NamedKind {
    public abstract String getKind();
}
