/*
 * Builds and parses pssh boxes, classifies feed items as showcase, video or other content,
 * registers the TV sign-in navigation routes, draws several Compose screens and offers small
 * Android and number helpers. Showcase classification runs resolveShowcaseType, then
 * findWidgetForSource, then findMatchingWidget, with getRelativePathSegments turning URLs into
 * lookup paths. getPsshDataForUuid rests on parsePssh, and createPsshBox writes the layout
 * parsePssh reads, so the two must change together. The route strings in getRouteForDestination
 * must match the patterns registered in addAuthNavGraph. Each composable keeps its state only in
 * the composer's remembered slots and restart scopes; the other helpers keep no state between
 * calls.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import android.icu.text.DecimalFormatSymbols;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;

import java.net.URI;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import ru.renritec.dranevik.impl.tv.DraneVikRouter;
import ru.renritec.rutubeapi.network.request.feed.RtFeedContentType;
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams;
import ru.renritec.showcase.data.model.feed.RtFeedSource;

/**
 * Holds only static members and is never instantiated, so none of its members depend on instance
 * state.
 */
public abstract class FeedTvUtils {

    /**
     * Returns the payload of a pssh atom only when it parses and its system id equals uuid. A
     * parse failure returns null without logging here; a mismatched system id is logged before
     * null is returned.
     */
    public static byte[] getPsshDataForUuid(UUID uuid, byte[] psshAtom) {
        PsshData psshData = parsePssh(psshAtom);
        if (psshData == null) {
            // Parsing failed.
            return null;
        }
        // UUID.equals compares both 64-bit halves, so the id must match exactly.
        if (uuid.equals(psshData.uuid)) {
            return psshData.data;
        } else {
            AttributeUtils.logError("UUID mismatch. Expected: " + uuid + ", got: " + psshData.uuid + ".");
            return null;
        }
    }

    /**
     * Writes a box with no key-id list, so the header is the version-0 form that parsePssh reads
     * without a key-id count.
     */
    public static byte[] createPsshBox(UUID systemId, byte[] data) {
        return createPsshBoxWithKeys(systemId, null, data);
    }

    /**
     * Lays out the box as big-endian fields in the order parsePssh reads them. Example: two key
     * ids and 10 data bytes give 10 + 32 + 2*16 + 4 = 78 bytes, and 78 is also written as the
     * first field.
     */
    public static byte[] createPsshBoxWithKeys(UUID systemId, UUID[] keyIds, byte[] data) {
        // A null data array counts as zero bytes, so the box still carries a zero data-size field.
        int dataLength = data != null ? data.length : 0;
        // The fixed 32 bytes are size (4), type (4), version and flags (4), system id (16) and
        // data size (4).
        int psshBoxLength = dataLength + 32;
        if (keyIds != null) {
            // Version 1 adds a 4-byte key-id count and 16 bytes per key id; an empty array still
            // adds the 4-byte count.
            psshBoxLength += keyIds.length * 16 + 4;
        }

        ByteBuffer psshBoxBuffer = ByteBuffer.allocate(psshBoxLength);
        psshBoxBuffer.putInt(psshBoxLength); // Box length field.
        psshBoxBuffer.putInt(1886614376); // Box type field.
        // 16777216 is 0x01000000, so the top byte is 1 and the lower 24 bits are 0 whenever a
        // key-id array is given, even an empty one; parsePssh reads the key-id block only in that
        // case.
        psshBoxBuffer.putInt(keyIds != null ? 16777216 : 0); // Box version and flags fields.
        psshBoxBuffer.putLong(systemId.getMostSignificantBits());
        psshBoxBuffer.putLong(systemId.getLeastSignificantBits());

        if (keyIds != null) {
            psshBoxBuffer.putInt(keyIds.length);
            for (UUID keyId : keyIds) {
                psshBoxBuffer.putLong(keyId.getMostSignificantBits());
                psshBoxBuffer.putLong(keyId.getLeastSignificantBits());
            }
        }

        // Null and zero-length data both end up as a zero size field with no payload bytes.
        if (data != null && data.length != 0) {
            psshBoxBuffer.putInt(data.length);
            psshBoxBuffer.put(data);
        } else {
            // Empty data field.
            psshBoxBuffer.putInt(0);
        }

        // The buffer was allocated to the exact computed length, so the backing array is the
        // finished box with no trailing space.
        return psshBoxBuffer.array();
    }

    /**
     * Validates a single pssh atom and splits it into system id, version, payload and optional key
     * ids. Each failed check returns null, most after logging the mismatched values, so callers
     * only need a null check.
     */
    public static PsshData parsePssh(byte[] psshData) {
        ParserBuffer buffer = new ParserBuffer(psshData);
        // 32 bytes is the smallest box createPsshBoxWithKeys can produce, so anything shorter
        // cannot hold the header.
        if (buffer.limit < 32) {
            // Data too short.
            return null;
        }
        buffer.setPosition(0);
        int bufferSize = buffer.bytesLeft();
        int atomSize = buffer.readInt();
        // The size field must equal the whole input; trailing bytes or a truncated atom are
        // rejected.
        if (atomSize != bufferSize) {
            AttributeUtils.logError("Advertised atom size (" + atomSize + ") does not match buffer size: " + bufferSize);
            return null;
        }
        int atomType = buffer.readInt();
        // Uses the same type constant that createPsshBoxWithKeys writes.
        if (atomType != 1886614376) {
            StringBuilders.logWithValue(atomType, "Atom type is not pssh: ");
            return null;
        }
        int atomVersion = AtomUtils.parseFullAtomVersion(buffer.readInt());
        // Only versions 0 and 1 are understood; a higher version may have a layout this parser
        // would misread.
        if (atomVersion > 1) {
            StringBuilders.logWithValue(atomVersion, "Unsupported pssh version: ");
            return null;
        }
        long mostSigBits = buffer.readLong();
        long leastSigBits = buffer.readLong();
        UUID[] keyIds = null;
        // Only version 1 carries a key-id count and list; for version 0 keyIds stays null in the
        // result.
        if (atomVersion == 1) {
            int keyIdCount = buffer.readUnsignedIntToInt();
            keyIds = new UUID[keyIdCount];
            for (int i = 0; i < keyIdCount; i++) {
                long keyIdMostSigBits = buffer.readLong();
                long keyIdLeastSigBits = buffer.readLong();
                keyIds[i] = new UUID(keyIdMostSigBits, keyIdLeastSigBits);
            }
        }
        int dataSize = buffer.readUnsignedIntToInt();
        int dataSizeRemaining = buffer.bytesLeft();
        // After the header and key ids, the declared payload size must consume exactly the
        // remaining bytes.
        if (dataSize != dataSizeRemaining) {
            AttributeUtils.logError("Atom data size (" + dataSize + ") does not match the bytes left: " + dataSizeRemaining);
            return null;
        }
        byte[] data = new byte[dataSize];
        buffer.readBytes(data, 0, dataSize);
        // The system id is rebuilt from the two longs in the order they were read, high half
        // first.
        return new PsshData(new UUID(mostSigBits, leastSigBits), atomVersion, data, keyIds);
    }

