/*
 * Immutable width and height pair of dimension values with value equality. DEFAULT has both sides
 * undefined.
 */
package unnamed;

import coil3.size.Dimension;

public final class Size2D
{
    public static final Size2D DEFAULT;
    public final Dimension width;
    public final Dimension height;
    
    static {
        DEFAULT = new Size2D(Dimension.Undefined.INSTANCE, Dimension.Undefined.INSTANCE);
    }
    
    public Size2D(final Dimension width, final Dimension height) {
        this.width = width;
        this.height = height;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Equal when o is this instance, or another Size2D whose width and height are both equal.
        if (this != o && (!(o instanceof Size2D) || !this.width.equals(((Size2D)o).width) || !this.height.equals(((Size2D)o).height))) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Width's hash times 31 plus height's hash; hashes of 2 and 3 would give 2 * 31 + 3 = 65.
        return this.height.hashCode() + this.width.hashCode() * 31;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Size(width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(")");
        return sb.toString();
    }
}
