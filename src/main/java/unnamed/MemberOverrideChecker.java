/*
 * Compares two nodes and returns 2 or 3, with a fixed priority of 1. The detailed rules apply only
 * when the first node is a Parent and the second is a non-excluded Element3 whose name is special
 * or passes the filter. These rules can return 2 early over a static mismatch or visibility. Every
 * other path ends with 3 when the nodes are not the same member, and 2 otherwise.
 */
package unnamed;

import java.util.ArrayList;

public final class MemberOverrideChecker implements Checker {

    @Override
    public final int getPriority() {
        return 1;
    }

    @Override
    public final int check(Node node, Node node2, Context3 context) {
        // These getClass() calls are null checks only.
        node.getClass();
        node2.getClass();
        check: {
            if (node instanceof Parent && node2 instanceof Element3 && !Checks.isExcluded(node2)) {
                int mode = Annotations.MODE;
                Element3 element = (Element3) node2;
                Named named = (Named) element;
                Name name = named.getName();
                name.getClass();
                if (!Annotations.isSpecialName(name)) {
                    ArrayList arrayList = Registry.NAMES;
                    Name name2 = named.getName();
                    name2.getClass();
                    if (!Filter.matches(name2)) {
                        break check;
                    }
                }
                Parent parent = Descriptors.unwrap((Parent) node);
                boolean isElement = node instanceof Element3;
                Element3 other;
                if (isElement) {
                    other = (Element3) node;
                } else {
                    other = null;
                }
                // Returns 2 when the first node is not an Element3 or differs from the element in
                // being static, but only if there is no unwrapped parent or the element is not
                // static.
                if ((other == null || element.isStatic() != other.isStatic()) && (parent == null || !element.isStatic())) {
                    return 2;
                }
                // Applies when the context is a Constructor2 and the element has no receiver and a
                // parent that is not visible from it. The result is 2 unless the parent is an
                // Element3 with an overridden member and both signatures render identically in
                // mode 2. A match falls through to the final check.
                if (context instanceof Constructor2 && element.getReceiver() == null && parent != null && !Descriptors.isVisible(context, parent)) {
                    if (!(parent instanceof Element3) || !isElement || Annotations.findOverridden((Element3) parent) == null) {
                        return 2;
                    }
                    String u = Signatures.render(element, 2);
                    Element3 original = ((Element3) node).getOriginal();
                    original.getClass();
                    if (!u.equals(Signatures.render(original, 2))) {
                        return 2;
                    }
                }
            }
        }
        if (!ObjectChecks.isSameMember(node, node2)) {
            return 3;
        }
        return 2;
    }
}
