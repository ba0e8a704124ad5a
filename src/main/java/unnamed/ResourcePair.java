/*
 * Immutable holder for one primary and one secondary resource, both set once in the constructor.
 */
package unnamed;

public final class ResourcePair {

    public final SecondaryResource second;

    public final PrimaryResource first;

    public ResourcePair(PrimaryResource primary, SecondaryResource secondary) {
        this.second = secondary;
        this.first = primary;
    }
}
