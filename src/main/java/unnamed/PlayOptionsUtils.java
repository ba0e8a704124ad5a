/*
 * Converts PlayOptions for a video into media3 MediaItems and reads the stored options back out of
 * them. The manifest URI comes from the video balancer for on-demand content or from the first HLS
 * live stream; captions become subtitle configurations; title, artwork, artist and a manifestUrl
 * param go into MediaMetadata; and the options, video id, origin, stream type and live flag go
 * into the request-metadata extras, which getPlayOptions, getVideoId and hasPlayOptions later read
 * by the same keys. createMediaItem additionally turns the advert block into a registered ad
 * schedule and, when possible, an ads configuration.
 */
package unnamed;
import androidx.media3.common.MediaItem.SubtitleConfiguration;
import androidx.media3.common.MediaItem.LocalConfiguration;
import com.google.common.collect.ImmutableList;
import androidx.media3.common.MediaItem;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.SpreadBuilder;
import android.net.Uri;
import android.os.Bundle;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import ru.renritec.analytics.core.ContentType;
import ru.renritec.player.playoptionsprovider.PlayOptions;
import ru.renritec.adsdk.video.instream.integration.ktxserialization.AdSdkAdvertResponseDto;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.MediaMetadata;

public abstract class PlayOptionsUtils {

    /**
     * The third argument is the negation of hasVideo, left null when hasVideo is unknown; the
     * fourth is whether a stream type is set, the same test isLiveStream uses for live content.
     */
    public static final ContentType toContentType(PlayOptions.Video video) {
        return ContentType.Companion.resolve(
            video.getRemoteOriginType(),
            video.getStreamType(),
            video.getHasVideo() != null ? !video.getHasVideo() : null,
            video.getStreamType() != null
        );
    }

    /**
     * Non-video options give null. With no stream type the item is on-demand: the m3u8m4s URL wins
     * when non-empty, otherwise the m3u8 URL is parsed as is. With a stream type only the first
     * HLS live stream is consulted, and a missing entry or null URL gives null; callers in this
     * class then fall back to Uri.EMPTY.
     */
    public static final Uri getManifestUri(PlayOptions playOptions) {
        if (!(playOptions instanceof PlayOptions.Video)) {
            return null;
        }
        PlayOptions.Video video = (PlayOptions.Video) playOptions;
        if (video.getStreamType() == null) {
            if (video.getVideoBalancer().getM3u8m4s().length() > 0) {
                return Uri.parse(video.getVideoBalancer().getM3u8m4s());
            }
            return Uri.parse(video.getVideoBalancer().getM3u8());
        }
        PlayOptions.Video.LiveStreamInfo liveStreamInfo = (PlayOptions.Video.LiveStreamInfo) CollectionUtils.firstOrNull(video.getLiveStreams().getHls());
        if (liveStreamInfo != null) {
            String url = liveStreamInfo.getUrl();
            if (url != null) {
                return Uri.parse(url);
            }
        }
        return null;
    }

    /**
     * Reads back the options that buildMediaItemMetadata stored in the request extras,
     * deserialized with BundleCompat against PlayOptions.class.
     */
    public static final PlayOptions getPlayOptions(MediaItem mediaItem) {
        Bundle bundle = mediaItem.requestMetadata.extras;
        if (bundle == null) {
            return null;
        }
        // Clearing bundle folds a missing key into the same null result as missing extras.
        if (!bundle.containsKey("PLAY_OPTIONS_METADATA_KEY")) {
            bundle = null;
        }
        if (bundle == null) {
            return null;
        }
        return (PlayOptions) androidx.core.os.BundleCompat.getParcelable(bundle, "PLAY_OPTIONS_METADATA_KEY", PlayOptions.class);
    }

    /**
     * Gives null when the item has no request extras; otherwise Bundle.getString, which yields
     * null for an absent key.
     */
    public static final String getVideoId(MediaItem mediaItem) {
        Bundle bundle = mediaItem.requestMetadata.extras;
        if (bundle == null) {
            return null;
        }
        return bundle.getString("VIDEO_ID_METADATA_KEY");
    }

