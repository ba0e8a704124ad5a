/*
 * Callbacks over ClassMapping nodes: a remeasure check, collecting children into a caller's list,
 * and filtering children by a predicate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public interface LayoutDelegate {
    boolean needsRemeasure(ClassMapping node);

    void collectChildren(ClassMapping node, ArrayList result);

    Collection filterChildren(
            ClassMapping node,
            OneArgFunction predicate);
}
