/*
 * Contract for a named lookup source; the default dispatch only rejects null arguments.
 */
package unnamed;

import java.util.List;

public interface NamedSource {
    String getName();

    DnsResolutionMode getSettings();

    SettingValue lookup(String key);

    default void dispatch(String event, List args) {
        event.getClass();
        args.getClass();
    }
}
