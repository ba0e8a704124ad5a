package unnamed;

import java.util.Objects;
import java.util.Set;

public abstract class LabeledKey {
	public final String key;

	public final String suffix;
	public final LabelTheme source;
	/**
	 * The full key is the resolved key followed by the suffix.
	 */
	public static String fullKey(LabeledKey labeledKey) {
		LabelTheme source = labeledKey.source;
		Objects.requireNonNull(labeledKey);
		Objects.requireNonNull(source);
		return labeledKey.resolveKey().concat(labeledKey.suffix);
	}

	/**
	 * Resolved against source, so the same key may give different results for different themes.
	 */
	public final String resolveKey() {
		Set names = LabelRegistry.knownKeys;
		return Objects2.resolveLabelKey(source, this.key);
	}

	public LabeledKey(String key, String suffix, LabelTheme theme) {
		Objects.requireNonNull(theme);
		this.key = key;
		this.suffix = suffix;
		this.source = theme;
	}
}
