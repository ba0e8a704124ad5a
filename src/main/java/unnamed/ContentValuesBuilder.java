/*
 * Collects column values for one content record into a ContentValues map, one setter per key. Each
 * setter overwrites any earlier value for its key, so the last call wins, and passing null stores
 * an explicit null under the key rather than removing it. Booleans are stored as 1 or 0, Uris as
 * their string form, and arrays as one comma-joined string.
 */
package unnamed;

import android.content.ContentValues;
import android.media.tv.TvContentRating;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public abstract class ContentValuesBuilder {

    /**
     * One map per builder instance; every setter writes into it, and nothing in this class clears
     * or replaces it.
     */
    public ContentValues values = new ContentValues();

    static {
        // The configured format is not kept
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").setTimeZone(TimeZone.getTimeZone("GMT-0"));
    }

    public final void setLogoContentDescription(String value) {
        this.values.put("logo_content_description", value);
    }

    /**
     * A null Uri is written as a null string, so the key is present with a null value rather than
     * absent; the other Uri setters behave the same.
     */
    public final void setLogoUri(Uri uri) {
        this.values.put("logo_uri", uri == null ? null : uri.toString());
    }

    public final void setLongDescription(String value) {
        this.values.put("long_description", value);
    }

    public final void setOfferPrice(String value) {
        this.values.put("offer_price", value);
    }

    public final void setPackageName(String value) {
        this.values.put("package_name", value);
    }

    public final void setPosterArtAspectRatio(int ratio) {
        this.values.put("poster_art_aspect_ratio", Integer.valueOf(ratio));
    }

    public final void setPosterArtUri(Uri uri) {
        this.values.put("poster_art_uri", uri == null ? null : uri.toString());
    }

    public final void setPreviewAudioUri(Uri uri) {
        this.values.put("preview_audio_uri", uri == null ? null : uri.toString());
    }

    public final void setPreviewVideoUri(Uri uri) {
        this.values.put("preview_video_uri", uri == null ? null : uri.toString());
    }

    public final void setReleaseDate(String value) {
        this.values.put("release_date", value);
    }

    public final void setReviewRating(String value) {
        this.values.put("review_rating", value);
    }

    public final void setReviewRatingStyle(int style) {
        this.values.put("review_rating_style", Integer.valueOf(style));
    }

    /**
     * Stored as Integer 1 for true and 0 for false; browsable, transient and live use the same
     * encoding.
     */
    public final void setSearchable(boolean isSearchable) {
        this.values.put("searchable", Integer.valueOf(isSearchable ? 1 : 0));
    }

    public final void setSeasonDisplayNumber(String value) {
        this.values.put("season_display_number", value);
    }

    public final void setSeasonTitle(String value) {
        this.values.put("season_title", value);
    }

    public final void setSeriesId(String value) {
        this.values.put("series_id", value);
    }

    /**
     * Times are written as Long so the full millisecond range fits, whereas duration and playback
     * position take int.
     */
    public final void setStartTimeUtcMillis(long millis) {
        this.values.put("start_time_utc_millis", Long.valueOf(millis));
    }

    public final void setStartingPrice(String value) {
        this.values.put("starting_price", value);
    }

    public final void setPosterThumbnailAspectRatio(int ratio) {
        this.values.put("poster_thumbnail_aspect_ratio", Integer.valueOf(ratio));
    }

    public final void setThumbnailUri(Uri uri) {
        this.values.put("thumbnail_uri", uri == null ? null : uri.toString());
    }

    public final void setTitle(String value) {
        this.values.put("title", value);
    }

    public final void setTransient(boolean isTransient) {
        this.values.put("transient", Integer.valueOf(isTransient ? 1 : 0));
    }

    public final void setTvSeriesItemType(int type) {
        this.values.put("tv_series_item_type", Integer.valueOf(type));
    }

    public final void setType(int type) {
        this.values.put("type", Integer.valueOf(type));
    }

    public final void setVideoHeight(int height) {
        this.values.put("video_height", Integer.valueOf(height));
    }

    public final void setVideoWidth(int width) {
        this.values.put("video_width", Integer.valueOf(width));
    }

    /**
     * A null or empty array stores null; otherwise elements are joined with commas and no
     * escaping, so ["en", "fr"] becomes "en,fr" and a comma inside one element cannot be told
     * apart from a separator.
     */
    public final void setAudioLanguages(String[] languages) {
        String str = null;
        if (languages != null && languages.length != 0) {
            StringBuilder sb = new StringBuilder(languages[0]);
            int i = 1;
            while (i < languages.length) {
                sb.append(",");
                sb.append(languages[i]);
                i++;
            }
            str = sb.toString();
        }
        this.values.put("audio_language", str);
    }

    public final void setAuthor(String author) {
        this.values.put("author", author);
    }

    public final void setAvailability(int availability) {
        this.values.put("availability", Integer.valueOf(availability));
    }

    public final void setBrowsable(boolean isBrowsable) {
        this.values.put("browsable", Integer.valueOf(isBrowsable ? 1 : 0));
    }

    /**
     * Unlike the other array setters, only a null array stores null, while an empty array yields
     * an empty string. Every element must be non-null because its length is read.
     */
    public final void setCanonicalGenres(String[] genres) {
        String str;
        ContentValues contentValues = this.values;
        if (genres == null) {
            str = null;
        } else {
            // For ["Action", "Sci,Fi"] the result is Action,Sci",Fi, and a genre x"y becomes x""y,
            // so the commas between genres are the only ones without a leading quote.
            StringBuilder overall = new StringBuilder();
            String separator = "";
            for (String genre : genres) {
                overall.append(separator);
                StringBuilder genreSb = new StringBuilder();
                int length = genre.length();
                // Quotes and commas are escaped with a leading quote
                for (int j = 0; j < length; j++) {
                    char c = genre.charAt(j);
                    if (c != '\"') {
                        if (c == ',') {
                            genreSb.append('\"');
                        }
                    } else {
                        genreSb.append('\"');
                    }
                    genreSb.append(c);
                }
                overall.append(genreSb.toString());
                // The separator starts empty so the first genre gets no leading comma, and each
                // later genre is preceded by exactly one.
                separator = ",";
            }
            str = overall.toString();
        }
        contentValues.put("canonical_genre", str);
    }

    public final void setContentId(String str) {
        this.values.put("content_id", str);
    }

    /**
     * Each rating is flattened with flattenToString and the strings joined with commas; a null or
     * empty array stores null, and a null element throws when it is flattened.
     */
    public final void setContentRatings(TvContentRating[] tvContentRatingArr) {
        String str;
        ContentValues contentValues = this.values;
        if (tvContentRatingArr == null || tvContentRatingArr.length == 0) {
            str = null;
        } else {
            StringBuilder sb = new StringBuilder(tvContentRatingArr[0].flattenToString());
            int i = 1;
            while (i < tvContentRatingArr.length) {
                sb.append(",");
                sb.append(tvContentRatingArr[i].flattenToString());
                i++;
            }
            str = sb.toString();
        }
        contentValues.put("content_rating", str);
    }

    public final void setShortDescription(String str) {
        this.values.put("short_description", str);
    }

    /**
     * Stored as an Integer, which caps duration at Integer.MAX_VALUE milliseconds, about 24.8
     * days; the playback position setter has the same limit.
     */
    public final void setDurationMillis(int i) {
        this.values.put("duration_millis", Integer.valueOf(i));
    }

    public final void setEndTimeUtcMillis(long j) {
        this.values.put("end_time_utc_millis", Long.valueOf(j));
    }

    public final void setEpisodeDisplayNumber(String str) {
        this.values.put("episode_display_number", str);
    }

    public final void setEpisodeTitle(String str) {
        this.values.put("episode_title", str);
    }

    public final void setGenre(String str) {
        this.values.put("genre", str);
    }

    /**
     * The record id goes under the "_id" key as a Long.
     */
    public final void setId(long j) {
        this.values.put("_id", Long.valueOf(j));
    }

    public final void setIntentUri(Uri uri) {
        this.values.put("intent_uri", uri == null ? null : uri.toString());
    }

    public final void setInteractionCount(long j) {
        this.values.put("interaction_count", Long.valueOf(j));
    }

    public final void setInteractionType(int i) {
        this.values.put("interaction_type", Integer.valueOf(i));
    }

    /**
     * The byte array is put under its key without conversion to text; null stores a null value.
     */
    public final void setInternalProviderData(byte[] barr) {
        this.values.put("internal_provider_data", barr);
    }

    /**
     * The four provider flags are independent long values, and each setter touches only its own
     * key.
     */
    public final void setInternalProviderFlag1(long j) {
        this.values.put("internal_provider_flag1", Long.valueOf(j));
    }

    public final void setInternalProviderFlag2(long j) {
        this.values.put("internal_provider_flag2", Long.valueOf(j));
    }

    public final void setInternalProviderFlag3(long j) {
        this.values.put("internal_provider_flag3", Long.valueOf(j));
    }

    public final void setInternalProviderFlag4(long j) {
        this.values.put("internal_provider_flag4", Long.valueOf(j));
    }

    public final void setInternalProviderId(String str) {
        this.values.put("internal_provider_id", str);
    }

    public final void setItemCount(int i) {
        this.values.put("item_count", Integer.valueOf(i));
    }

    public final void setLastPlaybackPositionMillis(int i) {
        this.values.put("last_playback_position_millis", Integer.valueOf(i));
    }

    public final void setLive(boolean z) {
        this.values.put("live", Integer.valueOf(z ? 1 : 0));
    }
}
