package unnamed;

public final class ChannelsShowEvent extends AnalyticsEvent2 {

	public final String searchQuery;

	public final String data;

	/**
	 * searchQuery may be null, but data must not be, because equals and hashCode dereference it.
	 */
	public ChannelsShowEvent(String searchQuery, String data) {
		super(
			"element_show",
			ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum.CHANNEL.getEventName(),
			"impressions",
			new EventParam[]{
				new EventParam("event_element_link", searchQuery),
				new EventParam("event_json", data)
			}
		);
		this.searchQuery = searchQuery;
		this.data = data;
	}

	@Override
	public final boolean equals(Object other) {
		return this == other || (other instanceof ChannelsShowEvent && Objects2.areEqual(this.searchQuery, ((ChannelsShowEvent) other).searchQuery) && this.data.equals(((ChannelsShowEvent) other).data));
	}

	@Override
	public final int hashCode() {
		int sq = this.searchQuery == null ? 0 : this.searchQuery.hashCode();
		// Combines data's hash and 31 times the searchQuery hash, using 0 for a null query, in
		// line with equals.
		return this.data.hashCode() + sq * 31;
	}

	@Override
	public final String toString() {
		return StringBuildersKt.concat5("ChannelsShow(searchQuery=", this.searchQuery, ", data=", this.data, ")");
	}
}
