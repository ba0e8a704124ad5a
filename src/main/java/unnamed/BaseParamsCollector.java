/*
 * Builds a map of advertising request parameters, one string per AdParam, in params. Callers ask
 * fillParam for a key, and it dispatches on the key's ordinal. Most branches look up a provider in
 * the ServiceRegistry that getService takes from the providers lazy. Others read the overridable
 * getters, the four static lazies, the clock or the default time zone. Values go through
 * Uri.encode, except the ones written by putRaw and the player width and height. A missing or
 * failing value is stored as "", so entries written here are never null.
 */
package unnamed;

import android.net.Uri;

import java.util.EnumMap;
import java.util.TimeZone;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Lazy;

public abstract class BaseParamsCollector {
    /**
     * These four lazies are static, so every collector shares them. Each computes its value once
     * under synchronization, and later reads reuse it. They differ only in the byte passed to
     * PreferencesInitializer.
     */
    public static final SynchronizedLazy ssaidLazy = new SynchronizedLazy(new PreferencesInitializer((byte) 16));
    public static final SynchronizedLazy packageLazy = new SynchronizedLazy(new PreferencesInitializer((byte) 17));
    public static final SynchronizedLazy vendorLazy = new SynchronizedLazy(new PreferencesInitializer((byte) 18));
    public static final SynchronizedLazy installLazy = new SynchronizedLazy(new PreferencesInitializer((byte) 19));
    /**
     * getService reads this on every call and casts its value to ServiceRegistry. Every provider
     * lookup in fillParam goes through it.
     */
    public final Lazy providers = LoggerProvider2.registry;
    /**
     * Keyed by AdParam. A key stays absent until fillParam, putEncoded or putRaw writes it. The
     * IFA/IDFV branch relies on that absence to decide whether to fill a key first.
     */
    public final EnumMap params = new EnumMap(AdParam.class);

    public abstract String getBundleId();

    public abstract String getAppName();

    public abstract String getPlatform();

    public BaseParamsCollector() {
    }

    /**
     * The optional getters default to null, which fillParam turns into "". An override that
     * returns a value makes that value the stored parameter, URL-encoded.
     */
    public String getDeviceModel() {
        return null;
    }

    public String getOsVersion() {
        return null;
    }

    public String getBrand() {
        return null;
    }

    /**
     * This is the only optional getter with a non-null default, so the format parameter is
     * "banner" unless overridden.
     */
    public String getFormat() {
        return "banner";
    }

    public String getCategory() {
        return null;
    }

    public PlayerSize getLocation() {
        return null;
    }

    public String getLocale() {
        return null;
    }

    public String getLanguage() {
        return null;
    }

    public String getVersion() {
        return null;
    }

    public String getTimezone() {
        return null;
    }

    public String getPublisherId() {
        return null;
    }

    public String getChannelId() {
        return null;
    }

    public String getSourceId() {
        return null;
    }

    public String getSubId() {
        return null;
    }

    /**
     * A null input, or a Uri.encode call that throws, gives "" rather than skipping the keys.
     * Otherwise the encoded string is used, so "a b&c" becomes "a%20b%26c".
     */
    public final void putEncoded(String str, AdParam... keys) {
        String param;
        if (str != null) {
            Object encoded;
            try {
                encoded = Uri.encode(str);
            } catch (Throwable t) {
                encoded = kotlin.ResultKt.createFailure(t);
            }
            String str3 = (String) (encoded instanceof kotlin.Result.Failure ? null : encoded);
            param = str3 == null ? "" : str3;
        } else {
            param = "";
        }
        int i = 0;
        int length = keys.length;
        // Every listed key gets the same string. With no keys, nothing is stored.
        while (i < length) {
            AdParam key = keys[i];
            i++;
            this.params.put(key, param);
        }
    }

    /**
     * Stores the value as given, without URL encoding, unlike putEncoded. Null becomes "".
     */
    public final void putRaw(String str, AdParam key) {
        if (str == null) {
            str = "";
        }
        this.params.put(key, str);
    }

