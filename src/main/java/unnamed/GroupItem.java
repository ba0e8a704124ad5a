package unnamed;

/**
 * One step of a parser group (GroupNode.items): plain text (TextSegment), a run of number fields
 * parsed together (MergedItems) or a step applied once the whole input matched (TrailingItem).
 * Written from UiHelpers.flattenGroups and AppUtils3.buildTextItem.
 */
public interface GroupItem {
}
