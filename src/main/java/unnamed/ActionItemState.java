/*
 * Immutable record of a key, two selector values, a label and a duration, with value equality and
 * a compact text form. equals compares key and label through jh6.g, kind and mode by identity, and
 * the duration through its own equals, returning at the first mismatch.
 */
package unnamed;

public final class ActionItemState {
    public final String key;
    public final DnsResolutionMode kind;
    public final FetchStatus mode;
    public final String label;
    public final Dispatchers2 duration;

    public ActionItemState(String key, DnsResolutionMode kind, FetchStatus mode, String label, Dispatchers2 duration) {
        this.key = key;
        this.kind = kind;
        this.mode = mode;
        this.label = label;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionItemState)) {
            return false;
        }
        ActionItemState actionItemState = (ActionItemState) obj;
        if (!jh6.g(this.key, actionItemState.key)) {
            return false;
        }
        if (this.kind != actionItemState.kind) {
            return false;
        }
        if (this.mode != actionItemState.mode) {
            return false;
        }
        if (!jh6.g(this.label, actionItemState.label)) {
            return false;
        }
        if (this.duration.equals(actionItemState.duration)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // key, kind and mode are dereferenced with no null check, so a null in any of them throws
        // here. The running value is ((key·31 + kind)·31 + mode)·31. That value and the label go
        // through CommonUtils2.hashWithString, and the duration's long value is added last.
        return Long.hashCode(this.duration.value) + CommonUtils2.hashWithString((this.mode.hashCode() + ((this.kind.hashCode() + (this.key.hashCode() * 31)) * 31)) * 31, 31, this.label);
    }

    @Override
    public final String toString() {
        // Renders as key=mode(label, formatted duration), with the duration's raw value passed
        // through Dispatchers2.format.
        return this.key + "=" + this.mode + "(" + StringBuildersKt.concat3Plain(this.label, ", ", Dispatchers2.format(this.duration.value)) + ")";
    }
}
