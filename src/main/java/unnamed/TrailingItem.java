package unnamed;

/**
 * A parser step that runs once the input matched; UiHelpers.flattenGroups moves these to the
 * end of every path.
 */
public abstract class TrailingItem implements GroupItem {
}