    public static final boolean hasPlayOptions(MediaItem mediaItem) {
        Bundle bundle;
        // Every link from the item down to the extras may be null and then gives false; only the
        // presence of the key is checked, not the stored value.
        return (mediaItem == null || mediaItem.requestMetadata == null || (bundle = mediaItem.requestMetadata.extras) == null || !bundle.containsKey("PLAY_OPTIONS_METADATA_KEY")) ? false : true;
    }

    /**
     * Live means a Video with a non-null stream type; any other options, including null, are never
     * live.
     */
    public static final boolean isLiveStream(PlayOptions playOptions) {
        PlayOptions.Video video;
        if (playOptions instanceof PlayOptions.Video) {
            video = (PlayOptions.Video) playOptions;
        } else {
            video = null;
        }
        if ((video != null ? video.getStreamType() : null) != null) {
            return true;
        }
        return false;
    }

    /**
     * Builds the same item as createMediaItem minus ads: no advert parsing, tracking or ads
     * configuration. The media id is empty, the MIME type is always HLS, and a missing manifest
     * becomes Uri.EMPTY rather than null.
     */
    public static MediaItem createMediaItemForOptions(PlayOptions options, String videoId) {
        Uri uri = getManifestUri(options);
        if (uri == null) {
            uri = Uri.EMPTY;
        }
        Uri manifestUri = uri;
        // No extra event params, so the metadata extras hold only manifestUrl.
        MediaMetadata mediaMetadata = buildAdMetadata(options, EmptyList.INSTANCE);
        ImmutableList subtitles = ImmutableList.copyOf(getCaptionTracks(options));
        MediaItem.RequestMetadata itemMetadata = buildMediaItemMetadata(options, videoId);
        return new MediaItem.Builder().setMediaId("").setUri(manifestUri).setMimeType("application/x-mpegURL").setSubtitleConfigurations(subtitles)
                .setMediaMetadata(mediaMetadata).setRequestMetadata(itemMetadata).build();
    }

    /**
     * Turns each caption into a subtitle configuration, skipping captions with an empty file or a
     * null MIME type. For example, captions with files "" and "en.vtt" (MIME "text/vtt") give one
     * entry, labelled by display language and carrying the caption id as its string id.
     */
    public static final List<SubtitleConfiguration> getCaptionTracks(PlayOptions playOptions) {
        List<PlayOptions.Video.Caption> captions;
        List emptyList = EmptyList.INSTANCE;
        // Any Throwable while building, such as a null file reaching length(), discards entries
        // already built and returns the empty list.
        try {
            if (playOptions instanceof PlayOptions.Video) {
                captions = ((PlayOptions.Video) playOptions).getCaptions();
            } else {
                // Non-video options and a null caption list both end in the empty list.
                captions = null;
            }
            if (captions != null) {
                ArrayList arrayList = new ArrayList();
                Iterator<PlayOptions.Video.Caption> it = captions.iterator();
                while (it.hasNext()) {
                    PlayOptions.Video.Caption caption = it.next();
                    String file = caption.getFile();
                    SubtitleConfiguration subtitleConfiguration = null;
                    if (!(file.length() > 0)) {
                        file = null;
                    }
                    Uri uri = file != null ? Uri.parse(file) : null;
                    if (uri != null) {
                        String mimeType = caption.getMimeType();
                        if (mimeType != null) {
                            SubtitleConfiguration.Builder builder = new SubtitleConfiguration.Builder(uri);
                            builder.setLabel(caption.getDisplayLang());
                            builder.setMimeType(androidx.media3.common.MimeTypes.normalizeMimeType(mimeType));
                            builder.setLanguage(caption.getLangCode());
                            builder.setId(String.valueOf(caption.getId()));
                            subtitleConfiguration = builder.build();
                        }
                    }
                    if (subtitleConfiguration != null) {
                        arrayList.add(subtitleConfiguration);
                    }
                }
                return arrayList;
            }
            return emptyList;
        } catch (Throwable error) {
            return emptyList;
        }
    }

