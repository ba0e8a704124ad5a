package unnamed;

public final class Size2D
{
    public static final Size2D DEFAULT;
    public final SizeDimension width;
    public final SizeDimension height;
    
    static {
        DEFAULT = new Size2D(DefaultDimension.INSTANCE, DefaultDimension.INSTANCE);
    }
    
    public Size2D(final SizeDimension width, final SizeDimension height) {
        this.width = width;
        this.height = height;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Equal when the same instance, or when both width and height are equal.
        if (this != o && (!(o instanceof Size2D) || !this.width.equals(((Size2D)o).width) || !this.height.equals(((Size2D)o).height))) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Combines as width * 31 + height, so it agrees with equals, which compares both
        // dimensions.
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
