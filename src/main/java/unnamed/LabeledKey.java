package unnamed;

import java.util.Objects;

import ru.renritec.rutubeapi.network.common.SCHEME;
import ru.renritec.rutubeapi.network.utils.RtUrlUtils;

public abstract class LabeledKey {
	public final String key;

	public final String suffix;
	public final SCHEME source;
	/**
	 * The full key is the resolved key followed by the suffix.
	 */
	public static String fullKey(LabeledKey labeledKey) {
		SCHEME source = labeledKey.source;
		Objects.requireNonNull(labeledKey);
		Objects.requireNonNull(source);
		return labeledKey.resolveKey().concat(labeledKey.suffix);
	}

	/**
	 * Resolved against source, so the same key gives a different origin for each scheme.
	 */
	public final String resolveKey() {
		// The origin, as rutubeapi's Endpoint.getOrigin builds it: "scheme://key/".
		return RtUrlUtils.Companion.makeUrl(source, this.key);
	}

	public LabeledKey(String key, String suffix, SCHEME theme) {
		Objects.requireNonNull(theme);
		this.key = key;
		this.suffix = suffix;
		this.source = theme;
	}
}
