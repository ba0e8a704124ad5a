/*
 * Each call builds a fresh script object named internal.platform, whose properties map holds a
 * single getVersion object.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class PlatformInfoFactory implements Callable {
    public static final PlatformInfoFactory INSTANCE = new PlatformInfoFactory();

    @Override
    public final Object call() {
        ScriptObject root = new NamedScriptObject((byte) 4, "internal.platform");
        NamedScriptObject getVersion = new NamedScriptObject((byte) 3, "getVersion");
        root.properties.put("getVersion", getVersion);
        return root;
    }
}
