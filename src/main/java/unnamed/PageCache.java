/*
 * Pairs an insertion-ordered entry map with a replaceable loader that returns null by default.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class PageCache {
    public final LinkedHashMap entries = new LinkedHashMap();

    public OneArgFunction loader = (OneArgFunction) key -> null;
}
