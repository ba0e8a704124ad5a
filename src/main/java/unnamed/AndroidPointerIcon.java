/*
 * Wraps a pointer icon type code as a value object: two icons are equal exactly when their classes
 * match and their type codes match, and the hash is the code itself.
 */
package unnamed;

public final class AndroidPointerIcon implements androidx.compose.ui.input.pointer.PointerIcon {

    public final short type;

    /**
     * The int is narrowed to short, so codes outside -32768..32767 wrap around; 70000 becomes
     * 4464.
     */
    public AndroidPointerIcon(int i) {
        this.type = (short) i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            Class<?> objClass = obj != null ? obj.getClass() : null;
            if (AndroidPointerIcon.class.equals(objClass)) {
                if (this.type == ((AndroidPointerIcon) obj).type) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.type;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AndroidPointerIcon(type=");
        return sb.append(this.type).append(')').toString();
    }
}
