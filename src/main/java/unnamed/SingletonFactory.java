/*
 * A no-argument factory whose kind, fixed at construction, picks one of thirty results: caches,
 * loggers, toggle sources, ad and subtitle parsers, response models, serializers, a
 * quality-to-height map or a disk cache sized from free space. Cases that use new build a fresh
 * object on each call. Kind 5 always throws, kinds 23 to 25 return Unit, and any kind not listed
 * falls through to the last serializer.
 */
package unnamed;
import androidx.media3.extractor.text.SubtitleParser;

import kotlin.Unit;
import kotlin.ranges.IntRange;
import ru.renritec.multiplatform.shared.video.utils.QualityDefinition;
import android.os.StatFs;

import java.io.File;

import ru.ralveto.sdk.businesslayer.UriFactory;
import ru.renritec.multiplatform.shared.profile.profilesettings.data.models.multipassprofile.UpdatedMultipassProfileResponseModel;
import ru.renritec.multiplatform.shared.profile.profilesettings.data.models.visitor.VisitorPhoneStateDataResponseModel;
import ru.renritec.multiplatform.shared.video.progressmanager.remote.data.api.response.VideoHistoryResponse;
import ru.renritec.rutubeapi.network.request.visitor.VisitorResponse;

public final class SingletonFactory implements NoArgAction {
    final public byte kind;
    public SingletonFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    final public Object invoke() {
        switch (kind) {
            case 0:
                return new DefaultCache();
            case 1:
                return LoggerProvider2.defaultLogger();
            case 2:
                return new ToggleSource((byte) 1);
            case 3:
                return new ToggleSource((byte) 0);
            case 4:
                return new FallbackSource();
            case 5:
                // Throws instead of returning, so a caller asking for kind 5 never gets a value.
                throw new IllegalStateException("UniversalDialogType not provided");
            case 6:
                return UpdatedMultipassProfileResponseModel.createValue();
            case 7:
                return UriFactory.getGidStatePreferences();
            case 8:
                // 10,485,760 bytes (10 MiB) is kept whenever the disk query below fails.
                long j = 10485760L;
                BaseFileSystem fileSystem = CoilDefaults.fileSystem;
                FilePath filePath = CoilDefaults.diskCacheRoot.resolve("coil3_disk_cache");

                try {
                    File file = filePath.toFile();
                    // The directory must exist before StatFs can query it; the result of mkdir is
                    // not checked.
                    file.mkdir();
                    String absolutePath = file.getAbsolutePath();
                    StatFs statFs = new StatFs(absolutePath);
                    long blockCountLong = statFs.getBlockCountLong();
                    long blockSizeLong = statFs.getBlockSizeLong();
                    // The size is 2% of the total disk bytes, clamped to between 10 MiB and 250
                    // MiB. For example, 4096-byte blocks × 16,000,000 blocks gives 65.5 GB, whose
                    // 2% is 1.31 GB, clamped down to 262,144,000. With 100,000 such blocks, 2% is
                    // 8,192,000, raised to 10,485,760.
                    j = Objects2.coerceIn((long) (0.02 * (blockSizeLong * blockCountLong)), 10485760L,
                            262144000L);
                }
                catch (Exception ignored) { }

                return new LocalDiskCache(j, fileSystem, filePath);
            case 9:
                return new AdTitleParser();
            case 10:
                return new AdTuneInfoParser();
            case 11:
                return new AdBreakParser();
            case 12:
                return new AdMetadataParser();
            case 13:
                return new AdCueParser();
            case 14:
                return new AdCreativeParser();
            case 15:
                return new SubtitleParser();
            case 16:
                return new AdFormatParser();
            case 17:
                return new ResponseMapper();
            case 18:
                return new AdIdKey();
            case 19:
                return new AdSlotParser();
            case 20:
                return new AdvertResponseParser();
            case 21:
                return VideoHistoryResponse.createValue();
            case 22:
                // The ranges are contiguous and do not overlap, from 0–144 up to 8641–17280, so
                // every height in that span falls into exactly one quality.
                kotlin.collections.builders.MapBuilder builder = new kotlin.collections.builders.MapBuilder();
                builder.put(QualityDefinition.LOW_144, new IntRange(0, 144));
                builder.put(QualityDefinition.LOW_240, new IntRange(145, 240));
                builder.put(QualityDefinition.LOW_360, new IntRange(241, 360));
                builder.put(QualityDefinition.STANDARD_480, new IntRange(361, 480));
                builder.put(QualityDefinition.HIGH, new IntRange(481, 720));
                builder.put(QualityDefinition.FULL_HIGH, new IntRange(721, 1080));
                builder.put(QualityDefinition.QUAD, new IntRange(1081, 1440));
                builder.put(QualityDefinition.ULTRA_4K, new IntRange(1441, 2160));
                builder.put(QualityDefinition.ULTRA_4K_43, new IntRange(2161, 3072));
                builder.put(QualityDefinition.ULTRA_8K, new IntRange(3073, 4320));
                builder.put(QualityDefinition.ULTRA_16K, new IntRange(4321, 8640));
                builder.put(QualityDefinition.ULTRA_32K, new IntRange(8641, 17280));
                return builder.build();
            case 23:
            // All three kinds share the same Unit result.
            case 24:
            case 25:
                return Unit.INSTANCE;
            case 26:
                return VisitorPhoneStateDataResponseModel.serializer();
            case 27:
                return VisitorResponse.delegateTag();
            case 28:
                return VisitorResponse.initTag();
            // Covers kind 29 and any other value not listed, including negative values.
            default:
                return VisitorResponse.PhoneStateType.serializer();
        }
    }
}
