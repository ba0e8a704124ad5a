/*
 * Static table of twelve integer attribute ids on an abstract class with no other members.
 */
package unnamed;

public abstract class ViewAttributes {
    public static final int[] attributeIds = {16842948, 16842987, 16842993, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969682, 2130970205, 2130970357, 2130970379};
}
