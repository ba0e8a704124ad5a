/*
 * Wraps one FeedItemData and derives the display strings and flags a feed card needs from its
 * result, source and resources, recomputing them on every call. Static helpers build the meta
 * line, hits count, publication date and rating, and the instance methods choose between them. A
 * branding-selection source shows only the meta line, while other items fall back from the meta
 * line to a hits-and-date subtitle. buildSportInfo turns sport data into a card state with logos,
 * start text and live flags. Equality and hashing use the wrapped data source, and two lazily
 * created shared values hold the rating format and the resources provider.
 */
package unnamed;

import kotlin.collections.EmptyList;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import ru.renritec.showcase.data.model.feed.RtFeedSource;
import ru.renritec.showcase.data.model.resource.RtResourceMovieMeta;
import ru.renritec.showcase.data.model.resource.RtResourceResult;
import ru.renritec.showcase.data.model.resource.RtSportData;
import ru.renritec.showcase.data.model.resource.RtSportPlayer;
import ru.renritec.showcase.data.model.resource.RtSportTeam;
import kotlin.math.MathKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;

public final class ComputableFeedItemModel implements VideoCardContract, FeedItemDataModel, Serializable {
    // moved from unnamed/DefaultValueProvider.java (left out): its cases 24 and 25.
    public static final SynchronizedLazy ratingFormat = new SynchronizedLazy((NoArgAction) () -> {
        // The "0.0" pattern always prints one decimal, and the US symbols force a dot separator
        // whatever the device locale, so a rating of 7 reads "7.0" and never "7,0".
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        return decimalFormat;
    });
    // The resources the texts are formatted with, from the Koin root scope.
    public static final SynchronizedLazy secondaryFormat = new SynchronizedLazy((NoArgAction) () ->
            GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(ru.renritec.core.ResourcesProvider.class), null, null));
    private final FeedItemData dataSource;

    public ComputableFeedItemModel(FeedItemData dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Joins the content type and up to two genres into one line, or returns null when there is no
     * movie meta or both parts are empty. Example: type "Film" with genres ["Drama", " ",
     * "Comedy", "War"] drops the blank entry, keeps "Drama, Comedy" and gives "Film • Drama,
     * Comedy".
     */
    public static String buildMetaLine(FeedItemData dataSource) {
        RtResourceMovieMeta movieMeta = dataSource.getResult().getMovieMeta();
        if (movieMeta == null) {
            return null;
        }
        String contentType = movieMeta.getContentType();
        // A blank content type counts as absent, so it cannot leave a dangling separator.
        if (contentType != null && StringUtils.isBlank(contentType)) {
            contentType = null;
        }
        List<String> genres = movieMeta.getGenres();
        Iterable genreList = (Iterable) (genres == null ? EmptyList.INSTANCE : genres);
        ArrayList arrayList = new ArrayList();
        for (Object obj : genreList) {
            if (!StringUtils.isBlank((String) obj)) {
                arrayList.add(obj);
            }
        }
        String genresText = CollectionUtils.joinToString((Iterable) CollectionsKt.take(arrayList, 2), ", ", null, null, null, 62);
        // An empty genre string becomes null so listOfNotNull drops it along with a null content
        // type; with neither part left, null is returned rather than an empty string.
        List parts = CollectionsKt.listOfNotNull(new Object[]{contentType, genresText.length() <= 0 ? null : genresText});
        if (parts.isEmpty()) {
            parts = null;
        }
        if (parts == null) {
            return null;
        }
        return CollectionUtils.joinToString(parts, " • ", null, null, null, 62);
    }

    /**
     * Prefers "hits  •  date", then whichever single part exists, then null; each helper is called
     * again for the returned value, so both may be computed more than once.
     */
    public static String buildSubtitle(FeedItemData dataSource) {
        if (formatHits(dataSource) != null && formatPublicationDate(dataSource) != null) {
            return StringBuildersKt.concat3Plain(formatHits(dataSource), "  •  ", formatPublicationDate(dataSource));
        }
        if (formatHits(dataSource) != null) {
            return formatHits(dataSource);
        }
        if (formatPublicationDate(dataSource) != null) {
            return formatPublicationDate(dataSource);
        }
        return null;
    }

    public static String formatHits(FeedItemData dataSource) {
        long hits = FeedItemResultFormatting.resultHits(dataSource.getResult());
        // A hit count of zero or less always yields null, which leaves buildSubtitle to fall back
        // to the date alone.
        if (Objects2.areEqual(null, Boolean.TRUE) && Objects2.areEqual(null, Boolean.FALSE) || hits <= 0) {
            return null;
        }
        return ru.renritec.common.showcase.utils.FormatFuncsKt.formatCount(hits);
    }

    /**
     * Rounds to one decimal by scaling: 7.46 becomes 74.6, roundToInt gives 75, and dividing by 10
     * returns 7.5; null when there is no movie meta or no rating.
     */
    public static Float extractRating(FeedItemData dataSource) {
        Float rating;
        RtResourceMovieMeta movieMeta = dataSource.getResult().getMovieMeta();
        return (movieMeta == null || (rating = movieMeta.getRating()) == null) ? null : Float.valueOf(MathKt.roundToInt(rating.floatValue() * 10.0f) / 10.0f);
    }

    public static String formatPublicationDate(FeedItemData dataSource) {
        // The publication timestamp is parsed as a Moscow date string; a failed parse gives no
        // date text, and a success becomes relative-time text built with the item's resources.
        Long timestamp = ru.renritec.common.showcase.utils.TimeFuncsKt.parseTimestampFromMoscowDate(dataSource.getResult().getSuitablePublicationTs());
        if (timestamp != null) {
            return FeedItemResultFormatting.formatRelativeTime(timestamp.longValue(), dataSource.resources);
        }
        return null;
    }

    @Override
    public final SportEventCardState buildSportInfo() {
        FeedItemData dataSource = this.dataSource;
        RtResourceResult result = dataSource.getResult();
        ru.renritec.core.ResourcesProvider resources = dataSource.resources;
        // Only items flagged as sport events that also carry sport data get a card state; every
        // other item returns null.
        if (Objects2.areEqual(FeedItemResultFormatting.resultSportEventFlag(result), Boolean.TRUE)) {
            RtSportData sportData = result.getSportData();
            if (sportData != null) {
                List<RtSportTeam> teams = sportData.getTeams();
                List logos;
                // Team logos are preferred, player logos are the fallback
                resolved: {
                    if (teams != null) {
                        // Logos keep the team order, and the first two entries become the home and
                        // away slots read below.
                        ArrayList teamLogos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(teams, 10));
                        logos = teamLogos;
                        for (RtSportTeam team : teams) {
                            teamLogos.add(team.getLogoPng());
                        }
                        // An empty team list is treated like a missing one, so players are tried
                        // next; a non-empty list whose logos are null is not empty and stops here.
                        if (teamLogos.isEmpty()) {
                            logos = null;
                        }
                        if (logos != null) {
                            break resolved;
                        }
                    }
                    List<RtSportPlayer> players = sportData.getPlayers();
                    if (players != null) {
                        ArrayList playerLogos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(players, 10));
                        logos = playerLogos;
                        for (RtSportPlayer player : players) {
                            playerLogos.add(player.getLogoPng());
                        }
                    } else {
                        logos = null;
                    }
                    if (logos == null) {
                        logos = EmptyList.INSTANCE;
                    }
                }
                String homeLogo = (String) CollectionUtils.getOrNull(0, logos);
                String awayLogo = (String) CollectionUtils.getOrNull(1, logos);
                // Logos are shown only as a pair: if either slot is missing or blank, both URLs
                // become null, so one logo is never drawn alone.
                boolean bothLogos = homeLogo != null && !StringUtils.isBlank(homeLogo) && awayLogo != null && !StringUtils.isBlank(awayLogo);
                String homeLogoUrl = bothLogos ? homeLogo : null;
                String awayLogoUrl = bothLogos ? awayLogo : null;
                boolean livestreamNotNull = result.isLivestreamNotNull();
                boolean onAir = FeedItemResultFormatting.resultOnAir(result);
                String eventStartTime = sportData.getEventStartTime();
                SimpleDateFormat serverFormat = ru.renritec.common.showcase.utils.TimeFuncsKt.getSdfMoscow();
                Long startMillis;
                // The start time must be UTC in ISO form with a literal Z; any parse failure is
                // captured as a Result failure and mapped to null, which leaves startText null
                // instead of throwing.
                if (eventStartTime != null && eventStartTime.length() != 0) {
                    Object parsed;
                    try {
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                        format.setTimeZone(TimeZone.getTimeZone("UTC"));
                        Date date = format.parse(eventStartTime);
                        if (date != null) {
                            parsed = date.getTime();
                        } else {
                            parsed = null;
                        }
                    } catch (Throwable e) {
                        parsed = kotlin.ResultKt.createFailure(e);
                    }
                    startMillis = (Long) (parsed instanceof kotlin.Result.Failure ? null : parsed);
                } else {
                    startMillis = null;
                }
                String startText;
                if (startMillis != null) {
                    long startTime = startMillis.longValue();
                    TimeZone timeZone = ru.renritec.common.showcase.utils.TimeFuncsKt.getTimeZoneDef();
                    try {
                        long now = System.currentTimeMillis();
                        Object formatted;
                        try {
                            DateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                            format.setTimeZone(timeZone);
                            formatted = format.format(new Date(startTime));
                        } catch (Throwable e) {
                            formatted = kotlin.ResultKt.createFailure(e);
                        }
                        // A formatting failure leaves an empty time string rather than dropping
                        // the whole start text.
                        String time = (String) (formatted instanceof kotlin.Result.Failure ? null : formatted);
                        if (time == null) {
                            time = "";
                        }
                        // A start at or before now uses the first string, and later starts are
                        // chosen by calendar-day distance below.
                        if (startTime <= now) {
                            startText = resources.getString(2131953380, time);
                        } else {
                            // Difference in calendar days in the target time zone
                            long offset = timeZone.getRawOffset();
                            // Both instants are shifted by the zone's raw offset before integer
                            // division by one day, so days counts local midnights crossed. Example
                            // at +3h: now at 20:00 UTC (23:00 local) and a start at 01:00 UTC the
                            // next day (04:00 local) give days = 1, although only five hours
                            // separate them.
                            long days = (startTime + offset) / 86400000L - (now + offset) / 86400000L;
                            if (days == 0L) {
                                startText = resources.getString(2131953381, time);
                            } else if (days == 1L) {
                                startText = resources.getString(2131953382, time);
                            } else {
                                // Starts beyond tomorrow show the day number and the full month
                                // name in Russian, passed together with the time.
                                DateFormat format = new SimpleDateFormat("d MMMM", new Locale("ru", "RU"));
                                format.setTimeZone(timeZone);
                                String day = format.format(new Date(startTime));
                                startText = resources.getString(2131953378, day, time);
                            }
                        }
                    } catch (Exception e) {
                        // An exception while building the text is logged and only drops the start
                        // text; the rest of the card state is still returned.
                        ru.renritec.multiplatform.core.crashlytics.CrashlyticsLogger.INSTANCE.log(e);
                        startText = null;
                    }
                } else {
                    startText = null;
                }
                String sportName = sportData.getSportName();
                String name = sportName != null && !StringUtils.isBlank(sportName) ? sportName : null;
                // Live and upcoming both need a livestream, and onAir decides which of the two
                // applies, so an event that is not a livestream is neither.
                boolean upcoming = livestreamNotNull && !onAir;
                boolean live = livestreamNotNull && onAir;
                return new SportEventCardState(name, homeLogoUrl, awayLogoUrl, startText, upcoming, live);
            }
        }
        return null;
    }

    public final String getHitsAndDate() {
        return buildSubtitle(this.dataSource);
    }

    public final String getHitsText() {
        return formatHits(this.dataSource);
    }

    /**
     * Two models are equal exactly when their data sources are equal, which matches hashCode
     * delegating to the same object.
     */
    @Override
    public final boolean equals(Object obj) {
        FeedItemData dataSource = this.dataSource;
        if (!(obj instanceof ComputableFeedItemModel)) {
            return false;
        }
        return Objects2.areEqual(dataSource, ((ComputableFeedItemModel) obj).dataSource);
    }

    @Override
    public final String getAuthorName() {
        return this.dataSource.getResult().getAuthorName();
    }

    @Override
    public final Integer getVideoDuration() {
        return this.dataSource.getResult().getVideoDuration();
    }

    @Override
    public final String getVideoThumbnailUrl() {
        return ImageUrls.withSizeParam(this.dataSource.getResult().getVideoThumbnailUrl(), false);
    }

    @Override
    public final String getVideoTitle() {
        return this.dataSource.getResult().getVideoTitle();
    }

    public final String getPublicationDateText() {
        return formatPublicationDate(this.dataSource);
    }

    @Override
    public final int hashCode() {
        return this.dataSource.hashCode();
    }

    @Override
    public final boolean isOfficial() {
        return this.dataSource.getResult().isOfficialNotNull();
    }

    @Override
    public final boolean isPaidContent() {
        return this.dataSource.getResult().isPaidContent();
    }

    /**
     * A missing source counts as not being a branding selection.
     */
    public final boolean isBrandingSelection() {
        RtFeedSource source = this.dataSource.getSource();
        return source != null && source.isBrandingSelection();
    }

    @Override
    public final String getPgRatingLabel() {
        return this.dataSource.getResult().getPgRatingLabelText();
    }

    @Override
    public final boolean isLivestream() {
        return this.dataSource.getResult().isLivestreamNotNull();
    }

    /**
     * Every livestream hides the subtitle; otherwise the text is chosen exactly as getSubtitle
     * chooses it and is hidden when that text is null or empty.
     */
    @Override
    public final boolean isSubtitleHidden() {
        FeedItemData dataSource = this.dataSource;
        if (dataSource.getResult().isLivestreamNotNull()) {
            return true;
        }
        RtFeedSource source = dataSource.getSource();
        String subtitle = buildMetaLine(dataSource);
        if (subtitle == null && (source == null || !source.isBrandingSelection())) {
            subtitle = buildSubtitle(dataSource);
        }
        return subtitle == null || subtitle.length() == 0;
    }

    @Override
    public final Float getRating() {
        return extractRating(this.dataSource);
    }

    @Override
    public final String getRatingText() {
        Float rating = extractRating(this.dataSource);
        if (rating != null) {
            return ((DecimalFormat) ratingFormat.getValue()).format(Float.valueOf(rating.floatValue()));
        }
        return null;
    }

    /**
     * Paid content never reports a rating, and a rating of zero or below counts as none; the raw
     * value is checked here, without the rounding that extractRating applies.
     */
    @Override
    public final boolean hasRating() {
        FeedItemData dataSource = this.dataSource;
        if (dataSource.getResult().isPaidContent()) {
            return false;
        }
        RtResourceMovieMeta movieMeta = dataSource.getResult().getMovieMeta();
        Float f = null;
        if (movieMeta != null) {
            Number rating = movieMeta.getRating();
            if (rating != null) {
                f = Float.valueOf(rating.floatValue());
            }
        }
        if (f == null || f.floatValue() <= 0.0f) {
            return false;
        }
        return true;
    }

    @Override
    public final String getSubtitle() {
        FeedItemData dataSource = this.dataSource;
        RtFeedSource source = dataSource.getSource();
        // Branding selections show only the meta line, even when it is null, with no hits-and-date
        // fallback.
        if (source != null && source.isBrandingSelection()) {
            return buildMetaLine(dataSource);
        }
        String metaLine = buildMetaLine(dataSource);
        return metaLine == null ? buildSubtitle(dataSource) : metaLine;
    }

    @Override
    public final String getDurationText() {
        Integer videoDuration = this.dataSource.getResult().getVideoDuration();
        if (videoDuration == null) {
            return null;
        }
        int duration = videoDuration.intValue();
        // Negative durations are clamped to "00:00" instead of printing negative parts.
        if (duration < 0) {
            return "00:00";
        }
        // Splits seconds into hours, minutes and seconds, and hours appear, unpadded, only when
        // non-zero: 3725 gives 1, 2 and 5 and prints "1:02:05", while 125 prints "02:05".
        int hours = duration / 3600;
        int minutes = (duration / 60) % 60;
        int seconds = duration % 60;
        return String.format(hours > 0 ? hours + ":%02d:%02d" : "%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}, 2));
    }

    @Override
    public final String toString() {
        return "ComputableFeedItemModel(dataSource=" + this.dataSource + ")";
    }

    @Override
    public final String getMetaLine() {
        return buildMetaLine(this.dataSource);
    }

    // FeedItemDataModel, as ResourceFeedItem's card holders read it: the same values under their names.
    @Override public final SportEventCardState getThumbnailData() { return buildSportInfo(); }
    @Override public final boolean isLive() { return isLivestream(); }
    @Override public final boolean isPremium() { return isSubtitleHidden(); }
    @Override public final String getBadgeText() { return getRatingText(); }
    @Override public final String getDescription() { return getMetaLine(); }
    @Override public final String getCategory() { return getDurationText(); }
    @Override public final String getTag() { return getPgRatingLabel(); }
    @Override public final boolean isAvailable() { return hasRating(); }
}
