/*
 * Predicate over audio Formats that lets a track through unless the parameters constrain channel
 * count and the format has more than two channels. Such a multichannel format passes in only two
 * cases. One is that it has one of four listed Dolby mime types on a device below API 32 or
 * without spatializer support. The other is that the platform Spatializer is supported, available
 * and enabled and reports that it can spatialize the format. With constrainAudioChannelCount off,
 * or with channelLimitBypassed true, every format is accepted.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.Spatializer;
import android.os.Build;

import androidx.media3.common.Format;

import java.util.Objects;

public final class SpatializedFormatFilter implements ItemPredicate {
    public final AudioTrackSelector selector;
    public final SelectorParameters parameters;

    public SpatializedFormatFilter(AudioTrackSelector selector, SelectorParameters parameters) {
        this.selector = selector;
        this.parameters = parameters;
    }

    @Override // unnamed.ItemPredicate
    public final boolean apply(Object obj) {
        Format format = (Format) obj;
        AudioTrackSelector selector = this.selector;
        if (this.parameters.constrainAudioChannelCount) {
            Boolean bypassed = selector.channelLimitBypassed;
            // A null bypass flag counts as not bypassed.
            if (bypassed == null || !bypassed) {
                int channelCount = format.channelCount;
                String mimeType = format.sampleMimeType;
                // An unknown count (-1), mono and stereo skip every check and return true at the
                // end; e.g. channelCount 2 passes, while 6 goes on to the checks below.
                if (channelCount != -1 && channelCount > 2) {
                    if (mimeType != null) {
                        switch (mimeType) {
                            case "audio/eac3-joc":
                            case "audio/ac3":
                            case "audio/ac4":
                            case "audio/eac3":
                                // On API 32 and up with a supported spatializer, these types fall
                                // through to the spatializer check instead of passing outright;
                                // e.g. a 6-channel audio/ac3 track on API 30 returns true here.
                                if (Build.VERSION.SDK_INT >= 32) {
                                    SpatializerWrapper wrapper = selector.spatializerWrapper;
                                    if (wrapper != null && wrapper.supported) {
                                        break;
                                    }
                                }
                                return true;
                            default:
                                break;
                        }
                    }
                    // A multichannel format that reaches this point with no usable spatializer is
                    // rejected; e.g. 6-channel audio/mp4a-latm on API 30 returns false.
                    if (Build.VERSION.SDK_INT >= 32) {
                        SpatializerWrapper wrapper = selector.spatializerWrapper;
                        if (wrapper != null && wrapper.supported) {
                            Spatializer availableSpatializer = (Spatializer) wrapper.spatializer;
                            if (availableSpatializer != null && availableSpatializer.isAvailable()) {
                                Spatializer enabledSpatializer = (Spatializer) selector.spatializerWrapper.spatializer;
                                if (enabledSpatializer != null && enabledSpatializer.isEnabled()) {
                                    SpatializerWrapper current = selector.spatializerWrapper;
                                    AudioAttributesWrapper audioAttributes = selector.audioAttributes;
                                    Spatializer spatializer = (Spatializer) current.spatializer;
                                    boolean canBeSpatialized;
                                    if (spatializer != null && current.supported && spatializer.isAvailable()) {
                                        Spatializer checkedSpatializer = (Spatializer) current.spatializer;
                                        if (checkedSpatializer != null && checkedSpatializer.isEnabled()) {
                                            int channels = format.channelCount;
                                            if (Objects.equals(mimeType, "")) {
                                                if (channels == 16) {
                                                    channels = 12;
                                                }
                                            } else if (Objects.equals(mimeType, "")) {
                                                if (channels == -1) {
                                                    channels = 6;
                                                }
                                            } else if (Objects.equals(mimeType, "audio/ac4") && (channels == 18 || channels == 21)) {
                                                channels = 24;
                                            }
                                            // A mask of 0 means channelMaskForCount has no layout
                                            // for that count, so the format is judged not
                                            // spatializable.
                                            int channelMask = Util.channelMaskForCount(channels);
                                            if (channelMask != 0) {
                                                // Encoding 2 is AudioFormat.ENCODING_PCM_16BIT. The
                                                // sample rate is set only when known, since -1 marks
                                                // it unknown.
                                                AudioFormat.Builder builder = new AudioFormat.Builder().setEncoding(2).setChannelMask(channelMask);
                                                int sampleRate = format.sampleRate;
                                                if (sampleRate != -1) {
                                                    builder.setSampleRate(sampleRate);
                                                }
                                                // The platform decides using the selector's audio
                                                // attributes together with the described format.
                                                canBeSpatialized = ((Spatializer) current.spatializer)
                                                        .canBeSpatialized(audioAttributes.getPlatformAttributes(), builder.build());
                                            } else {
                                                canBeSpatialized = false;
                                            }
                                        } else {
                                            canBeSpatialized = false;
                                        }
                                    } else {
                                        canBeSpatialized = false;
                                    }
                                    // A false answer falls through to the rejection below.
                                    if (canBeSpatialized) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                    // Multichannel formats that fail every acceptance path above end here.
                    return false;
                }
            }
        }
        return true;
    }
}
