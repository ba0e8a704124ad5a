/*
 * Value pairing a long icon, printed through ColorValues.format, with a TextContainerSpec; equals
 * compares the long with == and the spec with its own equals.
 */
package unnamed;

public final class IconContainer {
    public final long icon;
    public final TextContainerSpec textContainer;

    public IconContainer(final long icon, final TextContainerSpec textContainer) {
        this.icon = icon;
        this.textContainer = textContainer;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof IconContainer) {
            final IconContainer iconContainer = (IconContainer)o;
            return this.icon == iconContainer.icon && this.textContainer.equals(iconContainer.textContainer);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64 bits to an int; multiplying it by 31 before adding the spec's
        // hash keeps the two fields from counting the same way.
        return this.textContainer.hashCode() + Long.hashCode(this.icon) * 31;
    }

    @Override
    public String toString() {
        return "Container(icon=" + ColorValues.format(this.icon) + ", textContainer=" + this.textContainer + ")";
    }
}
