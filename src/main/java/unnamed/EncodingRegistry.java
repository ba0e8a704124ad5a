/*
 * Holds an insertion-ordered visited set, an insertion-ordered entries map and a fixed UTF-8
 * charset; callers fill both collections.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import kotlin.text.Charsets;

public final class EncodingRegistry {
    public final LinkedHashSet visited = new LinkedHashSet<>();
    public final LinkedHashMap entries = new LinkedHashMap<>();
    public final Charset charset = Charsets.UTF_8;
}
