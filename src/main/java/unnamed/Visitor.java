package unnamed;

/** What a Visitable accepts. */
public interface Visitor {
}
