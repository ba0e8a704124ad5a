/*
 * A base for media3 metadata entries carrying a single string, which toString returns unchanged.
 */
package unnamed;

public abstract class NamedValue2 implements androidx.media3.common.Metadata.Entry
{
    public final String value;
    
    public NamedValue2(final String value) {
        this.value = value;
    }
    
    @Override
    public String toString() {
        return this.value;
    }
}
