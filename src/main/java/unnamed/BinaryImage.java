/*
 * Value type describing a loaded binary by base address, size, name and optional uuid; equality
 * and hashing cover all four fields, with uuid compared null-safely.
 */
package unnamed;

public final class BinaryImage extends ImageIdentity {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    /**
     * Takes the name first, then base address, size and uuid; name must be non-null for equals and
     * hashCode to work, while uuid may be null.
     */
    public BinaryImage(String str, long j, long j2, String str2) {
        this.baseAddress = j;
        this.size = j2;
        this.name = str;
        this.uuid = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ImageIdentity)) {
            return false;
        }
        BinaryImage binaryImage = (BinaryImage) (ImageIdentity) obj;
        if (this.baseAddress != binaryImage.baseAddress || this.size != binaryImage.size || !this.name.equals(binaryImage.name)) {
            return false;
        }
        String str = this.uuid;
        String otherUuid = binaryImage.uuid;
        // A null uuid equals only another null uuid.
        if (str == null) {
            if (otherUuid != null) {
                return false;
            }
        } else if (!str.equals(otherUuid)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j = this.baseAddress;
        long j2 = this.size;
        // Each long is folded to an int by xoring its high and low halves, e.g. base 0x100000002
        // gives 2 ^ 1 = 3, then the fields are chained with the multiplier 1000003.
        int hashCode = (((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003 ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003 ^ this.name.hashCode()) * 1000003;
        String str = this.uuid;
        return hashCode ^ (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BinaryImage{baseAddress=");
        sb.append(this.baseAddress);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", uuid=");
        return StringBuilders.appendAndClose(sb, this.uuid, "}");
    }
}
