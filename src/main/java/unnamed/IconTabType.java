package unnamed;

/**
 * A tab shown as the fixed icon, tinted with the strip's icon tint, instead of a logo or text.
 * Written from SelectableItemAdapter, its only reader.
 */
public final class IconTabType implements TabType {
}
