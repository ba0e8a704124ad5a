/*
 * Immutable analytics event record holding a name, action, label, element location and a
 * back-press flag, with equality, hashing and text output all derived from those five values.
 */
package unnamed;

public final class AnalyticsEvent6 {
	public final String name;
	public final String eventAction;
	public final String eventLabel;
	public final String eventElementLocation;
	public final boolean backPressed;

	public AnalyticsEvent6(String str, String str2, String str3, String str4, boolean z) {
		this.name = str;
		this.eventAction = str2;
		this.eventLabel = str3;
		this.eventElementLocation = str4;
		this.backPressed = z;
	}

	@Override
	public final boolean equals(Object obj) {
		AnalyticsEvent6 other;
		if (this == obj) {
			return true;
		}
		// All four strings are dereferenced here and in hashCode, so a null string field makes
		// equality and hashing throw NullPointerException; the flag is compared last.
		if (!(obj instanceof AnalyticsEvent6) || !this.name.equals((other = (AnalyticsEvent6) obj).name) || !this.eventAction.equals(other.eventAction) || !this.eventLabel.equals(other.eventLabel) || !this.eventElementLocation.equals(other.eventElementLocation) || this.backPressed != other.backPressed) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// The hash starts from name.hashCode() times 31, folds in action, label and location in
		// that order with multiplier 31, then adds the flag's hash.
		int hash = CommonUtils2.hashWithString(CommonUtils2.hashWithString(CommonUtils2.hashWithString(this.name.hashCode() * 31, 31, this.eventAction), 31, this.eventLabel), 31, this.eventElementLocation);
		return Boolean.hashCode(this.backPressed) + hash;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("Event(name=");
		sb.append(this.name);
		sb.append(", eventAction=");
		sb.append(this.eventAction);
		sb.append(", eventLabel=");
		sb.append(this.eventLabel);
		sb.append(", eventElementLocation=");
		sb.append(this.eventElementLocation);
		sb.append(", backPressed=");
		sb.append(this.backPressed);
		sb.append(")");
		return sb.toString();
	}
}