    /**
     * Packs the options and the fields other helpers read back into the request extras. Non-video
     * options store an empty origin and stream type; a Video without a stream type stores null as
     * its stream type.
     */
    public static final MediaItem.RequestMetadata buildMediaItemMetadata(PlayOptions playOptions, String videoId) {
        // Capacity 5 matches the five entries put below.
        Bundle bundle = new Bundle(5);
        bundle.putString("VIDEO_ID_METADATA_KEY", videoId);
        String originType = "";
        if (playOptions instanceof PlayOptions.Video) {
            originType = ((PlayOptions.Video) playOptions).getRemoteOriginType();
        }
        bundle.putString("ORIGIN_TYPE_METADATA_KEY", originType);
        bundle.putString("STREAM_TYPE_METADATA_KEY", playOptions instanceof PlayOptions.Video ? ((PlayOptions.Video) playOptions).getStreamType() : "");
        bundle.putBoolean("KEY_MEDIA_ITEM_IS_LIVE", isLiveStream(playOptions));
        // Stored as a Parcelable so getPlayOptions and hasPlayOptions find it under the same key.
        bundle.putParcelable("PLAY_OPTIONS_METADATA_KEY", playOptions);
        MediaItem.RequestMetadata.Builder builder = new MediaItem.RequestMetadata.Builder();
        // A fresh random UUID is used as the media URI, so two items built from the same options
        // still get distinct request URIs.
        builder.setMediaUri(Uri.parse(UUID.randomUUID().toString()));
        builder.setExtras(bundle);
        return builder.build();
    }

    /**
     * Only Video options get metadata; anything else yields MediaMetadata.EMPTY. The artwork URI
     * is the thumbnail URL with "?size=xl" appended, the album artist is the author name, and the
     * artist is the TV channel name, falling back to the author name when there is no channel or
     * it has no name.
     */
    public static final MediaMetadata buildAdMetadata(PlayOptions playOptions, List additionalParams) {
        if (playOptions instanceof PlayOptions.Video) {
            MediaMetadata.Builder builder = new MediaMetadata.Builder();
            builder.setTitle(((PlayOptions.Video) playOptions).getTitle());
            builder.setArtworkUri(Uri.parse(((PlayOptions.Video) playOptions).getThumbnailUrl() + "?size=xl"));
            builder.setDescription(((PlayOptions.Video) playOptions).getDescription());
            builder.setAlbumArtist(((PlayOptions.Video) playOptions).getAuthor().getName());
            PlayOptions.Video.Tv tv = ((PlayOptions.Video) playOptions).getTv();
            String name = null;
            if (tv != null) {
                name = tv.getName();
            }
            if (name == null) {
                name = ((PlayOptions.Video) playOptions).getAuthor().getName();
            }
            builder.setArtist(name);
            SpreadBuilder eventParamIterator = new SpreadBuilder(2);
            Uri manifestUri = getManifestUri(playOptions);
            if (manifestUri == null) {
                manifestUri = Uri.EMPTY;
            }
            // manifestUrl always comes first, followed by additionalParams in their order; it
            // falls back to Uri.EMPTY when no manifest URI is found.
            eventParamIterator.add(new EventParam("manifestUrl", manifestUri));
            // The toArray call stores into an EventParam array, so any other element type in
            // additionalParams throws ArrayStoreException.
            eventParamIterator.addSpread(additionalParams.toArray(new EventParam[0]));
            builder.setExtras(BundleUtils.toBundle((EventParam[]) eventParamIterator.toArray(new EventParam[eventParamIterator.size()])));
            return builder.build();
        }
        return MediaMetadata.EMPTY;
    }

