/*
 * Holds one shared DEFAULT instance and adds no members.
 */
package unnamed;

public final class NoOpState extends EnumEntriesFactory {
    public static final NoOpState DEFAULT = new NoOpState();
}
