/*
 * Serializable form of a regular expression, holding the pattern text and Pattern flags; on
 * deserialization, readResolve replaces it with a kotlin.text.Regex built from them.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;
import java.util.regex.Pattern;

public final class SerializedPattern implements Serializable {
    private static final long serialVersionUID = 0L;

    private final int flags;

    private final String pattern;

    public SerializedPattern(String pattern, int flags) {
        this.pattern = pattern;
        this.flags = flags;
    }

    private final Object readResolve() {
        // An invalid stored pattern makes Pattern.compile throw PatternSyntaxException during
        // deserialization.
        Pattern compile = Pattern.compile(this.pattern, this.flags);
        Objects.requireNonNull(compile);
        return new kotlin.text.Regex(compile);
    }
}
