/*
 * Abstract base that keeps a name fixed at construction.
 */
package unnamed;

public abstract class NamedItem3 {
    public final String name;

    public NamedItem3(String name) {
        this.name = name;
    }

}
