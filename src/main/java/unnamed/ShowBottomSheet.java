/*
 * g37 value that carries the i47 type of sheet to show; two instances are equal when type.equals
 * says so.
 */
package unnamed;

public final class ShowBottomSheet implements g37 {
    public final i47 type;

    public ShowBottomSheet(i47 type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ShowBottomSheet) {
                ShowBottomSheet showBottomSheet = (ShowBottomSheet) other;
                if (this.type.equals(showBottomSheet.type)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is taken from the type's field a, not from the type object itself.
        return this.type.a.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowBottomSheet(type=" + this.type + ")";
    }
}
