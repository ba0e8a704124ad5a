/*
 * Single action class whose invoke performs one of many unrelated jobs, chosen by the kind byte,
 * and casts payload to whatever that job needs. The jobs include building timestamped names,
 * looking up system services, opening named storages, creating image loaders, database helpers and
 * network clients, and fully decoding a bitmap. Because kind and payload are fixed at
 * construction, a payload of the wrong type fails with ClassCastException only when invoke runs.
 * Any throwable, checked or not, leaves invoke unchanged through sneakyThrow.
 */
package unnamed;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;

import ru.renritec.app.R;

import kotlin.collections.EmptyList;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import kotlin.math.MathKt;
import ru.renritec.mutliplatform.core.networkclient.runtime.NetworkClientConfig;

public final class SwitchingProvider implements NoArgAction {
    /**
     * Selects the branch in invoke. Values 0 to 28 have dedicated cases, and every other byte
     * value, negatives included, builds a CallFactoryNetworkClient.
     */
    public final byte kind;
    /**
     * Argument for the selected branch; its expected runtime type differs for each kind.
     */
    public final Object payload;

    /**
     * Parameter order is payload first, then kind, the reverse of the field order.
     */
    public SwitchingProvider(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // One try wraps the whole switch so the decode branch can throw the Exception values it
        // stores without invoke declaring them.
        try {
            switch (kind) {
                case 0:
                    StreamHolder streamHolder = (StreamHolder) payload;
                    String str = streamHolder.sourceName;
                    SynchronizedLazy synchronizedLazy = TimeProvider.defaultInstance;
                    // The name is the source name, an underscore and the current wall-clock
                    // milliseconds; for example, "feed" at 1000 ms gives "feed_1000".
                    return str + "_" + System.currentTimeMillis();
                case 1:
                    // Yields null instead of failing when the wifi service is missing or has
                    // another type.
                    Object systemService = ((Context) ((TaggedHolder3) payload).payload).getSystemService("wifi");
                    return systemService instanceof WifiManager ? (WifiManager) systemService : null;
                case 2:
                    return CloseablesKt.arrayIterator((Object[]) payload);
                case 3:
                    CacheSyncerSource cacheSyncerSource = (CacheSyncerSource) payload;
                    CacheSyncerReadBlock readBlock = new CacheSyncerReadBlock(cacheSyncerSource, null);
                    // Blocks the calling thread until the cache read finishes, then wraps the
                    // result in a Compose state that treats structurally equal values as
                    // unchanged.
                    return SnapshotStateKt.mutableStateOf((CacheSyncerResult) BlockingRunner.runBlocking(EmptyCoroutineContext.INSTANCE, readBlock), SnapshotStateKt.structuralEqualityPolicy());
                case 4:
                    AgeRestrictionLocker ageRestrictionLocker = (AgeRestrictionLocker) payload;
                    // Walks the player's plugins in registry order and keeps the first
                    // PlaybackLockController it finds.
                    Iterator pluginIterator = ((PluginPlayer) ageRestrictionLocker.playerDelegate.getValue(ageRestrictionLocker, AgeRestrictionLocker.propertyReferences[0])).pluginRegistry.plugins.iterator();
                    Object plugin;
                    do {
                        if (!pluginIterator.hasNext()) {
                            plugin = null;
                            break;
                        }
                        plugin = pluginIterator.next();
                    } while (!(plugin instanceof PlaybackLockController));
                    if (!(plugin instanceof PlaybackLockController)) {
                        plugin = null;
                    }
                    PlaybackLockController playbackLockController = (PlaybackLockController) plugin;
                    // With no such plugin, the problem is reported through
                    // MultiAdapter.throwIllegalStateMessage, with the class name followed by "
                    // plugin not attached to the player".
                    if (playbackLockController == null) {
                        playbackLockController = null;
                        MultiAdapter.throwIllegalStateMessage(HashUtils.concatClassName(PlaybackLockController.class, " plugin not attached to the player"));
                    }
                    return playbackLockController;
                case 5:
                    ViewHolder2 viewHolder2 = (ViewHolder2) payload;
                    ViewBoundsListener boundsListener = viewHolder2.boundsListener;
                    View view = viewHolder2.view;
                    if (boundsListener != null) {
                        int[] location = new int[2];
                        // The position is read only when a bounds listener is attached. It is in
                        // window coordinates, so left and top plus the view's size span the whole
                        // view within the window.
                        view.getLocationInWindow(location);
                        int left = location[0];
                        int top = location[1];
                        new Rect(left, top, view.getWidth() + left, view.getHeight() + top);
                    }
                    return Unit.INSTANCE;
                case 6:
                    Lazy thumbnailView = ((VideoCardViewHolder) payload).thumbnailView;
                    Context context = ((ImageView) thumbnailView.getValue()).getContext();
                    ImageRequestExecutor thumbnailExecutor = ImageLoaderProvider.from(context);
                    // The target size comes from the card thumbnail dimension resources, read in
                    // pixels for the view's display.
                    Size2D thumbnailSize = DelayHelper2.size(((ImageView) thumbnailView.getValue()).getResources().getDimensionPixelSize(R.dimen.video_card_thumbnail_with), ((ImageView) thumbnailView.getValue()).getResources().getDimensionPixelSize(R.dimen.video_card_thumbnail_height));
                    return new SizedResourceLoader(thumbnailExecutor, new DispatchingFunction2(thumbnailSize, (byte) 6));
                case 7:
                    // Decodes the bitmap, applying EXIF orientation, sampling and density scaling.
                    PagedLoader pagedLoader = (PagedLoader) payload;
                    // Both decode passes share one Options object. The bounds pass fills outWidth,
                    // outHeight, outMimeType and outConfig, which every later step reads.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    ComponentsMap componentsMap = pagedLoader.mapper;
                    BufferSource copy = pagedLoader.dataSource.source();
                    GuardedSource source = new GuardedSource(copy);
                    // The bounds pass and the EXIF pass read through headers.peek(); only the
                    // final decode reads headers itself.
                    SourceReader headers = new SourceReader(source);
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(new SourceInputStream(headers.peek()), null, options);
                    // A read error stored in source.exception is rethrown after each pass, so a
                    // broken source surfaces as its own exception rather than as unreadable image
                    // data.
                    Exception exception = (Exception) source.exception;
                    if (exception != null) {
                        throw exception;
                    }
                    options.inJustDecodeBounds = false;
                    Paint paint = DecoderPaints.paint;
                    String mimeType = options.outMimeType;
                    boolean readExif;
                    // Cache mode 0 reads EXIF only for the four listed MIME types; any other mode
                    // always reads it.
                    switch (pagedLoader.cache.mode) {
                        case 0:
                            readExif = mimeType != null && (mimeType.equals("image/jpeg")
                                    || mimeType.equals("image/webp") || mimeType.equals("image/heic")
                                    || mimeType.equals("image/heif"));
                            break;
                        default:
                            readExif = true;
                            break;
                    }
                    ExifOrientation orientation;
                    if (readExif) {
                        boolean exifVerbose = ExifReader.verbose;
                        ExifReader exifReader = new ExifReader(new ExifInputStream(new SourceInputStream(headers.peek())));
                        ExifAttribute flipAttribute = exifReader.getAttribute("Orientation");
                        int flipValue;
                        if (flipAttribute != null) {
                            try {
                                flipValue = flipAttribute.getIntValue(exifReader.byteOrder);
                            } catch (NumberFormatException invalidValue) {
                                flipValue = 1;
                            }
                        } else {
                            flipValue = 1;
                        }
                        // EXIF Orientation values 2, 4, 5 and 7 include a mirror. A missing tag,
                        // or one that cannot be parsed, counts as 1, which means no mirror and no
                        // turn.
                        boolean mirrored = flipValue == 2 || flipValue == 7 || flipValue == 4 || flipValue == 5;
                        ExifAttribute rotationAttribute = exifReader.getAttribute("Orientation");
                        int rotationValue;
                        if (rotationAttribute != null) {
                            try {
                                rotationValue = rotationAttribute.getIntValue(exifReader.byteOrder);
                            } catch (NumberFormatException invalidValue) {
                                rotationValue = 1;
                            }
                        } else {
                            rotationValue = 1;
                        }
                        int degrees;
                        // Values 3 and 4 turn 180 degrees, 6 and 7 turn 90, and 5 and 8 turn 270.
                        // For example, 7 yields a mirrored image turned 90 degrees.
                        switch (rotationValue) {
                            case 3:
                            case 4:
                                degrees = 180;
                                break;
                            case 5:
                            case 8:
                                degrees = 270;
                                break;
                            case 6:
                            case 7:
                                degrees = 90;
                                break;
                            default:
                                degrees = 0;
                                break;
                        }
                        orientation = new ExifOrientation(mirrored, degrees);
                    } else {
                        orientation = ExifOrientation.NONE;
                    }
                    int rotation = orientation.rotationDegrees;
                    boolean flip = orientation.isFlipped;
                    Exception exception2 = (Exception) source.exception;
                    if (exception2 != null) {
                        throw exception2;
                    }
                    options.inMutable = false;
                    if (Build.VERSION.SDK_INT >= 26) {
                        // A preferred color space is set only on API 26 and above, and only when
                        // one was supplied.
                        if (((ColorSpace) AndroidUtils.lookupValueOrDefault(componentsMap, DecoderExtras.colorSpace)) != null) {
                            ColorSpaceCompat.setPreferredColorSpace(options, (ColorSpace) AndroidUtils.lookupValueOrDefault(componentsMap, DecoderExtras.colorSpace));
                        }
                    }
                    options.inPremultiplied = ((Boolean) AndroidUtils.lookupValueOrDefault(componentsMap, DecoderExtras.premultiplied)).booleanValue();
                    Context decoderContext = componentsMap.context;
                    Bitmap.Config config = (Bitmap.Config) AndroidUtils.lookupValueOrDefault(componentsMap, DecoderExtras.bitmapConfig);
                    // A flip or turn later redraws the bitmap through a Canvas, which needs a
                    // software bitmap, so a null or hardware config is replaced with ARGB_8888.
                    if ((flip || rotation > 0) && (config == null || HeadersUtils.isHardwareConfig(config))) {
                        config = Bitmap.Config.ARGB_8888;
                    }
                    // RGB_565 replaces ARGB_8888 only for JPEG and only when the option allows it,
                    // cutting memory from 4 to 2 bytes per pixel.
                    if (((Boolean) AndroidUtils.lookupValueOrDefault(componentsMap, DecoderExtras.allowRgb565)).booleanValue() && config == Bitmap.Config.ARGB_8888 && Objects2.areEqual(options.outMimeType, "image/jpeg")) {
                        config = Bitmap.Config.RGB_565;
                    }
                    // On API 26 and above, a source whose outConfig is RGBA_F16 keeps that config
                    // unless HARDWARE was requested.
                    options.inPreferredConfig = (Build.VERSION.SDK_INT < 26 || options.outConfig != Bitmap.Config.RGBA_F16 || config == Bitmap.Config.HARDWARE) ? config : Bitmap.Config.RGBA_F16;
                    int outWidth = options.outWidth;
                    // When the bounds pass found no valid size, sampling and scaling are skipped
                    // and the image decodes at full size.
                    if (outWidth <= 0 || options.outHeight <= 0) {
                        options.inSampleSize = 1;
                        options.inScaled = false;
                    } else {
                        // Width and height are swapped for 90 or 270 degrees so the target is
                        // matched after the turn; a 3000x4000 source turned 90 degrees is treated
                        // as 4000x3000.
                        int srcWidth = (rotation == 90 || rotation == 270) ? options.outHeight : outWidth;
                        int srcHeight = (rotation == 90 || rotation == 270) ? outWidth : options.outHeight;
                        ScaleMode scale = componentsMap.scale;
                        long clampRange = ResourceUtils.clampRange(srcWidth, srcHeight, componentsMap.size, scale, (Size2D) AndroidUtils.lookupValueOrDefault(componentsMap, SizeExtras.maxBitmapSize));
                        // clampRange packs the target width into the high 32 bits and the height
                        // into the low 32 bits.
                        int dstWidth = (int) (clampRange >> 32);
                        int dstHeight = (int) (clampRange & 4294967295L);
                        // Each sample is the largest power of two not above the size ratio. For
                        // 4000x3000 to 1000x1000, the width ratio of 4 gives 4 and the height
                        // ratio of 3 gives 2.
                        int widthSample = Integer.highestOneBit(srcWidth / dstWidth);
                        int heightSample = Integer.highestOneBit(srcHeight / dstHeight);
                        int ordinal = scale.ordinal();
                        int sampleSize;
                        // Scale ordinal 0 takes the smaller sample, which keeps the decoded image
                        // at least as large as the target in both dimensions; ordinal 1 takes the
                        // larger. Any other ordinal is reported through throwNoWhenBranchMatched.
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                ExceptionThrower.throwNoWhenBranchMatched();
                                return null;
                            }
                            sampleSize = Math.max(widthSample, heightSample);
                        } else {
                            sampleSize = Math.min(widthSample, heightSample);
                        }
                        // A source smaller than the target gives a ratio of 0, and
                        // highestOneBit(0) is 0, so the sample is raised to 1.
                        if (sampleSize < 1) {
                            sampleSize = 1;
                        }
                        options.inSampleSize = sampleSize;
                        double sampleFactor = sampleSize;
                        // Percents compare the target with the sampled size. In the example with
                        // sample 2, width gives 1000/2000 = 0.5 and height gives 1000/1500, about
                        // 0.667.
                        double widthPercent = dstWidth / (srcWidth / sampleFactor);
                        double heightPercent = dstHeight / (srcHeight / sampleFactor);
                        double scaleFactor;
                        int ordinal2 = scale.ordinal();
                        // Ordinal 1 takes the smaller percent and ordinal 0 the larger. So ordinal
                        // 0 scales the example by about 0.667, to roughly 1333x1000, while ordinal
                        // 1 with sample 4 gets 1.0 and 1.333 and keeps 1000x750 unscaled.
                        if (ordinal2 != 0) {
                            if (ordinal2 != 1) {
                                ExceptionThrower.throwNoWhenBranchMatched();
                                return null;
                            }
                            scaleFactor = Math.min(widthPercent, heightPercent);
                        } else {
                            scaleFactor = Math.max(widthPercent, heightPercent);
                        }
                        // With inexact precision, the decoder never enlarges the image.
                        if (componentsMap.precision == PrecisionMode.INEXACT && scaleFactor > 1.0d) {
                            scaleFactor = 1.0d;
                        }
                        if (scaleFactor == 1.0d) {
                            options.inScaled = false;
                        } else {
                            options.inScaled = true;
                            if (scaleFactor > 1.0d) {
                                // The factor is expressed as a density pair with Integer.MAX_VALUE
                                // on one side, so the other side carries it at the highest integer
                                // precision. For example, 0.5 gives inDensity MAX_VALUE and
                                // inTargetDensity about MAX_VALUE/2.
                                options.inDensity = MathKt.roundToInt(Integer.MAX_VALUE / scaleFactor);
                                options.inTargetDensity = Integer.MAX_VALUE;
                            } else {
                                options.inDensity = Integer.MAX_VALUE;
                                options.inTargetDensity = MathKt.roundToInt(Integer.MAX_VALUE * scaleFactor);
                            }
                        }
                    }
                    Bitmap decodeStream;
                    try {
                        // If the full decode throws, closeFinally closes the reader with that
                        // error before it propagates.
                        decodeStream = BitmapFactory.decodeStream(new SourceInputStream(headers), null, options);
                    } catch (Throwable decodeError) {
                        try {
                            throw decodeError;
                        } finally {
                            CloseablesKt.closeFinally(headers, decodeError);
                        }
                    }
                    // On success the reader is closed before the final check for a stored read
                    // error.
                    headers.close();
                    Exception exception3 = (Exception) source.exception;
                    if (exception3 != null) {
                        throw exception3;
                    }
                    if (decodeStream == null) {
                        MultiAdapter.throwIllegalStateMessage("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.");
                        return null;
                    }
                    // Setting the bitmap density to the display's dpi keeps the BitmapDrawable
                    // from rescaling it again when drawn.
                    decodeStream.setDensity(decoderContext.getResources().getDisplayMetrics().densityDpi);
                    if (flip || rotation > 0) {
                        Matrix matrix = new Matrix();
                        // Both the mirror and the turn pivot on the bitmap center; the mirror is
                        // posted first, so it applies before the turn.
                        float centerX = decodeStream.getWidth() / 2.0f;
                        float centerY = decodeStream.getHeight() / 2.0f;
                        if (flip) {
                            matrix.postScale(-1.0f, 1.0f, centerX, centerY);
                        }
                        if (rotation > 0) {
                            matrix.postRotate(rotation, centerX, centerY);
                        }
                        float bitmapWidth = decodeStream.getWidth();
                        float bitmapHeight = decodeStream.getHeight();
                        RectF rectF = new RectF(0.0f, 0.0f, bitmapWidth, bitmapHeight);
                        // Mapping the bounds shows where the transformed image lands, and
                        // translating by its top-left moves it back to the origin so nothing is
                        // drawn off the canvas.
                        matrix.mapRect(rectF);
                        float rectLeft = rectF.left;
                        if (rectLeft != 0.0f || rectF.top != 0.0f) {
                            matrix.postTranslate(-rectLeft, -rectF.top);
                        }
                        // A 90 or 270 degree turn swaps width and height, so 400x300 becomes
                        // 300x400; other turns keep the size.
                        if (rotation == 90 || rotation == 270) {
                            int newWidth = decodeStream.getHeight();
                            int newHeight = decodeStream.getWidth();
                            Bitmap.Config newConfig = decodeStream.getConfig();
                            // getConfig can return null, so ARGB_8888 is used as the fallback for
                            // the new bitmap.
                            if (newConfig == null) {
                                newConfig = Bitmap.Config.ARGB_8888;
                            }
                            Bitmap transformed = Bitmap.createBitmap(newWidth, newHeight, newConfig);
                            new Canvas(transformed).drawBitmap(decodeStream, matrix, DecoderPaints.paint);
                            // The source bitmap is recycled right after it is copied, leaving only
                            // the transformed one in use.
                            decodeStream.recycle();
                            decodeStream = transformed;
                        } else {
                            int newWidth = decodeStream.getWidth();
                            int newHeight = decodeStream.getHeight();
                            Bitmap.Config newConfig = decodeStream.getConfig();
                            if (newConfig == null) {
                                newConfig = Bitmap.Config.ARGB_8888;
                            }
                            Bitmap transformed = Bitmap.createBitmap(newWidth, newHeight, newConfig);
                            new Canvas(transformed).drawBitmap(decodeStream, matrix, DecoderPaints.paint);
                            decodeStream.recycle();
                            decodeStream = transformed;
                        }
                    }
                    Resources resources = decoderContext.getResources();
                    DecodedImage image = PlayerUtilsKt.toImage(new BitmapDrawable(resources, decodeStream));
                    // The flag is true when the decode was sampled or density-scaled.
                    return new DecodeResult(image, options.inSampleSize > 1 || options.inScaled);
                case 8:
                    AudioManager audioManager = ((VolumeController) payload).audioManager;
                    // Stream 3 is AudioManager.STREAM_MUSIC; without an audio manager the maximum
                    // is reported as 0.
                    return Integer.valueOf(audioManager != null ? audioManager.getStreamMaxVolume(3) : 0);
                case 9:
                    return ((Iterable) payload).iterator();
                case 10:
                    PreferenceKeys preferenceKeys = (PreferenceKeys) payload;
                    // Kinds 10, 13, 14 and 18 each fetch a named store through getOrCreate with an
                    // empty list; only this one takes its name from the payload.
                    return preferenceKeys.store.getOrCreate(preferenceKeys.name, EmptyList.INSTANCE);
                case 11:
                    return DelayHelper2.fromParam((EventParam) payload);
                case 12:
                    Iterable params = ((EventParamsHolder) payload).params;
                    // Initial capacity comes from mapCapacity applied to the parameter count and
                    // is raised to at least 16.
                    int capacity = MapUtils2.mapCapacity(CollectionUtils2.collectionSizeOrDefault(params, 10));
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                    for (RawEventParam rawParam : (Iterable<RawEventParam>) params) {
                        EventParam eventParam = new EventParam(rawParam.name, rawParam.values);
                        // The LinkedHashMap keeps parameter order; a repeated key keeps its first
                        // position but takes the last value.
                        linkedHashMap.put(eventParam.key(), eventParam.value());
                    }
                    return linkedHashMap;
                case 13:
                    return ((DebugAnalyticsStorage) payload).storageFactory.getOrCreate("DEBUG_ANALYTIC_STORAGE_NAME", EmptyList.INSTANCE);
                case 14:
                    return ((DefaultStoreProvider) payload).storageFactory.getOrCreate("default_store", EmptyList.INSTANCE);
                case 15:
                    return (FlowValue) ((FlowValueSource) payload).holder.lazyValue.getValue();
                case 16:
                    return ((BaseFeedRecyclerView) payload).getCellStylesProvider();
                case 17:
                    // FirebaseAnalytics.getInstance gives the app-wide analytics instance for the
                    // logger's context.
                    return FirebaseAnalytics.getInstance(((AnalyticsLogger) payload).context);
                case 18:
                    return ((StorageFactory) ((PermissionManager) payload).koinLazy.getValue()).getOrCreate("HARMONY_OS_RATIONALE_WORKAROUND_STORAGE", EmptyList.INSTANCE);
                case 19:
                    OpenHelperConfig helperConfig = (OpenHelperConfig) payload;
                    // The no-backup directory is used only when a name is set and
                    // useNoBackupDirectory is true; otherwise the name is passed on as given,
                    // possibly null.
                    SQLiteOpenHelper openHelper = (helperConfig.name != null && helperConfig.useNoBackupDirectory)
                            ? new androidx.sqlite.db.framework.a(helperConfig.context, new File(helperConfig.context.getNoBackupFilesDir(), helperConfig.name).getAbsolutePath(), new TaggedBuilder((byte) 16), helperConfig.callback, helperConfig.allowDataLossOnRecovery)
                            : new androidx.sqlite.db.framework.a(helperConfig.context, helperConfig.name, new TaggedBuilder((byte) 16), helperConfig.callback, helperConfig.allowDataLossOnRecovery);
                    // The write-ahead logging choice is applied before the helper is returned, so
                    // it is in place before any caller opens the database.
                    openHelper.setWriteAheadLoggingEnabled(helperConfig.writeAheadLoggingEnabled);
                    return openHelper;
                case 20:
                    return ((StateComposer) payload).resolve();
                case 21:
                    return androidx.core.content.ContextCompat.getColorStateList(((PrimaryButtonHolder) payload).view.getContext(), R.color.selector_color_button_primary);
                case 22:
                    Context cardContext = ((ImageCardHolder) payload).imageView.getContext();
                    ImageRequestExecutor cardExecutor = ImageLoaderProvider.from(cardContext);
                    return new ResourceLoader2(cardExecutor);
                case 23:
                    ContextHolder contextHolder = (ContextHolder) payload;
                    TaggedBuilder cacheBuilder = new TaggedBuilder((byte) 26, false);
                    Context memoryContext = (Context) contextHolder.context;
                    // The memory cache share starts at 0.2 and drops to 0.15 on a low-RAM device;
                    // if the check throws for any reason, 0.2 is kept.
                    double percent = 0.2d;
                    try {
                        Object lowRamService = memoryContext.getSystemService(ActivityManager.class);
                        if (((ActivityManager) lowRamService).isLowRamDevice()) {
                            percent = 0.15d;
                        }
                    } catch (Exception ignored) {
                        // keep the default share when the service is unavailable
                    }
                    cacheBuilder.maxSizePercent(percent, memoryContext);
                    return cacheBuilder.build();
                case 24:
                    Object descriptor = ((DeclarationHolder) payload).descriptor;
                    // Returns null when the descriptor is not a JavaDeclarationSource.
                    JavaDeclarationSource declarationSource = descriptor instanceof JavaDeclarationSource ? (JavaDeclarationSource) descriptor : null;
                    if (declarationSource != null) {
                        return declarationSource.findJavaDeclaration();
                    }
                    return null;
                case 25:
                    StateMarker stateMarker = (StateMarker) payload;
                    // Each run assigns a fresh random id, replacing the previous one.
                    stateMarker.id = StringBuildersKt.randomUuid();
                    return Unit.INSTANCE;
                case 26:
                    Context itemContext = ((ImageItemHolder) payload).imageView.getContext();
                    ImageRequestExecutor itemExecutor = ImageLoaderProvider.from(itemContext);
                    return new ResourceLoader2(itemExecutor);
                case 27:
                    return (ImageMemoryCache) ((ImageRequestExecutor) payload).imageLoader.memoryCacheLazy.getValue();
                case 28:
                    return new FileBackedStore(((FileHolder) payload).file);
                default:
                    // Any kind not matched above, including every negative byte, builds a network
                    // client from the payload.
                    return new CallFactoryNetworkClient((NetworkClientConfig) payload);
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws; writing throw here only lets the catch block end without
            // a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown
        // unchanged, whatever its type.
        throw (T) thrown;
    }
}
