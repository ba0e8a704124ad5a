/*
 * Takes a snapshot of five android.os.Build identity strings at construction and gives the object
 * value semantics. equals compares all five strings, hashCode folds them together, and toString
 * prints them. Two instances created in the same process therefore compare equal and hash alike.
 */
package unnamed;

import android.os.Build;

public final class DeviceInfo {

    public final String manufacturer;
    public final String brand;
    public final String board;
    public final String model;
    public final String hardware;

    /**
     * Build fields are static values of the running device, so every instance reads the same
     * strings.
     */
    public DeviceInfo() {
        String MANUFACTURER = Build.MANUFACTURER;
        String BRAND = Build.BRAND;
        String BOARD = Build.BOARD;
        String MODEL = Build.MODEL;
        String HARDWARE = Build.HARDWARE;
        this.manufacturer = MANUFACTURER;
        this.brand = BRAND;
        this.board = BOARD;
        this.model = MODEL;
        this.hardware = HARDWARE;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceInfo)) {
            return false;
        }
 
        // All five fields must match, compared in declaration order with String.equals.
        if (!this.manufacturer.equals(((DeviceInfo) other).manufacturer)) {
            return false;
        }
        if (!this.brand.equals(((DeviceInfo) other).brand)) {
            return false;
        }
        if (!this.board.equals(((DeviceInfo) other).board)) {
            return false;
        }
        if (!this.model.equals(((DeviceInfo) other).model)) {
            return false;
        }
        if (!this.hardware.equals(((DeviceInfo) other).hardware)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from manufacturer's hash times 31 and folds in brand, board and model in turn
        // through hashWithString with multiplier 31. It then adds hardware's hash with no final
        // multiplication.
        int hashCode = CommonUtils2.hashWithString(CommonUtils2.hashWithString(CommonUtils2.hashWithString(this.manufacturer.hashCode() * 31, 31, this.brand), 31, this.board), 31, this.model);
        return hashCode + this.hardware.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The manufacturer field is printed under the label vendor.
        sb.append("DeviceInfo(vendor=");
        sb.append(this.manufacturer);
        sb.append(", brand=");
        sb.append(this.brand);
        sb.append(", board=");
        sb.append(this.board);
        sb.append(", model=");
        sb.append(this.model);
        sb.append(", hardware=");
        sb.append(this.hardware);
        sb.append(")");
        return sb.toString();
    }
}
