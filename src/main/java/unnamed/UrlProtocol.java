/*
 * Value type pairing a lower-case URL scheme name with its default port. Five protocols are built
 * at class load and collected in BY_NAME, keyed by name in array order: http, https, ws, wss and
 * socks. Equality and hashing use both the name and the port.
 */
package unnamed;

import java.io.Serializable;
import java.util.LinkedHashMap;

public final class UrlProtocol implements Serializable {
    
    public static final UrlProtocol HTTP = new UrlProtocol("http", 80);
    public static final UrlProtocol WS = new UrlProtocol("ws", 80);
    public static final LinkedHashMap BY_NAME;

    private final String name;
    private final int defaultPort;

    static {
        // HTTP and WS are declared above this block, so they are already set when the array is
        // filled; moving them below it would leave nulls here, and the put below would throw.
        UrlProtocol[] protocols = new UrlProtocol[5];
        protocols[0] = HTTP;
        protocols[1] = new UrlProtocol("https", 443);
        protocols[2] = WS;
        protocols[3] = new UrlProtocol("wss", 443);
        protocols[4] = new UrlProtocol("socks", 1080);

        Iterable list = ArrayUtils.asList(protocols);
        int capacity = MapUtils2.mapCapacity(CollectionUtils2.collectionSizeOrDefault(list, 10));
        // The map starts with at least 16 slots.
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap destination = new LinkedHashMap(capacity);
        for (Object element : list) {
            UrlProtocol urlProtocol = (UrlProtocol) element;
            destination.put(urlProtocol.name, element);
        }
        BY_NAME = destination;
    }

    public UrlProtocol(String name, int defaultPort) {
        this.name = name;
        this.defaultPort = defaultPort;

        // Any character that Character.toLowerCase changes fails the check: HTTP stops at H, while
        // digits, + and - pass.
        int length = name.length();
        for (int i = 0; i < length; ++i) {
            char c = name.charAt(i);
            char lowerCase = Character.toLowerCase(c);
            if (lowerCase != c) {
                CoroutineErrors.throwIllegalArgumentMessage(
                        "All characters should be lower case");
                // throw null raises NullPointerException if the helper returns.
                throw null;
            }
        }
    }

    public final int getDefaultPort() {
        return defaultPort;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UrlProtocol)) return false;
        UrlProtocol that = (UrlProtocol) other;
        if (!Objects2.areEqual(name, that.name)) return false;
        if (defaultPort != that.defaultPort) return false;
        return true;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final int hashCode() {
        int result = name.hashCode();
        // Integer.hashCode returns the port itself, so http gives name.hashCode() * 31 + 80.
        result = result * 31 + Integer.hashCode(defaultPort);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("URLProtocol(name=");
        builder.append(name);
        builder.append(", defaultPort=");
        return StringBuilders.appendIntAndClose(builder, defaultPort, ')');
    }
}
