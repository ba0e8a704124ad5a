/*
 * A value object for a crash signal, compared and hashed by name, code and address.
 */
package unnamed;

public final class CrashSignal extends CrashReport {
    public final String name;
    public final String code;
    public final long address;

    public CrashSignal(long j10, String str, String str2) {
        this.name = str;
        this.code = str2;
        this.address = j10;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CrashReport) {
            CrashSignal crashSignal = (CrashSignal) obj;
            // name and code must be non-null here, or equals throws NullPointerException.
            if (this.name.equals(crashSignal.name) && this.code.equals(crashSignal.code) && this.address == crashSignal.address) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is mixed in with xor, then multiplied by 1000003 before the next field is
        // added.
        int c = (((this.name.hashCode() ^ 1000003) * 1000003) ^ this.code.hashCode()) * 1000003;
        long j10 = this.address;
        // The 64-bit address is folded by xoring its two halves; for example, 0x100000002 gives 1
        // ^ 2 = 3.
        return c ^ ((int) (j10 ^ (j10 >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("Signal{name=");
        sb2.append(this.name);
        sb2.append(", code=");
        sb2.append(this.code);
        sb2.append(", address=");
        return sb2.append(this.address).append("}").toString();
    }
}
