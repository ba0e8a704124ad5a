/*
 * Filter that passes an element only when exactly one element of its source matches. Elements are
 * matched by typeName, or all of them count when typeName is null. In only-of-type mode with no
 * name given, the element's own name is used.
 */
package unnamed;

import java.util.Iterator;

public final class OnlyTypeMatcher implements ItemFilter {
    public final boolean onlyOfType;
    public final String typeName;

    public OnlyTypeMatcher(boolean onlyOfType, String typeName) {
        this.onlyOfType = onlyOfType;
        this.typeName = typeName;
    }

    @Override
    public final boolean test(ElementNode element) {
        boolean onlyOfType = this.onlyOfType;
        String typeName = this.typeName;
        if (onlyOfType && typeName == null) {
            typeName = element.name();
        }
        SvgSource svgRoot = element.source;
        int count;
        if (svgRoot != null) {
            count = 0;
            Iterator iter = svgRoot.getElements().iterator();
            while (iter.hasNext()) {
                ElementNode element2 = (ElementNode) iter.next();
                if (typeName == null || element2.name().equals(typeName)) {
                    count++;
                }
            }
        } else {
            // An element with no source counts as alone and passes.
            count = 1;
        }
        // For example, a source with three elements of which one has the name gives a count of 1
        // and passes; a count of zero, or of two or more, fails.
        if (count == 1) {
            return true;
        }
        return false;
    }

    public final String toString() {
        String str;
        if (this.onlyOfType) {
            str = StringBuildersKt.concat3("only-of-type <", this.typeName, ">");
        } else {
            str = "only-child";
        }
        return str;
    }
}
