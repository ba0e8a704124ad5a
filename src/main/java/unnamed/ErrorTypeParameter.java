package unnamed;

/**
 * Marks an unresolved type parameter by its position and prints that index for diagnostics.
 */
public final class ErrorTypeParameter implements ErrorTypeMarker {
    /**
     * The position of the parameter; it is used only in toString.
     */
    public final int index;


    public ErrorTypeParameter(final int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "[Error type parameter " + this.index + ']';
    }
}
