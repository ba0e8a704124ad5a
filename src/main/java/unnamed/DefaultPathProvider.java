/*
 * Singleton DocumentRequest whose getPath always returns the fixed path constant declared below.
 */
package unnamed;

public final class DefaultPathProvider extends DocumentRequest {
    public static final DefaultPathProvider INSTANCE = new DefaultPathProvider();
    public static final String path = "/moe/ponravilos";

    @Override
    public final String getPath() {
        return path;
    }
}
