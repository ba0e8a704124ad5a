/*
 * Holds an EnumValueList built once, at class load, from EntryKind.values().
 */
package unnamed;

public abstract class EntryKindLookup {
    public static final EnumValueList allValues = EnumEntriesFactory.create(EntryKind.values());
}