    /**
     * Like createMediaItemForOptions, but first handles the advert block: it tracks an advert
     * request, parses the advert into an ad schedule, registers that schedule under videoId, and,
     * only when registration succeeds and a player exists, attaches an ads configuration whose tag
     * URI comes from AdUriFactory. Each parsing failure leads to a null schedule rather than
     * stopping item creation.
     */
    public static MediaItem createMediaItem(PlayOptions.Video video, String videoId, String sessionId) {
        EmptyList emptyList = EmptyList.INSTANCE;
        LogConfig logConfig = AppLogger.config;
        Uri uri = getManifestUri(video);
        if (uri == null) {
            uri = Uri.EMPTY;
        }
        Uri manifestUri = uri;
        AdSdkAdvertResponseDto advert = video.getAdvert();
        Long duration = video.getDuration();
        boolean isLive = isLiveStream(video);
        PlayerProvider playerProvider = PlayerHolder.provider;
        AdvertComponents components = AdvertDependencies.INSTANCE.advertComponents;
        // The compacted session id feeds both the tracking event and the schedule builder.
        String compactSessionId = StringUtils.replace(sessionId, "-", "", false);
        // contentKind decides which placement config applies and appears in the log tag, e.g.
        // "[42](stream)" for a live video with id 42.
        String contentKind = isLive ? "stream" : "regular";
        AdvertEventTracker tracker = (AdvertEventTracker) ((SynchronizedLazy) components.eventTracker).getValue();
        boolean hasAdvert = advert != null;
        AdSdkAdvertResponseDto.AdSdkVideoAdvertDto advertVideo;
        Integer ruleId;
        if (advert != null && (advertVideo = advert.getVideo()) != null) {
            ruleId = advertVideo.getRuleId();
        } else {
            ruleId = null;
        }
        // Tracked before any parsing, so a request event is recorded whether or not a schedule
        // results; ruleId is null when there is no advert or no advert video.
        tracker.track(new AdvertRequestEvent(videoId, 1, hasAdvert, ruleId, compactSessionId, null, null, null, null, null, null, null, null, null, null, null, 65504));
        AdvertResponseParser responseParser = (AdvertResponseParser) ((SynchronizedLazy) components.advertParser).getValue();
        DurationMillis durationMillis;
        if (duration != null) {
            long longValue = duration;
            durationMillis = new DurationMillis(longValue);
        } else {
            durationMillis = null;
        }
        String logTag = "[" + videoId + "](" + contentKind + ")";
        AdSchedule adSchedule;
        // A missing advert, a missing advert video or an empty ad-break list each end with no
        // schedule.
        if (advert != null) {
            VideoAdvertParser videoAdvertParser = (VideoAdvertParser) responseParser.videoAdvertParser.getValue();
            AdSdkAdvertResponseDto.AdSdkVideoAdvertDto advertVideo2 = advert.getVideo();
            int adTypeMask = responseParser.adTypeMask;
            String parserTag = logTag.concat(" VideoAdvertParser");
            contentKind.equals("stream");
            List adBreakList = advertVideo2 != null ? advertVideo2.getAdBreaks() : null;
            if (advertVideo2 != null) {
                Collection adBreakCollection = (Collection) adBreakList;
                if (adBreakCollection != null && !adBreakCollection.isEmpty()) {
                    // Pick the placement config matching the content kind ("stream" or "regular")
                    Iterator iterator = ((Iterable) videoAdvertParser.placementConfigs).iterator();
                    Object candidate;
                    String candidateKind;
                    // The loop leaves candidate as the first config whose type maps to
                    // contentKind, type 0 meaning stream and any other type regular, or null when
                    // none matches, which also ends with no schedule.
                    do {
                        if (!iterator.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = iterator.next();
                        switch (((AdvertPlacementConfig) candidate).type) {
                            case 0:
                                candidateKind = "stream";
                                break;
                            default:
                                candidateKind = "regular";
                                break;
                        }
                    } while (!candidateKind.equals(contentKind));
                    AdvertPlacementConfig placement = (AdvertPlacementConfig) candidate;
                    if (placement == null) {
                        LogConfig loggerConfig = AppLogger.config;
                        AppLogger.get();
                        adSchedule = null;
                    } else {
                        // Duration in whole seconds, truncated: 125500 ms gives 125, while -3000
                        // ms gives -3 and is replaced by 0, as is an unknown duration.
                        long durationSec;
                        if (durationMillis != null) {
                            long seconds = durationMillis.value / 1000L;
                            SecondsValue secondsValue = new SecondsValue(seconds);
                            if (seconds < 0L) {
                                secondsValue = null;
                            }
                            if (secondsValue != null) {
                                durationSec = secondsValue.value;
                            } else {
                                durationSec = 0L;
                            }
                        } else {
                            durationSec = 0L;
                        }
                        // Every parse error reported below uses this code 1100.
                        Integer errorCode = 1100;
                        // A missing rule id is reported and aborts the schedule; a missing midroll
                        // watch-time flag is reported and treated as false, while a missing pause
                        // watch-time flag is just treated as false.
                        Integer advertRuleId = advertVideo2.getRuleId();
                        AdRule adRule;
                        if (advertRuleId != null) {
                            int ruleIdValue = advertRuleId;
                            Boolean midrollWatchTime = advertVideo2.getMidrollWatchTime();
                            boolean countMidrollWatchTime;
                            if (midrollWatchTime != null) {
                                countMidrollWatchTime = midrollWatchTime;
                            } else {
                                LogConfig loggerConfig = AppLogger.config;
                                AppLogger.get();
                                ErrorReporter.report((ErrorReporter) videoAdvertParser.errorReporter.getValue(),
                                        "\u041e\u0448\u0438\u0431\u043a\u0430 \u043f\u0430\u0440\u0441\u0438\u043d\u0433\u0430 AdvertResponse",
                                        "\u041d\u0435\u0442 \u043e\u0431\u044f\u0437\u0430\u0442\u0435\u043b\u044c\u043d\u043e\u0433\u043e \u043f\u043e\u043b\u044f midroll_watch_time",
                                        errorCode, null, null, null, null, null, null, null, null, 8184);
                                countMidrollWatchTime = false;
                            }
                            Boolean pauseWatchTime = advertVideo2.getPauseWatchTime();
                            boolean countPauseWatchTime;
                            if (pauseWatchTime != null) {
                                countPauseWatchTime = pauseWatchTime;
                            } else {
                                LogConfig loggerConfig = AppLogger.config;
                                AppLogger.get();
                                countPauseWatchTime = false;
                            }
                            Integer postrollWindowSec = advertVideo2.getPostrollWindowSec();
                            long postrollWindow;
                            // Only a positive postroll window is used: 30 stays 30, 0 or -5 is
                            // reported as invalid and becomes 0, and a missing value becomes 0
                            // without a report.
                            postrollWindowBlock: {
                                if (postrollWindowSec != null) {
                                    if (postrollWindowSec.intValue() <= 0) {
                                        postrollWindowSec = null;
                                    }
                                    if (postrollWindowSec != null) {
                                        postrollWindow = postrollWindowSec.intValue();
                                        break postrollWindowBlock;
                                    }
                                }
                                if (advertVideo2.getPostrollWindowSec() != null) {
                                    LogConfig loggerConfig = AppLogger.config;
                                    AppLogger.get();
                                    advertVideo2.getPostrollWindowSec();
                                    ErrorReporter.report((ErrorReporter) videoAdvertParser.errorReporter.getValue(),
                                            "\u041e\u0448\u0438\u0431\u043a\u0430 \u043f\u0430\u0440\u0441\u0438\u043d\u0433\u0430 AdvertResponse",
                                            "postroll_window \u0438\u043c\u0435\u0435\u0442 \u043d\u0435\u0434\u043e\u043f\u0443\u0441\u0442\u0438\u043c\u043e\u0435 \u0437\u043d\u0430\u0447\u0435\u043d\u0438\u0435: "
                                            + advertVideo2.getPostrollWindowSec(), errorCode, null, null, null, null, null,
                                            null, null, null, 8184);
                                } else {
                                    LogConfig loggerConfig = AppLogger.config;
                                    AppLogger.get();
                                }
                                postrollWindow = 0L;
                            }
                            // The mode passed to AdRule is 8 when midroll watch time counts and 4
                            // otherwise.
                            int adMode = countMidrollWatchTime ? 8 : 4;
                            adRule = new AdRule(ruleIdValue, adMode, postrollWindow, countPauseWatchTime);
                        } else {
                            LogConfig loggerConfig = AppLogger.config;
                            AppLogger.get();
                            ErrorReporter.report((ErrorReporter) videoAdvertParser.errorReporter.getValue(),
                                    "\u041e\u0448\u0438\u0431\u043a\u0430 \u043f\u0430\u0440\u0441\u0438\u043d\u0433\u0430 AdvertResponse",
                                    "\u041f\u0443\u0441\u0442\u043e\u0439 ruleId", errorCode, null, null, null, null,
                                    null, null, null, null, 8184);
                            adRule = null;
                        }
                        if (adRule == null) {
                            adSchedule = null;
                        } else {
                            LogConfig loggerConfig = AppLogger.config;
                            AppLogger.get();
                            List adBreaks = advertVideo2.getAdBreaks();
                            if (adBreaks != null) {
                                adBreaks.size();
                            }
                            List adBreaks1 = advertVideo2.getAdBreaks();
                            ArrayList parsedAdBreaks;
                            if (adBreaks1 != null) {
                                parsedAdBreaks = new ArrayList<>();
                                // Each ad break is parsed with the tag, rule and duration in
                                // seconds; breaks the parser rejects with null are dropped, and if
                                // none remain no schedule is built.
                                for (AdBreak adBreak : (Iterable<AdBreak>) adBreaks1) {
                                    ParsedAdBreak parsedAdBreak = ((AdBreakParser) videoAdvertParser.adBreakParser.getValue()).parse(parserTag, adBreak, adRule, durationSec);
                                    if (parsedAdBreak != null) {
                                        parsedAdBreaks.add(parsedAdBreak);
                                    }
                                }
                            } else {
                                parsedAdBreaks = null;
                            }
                            if (parsedAdBreaks != null && !parsedAdBreaks.isEmpty()) {
                                int placementMask;
                                // The placement mask is 3 for a stream placement and 63 otherwise,
                                // then ANDed with the parser's adTypeMask; for example an
                                // adTypeMask of 12 gives 0 for stream and 12 for regular.
                                switch (placement.type) {
                                    case 0:
                                        placementMask = 3;
                                        break;
                                    default:
                                        placementMask = 63;
                                        break;
                                }
                                AdScheduleBuilder scheduleBuilder = new AdScheduleBuilder(parserTag, compactSessionId, placementMask & adTypeMask, durationSec);
                                Iterator parsedIterator = parsedAdBreaks.iterator();
                                while (parsedIterator.hasNext()) {
                                    scheduleBuilder.add((ParsedAdBreak) parsedIterator.next());
                                }
                                adSchedule = scheduleBuilder.build(adRule);
                            } else {
                                LogConfig innerLoggerConfig = AppLogger.config;
                                AppLogger.get();
                                adSchedule = null;
                            }
                        }
                    }
                } else {
                    AppLogger.get();
                    adSchedule = null;
                }
            } else {
                AppLogger.get();
                adSchedule = null;
            }
        } else {
            logTag.concat(" AdvertResponseParser");
            AppLogger.get();
            adSchedule = null;
        }
        boolean registered;
        // A null schedule is still registered under videoId, as null, and counts as not
        // registered.
        if (adSchedule == null) {
            LogConfig loggerConfig = AppLogger.config;
            AppLogger.get();
            ((AdScheduleRegistry) ((SynchronizedLazy) components.adRegistry).getValue()).register(videoId, null);
            registered = false;
        } else {
            LogConfig loggerConfig = AppLogger.config;
            AppLogger.get();
            adSchedule.toString();
            // The registry's boolean result alone decides whether an ads configuration may be
            // attached.
            registered = ((AdScheduleRegistry) ((SynchronizedLazy) components.adRegistry).getValue()).register(videoId, adSchedule);
            if (registered) {
                AppLogger.get();
            } else {
                AppLogger.get();
            }
        }
        AdsConfig adsConfig;
        if (!registered) {
            AppLogger.get();
            adsConfig = null;
        } else {
            // With no player available, no ads configuration is built even though the schedule is
            // registered.
            ExoPlayer player = (ExoPlayer) PlayerHolder.provider.player.getValue();
            if (player != null) {
                AppLogger.get();
                Uri adTagUri = AdUriFactory.create(videoId, player);
                adsConfig = new AdsConfigBuilder(adTagUri, (byte) 3).build();
            } else {
                AppLogger.get();
                AppLogger.get();
                adsConfig = null;
            }
        }
        MediaMetadata mediaMetadata = buildAdMetadata(video, emptyList);
        ImmutableList subtitles = ImmutableList.copyOf(getCaptionTracks(video));
        MediaItem.RequestMetadata itemMetadata = buildMediaItemMetadata(video, videoId);
        // A null adsConfig leaves the item without ads; everything else matches
        // createMediaItemForOptions.
        return new MediaItem.Builder().setMediaId("").setUri(manifestUri).setMimeType("application/x-mpegURL").setAdsConfiguration(adsConfig)
                .setSubtitleConfigurations(subtitles).setMediaMetadata(mediaMetadata).setRequestMetadata(itemMetadata).build();
    }
}
