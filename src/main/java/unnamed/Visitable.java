/*
 * Something that takes a Visitor, handed to it through accept.
 */
package unnamed;

public interface Visitable {
    void accept(Visitor visitor);
}
