/*
 * Immutable value made of a selector, a label and an icon, with structural equality, a matching
 * hash and a readable text form.
 */
package unnamed;

public final class TabContent {
    public final Selector selector;
    public final Label label;
    public final Icon icon;

    public TabContent(Selector selector, Label label, Icon icon) {
        this.selector = selector;
        this.label = label;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TabContent) {
                TabContent otherContent = (TabContent) other;
                // Equality requires all three parts to be equal. A null part throws
                // NullPointerException here and in hashCode.
                if (this.selector.equals(otherContent.selector) && this.label.equals(otherContent.label) && this.icon.equals(otherContent.icon)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The selector hash times 31 is folded with label.value through FloatHasher.combineHash,
        // then Float.hashCode of icon.value is added.
        int selectorHash = this.selector.hashCode() * 31;
        int labelHash = FloatHasher.combineHash(this.label.value, selectorHash, 31);
        return Float.hashCode(this.icon.value) + labelHash;
    }

    @Override
    public final String toString() {
        // The text starts with Content rather than TabContent.
        return "Content(selector=" + this.selector + ", label=" + this.label + ", icon=" + this.icon + ")";
    }
}
