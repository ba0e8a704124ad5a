/*
 * Shared singleton implementing v01, whose getName always returns "Impression".
 */
package unnamed;

public final class ImpressionType implements v01 {
    public static final ImpressionType INSTANCE = new ImpressionType();

    @Override
    public String getName() {
        return "Impression";
    }
}
