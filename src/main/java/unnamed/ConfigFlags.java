/*
 * Decodes a bit mask in which a set bit turns a feature off. Bit 0 clear enables the first flag
 * and bit 1 clear enables the second; for example, flags 2 gives true and false.
 */
package unnamed;

public abstract class ConfigFlags {

    public final boolean firstEnabled;

    public final boolean secondEnabled;

    public ConfigFlags(int flags) {
        boolean first = false;
        boolean enabled = true;
        if ((flags & 1) == 0) {
            first = true;
        }
        boolean second = (flags & 2) == 0 ? enabled : false;
        this.firstEnabled = first;
        this.secondEnabled = second;
    }
}
