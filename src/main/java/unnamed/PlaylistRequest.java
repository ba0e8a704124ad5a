package unnamed;

public final class PlaylistRequest extends RemoteListLoader {

	private static final String URL_FUTURE_PATH = "api/playlist/future";
	/**
	 * The query string is part of the path, so the base URL must not add its own query.
	 */
	private static final String URL_FUTURE_PATH_EXCLUDE = "api/v2/reactions/videos/liked/?origin_type_exclude=rshorts";

    public PlaylistRequest(PlaylistRequestParams params) {
        super(StringBuildersKt.concat2(params.endpoints.baseUrl, URL_FUTURE_PATH), params.client);

    }

	/**
	 * The exclude value is never read; picking this constructor alone selects the liked-videos
	 * path.
	 */
	public PlaylistRequest(PlaylistRequestParams params, boolean exclude) {
		super(StringBuildersKt.concat2(params.endpoints.baseUrl, URL_FUTURE_PATH_EXCLUDE), params.client);

	}
}