    /**
     * Finds the registry widget for a feed source, trying looser matches until one hits. Returns
     * null when the source has no URL, when nothing matches, or when any exception occurs along
     * the way.
     */
    public static final ResourceItem findWidgetForSource(RtFeedSource source, String feedHostUrl, FeedConfig widgetsRegistry) {
        if (source.getUrl() == null) return null;

        try {
            Boolean inlineWidget = source.getInlineWidget();
            String style = null;

            RtFeedExtraParams extraParams = source.getExtraParams();
            if (extraParams != null) {
                style = extraParams.getStyle();
            }

            String objectId;
            RtFeedContentType contentType = source.getContentType();
            // For the feedsource model the source's own object id is used; for every other model
            // the model name itself serves as the id, or null when there is no content type.
            if (contentType != null && "feedsource".equals(contentType.getModel())) {
                objectId = source.getObjectId();
            } else {
                RtFeedContentType contentType1 = source.getContentType();
                objectId = contentType1 != null ? contentType1.getModel() : null;
            }

            String url = source.getUrl();
            if (url == null) {
                throw new IllegalStateException("url is null");
            }

            // The lookup path is at most the first two segments after the host base, so deeper
            // URLs under the same section share one path.
            String path = getRelativePathSegments(url, feedHostUrl);

            ResourceItem item = null;

            // Progressively drop style and inline flag until something matches.
            if (style != null) {
                // The first try is the most specific: inline flag and style must both match.
                item = findMatchingWidget(inlineWidget, path, style, objectId, widgetsRegistry);
            }

            if (item == null && style != null) {
                item = findMatchingWidget(null, path, style, objectId, widgetsRegistry);
            }

            // Without a style match, the inline flag is tried with no style, then both are
            // dropped. Example: a source whose style has no widget falls through to (inline, null
            // style) and then (null, null).
            if (item == null) {
                item = findMatchingWidget(inlineWidget, path, null, objectId, widgetsRegistry);
            }

            if (item == null) {
                item = findMatchingWidget(null, path, null, objectId, widgetsRegistry);
            }

            return item;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Scans CellStyle.entries in order and returns the first entry with a filter matching all
     * three criteria. Object ids are compared only when both sides have one; otherwise the path
     * must match. Inline flag and style use null-aware equality, so a null argument matches only a
     * filter whose value is also null, not any value.
     */
    public static final ResourceItem findMatchingWidget(Boolean inlineWidget, String path, String style, String objectId,
                                                        FeedConfig widgetsRegistry) {
        // Entry order decides the winner when several entries match the same criteria.
        for (ResourceItem resource : (List<ResourceItem>) CollectionUtils.toList(CellStyle.entries)) {
            Set<WidgetFilter> filters = (Set<WidgetFilter>) resource.getFilters();
            for (WidgetFilter filter : filters) {
                boolean matchesId;

                // Example: objectId "x" against a filter with object id "x" matches on id even if
                // paths differ; the same objectId against a filter without an object id falls back
                // to comparing paths.
                if (objectId != null && filter.getObjectId() != null) {
                    matchesId = objectId.equals(filter.getObjectId());
                } else {
                    matchesId = Intrinsics.areEqual(path, filter.getPath());
                }

                // Intrinsics.areEqual treats two nulls as equal, which is what lets the null-style
                // and null-inline fallback tries match filters that leave those fields unset.
                if (matchesId && Intrinsics.areEqual(inlineWidget, filter.getInlineWidget())
                        && Intrinsics.areEqual(style, filter.getStyle())) {
                    return resource;
                }
            }
        }
        return null;
    }

    /**
     * Cuts the host base path off the URL path and keeps at most two segments. The cut is by
     * length only, with no prefix check. Example: url path /api/tv/feeds/main/x and base path
     * /api/tv/ (8 chars) leave feeds/main/x before trimming and splitting.
     */
    public static final String getRelativePathSegments(String url, String feedHostUrl) {
        try {
            URI baseUri = URI.create(url);
            URI basePath = URI.create(feedHostUrl);

            // getPath returns null for opaque URIs, which then fails in substring and ends in the
            // catch below.
            String urlPathStr = baseUri.getPath();
            String basePathStr = basePath.getPath();

            // 1. Вырезаем basePath из начала urlPath
            String relativePath = urlPathStr.substring(basePathStr.length());
            // Trimming the slash on both ends keeps empty segments from appearing at the edges
            // after the split.
            String cleanRelativePath = StringUtils.trimChar(relativePath, '/');

            List relativeParts = StringUtils.splitByChars(cleanRelativePath, new char[]{}, 6);

            // takeFirst with 2 caps the result; fewer segments are joined as they are.
            return CollectionUtils.joinToString((Iterable) CollectionUtils.takeFirst((Iterable) relativeParts, 2), "/", null, null, null, 62);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decides whether a feed item opens a showcase, a video or something else. It derives a host,
     * a video id and a full URL, asks the widget registry about that URL and then picks the kind.
     * Throwables, checked ones included, are rethrown unchanged through sneakyThrow.
     */
    public static final ContentKind resolveShowcaseType(RtFeedItemBase feedItem, FeedSettings feedSettings, FeedConfig widgetsRegistry) {
        try {
            String metaHostUrl;
            // Catalog feeds use a host built from baseUrl plus a fixed path; all other feeds use
            // apiUrl, and every later URL comparison is made against this host.
            if (CardUtils.isCatalogFeed(feedItem)) {
                metaHostUrl = StringBuildersKt.concat2(feedSettings.baseUrl, "pangolin/api/tv/");
            } else {
                metaHostUrl = feedSettings.apiUrl;
            }

            String videoId = feedItem.getResource().getSuitableVideoId();
            String videoUrl = feedItem.getResource().getSuitableVideoUrl();
            String metaScheme = null;

            // By operator precedence this reads: videoId is null, or the cell style is neither
            // VideoFeed nor VideoFeedMini and there is no non-empty video URL. Only then is the id
            // derived from a URL.
            if (videoId == null || !(Intrinsics.areEqual(feedItem.getCellStyle(), CellStyle.VideoFeed)
                    || Intrinsics.areEqual(feedItem.getCellStyle(), CellStyle.VideoFeedMini)
            ) && (videoUrl == null || videoUrl.length() <= 0)
            ) {
                // A non-null but empty videoUrl still takes this branch and is passed to
                // extractVideoIdFromUrl.
                if (videoUrl != null) {
                    videoId = ResourceUtils.extractVideoIdFromUrl(videoUrl, metaHostUrl);
                } else {
                    String url2 = ResourceUtils.resolveResourceUrlOrNull(feedItem.getResource(), metaHostUrl);
                    videoId = url2 != null ? ResourceUtils.extractVideoIdFromUrl(url2, metaHostUrl) : null;
                }
            }

            // The video id only gates the lookup; resolveVideo is called with the whole feed item,
            // and a null or blank id leaves rtVideo null.
            RtVideo rtVideo = videoId != null && !StringUtils.isBlank(videoId) ? VideoResolver.resolveVideo(feedItem, metaHostUrl) : null;
            String url = ResourceUtils.resolveResourceUrlOrNull(feedItem.getResource(), metaHostUrl);

            String absoluteUrl = feedItem.getResource().getAbsoluteUrl();

            String fullUrl = ResourceUtils.resolveUrl(url, metaHostUrl);

            // For video-list URLs only query parameters starting with live are kept and appended.
            // Example: absolute URL ...?live=1&sort=new keeps live=1, so fullUrl gets /?live=1
            // appended.
            if (ViewUtilsHelper.matchesPattern(fullUrl, metaHostUrl, "video/list")) {
                String filters = "";
                if (absoluteUrl != null && absoluteUrl.length() != 0) {
                    String queryParams = new URL(absoluteUrl).getQuery();
                    if (queryParams != null) {
                        // Splitting on both ? and & still works when the query text contains a
                        // stray question mark.
                        Iterable paramsList = (Iterable) StringUtils.splitByStrings(queryParams, new String[]{"?", "&"}, 6);
                        ArrayList filteredParams = new ArrayList<>();

                        for (Object param : paramsList) {
                            if (StringUtils.startsWith((String) param, "live", false)) {
                                filteredParams.add(param);
                            }
                        }

                        ArrayList filteredParams2 = new ArrayList<>(filteredParams);

                        if (!filteredParams2.isEmpty()) {
                            // No suffix is added when no live parameter is present, so fullUrl
                            // keeps its plain form.
                            filters = "/?".concat(CollectionUtils.joinToString(filteredParams2, "&", null, null, null, 62));
                        }
                    }
                }

                fullUrl = StringBuildersKt.concat2(fullUrl, filters);
            }

            // Wraps fullUrl in a feed source with no style, inline flag or content type, so the
            // widget lookup can only match on the URL path.
            RtFeedSource feedSource = new RtFeedSource(null, null, null, null, fullUrl, null, null, null, null, null, null, false, null, null, 16367, null);

            // findWidgetForSource swallows its own errors and yields null, so a failed lookup
            // simply leaves resourceItem null.
            ResourceItem resourceItem = findWidgetForSource(feedSource, metaHostUrl, widgetsRegistry);

            boolean showcaseMetaFlag = ViewUtilsHelper.matchesPattern(fullUrl, metaHostUrl, "metainfo/tv");
            boolean showcaseFeedsFlag = ViewUtilsHelper.isFeedsUrl(fullUrl, metaHostUrl);
            // A scheme is extracted only for feeds URLs whose relative path has exactly three
            // segments, or metainfo/tv URLs with exactly four; any other shape or parsing error
            // leaves metaScheme null.
            if (fullUrl != null && fullUrl.length() != 0) {
                if (ViewUtilsHelper.isFeedsUrl(fullUrl, metaHostUrl)) {
                    try {
                        URI uri = URI.create(fullUrl);
                        URI baseUri = URI.create(metaHostUrl);

                        String schemePath = uri.getPath();
                        String relativePath = schemePath.substring(baseUri.getPath().length());
                        String cleanRelativePath = StringUtils.trimChar(relativePath, '/');

                        List relativeParts = StringUtils.splitByChars(cleanRelativePath, new char[]{}, 6);

                        // The segment count is the only shape check; a path with an extra or
                        // missing segment gets no scheme.
                        if (relativeParts.size() == 3) {
                            metaScheme = CollectionUtils.joinToString((Iterable) CollectionUtils.getSublist(2, relativeParts), "/", null, null, null, 62);
                        }
                    } catch (Exception e) {
                    }
                } else if (ViewUtilsHelper.matchesPattern(fullUrl, metaHostUrl, "metainfo/tv")) {
                    try {
                        URI uri1 = URI.create(fullUrl);
                        URI baseUri1 = URI.create(metaHostUrl);

                        String schemePath1 = uri1.getPath();
                        String relativePath1 = schemePath1.substring(baseUri1.getPath().length());
                        String cleanRelativePath1 = StringUtils.trimChar(relativePath1, '/');

                        List relativeParts1 = StringUtils.splitByChars(cleanRelativePath1, new char[]{}, 6);

                        if (relativeParts1.size() == 4) {
                            metaScheme = CollectionUtils.joinToString((Iterable) CollectionUtils.getSublist(2, relativeParts1), "/", null, null, null, 62);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            // Taken together, a non-empty fullUrl becomes Showcase when a widget matched or it is
            // a feeds URL, with or without a scheme, or when it is a metainfo/tv URL that produced
            // a scheme. Only otherwise does a resolved video give Video, and everything else stays
            // Other.
            ContentKind kind = ContentKind.Other;
            if (fullUrl != null && fullUrl.length() > 0 && (resourceItem != null || showcaseMetaFlag) && metaScheme != null) {
                kind = ContentKind.Showcase;
            } else if (fullUrl != null && fullUrl.length() > 0 && (resourceItem != null || showcaseFeedsFlag) && metaScheme != null) {
                kind = ContentKind.Showcase;
            } else if (fullUrl != null && fullUrl.length() > 0 && (resourceItem != null || showcaseFeedsFlag) && metaScheme == null) {
                kind = ContentKind.Showcase;
            } else if (rtVideo != null) {
                kind = ContentKind.Video;
            }

            return kind;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a BroadcastRepository around a TvProgramApi client bound to feedSettings.baseUrl. The
     * HTTP client holder comes from the Koin root scope, so Koin must be started before this is
     * called.
     */
    public static final BroadcastRepository resolveDependency(FeedRepository feedRepository, FeedSettings feedSettings) {
        String backendHost = feedSettings.baseUrl;
        KoinApp koin = KoinHolder.application;
        if (koin != null) {
            HttpClientHolder httpRouteController = (HttpClientHolder) ((KoinScope) koin.koin.rootScope)
                    .get(KClassFactory.INSTANCE.classOf(HttpClientHolder.class), null, null);

            // forHost gets the host and the feed repository, and create then builds the
            // TvProgramApi implementation from that host-specific client.
            TvProgramApi catalogApiProvider =
                    (TvProgramApi) httpRouteController.forHost(backendHost, feedRepository).create(TvProgramApi.class);
            return new BroadcastRepository(Objects.requireNonNull(catalogApiProvider));
        }
        // Reached only when Koin has not started; null is returned only if throwIllegalState
        // returns normally.
        MultiAdapter.throwIllegalState("KoinApplication has not been started");
        return null;
    }

    /**
     * Logs at FINE level as queue name, a space, the formatted message, a colon and the task name.
     */
    public static final void logRequest(Logger log, RequestKey9 task, RequestInfo queue, String message) {
        // The string is built eagerly before log.fine runs, even when FINE is disabled.
        log.fine(new StringBuilder(queue.name).append(' ')
                .append(String.format("", Arrays.copyOf(new Object[]{message}, 1))).append(": ").append(task.name)
                .toString());
    }

    /**
     * With the flag false the object is returned untouched. With it true, a parcelable wrapper
     * carrying info is replaced by a ParcelableString holding the resolved descriptor's name;
     * anything else is returned as is.
     */
    public static final Object unwrapIfNeeded(Object obj, boolean isParcelableWrapper) {
        if (isParcelableWrapper) {
            // The cast runs before the instanceof check, so with the flag set any object that is
            // not a ParcelableValue throws ClassCastException here.
            obj = (ParcelableValue) obj;
            if (obj instanceof ParcelableWrapper) {
                ParcelInfo info = ((ParcelableWrapper) obj).info;
                if (info != null) {
                    String name = Parcels.resolve(info.getDescriptor()).getName();
                    return new ParcelableString(name);
                }
            }
        }
        return obj;
    }

    /**
     * Registers each TV auth screen as a route on the graph. Each pattern's placeholders must
     * match the names in its argument list exactly, including the leading space in "
     * is_continuous". Routes with an argument list pass 252 as the last value and routes without
     * one pass 254.
     */
    public static final void addAuthNavGraph(NavGraphBuilder navGraphBuilder, DraneVikRouter draneVikRouter,
            AuthDestination startDestination, boolean isSigninAvailable) {
        NavArgType navTypeString = NavTypes.STRING;
        // These three names fill the three placeholders of the QR route, in the order
        // getRouteForDestination builds its path segments.
        List qrArguments = ArrayUtils.listOf(new NamedArgument[]{
                new NamedArgument("sourceTitle", new ArgumentConfig(navTypeString, true)),
                new NamedArgument("sourceAnalyticsName", new ArgumentConfig(navTypeString, true)),
                new NamedArgument("startDestination", new ArgumentConfig(navTypeString, false))});
        // The byte given to each lambda holder selects which screen it draws, so reusing a holder
        // class with another byte produces another screen.
        ComposableLambdaHolder qrContent = new ComposableLambdaHolder(draneVikRouter, (byte) 5);
        AppUtils.registerRequestHandler(navGraphBuilder, "tv_qr_route/{sourceTitle}/{sourceAnalyticsName}/{startDestination}",
                qrArguments, new ComposableLambdaImpl(1182614549, true, qrContent), 252);

        AuthRouteLambda authContent = new AuthRouteLambda(draneVikRouter, (byte) 0);
        AppUtils.registerRequestHandler(navGraphBuilder, "tv_auth_route", null,
                new ComposableLambdaImpl(2048769429, true, authContent), 254);

        NavArgType navTypeBoolean = NavTypes.BOOL;
        // The same argument name with its leading space recurs in the login, OTP and password
        // routes, and the patterns repeat it exactly.
        List continuousArguments = ArrayUtils.listOfOne(new NamedArgument(" is_continuous", new ArgumentConfig(navTypeBoolean, false)));
        AuthRouteLambda continuousAuthContent = new AuthRouteLambda(draneVikRouter, (byte) 1);
        AppUtils.registerRequestHandler(navGraphBuilder, "tv_auth_route/{ is_continuous}", continuousArguments,
                new ComposableLambdaImpl(2035956620, true, continuousAuthContent), 252);

        List loginArguments = ArrayUtils.listOf(new NamedArgument[]{
                new NamedArgument("login", new ArgumentConfig(navTypeString, false)),
                new NamedArgument("shouldAutologin", new ArgumentConfig(navTypeBoolean, false)),
                new NamedArgument(" is_continuous", new ArgumentConfig(navTypeBoolean, false))});
        AuthRouteLambda loginAuthContent = new AuthRouteLambda(draneVikRouter, (byte) 2);
        AppUtils.registerRequestHandler(navGraphBuilder, "tv_auth_route/{login}/{shouldAutologin}/{ is_continuous}",
                loginArguments, new ComposableLambdaImpl(-2077277427, true, loginAuthContent), 252);

        List otpArguments = ArrayUtils.listOf(new NamedArgument[]{
                new NamedArgument("login", new ArgumentConfig(navTypeString, true)),
                new NamedArgument("", new ArgumentConfig(navTypeString, true)),
                new NamedArgument("otp_time_left", new ArgumentConfig(navTypeString, true)),
                new NamedArgument("otp_blocking_message", new ArgumentConfig(navTypeString, true)),
                new NamedArgument("promo_agreement_checked", new ArgumentConfig(navTypeBoolean, false)),
                new NamedArgument(" is_continuous", new ArgumentConfig(navTypeBoolean, false))});
        PinRouteLambda otpContent = new PinRouteLambda(draneVikRouter, (byte) 0);
        AppUtils.registerRequestHandler(navGraphBuilder,
                "tv_otp_route/{login}/{otp_mode}/{otp_time_left}/{otp_blocking_message}/{promo_agreement_checked}/{ is_continuous}",
                otpArguments, new ComposableLambdaImpl(-1090033176, true, otpContent), 252);

        PinRouteLambda pinContent = new PinRouteLambda(draneVikRouter, (byte) 1);
        AppUtils.registerRequestHandler(navGraphBuilder, "", null,
                new ComposableLambdaImpl(-556028577, true, pinContent), 254);

        List passwordArguments = ArrayUtils.listOf(new NamedArgument[]{
                new NamedArgument("login", new ArgumentConfig(navTypeString, false)),
                new NamedArgument("is_otp_supported", new ArgumentConfig(navTypeBoolean, false)),
                new NamedArgument(" is_continuous", new ArgumentConfig(navTypeBoolean, false))});
        ComposableLambdaHolder passwordContent = new ComposableLambdaHolder(draneVikRouter, (byte) 4);
        AppUtils.registerRequestHandler(navGraphBuilder, "tv_password_route/{login}/{is_otp_supported}/{ is_continuous}",
                passwordArguments, new ComposableLambdaImpl(-386719851, true, passwordContent), 252);

        List passwordEditorArguments = ArrayUtils.listOf(new NamedArgument[]{
                new NamedArgument("login", new ArgumentConfig(navTypeString, false)),
                new NamedArgument("mode", new ArgumentConfig(navTypeString, false))});
        ComposableLambdaHolder passwordEditorContent = new ComposableLambdaHolder(draneVikRouter, (byte) 3);
        AppUtils.registerRequestHandler(navGraphBuilder, "tv_password_editor_route/{login}/{mode}",
                passwordEditorArguments, new ComposableLambdaImpl(565330842, true, passwordEditorContent), 252);

        // Sign-up routes are registered by a separate helper between the password and terms
        // routes.
        ViewUtils.addTvSignupRoutes(navGraphBuilder, draneVikRouter);

        AppUtils.registerRequestHandler(navGraphBuilder, "tv_terms_route", null,
                TermsComposables.TERMS_ROUTE_CONTENT, 254);

        // This pattern is the target of the terms routes with an agreement type that
        // getRouteForDestination returns.
        AppUtils.registerRequestHandler(navGraphBuilder, "tv_terms_route/{arg_agreement_type}",
                ArrayUtils.listOfOne(new NamedArgument("arg_agreement_type", new ArgumentConfig(navTypeString, false))),
                TermsComposables.TERMS_ROUTE_ARG_CONTENT, 252);

        // The phone-binding screen receives the sign-in availability flag and the start
        // destination, so only it depends on those two parameters.
        PhoneBindingLambda phoneBindingContent = new PhoneBindingLambda(draneVikRouter, isSigninAvailable, startDestination);
        AppUtils.registerRequestHandler(navGraphBuilder, "tv_phone_binding_route", null,
                new ComposableLambdaImpl(-1416907991, true, phoneBindingContent), 254);
    }

    /**
     * Draws the clickable logo in a box and records a restart lambda so the composer can redraw it
     * later with the same arguments. The skip check lets the composer pass over the body when
     * onClick is unchanged and skipping is allowed.
     */
    public static final void TvLogoBlock(int changed, Composer2 composer, NoArgAction onClick, Combinable modifier) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1695606428);
        // Or-ing 6 marks the first slot as already settled, so only onClick is compared against
        // the previous call.
        int dirty = changed | 6;
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 32 : 16;
        }
        // The first argument forces execution when bit 0 is set; otherwise the body runs only if
        // some tracked argument changed.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Modifier.Companion companion = Modifier.Companion;
            Combinable sizedModifier = androidx.compose.foundation.layout.b.c(androidx.compose.foundation.layout.b.o(companion, 82.0F), 36.0F);
            int clickChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object rememberedValue = composerImpl.rememberedValue();
            // The click wrapper is rebuilt only on first composition or when onClick changed, so
            // the modifier keeps a stable callback otherwise.
            if (clickChanged != 0 || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new LogoClickLambda(onClick, (byte) 18);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Combinable logoModifier = CoroutineScopeFactory.attachCallback(sizedModifier, (OneArgFunction) rememberedValue);
            FrameHandler measurePolicy = BoxLayouts.measurePolicy(Logger3.BOTTOM_LEFT, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0));
            CompositionLocals localMap = composerImpl.currentCompositionLocalMap();
            Combinable resolvedModifier = CoroutineLauncher.resolveModifier(composerImpl, logoModifier);
            StaticLocalDefault constructor = ComposeNodeCompanion.CONSTRUCTOR;
            // A new layout node is created only while inserting; on recomposition the existing
            // node is reused and only its setters run.
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.setValue(composerImpl, ComposeNodeCompanion.SET_MEASURE_POLICY, measurePolicy);
            AnimationSpecs2.setValue(composerImpl, ComposeNodeCompanion.SET_LOCALS, localMap);
            AnimationSpecs2.setKeyHash(composerImpl, hashCode, ComposeNodeCompanion.SET_COMPOSITE_KEY_HASH);
            AnimationSpecs2.applyInit(composerImpl, ComposeNodeCompanion.INIT_NODE);
            AnimationSpecs2.setValue(composerImpl, ComposeNodeCompanion.SET_MODIFIER, resolvedModifier);
            ImagePainter painterResource = TypeUtils.painterResource(2131232215, 0, composerImpl);
            long tint = ColorConstants.LOGO_COLOR;
            IconViews.icon(painterResource, "Renritec Logo", androidx.compose.foundation.layout.b.c, tint, composerImpl, 3512, 0);
            composerImpl.endGroup(true);
            modifier = companion;
        } else {
            composerImpl.skipToGroupEnd();
        }
        // A null scope means nothing read here can trigger a restart, so no restart lambda is
        // needed.
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new TvLogoBlockLambda(modifier, onClick, changed, (byte) 3);
        }
    }

    /**
     * Draws a selectable row with a circular indicator and a label whose colour follows focus. The
     * row reports clicks through onClick, and focus is observed through a shared interaction
     * source.
     */
    public static final void ReportFormRadioButtonBlock(Combinable modifier, int textRes, boolean selected, NoArgAction onClick,
            Composer2 composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1705089580);
        // Every tracked argument is compared on each call: textRes, selected and onClick set their
        // changed bits 32, 256 and 2048, and the unchanged bits 16, 128 and 1024.
        int dirty = changed | 6 | (composerImpl.changedInt(textRes) ? 32 : 16) | (composerImpl.changedBoolean(selected) ? 256 : 128)
                | (composerImpl.changedInstance(onClick) ? 2048 : 1024);
        Combinable resultModifier;
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.feedbackform.tv.presentation.view.ReportFormRadioButton (ReportFormRadioButton.kt:36)");
            }
            Object rememberedValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The interaction source feeds both the selectable modifier and the focus state, so
            // focus tracking and clicks stay tied to the same row.
            MutableInteractionSource interactionSource = (MutableInteractionSource) (rememberedValue == empty
                    ? StringBuilders.createInteractionSource(composerImpl) : rememberedValue);
            MutableState focusedState = LayoutHelpers.collectIsFocusedAsState(interactionSource, composerImpl, 6);
            Modifier.Companion companion = Modifier.Companion;
            // Role 3 and the selected flag give the row its selection semantics, and onClick is
            // called when it is activated.
            Combinable clickable = Clickables.selectable(androidx.compose.foundation.layout.b.b(companion, 0.62F), selected,
                    interactionSource, null, true, new ItemRole(3), onClick);
            RowAlignment rowAlignment = Logger3.ROW_ALIGNMENT;
            RowPolicy rowPolicy = RowLayouts.measurePolicy(Arrangements.DEFAULT, rowAlignment, composerImpl, 48);
            int keyHash = AttributeUtils.currentGroupKey(composerImpl);
            CompositionLocals localMap = composerImpl.currentCompositionLocalMap();
            Combinable resolvedModifier = CoroutineLauncher.resolveModifier(composerImpl, clickable);
            StaticLocalDefault constructor = ComposeNodeCompanion.CONSTRUCTOR;
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.setValue(composerImpl, ComposeNodeCompanion.SET_MEASURE_POLICY, rowPolicy);
            AnimationSpecs2.setValue(composerImpl, ComposeNodeCompanion.SET_LOCALS, localMap);
            ComposeSetter setKeyHash = ComposeNodeCompanion.SET_COMPOSITE_KEY_HASH;
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                StringBuilders.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
            }
            AnimationSpecs2.setValue(composerImpl, ComposeNodeCompanion.SET_MODIFIER, resolvedModifier);
            Combinable indicatorModifier = androidx.compose.foundation.layout.b.k(companion, 24.0F);
            // The indicator's drawing lambda is rebuilt when selected changed or the focus state
            // object changed, so it always draws with current values.
            boolean invalid = (dirty & 0x380) == 256 | composerImpl.changed(focusedState);
            Object rememberedCheck = composerImpl.rememberedValue();
            if (invalid || rememberedCheck == empty) {
                rememberedCheck = new ReportRadioCheckLambda(selected, focusedState);
                composerImpl.updateRememberedValue(rememberedCheck);
            }
            BoxLayouts.emptyBox(CoroutineScopeFactory.attachCallback(indicatorModifier, (OneArgFunction) rememberedCheck), composerImpl, 0);
            Spacers.spacer(composerImpl, androidx.compose.foundation.layout.b.o(companion, 16.0F));
            String string = ColorPalette3.stringResource(textRes, composerImpl);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-tokensTypography> (TypographyTokens.kt:149)");
            }
            TypographyTokens2 typographyTokens = (TypographyTokens2) composerImpl.consume(TypographyTokens.LOCAL);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            // Only the colour of the body style changes with focus; every other text parameter
            // stays at its default.
            TextDefaults.text(string, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    TextStyle.copy(typographyTokens.bodyMedium,
                            ((Boolean) focusedState.getValue()).booleanValue() ? RadioColors.FOCUSED : RadioColors.UNFOCUSED,
                            0L, null, null, 0L, 0L, null, null, 16777214),
                    composerImpl, 0, 0, 65534);
            composerImpl.endGroup(true);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            resultModifier = companion;
        } else {
            composerImpl.skipToGroupEnd();
            resultModifier = modifier;
        }
        // The restart lambda captures the original changed bits, so a later restart reruns the
        // same comparisons.
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ReportRadioLambda(resultModifier, textRes, selected, onClick, changed, (byte) 0);
        }
    }

    /**
     * Wraps content in the app theme and picks the dark or light colour and extended sets from
     * darkTheme. Pass the result of isAppInDarkTheme to follow the user's theme setting.
     */
    public static final void ThemeDayNightBlock(boolean darkTheme, ComposableLambdaImpl content, Composer2 composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1458892023);
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
            composerImpl.startDefaults();
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.main.theme.RenritecThemeDayNight (RenritecThemeDayNight.kt:19)");
            }
            // Shapes and spacing are fresh default instances on every composition, and only the
            // two colour sets depend on darkTheme.
            ThemeContent.theme(darkTheme ? ThemePresets.DARK_COLORS : ThemePresets.LIGHT_COLORS,
                    darkTheme ? ThemePresets.DARK_EXTENDED : ThemePresets.LIGHT_EXTENDED, ThemeDefaults.DEFAULT,
                    new ShapeScheme2(), new Spacing(), content, composerImpl, 200064, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ThemeDayNightLambda(darkTheme, content, changed, (byte) 6);
        }
    }

    /**
     * Builds its changed bits and reads the material shape and colour scheme from composition
     * locals before reaching the snackbar body.
     */
    public static final void SnackbarBlock(Combinable modifier, Modifier2 shape, long backgroundColor, long contentColor,
            long actionColor, float elevation, Composer2 composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(258660814);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.changed(null) : composerImpl.changedInstance(null)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int dirty2 = dirty | 0x1b0;
        if ((changed & 0xc00) == 0) {
            dirty2 = dirty | 0x5b0;
        }
        if ((changed & 0x6000) == 0) {
            dirty2 |= 0x2000;
        }
        if ((0x30000 & changed) == 0) {
            dirty2 |= 0x10000;
        }
        int dirty3 = 0xc00000 | ((0x180000 & changed) == 0 ? dirty2 | 0x80000 : dirty2);
        // 4793490 is the pattern where every tracked argument reports unchanged; any difference
        // runs the body.
        if (composerImpl.shouldExecute(dirty3 & 1, (0x492493 & dirty3) != 4793490)) {
            composerImpl.startDefaults();
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            } else {
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-shapes> (MaterialTheme.kt:109)");
                }
                ShapeScheme2 shapeScheme = (ShapeScheme2) composerImpl.consume(ShapeLocals.LOCAL);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                Shape cornerShape = shapeScheme.small;
                Bias.prepare(composerImpl);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:97)");
                }
                CompositionLocalKey colorsLocal = ColorsHolder.LOCAL;
                ColorScheme2 colorScheme = (ColorScheme2) composerImpl.consume(colorsLocal);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                colorScheme.getSurface();
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.material.SnackbarDefaults.<get-primaryActionColor> (Snackbar.kt:221)");
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:97)");
                }
                ColorScheme2 colors = (ColorScheme2) composerImpl.consume(colorsLocal);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                if (colors.isLight()) {
                    long primary = colors.getPrimary();
                    ColorPalette3.compositeOver(ColorValues.withAlpha(0.6F, colors.getSurface()), primary);
                } else {
                    long primaryVariant = ((ColorConstants) ((ObservableState) colors.primaryState).getValue()).value;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
            }
            composerImpl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material.Snackbar (Snackbar.kt:165)");
            }
            throw null;
        }
        composerImpl.skipToGroupEnd();
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new PlayerRenderBlock(modifier, shape, backgroundColor, contentColor, actionColor, elevation, changed);
        }
    }

    /**
     * Hosts a text field whose value comes from text and selection, with a label slot built from
     * label, labelModifier and labelStyle. When defaults are not yet fixed, defaultStyle and
     * alignment are replaced by the local text style and a default alignment.
     */
    public static final void TextFieldTvBlock(Combinable modifier, Combinable fieldModifier, Combinable innerModifier,
            Combinable labelModifier, String text, long selection, TextStyle textStyle, String label, TextStyle labelStyle,
            TextStyle defaultStyle, FixedPaddingValues contentPadding, AlignmentHolder alignment, PaddingValuesHolder paddingHolder,
            Shape shape, Composer2 composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1007493025);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(fieldModifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(innerModifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(labelModifier) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(text) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changedLong(selection) ? 131072 : 65536;
        }
        int unchangedBit = 524288;
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.changed(textStyle) ? 1048576 : 524288;
        }
        int unchangedBit2 = 4194304;
        if ((0xc00000 & changed) == 0) {
            dirty |= composerImpl.changed(label) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composerImpl.changed(labelStyle) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changed) == 0) {
            dirty |= 0x10000000;
        }
        // Parameters past the first int of changed bits are tracked in a second set of flags,
        // where the padding holder and shape are compared and the other slots are fixed.
        int dirtyExtra = 0x36db6 | (composerImpl.changed(paddingHolder) ? 1048576 : unchangedBit)
                | (composerImpl.changed(shape) ? 8388608 : unchangedBit2);
        TextStyle resolvedDefaultStyle;
        AlignmentHolder resolvedAlignment;
        // The body is skipped only when both bit sets report every argument unchanged.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (0x492493 & dirtyExtra) != 4793490)) {
            composerImpl.startDefaults();
            int maskedDirty;
            // When the caller already settled the defaults and they are still valid, the passed
            // defaultStyle and alignment are kept.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                // Masking with 0x8fffffff clears bits 28 to 30 before the flags are shifted and
                // forwarded to the text field.
                maskedDirty = dirty & 0x8fffffff;
                resolvedDefaultStyle = defaultStyle;
                resolvedAlignment = alignment;
            } else {
                resolvedDefaultStyle = (TextStyle) composerImpl.consume(TextDefaults.LOCAL_STYLE);
                AlignmentHolderImpl defaultAlignment = PlaceholderHolder.DEFAULT;
                maskedDirty = dirty & 0x8fffffff;
                resolvedAlignment = defaultAlignment;
            }
            composerImpl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.TextFieldTv (TextFieldTv.kt:69)");
            }
            // Text and selection are wrapped into one value state, so the field sees both
            // together.
            AnimatedFloat valueState = androidx.compose.runtime.j.f(new ComponentState2(text, selection, 4), composerImpl);
            Combinable fullWidthModifier = androidx.compose.foundation.layout.b.b(modifier, 1.0F);
            ComponentState2 value = (ComponentState2) valueState.getValue();
            TextStyle inputStyle;
            // The two branches use different replace group keys, so switching between a null and a
            // given textStyle replaces the group instead of confusing its slots.
            if (textStyle == null) {
                composerImpl.startReplaceGroup(1833207752);
                inputStyle = (TextStyle) composerImpl.consume(TextDefaults.LOCAL_STYLE);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(1833206884);
                composerImpl.endGroup(false);
                inputStyle = textStyle;
            }
            // Remembered with no keys, so the same change callback instance is reused on every
            // recomposition.
            Object rememberedValue = composerImpl.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new TextChangeLambda((byte) 21);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            OneArgFunction onValueChange = (OneArgFunction) rememberedValue;
            // The label lambda is remembered under a fixed key and rebuilt with current label
            // values on recomposition, so the field gets a stable lambda identity.
            ComposableLambdaImpl labelContent = ComposableLambdaKt.rememberComposableLambda(-1484688746, true, new ComposableLambda2(label, labelModifier, labelStyle, (byte) 3), composerImpl, 54);
            int shiftedDirty = maskedDirty << 6;
            TextFields.textField(value, onValueChange, fullWidthModifier, fieldModifier, innerModifier, false, inputStyle, null,
                    labelContent, false, null, 4.0F, resolvedDefaultStyle, 3, resolvedAlignment, null, null, true, 0, null,
                    shape, contentPadding, false, paddingHolder, 0.0F, 0.0F, composerImpl,
                    shiftedDirty & 0x1c00 | 0x30000030 | shiftedDirty & 0xe000, 807103872,
                    0x70000 & dirtyExtra >> 6 | 0xd80180 | dirtyExtra << 6 & 0xe000000, 1638927712);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
            resolvedDefaultStyle = defaultStyle;
            resolvedAlignment = alignment;
        }
        // The restart lambda stores the resolved defaults, so later restarts reuse them instead of
        // the caller's originals.
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new TextFieldTvLambda(modifier, fieldModifier, innerModifier, labelModifier, text, selection, textStyle,
                    label, labelStyle, resolvedDefaultStyle, contentPadding, resolvedAlignment, paddingHolder, shape, changed);
        }
    }

    /**
     * Draws a small text chip on a rounded background, or nothing when the text is null or blank.
     * VideoItemOverlayForImageBlock uses it for both the badge and the title.
     */
    public static final void TextWithBackgroundBlock(int changed, Composer2 composer, Combinable modifier, String text) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-805036805);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(text) ? 32 : 16;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.videoview.preview.TextWithBackground (VideoItemOverlayForImage.kt:64)");
            }
            // Null and blank text both take the empty branch, so callers can pass optional strings
            // directly.
            if (text != null && !StringUtils.isBlank(text)) {
                composerImpl.startReplaceGroup(246062208);
                // The background is applied before the padding, so it spans the padded area with 3
                // horizontal and 2 vertical units around the text.
                Combinable paddedModifier = ThemeContent.paddingXy(
                        Backgrounds.background(modifier, ColorPrimary.BACKGROUND, RoundedShapes.rounded(2.0F)), 3.0F, 2.0F);
                long textColor = ColorPrimary.TEXT;
                FontWeight fontWeight = FontWeight.LABEL_WEIGHT;
                TextComposables.Text(text, paddedModifier, textColor, TextTransformsKt.sp(11), fontWeight, null,
                        TextTransformsKt.em(0.025), null, 0L, 0, false, 0, 0,
                        new TextStyle(0L, 0L, null, null, 0L, 0, 0L, new PlatformStyle(false), null, 0, 16252927),
                        composerImpl, dirty >> 3 & 0xe | 0x6186000, 0, 130728);
                composerImpl.endGroup(false);
            } else {
                // The empty branch still opens its own replace group so the slot layout stays
                // consistent when text toggles between blank and non-blank.
                composerImpl.startReplaceGroup(246597671);
                composerImpl.endGroup(false);
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new TextWithBackgroundLambda(modifier, text, changed, (byte) 3);
        }
    }

    /**
     * Lays out an ad surface from four composable slots built from banner data and the action
     * holder, and starts the skip-focus effect. The skip-focus state is shared between the effect
     * and the content slot.
     */
    public static final void TvAdSurfaceBlock(Combinable modifier, ActionHolder action, BannerHolder banner, boolean focused,
            ComposableLambdaImpl content, Composer2 composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(421953461);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(action) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(banner) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedBoolean(focused) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 16384 : 8192;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.adsdk.video.instream.ui.tv.internal.surface.TvAdSurface (TvAdSurface.kt:40)");
            }
            Object rememberedValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                FocusRequester defaultRequester = FocusRequester.DEFAULT;
                rememberedValue = UiHelpers4.INSTANCE;
                composerImpl.updateRememberedValue(rememberedValue);
            }
            FocusRequester primaryRequester = new FocusRequester();
            FocusRequester secondaryRequester = new FocusRequester();
            // Remembered with initial value false, so the skip-button focus flag survives
            // recomposition and is shared by the effect and the content lambda.
            Object rememberedState = composerImpl.rememberedValue();
            if (rememberedState == empty) {
                rememberedState = androidx.compose.runtime.j.e(Boolean.FALSE);
                composerImpl.updateRememberedValue(rememberedState);
            }
            MutableState skipFocusedState = (MutableState) rememberedState;
            String bannerText = banner.text;
            // The banner position is shifted by one before display; for example position 0 of
            // total 3 becomes 1 of 3.
            int position = banner.position + 1;
            int total = banner.total;
            BannerInfo info = banner.info;
            String primaryText = info.primaryText;
            String secondaryText = info.secondaryText;
            ActionParams data = new ActionParams(position, total, bannerText, primaryText, secondaryText);
            // Shifting by 6 moves focused's bits (1024 or 2048) into the callee's second slot (16
            // or 32), which is where TvSkipFocusEffectBlock tracks its focused argument.
            TvSkipFocusEffectBlock(action.uiHolder, focused, (Boolean) skipFocusedState.getValue(), secondaryRequester,
                    primaryRequester, composerImpl, dirty >> 6 & 0x70);
            // Each slot lambda is remembered under its own fixed key, so lambda identities stay
            // stable across recompositions while their captured data is refreshed.
            AdSurfaceLayout.layout(modifier,
                    ComposableLambdaKt.rememberComposableLambda(1020845039, true, new AdInfoLambda(data, action, (byte) 16), composerImpl, 54),
                    ComposableLambdaKt.rememberComposableLambda(-2124289970, true, new ComposeLambdaContent(secondaryRequester, primaryRequester, action, skipFocusedState, content), composerImpl, 54),
                    ComposableLambdaKt.rememberComposableLambda(-974457683, true, new ComposeLambda5(data, (byte) 22), composerImpl, 54),
                    ComposableLambdaKt.rememberComposableLambda(175374604, true, new ComposeLambda5(action, (byte) 23), composerImpl, 54),
                    composerImpl, dirty & 0xe | 0x6db0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposeBlockLambda(modifier, action, banner, focused, content, changed, (byte) 2);
        }
    }

    /**
     * Starts a launched effect keyed on whether skipping is available, whether the skip control is
     * focused and whether the surface is focused. The effect restarts whenever any of the three
     * keys changes and gets the two focus requesters.
     */
    public static final void TvSkipFocusEffectBlock(UiHolder uiHolder, boolean focused, boolean skipFocused,
            FocusRequester requester, FocusRequester otherRequester, Composer2 composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(2122289163);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(uiHolder) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedBoolean(focused) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedBoolean(skipFocused) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(requester) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(otherRequester) ? 16384 : 8192;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.adsdk.video.instream.ui.tv.internal.surface.TvSkipFocusEffect (TvAdSurface.kt:120)");
            }
            // Skipping counts as available only once the countdown exists and has reached zero or
            // below; a null countdown means not yet.
            Number remaining = (Long) ((ObservableState) uiHolder.skipCountdown).getValue();
            boolean skipAvailable;
            if (remaining != null && remaining.longValue() <= 0L) {
                skipAvailable = true;
            } else {
                skipAvailable = false;
            }
            Boolean skipAvailableKey = skipAvailable;
            Boolean skipFocusedKey = skipFocused;
            Boolean focusedKey = focused;
            // The effect lambda is rebuilt when any of focused, skipFocused, the two requesters or
            // the computed availability changed.
            boolean invalid = (dirty & 0x70) == 32 | composerImpl.changedBoolean(skipAvailable) | (dirty & 0x1c00) == 2048
                    | (dirty & 0x380) == 256 | (dirty & 0xe000) == 16384;
            Object rememberedValue = composerImpl.rememberedValue();
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                SkipFocusEffectLambda effect = new SkipFocusEffectLambda(focused, skipAvailable, requester, skipFocused,
                        otherRequester, null);
                composerImpl.updateRememberedValue(effect);
                rememberedValue = effect;
            }
            // The three boxed flags are the effect keys; changing any of them cancels the running
            // effect and starts the remembered one again.
            Effects.launchedEffect(skipAvailableKey, skipFocusedKey, focusedKey, (SuspendBlock) rememberedValue, composerImpl);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new SkipFocusRestartLambda(uiHolder, focused, skipFocused, requester, otherRequester, changed);
        }
    }

    /**
     * Overlays a status icon or badge in one corner and the title in another on an image preview,
     * using a fixed padding of 6 on every side. The restart lambda receives the companion modifier
     * and the fixed padding used here, not the caller's values.
     */
    public static final void VideoItemOverlayForImageBlock(Combinable modifier, String title, boolean showStatusIcon,
            String badge, PaddingSpec padding, Composer2 composer, int changed) {
        BoxAlignment statusAlignment = Logger3.STATUS_ALIGNMENT;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(552341632);
        int dirty = changed | 6;
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(title) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedBoolean(showStatusIcon) ? 256 : 128;
        }
        // Or-ing 0x6000 marks the padding slot as fixed, because this block always builds its own
        // padding.
        int dirty2 = ((changed & 0xc00) == 0 ? dirty | (composerImpl.changed(badge) ? 2048 : 1024) : dirty) | 0x6000;
        PaddingSpec resultPadding;
        Combinable resultModifier;
        if (composerImpl.shouldExecute(dirty2 & 1, (dirty2 & 0x2493) != 9362)) {
            resultPadding = new FixedPaddingValues(6.0F, 6.0F, 6.0F, 6.0F);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.videoview.preview.VideoItemOverlayForImage (VideoItemOverlayForImage.kt:34)");
            }
            Combinable paddedModifier = ThemeContent.withPadding(androidx.compose.foundation.layout.b.c, resultPadding);
            FrameHandler measurePolicy = BoxLayouts.measurePolicy(Logger3.BOTTOM_LEFT, false);
            int keyHash = AttributeUtils.currentGroupKey(composerImpl);
            CompositionLocals localMap = composerImpl.currentCompositionLocalMap();
            Combinable resolvedModifier = CoroutineLauncher.resolveModifier(composerImpl, paddedModifier);
            StaticLocalDefault constructor = ComposeNodeCompanion.CONSTRUCTOR;
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.setValue(composerImpl, ComposeNodeCompanion.SET_MEASURE_POLICY, measurePolicy);
            AnimationSpecs2.setValue(composerImpl, ComposeNodeCompanion.SET_LOCALS, localMap);
            ComposeSetter setKeyHash = ComposeNodeCompanion.SET_COMPOSITE_KEY_HASH;
            if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                StringBuilders.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
            }
            AnimationSpecs2.setValue(composerImpl, ComposeNodeCompanion.SET_MODIFIER, resolvedModifier);
            Modifier.Companion companion = Modifier.Companion;
            AlignFactory alignFactory = AlignFactory.INSTANCE;
            // The status icon and the badge share one alignment, so only one of them occupies that
            // corner at a time.
            if (showStatusIcon) {
                composerImpl.startReplaceGroup(1300598963);
                KubImage.image(EnumEntriesFactory.painter(2131231275, 6, composerImpl), null,
                        alignFactory.align(companion, statusAlignment), null, composerImpl, 120);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceGroup(1300858433);
                // Shifting by 6 moves badge's change bits (1024 or 2048) to 16 or 32, the slot
                // TextWithBackgroundBlock uses for its text argument. Example: badge changed gives
                // 2048 and 2048 >> 6 = 32.
                TextWithBackgroundBlock(dirty2 >> 6 & 0x70, composerImpl, alignFactory.align(companion, statusAlignment), badge);
                composerImpl.endGroup(false);
            }
            // title's bits already sit in the 16/32 slot, so masking with 0x70 forwards them
            // unchanged.
            TextWithBackgroundBlock(dirty2 & 0x70, composerImpl, alignFactory.align(companion, Logger3.LABEL_ALIGNMENT), title);
            composerImpl.endGroup(true);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            resultModifier = companion;
        } else {
            composerImpl.skipToGroupEnd();
            resultModifier = modifier;
            resultPadding = padding;
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposeBlockLambda(resultModifier, title, showStatusIcon, badge, resultPadding, changed);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type parameter is inferred as RuntimeException at the call site, so the compiler
        // demands no declaration, while the cast is erased at runtime and the original throwable
        // is thrown unchanged. The declared return value is never produced; returning it only lets
        // callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

    /**
     * Masking removes sign extension, so byte -1 becomes 255 and 127 stays 127.
     */
    public static int toUnsignedInt(byte b) {
        return b & 0xFF;
    }

    /**
     * Accepts only 0 to 255: shifting right by 8 is zero only there, since negatives keep their
     * sign bits. Example: 200 passes and is stored as byte -56, while 256 and -1 fail the check.
     */
    public static byte toByteChecked(long value) {
        Checks.checkArgument(value, "out of range: %s", value >> 8 == 0L);
        return (byte) (int) value;
    }

    /**
     * Collects the type constructors of the type parameters of the declaration that owns bcf, then
     * processes bcf's first upper bound with OUT variance against them. If that yields null, the
     * built-ins default type is returned instead.
     */
    public static final TypeDescriptor createStarProjectedType(RequestKey bcf) {
        Context2 containingDeclaration = bcf.getContainingDeclaration();
        Variance variance = Variance.OUT_VARIANCE;

        List destination;

        // Class-like declarations expose parameters through their type constructor, while function
        // signatures expose them directly, but both end in the same constructor list.
        if (containingDeclaration instanceof ItemSource) {
            List typeParameters = ((ItemSource) containingDeclaration).getTypeConstructor().getParameters();

            Iterable iterable = (Iterable) typeParameters;
            destination = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(iterable, 10));

            for (RequestKey parameter : (Iterable<RequestKey>) iterable) {
                destination.add(parameter.getTypeConstructor());
            }
        } else if (containingDeclaration instanceof FunctionSignature) {
            List typeConstructors = ((FunctionSignature) containingDeclaration).getTypeParameters();

            Iterable iterable = (Iterable) typeConstructors;
            destination = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(iterable, 10));

            for (RequestKey parameter : (Iterable<RequestKey>) iterable) {
                destination.add(parameter.getTypeConstructor());
            }
        } else {
            // Any other containing declaration is unsupported; null is returned only if
            // throwIllegalArgument returns normally.
            MultiAdapter.throwIllegalArgument("Unsupported descriptor type to build star projection type based on type parameters of it");
            return null;
        }

        // Only the first upper bound is used, even when bcf has several.
        List upperBounds = bcf.getUpperBounds();
        KotlinBuiltIns builtIns = DescriptorBuiltIns.getBuiltIns(bcf);
        KindedSelector arguments = new KindedSelector(destination, (byte) 0);
        TypeDescriptor result = new kotlin.reflect.jvm.internal.impl.types.a(arguments)
                .k((TypeDescriptor) CollectionUtils.first(upperBounds), variance);

        if (result == null) {
            return builtIns.getDefaultType();
        }

        return result;
    }

    /**
     * Copies the source's first and second values and adds i as the third.
     */
    public static final ResolvedParams createSomeParams(ParamsSource source, int i) {
        return new ResolvedParams(source.first, source.second, i);
    }

    /**
     * Maps a destination to the route string registered in addAuthNavGraph. Ordinals 2, 3 and any
     * beyond 14 reach the default branch, which logs and returns null, so callers must handle
     * null.
     */
    public static final String getRouteForDestination(
            AuthDestination source,
            String sourceTitle,
            String sourceAnalyticsName,
            boolean withAgreementType
    ) {
        // Switching on ordinal ties each case to the enum's declaration order; reordering
        // AuthDestination constants changes which route each one gets.
        switch (source.ordinal()) {
            case 0:
                return "tv_auth_route";

            case 1:
                return "tv_signup_route";

            case 4:
                return "tv_terms_route";

            // With withAgreementType set, ordinals 5 to 9 each add one agreement type segment,
            // matching the terms route that takes an agreement type argument; without it they all
            // open the plain terms route.
            case 5:
                return withAgreementType ? "tv_terms_route/marketplace" : "tv_terms_route";

            case 6:
                return withAgreementType ? "tv_terms_route/conditions_premier" : "tv_terms_route";

            case 7:
                return withAgreementType ? "tv_terms_route/agreement" : "tv_terms_route";

            case 8:
                return withAgreementType ? "tv_terms_route/personal" : "tv_terms_route";

            case 9:
                return withAgreementType ? "tv_terms_route/privacy" : "tv_terms_route";

            case 10:
            case 11:
            case 12: {
                // The three segments follow the placeholder order of the QR route. Example: title
                // Home, analytics name home_tab and constant X append /Home/home_tab/X to the
                // builder's initial text.
                String[] parts = {sourceTitle, sourceAnalyticsName, source.name()};
                StringBuilder builder = new StringBuilder("");
                for (String part : parts) {
                    // A null title or analytics name becomes the literal text null instead of an
                    // empty segment, so the segment count never changes.
                    builder.append("/".concat(part != null ? part : "null"));
                }
                return builder.toString();
            }

            case 13:
            case 14:
                return "tv_phone_binding_route";

            default:
                ErrorLogger.logError("Current destination ", source, " not supported");
                return null;
        }
    }

    /**
     * Resolves the effective dark-theme flag from the stored mode: 1 forces light, 2 forces dark
     * and any other value follows the system setting. Each branch opens its own replace group so
     * switching modes does not misalign composition slots.
     */
    public static final boolean isAppInDarkTheme(Composer2 composer) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.uikit.main.theme.isAppInDarkTheme (RenritecThemeDayNight.kt:43)");
        }
        int mode = ThemeMode.current;
        boolean dark = true;
        // dark starts as true, so mode 2 needs no assignment in its branch.
        if (mode != 1) {
            if (mode != 2) {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(-679197926);
                dark = CardUtils.isSystemInDarkTheme(composerImpl);
                composerImpl.endGroup(false);
            } else {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(419639974);
                composerImpl.endGroup(false);
            }
        } else {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(419683659);
            composerImpl.endGroup(false);
            dark = false;
        }
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return dark;
    }

    /**
     * Scales a count to thousands, millions or billions with half-away-from-zero rounding, then
     * passes the scaled string to String.format as its single argument. Example: 1234 gives (1234
     * + 500) / 1000 = 1, and 999499 gives 999.
     */
    public static final String formatCompactCount(long value) {
        String scaled;
        // Thresholds sit at the rounding boundary, so 999500 moves to the millions branch: (999500
        // + 500000) / 1000000 = 1 rather than 1000 thousands.
        if (value <= -999500000L) {
            StringBuilder sb = new StringBuilder();
            scaled = StringBuildersKt.appendAndBuild((value - 500000000L) / 1000000000L, "", sb);
        } else if (value <= -999500L) {
            StringBuilder sb = new StringBuilder();
            scaled = StringBuildersKt.appendAndBuild((value - 500000L) / 1000000L, "", sb);
        } else if (value <= 0L) {
            StringBuilder sb = new StringBuilder();
            scaled = StringBuildersKt.appendAndBuild((value - 500L) / 1000L, "", sb);
        } else if (value < 999500L) {
            StringBuilder sb = new StringBuilder();
            scaled = StringBuildersKt.appendAndBuild((value + 500L) / 1000L, "", sb);
        } else if (value < 999500000L) {
            StringBuilder sb = new StringBuilder();
            scaled = StringBuildersKt.appendAndBuild((value + 500000L) / 1000000L, "", sb);
        } else {
            StringBuilder sb = new StringBuilder();
            scaled = StringBuildersKt.appendAndBuild((value + 500000000L) / 1000000000L, "", sb);
        }
        return String.format("", Arrays.copyOf(new Object[]{scaled}, 1));
    }

    /**
     * Maps a layout node's bounds through its coordinates and returns the rectangle formed by the
     * mapped top-left and bottom-right corners.
     */
    public static final BoundsRect mappedBounds(Coordinates coordinates) {
        BoundsRect bounds = LayoutHelpers.boundsOf(coordinates, true);
        long topLeft = coordinates.mapPoint(bounds.topLeft());
        float right = bounds.right;
        float bottom = bounds.bottom;
        // Pack the bottom-right corner as two float bit patterns in one long.
        long bottomRight = coordinates.mapPoint((long) Float.floatToRawIntBits(right) << 32 | Float.floatToRawIntBits(bottom) & 0xffffffffL);
        // Each mapped point packs x in the high 32 bits and y in the low 32, so the shift and the
        // mask recover the two float bit patterns in that order.
        return new BoundsRect(Float.intBitsToFloat((int) (topLeft >> 32)), Float.intBitsToFloat((int) (topLeft & 0xffffffffL)),
                Float.intBitsToFloat((int) (bottomRight >> 32)), Float.intBitsToFloat((int) (bottomRight & 0xffffffffL)));
    }

    /**
     * Runs the callable under the lax StrictMode thread policy and restores the previous policy in
     * finally, so the caller's policy returns even if call throws.
     */
    public static Object callWithLaxPolicy(Callable callable) throws Exception {
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        try {
            // The lax policy covers only this thread and only for the duration of the call.
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
            return callable.call();
        } finally {
            // Restoring the saved policy, not a default one, preserves whatever the caller had
            // configured.
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    /**
     * Stores value under the fixed key value: Double and Long keep their numeric type, and
     * everything else, Integer included, is stored as its toString text.
     */
    public static void putValue(Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", (Double) value);
            return;
        }
        if (value instanceof Long) {
            bundle.putLong("value", (Long) value);
            return;
        }
        // A null value reaches toString and throws NullPointerException.
        bundle.putString("value", value.toString());
    }

    /**
     * Reads key from the bundle and checks that the stored object's class is the requested type or
     * a subtype of it.
     */
    public static Object getBundleValue(Bundle bundle, String key, Class type, Object defaultValue) {
        Object value = bundle.get(key);
        // A missing key and a stored null both give defaultValue.
        if (value == null) {
            return defaultValue;
        }
        // isAssignableFrom accepts subclasses, so asking for Number returns a stored Long.
        if (type.isAssignableFrom(value.getClass())) {
            return value;
        }
        String expectedName = type.getCanonicalName();
        String actualName = value.getClass().getCanonicalName();
        // A type mismatch is reported with the key, expected and actual class names; null is
        // returned only if throwIllegalState returns normally.
        MultiAdapter.throwIllegalState(StringBuilders.finishMessage(StringBuilders.beginMessage(
                "Invalid conditional user property field type. '", key, "' expected [", expectedName, "] but was ["),
                actualName, "]"));
        return null;
    }

    /**
     * Completes the holder with a null result.
     */
    public static void completeWithNull(ResultHolder holder) {
        holder.complete(null);
    }

    /**
     * Returns the ICU decimal format symbols for the given locale.
     */
    public static DecimalFormatSymbols getDecimalFormatSymbols(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }

    /**
     * API level 26 corresponds to Android 8.0, Oreo.
     */
    public static final boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }

    // Unicode punctuation categories (dash, open/close, connector, other, initial/final quote).
    public static boolean isPunctuation(int codePoint) {
        int type = Character.getType(codePoint);
        // Math, currency and other symbol categories are not in the list, so a sign such as +
        // returns false.
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21;
    }

    /**
     * Always throws IllegalArgumentException, with a message naming the key and listing likely
     * causes.
     */
    public static final void throwMissingSavedState(String key) {
        throw new IllegalArgumentException(StringBuildersKt.concat3("No valid saved state was found for the key '", key,
                "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
    }

    /**
     * Returns the median of the values as an int, or -1 for an empty list, so -1 cannot be told
     * apart from a real median of -1.
     */
    public static final int median(List list) {
        if (list.isEmpty()) {
            return -1;
        }
        // Sorts a separate list, so the caller's list keeps its order.
        List sorted = CollectionUtils.sorted((Iterable) list);
        int middle = sorted.size() / 2;
        // Odd sizes take the middle element directly: [3, 1, 2] sorts to [1, 2, 3] and middle
        // index 1 gives 2.
        if (sorted.size() % 2 == 1) {
            return ((Number) sorted.get(middle)).intValue();
        }
        int lower = ((Number) sorted.get(middle - 1)).intValue();
        // Even sizes average the two middle values and truncate toward zero: [1, 2, 3, 4] gives (3
        // + 2) / 2.0 = 2.5 and returns 2.
        return (int) ((((Number) sorted.get(middle)).intValue() + lower) / 2.0);
    }
}
