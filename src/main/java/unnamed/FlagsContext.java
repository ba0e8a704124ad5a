/*
 * Immutable value pairing an Android Context with an optional hermetic-file-overrides provider,
 * compared, hashed and printed by both fields.
 */
package unnamed;

import android.content.Context;

public final class FlagsContext {
  public final Context context;
  public final Provider2 hermeticFileOverrides;

  public FlagsContext(Context context, Provider2 hermeticFileOverrides) {
    this.context = context;
    this.hermeticFileOverrides = hermeticFileOverrides;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FlagsContext) {
      FlagsContext that = (FlagsContext) o;
      if (context.equals(that.context)) {
        Provider2 otherOverrides = that.hermeticFileOverrides;
        // A null overrides provider equals only another null one, and the context is compared with
        // equals, so it must be non-null.
        return hermeticFileOverrides == null
            ? otherOverrides == null
            : hermeticFileOverrides.equals(otherOverrides);
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int hash = context.hashCode() ^ 1000003;
    // Multiplication binds tighter than XOR, so the result is ((contextHash ^ 1000003) * 1000003)
    // ^ overridesHash, with a null provider adding 0.
    return (hermeticFileOverrides == null ? 0 : hermeticFileOverrides.hashCode()) ^ hash * 1000003;
  }

  @Override
  public final String toString() {
    String contextString = context.toString();
    String overridesString = String.valueOf(hermeticFileOverrides);
    // 45 is the length of the two fixed labels, 21 for "FlagsContext{context=" plus 24 for ",
    // hermeticFileOverrides=", and the extra 1 is for the closing brace.
    int capacity = contextString.length() + 45 + overridesString.length();
    StringBuilder builder = new StringBuilder(capacity + 1);
    StringBuilders.appendAll(
        builder, "FlagsContext{context=", contextString, ", hermeticFileOverrides=", overridesString);
    return builder.append("}").toString();
  }
}
