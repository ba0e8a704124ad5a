package unnamed;

public final class DnsEvent {
    public final long timestamp;
    public final DnsResolutionMode step;
    public final String hostname;
    public final FetchStatus outcome;
    public final String detail;
    public final kotlin.time.Duration duration;

    public DnsEvent(final long timestamp, final DnsResolutionMode step, final String hostname, final FetchStatus outcome, final String detail, final kotlin.time.Duration duration) {
        this.timestamp = timestamp;
        this.step = step;
        this.hostname = hostname;
        this.outcome = outcome;
        this.detail = detail;
        this.duration = duration;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this != obj) {
            if (obj instanceof DnsEvent) {
                final DnsEvent dnsEvent = (DnsEvent) obj;
                return this.timestamp == dnsEvent.timestamp && this.step == dnsEvent.step && Objects2.areEqual((Object) this.hostname, (Object) dnsEvent.hostname) && this.outcome == dnsEvent.outcome && this.detail.equals(dnsEvent.detail) && Objects2.areEqual((Object) this.duration, (Object) dnsEvent.duration);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int n = (this.step.hashCode() + Long.hashCode(this.timestamp) * 31) * 31;
        final String hostname = this.hostname;
        final int n2 = (n + (hostname == null ? 0 : hostname.hashCode())) * 31;
        final int n3 = CommonUtils2.hashWithString((this.outcome.hashCode() + n2) * 31, 31, this.detail);
        return n3 + (this.duration != null ? Long.hashCode(t84.unbox(this.duration)) : 0);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("DnsEvent(timestamp=");
        sb.append(this.timestamp);
        sb.append(", step=");
        sb.append((Object) this.step);
        sb.append(", hostname=");
        sb.append(this.hostname);
        sb.append(", outcome=");
        sb.append((Object) this.outcome);
        sb.append(", detail=");
        sb.append(this.detail);
        sb.append(", duration=");
        sb.append((Object) this.duration);
        sb.append(")");
        return sb.toString();
    }
}