    // Resolves the value for the given parameter (by its ordinal) and stores it URL-encoded.
    public final void fillParam(AdParam key) {
        String str;
        // Dispatch is on the ordinal, so reordering AdParam constants changes which branch runs.
        // Branches that return write their own entries. Branches that break leave a value in str,
        // which the tail encodes and stores under key.
        switch (key.ordinal()) {
            case 0:
            case 1:
            case 2: {
                // Whichever of ordinals 0, 1 or 2 is requested, all three keys CID, RU_CID and UID
                // get the same value. A provider missing from the registry leaves cid null, so all
                // three become "".
                CidProvider cidProvider = (CidProvider) getService().getOrNull(Reflection.getOrCreateKotlinClass(CidProvider.class));
                String cid = null;
                if (cidProvider != null) {
                    cid = ((CidHolder) ((CidProviderImpl) cidProvider).cidHolder.getValue()).get();
                }
                putEncoded(cid, AdParam.CID, AdParam.RU_CID, AdParam.UID);
                return;
            }
            case 3:
            case 30: {
                // As with the CID group, one request fills both AUID and USER_ID, and a missing
                // provider stores "" in both.
                AuidProvider auidProvider = (AuidProvider) getService().getOrNull(Reflection.getOrCreateKotlinClass(AuidProvider.class));
                String auid = null;
                if (auidProvider != null) {
                    auid = (String) ((AuidProviderImpl) auidProvider).getAuid();
                }
                putEncoded(auid, AdParam.AUID, AdParam.USER_ID);
                return;
            }
            case 4:
            case 29: {
                DeviceIdProvider deviceIdProvider = (DeviceIdProvider) getService().getOrNull(Reflection.getOrCreateKotlinClass(DeviceIdProvider.class));
                String vendorId = null;
                if (deviceIdProvider != null) {
                    // Like the providers above, the vendor id is written to two keys, IDFV and
                    // UUID, at once.
                    vendorId = ((DeviceIdentifiers) ((DeviceIdProviderImpl) deviceIdProvider).source).options.vendorId;
                }
                putEncoded(vendorId, AdParam.IDFV, AdParam.UUID);
                return;
            }
            case 5: {
                AsyncIdProvider asyncIdProvider = (AsyncIdProvider) getService().getOrNull(Reflection.getOrCreateKotlinClass(AsyncIdProvider.class));
                if (asyncIdProvider != null) {
                    AsyncIdProviderImpl impl = (AsyncIdProviderImpl) asyncIdProvider;
                    str = impl.cachedId;
                    // Starts loading the id once; the cached value is used meanwhile.
                    if (impl.job == null) {
                        // The job is kept on impl, so later calls see it non-null and never launch
                        // a second fetch.
                        impl.job = CoroutineLauncher.launch(impl.scope, null, null, new FetchIdTask(impl, null), 3);
                    }
                } else {
                    str = null;
                }
                break;
            }
            case 6:
            case 7:
            case 8: {
                // One referrer string is written to REFERER, REF and REF_URL together. A missing
                // provider stores "" in all three.
                ReferrerProvider referrerProvider = (ReferrerProvider) getService().getOrNull(Reflection.getOrCreateKotlinClass(ReferrerProvider.class));
                String referrer = null;
                if (referrerProvider != null) {
                    referrer = ((ReferrerProviderImpl) referrerProvider).source.getReferrer();
                }
                putEncoded(referrer, AdParam.REFERER, AdParam.REF, AdParam.REF_URL);
                return;
            }
            case 9: {
                AppPackageName appPackageName = (AppPackageName) getService().getOrNull(Reflection.getOrCreateKotlinClass(AppPackageName.class));
                if (appPackageName != null) {
                    str = appPackageName.packageName;
                } else {
                    str = null;
                }
                break;
            }
            case 10: {
                PlatformTypeHolder platformTypeHolder = (PlatformTypeHolder) getService().getOrNull(Reflection.getOrCreateKotlinClass(PlatformTypeHolder.class));
                if (platformTypeHolder != null) {
                    // Platform ordinal 0 gives "app" and ordinal 1 gives "tv". Any other ordinal
                    // throws NoWhenBranchMatchedException, not storing "".
                    int ordinal = platformTypeHolder.platform.ordinal();
                    if (ordinal == 0) {
                        str = "app";
                    } else if (ordinal == 1) {
                        str = "tv";
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    str = null;
                }
                break;
            }
            case 11: {
                LevelProvider levelProvider = (LevelProvider) getService().getOrNull(Reflection.getOrCreateKotlinClass(LevelProvider.class));
                if (levelProvider != null) {
                    // Level ordinals 0 to 7 map to the same digit as a string, so ordinal 3 gives
                    // "3". Any other ordinal throws.
                    switch (((Level) levelProvider.getLevel()).ordinal()) {
                        case 0:
                            str = "0";
                            break;
                        case 1:
                            str = "1";
                            break;
                        case 2:
                            str = "2";
                            break;
                        case 3:
                            str = "3";
                            break;
                        case 4:
                            str = "4";
                            break;
                        case 5:
                            str = "5";
                            break;
                        case 6:
                            str = "6";
                            break;
                        case 7:
                            str = "7";
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                } else {
                    str = null;
                }
                break;
            }
            case 12: {
                TextValueProvider textValueProvider = (TextValueProvider) getService().getOrNull(Reflection.getOrCreateKotlinClass(TextValueProvider.class));
                if (textValueProvider != null) {
                    str = (String) textValueProvider.provide();
                } else {
                    str = null;
                }
                break;
            }
            case 13:
            case 14: {
                // Both PL_W and PL_H are written whichever of the two ordinals was requested, and
                // neither is encoded. With no location both become "". A 640 by 360 location
                // stores "640" and "360".
                PlayerSize location = getLocation();
                String width = location != null ? String.valueOf(location.width) : null;
                if (width == null) {
                    width = "";
                }
                this.params.put(AdParam.PL_W, width);
                String height = location != null ? String.valueOf(location.height) : null;
                if (height == null) {
                    height = "";
                }
                this.params.put(AdParam.PL_H, height);
                return;
            }
            case 15:
                str = getSourceId();
                break;
            case 16:
                str = getTimezone();
                break;
            case 17:
                // The static lazy values and the fixed strings in the later branches go through
                // putRaw, so they are stored unencoded.
                putRaw((String) ssaidLazy.getValue(), key);
                return;
            case 18:
                str = getSubId();
                break;
            case 19:
                str = getCategory();
                break;
            case 20:
                str = getLanguage();
                break;
            case 21:
                str = getOsVersion();
                break;
            case 22:
                str = getDeviceModel();
                break;
            case 23:
                str = getBundleId();
                break;
            case 24:
                str = getVersion();
                break;
            case 25:
                str = getBrand();
                break;
            case 26:
                str = getChannelId();
                break;
            case 27: {
                FlagProvider flagProvider = (FlagProvider) getService().getOrNull(Reflection.getOrCreateKotlinClass(FlagProvider.class));
                // An absent provider counts as disabled. An enabled source gives "1"; a disabled
                // source or no provider gives "0".
                boolean b = flagProvider != null ? ((FlagProviderImpl) flagProvider).source.isEnabled() : false;
                str = String.valueOf(b ? 1 : 0);
                break;
            }
            case 28: {
                ConfigValueProvider configValueProvider = (ConfigValueProvider) getService().getOrNull(Reflection.getOrCreateKotlinClass(ConfigValueProvider.class));
                if (configValueProvider != null) {
                    str = (String) ((ConfigValueProviderImpl) configValueProvider).config.value.getValue();
                } else {
                    str = null;
                }
                break;
            }
            case 31: {
                LazyStringHolder lazyStringHolder = (LazyStringHolder) getService().getOrNull(Reflection.getOrCreateKotlinClass(LazyStringHolder.class));
                if (lazyStringHolder != null) {
                    str = (String) lazyStringHolder.value.getValue();
                } else {
                    str = null;
                }
                break;
            }
            case 32: {
                TimeZone tz = TimeZone.getDefault();
                // getRawOffset leaves out daylight saving, and integer division truncates toward
                // zero. So +5:30 (19800000 ms) gives "5", and -3:30 gives "-3".
                int utcTime = tz.getRawOffset() / 3600000;
                str = String.valueOf(utcTime);
                break;
            }
            case 33: {
                // Epoch milliseconds at the moment of the call, so filling this key again stores a
                // new value.
                long currentTimeMillis = System.currentTimeMillis();
                str = String.valueOf(currentTimeMillis);
                break;
            }
            case 34:
                str = getFormat();
                break;
            case 35:
                str = getLocale();
                break;
            case 36:
                str = getAppName();
                break;
            case 37: {
                ApplicationProvider applicationProvider = (ApplicationProvider) getService().getOrNull(Reflection.getOrCreateKotlinClass(ApplicationProvider.class));
                if (applicationProvider != null) {
                    // The threshold is 600 dp of screen width. A width of 599 gives "mobile", and
                    // 600 or more gives "tablet". A missing application provider leaves str null,
                    // stored as "".
                    boolean z = applicationProvider.application.getResources().getConfiguration().screenWidthDp >= 600;
                    DeviceFormFactor formFactor = z ? DeviceFormFactor.TABLET : DeviceFormFactor.MOBILE;
                    int ordinal = formFactor.ordinal();
                    if (ordinal == 0) {
                        str = "mobile";
                    } else if (ordinal == 1) {
                        str = "tablet";
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    str = null;
                }
                break;
            }
            case 38:
                putRaw("app", key);
                return;
            case 39:
                str = getPlatform();
                break;
            case 40:
                str = getPublisherId();
                break;
            case 41:
                putRaw("advertising", key);
                return;
            case 42:
                putRaw((String) packageLazy.getValue(), key);
                return;
            case 43:
                putRaw((String) vendorLazy.getValue(), key);
                return;
            case 44:
                putRaw((String) installLazy.getValue(), key);
                return;
            case 45: {
                // Prefers IFA, falls back to IDFV when IFA is empty.
                AdParam key2 = AdParam.IFA;
                // An IFA or IDFV entry already in params is reused, and fillParam runs for it only
                // when absent. An empty stored value is treated as missing. If both are empty, str
                // stays null and the tail stores "".
                String value = (String) this.params.get(key2);
                if (value == null) {
                    fillParam(key2);
                    value = (String) this.params.get(key2);
                }
                if (Intrinsics.areEqual(value, "")) {
                    value = null;
                }
                if (value != null) {
                    str = value;
                } else {
                    AdParam key3 = AdParam.IDFV;
                    String value2 = (String) this.params.get(key3);
                    if (value2 == null) {
                        fillParam(key3);
                        value2 = (String) this.params.get(key3);
                    }
                    if (!Intrinsics.areEqual(value2, "")) {
                        str = value2;
                    } else {
                        str = null;
                    }
                }
                break;
            }
            case 46: {
                StoreIdProvider storeIdProvider = (StoreIdProvider) getService().getOrNull(Reflection.getOrCreateKotlinClass(StoreIdProvider.class));
                if (storeIdProvider != null) {
                    // A null store value becomes "" here. A missing provider leaves str null,
                    // which the tail also turns into "".
                    String str15 = ((DeviceIdentifiers) ((StoreIdProviderImpl) storeIdProvider).source).store.value;
                    str = str15 == null ? "" : str15;
                } else {
                    str = null;
                }
                break;
            }
            default:
                // An ordinal with no branch above throws, so the entry stays unset instead of
                // being stored as "".
                throw new NoWhenBranchMatchedException();
        }
        // Shared tail for branches that break. A null str or a failing Uri.encode stores "", and
        // otherwise the encoded string is stored under key.
        String str17 = "";
        if (str != null) {
            Object encoded;
            try {
                encoded = Uri.encode(str);
            } catch (Throwable t) {
                encoded = kotlin.ResultKt.createFailure(t);
            }
            String result = (String) (!(encoded instanceof kotlin.Result.Failure) ? encoded : null);
            if (result != null) {
                str17 = result;
            }
        }
        this.params.put(key, str17);
    }

    /**
     * The lazy is read on each call. The cast throws ClassCastException if the lazy yields
     * anything but a ServiceRegistry.
     */
    public final ServiceRegistry getService() {
        Object value = this.providers.getValue();
        return (ServiceRegistry) value;
    }
}
