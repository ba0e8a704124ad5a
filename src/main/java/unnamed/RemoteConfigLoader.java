/*
 * Loads transport-test configs from a remote endpoint and keeps them in the vigo_prefs
 * SharedPreferences. loadDefaultConfig skips the fetch while a config already registered for the
 * service is still within its stored TTL; otherwise it fetches, parses, saves the JSON and timing
 * values, registers the config with ScreenRegistry and starts follow-up work. loadServiceConfig
 * tries the saved service JSON, then the config held in ServiceConfigHolder, then the network, and
 * publishes what it finds to ServiceConfigHolder. fetchConfigJson builds the GET URL and returns
 * the parsed body or null, and parseConfig turns JSON into a config or null. Both load methods
 * return the suspended marker whenever the follow-up call they start returns it.
 */
package unnamed;

import android.content.ContentResolver;
import vigo.sdk.VigoGlobals;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.provider.Settings;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RemoteConfigLoader {

    public static final lw2 scope = jr2.b(mk3.b);
    public static final char TIMEOUT_MS = '\uea60';
    /**
     * Filled by getPrefs on its first call and returned from then on, whatever Context later calls
     * pass.
     */
    public static PrefsCache cachedPrefs;
    public static final f4e serializer = new f4e(new ServiceProviderFactory(((byte)29)));

    public static Object loadDefaultConfig(Context context, String serviceId, ContentCategory category, boolean isRoaming, String cellMccMnc, String simMccMnc, lf5 cidProvider, boolean replaceExisting, k1e continuation) {
        // The TTL check only applies when a config is already registered for this service; without
        // one the method always goes on to fetch.
        TransportTestConfig knownConfig = ScreenRegistry.findConfig(serviceId);
        zff unit = zff.a;
        if(knownConfig != null) {
            PrefsCache prefsCache = RemoteConfigLoader.getPrefs(context);
            SharedPreferences sharedPreferences = prefsCache.prefs;
            // Both keys end with the service id, so each service keeps its own save time and TTL.
            long savedAt = sharedPreferences.getLong("DEFAULT_CONFIG_TTL_KEY".concat(serviceId), 0L);
            long ttl = sharedPreferences.getLong("DEFAULT_TTL_VALUE_KEY".concat(serviceId), 0L);
            // Example: a save time of 1000 with a ttl of 500 counts as fresh until now passes
            // 1500, and a save time of 0 means nothing has been stored yet.
            long now = System.currentTimeMillis();
            // The stored config is still fresh.
            if(savedAt != 0L && savedAt + ttl >= now) {
                return unit;
            }
        }
        // cidProvider is invoked once per fetch and must return a String or the cast fails; a null
        // response and a failed parse both lead to the else branch below.
        JSONObject json = RemoteConfigLoader.fetchConfigJson(serviceId, cellMccMnc, simMccMnc, ((String)cidProvider.invoke()), isRoaming);
        AppLogger.launchRequest(StringConcat.of("Raw config response (", serviceId, ")"), String.valueOf(json));
        TransportTestConfig config = json == null ? null : RemoteConfigLoader.parseConfig(json);
        k13 suspended = k13.COROUTINE_SUSPENDED;
        if(config != null) {
            Objects.toString(json);
            boolean debug = DebugFlags.enabled;
            PrefsCache prefsCache = RemoteConfigLoader.getPrefs(context);
            // The raw JSON is saved per service, and the save time and TTL written just after it
            // are what the freshness check reads on the next call.
            prefsCache.prefs.edit().putString("DEFAULT_CONFIG_KEY".concat(serviceId), String.valueOf(json)).apply();
            ScreenRegistry.register(serviceId, category, config, replaceExisting);
            AppLogger.launchRequest(StringBuilders.build(new StringBuilder("New Default Config loaded ("), serviceId, ")"), config.toString());
            RemoteConfigLoader.getPrefs(context).prefs.edit().putLong("DEFAULT_CONFIG_TTL_KEY".concat(serviceId), System.currentTimeMillis()).apply();
            RemoteConfigLoader.getPrefs(context).prefs.edit().putLong("DEFAULT_TTL_VALUE_KEY".concat(serviceId), config.ttl).apply();
            // The follow-up work receives the new config along with every original argument, and
            // the continuation is passed so the caller can resume once it finishes.
            Object result = jr2.p(new CidRequestSender(config, context, serviceId, category, isRoaming, cellMccMnc, simMccMnc, cidProvider, replaceExisting, null), continuation);
            if(result == suspended) {
                return result;
            }
            pk6 job = (pk6)result;
            return unit;
        }
        else {
            // With no usable config, a different follow-up is started with the same arguments but
            // no config.
            Object result = jr2.p(new NetworkInfoCoroutine(context, serviceId, category, isRoaming, cellMccMnc, simMccMnc, cidProvider, replaceExisting, null), continuation);
            return result == suspended ? result : unit;
        }
    }

    public static Object loadServiceConfig(Context context, String serviceId, boolean isRoaming, String cellMccMnc, String simMccMnc, lf5 cidProvider, boolean useCache, k1e continuation) {
        TransportTestConfig config;
        zff unit = zff.a;
        // With useCache set and isNull false, saved SERVICE_CONFIG_KEY JSON wins over the network;
        // a missing entry, a failed parse or any thrown error falls through to the steps below.
        if(useCache && !RemoteConfigLoader.getPrefs(context).isNull()) {
            try {
                String savedJson = RemoteConfigLoader.getPrefs(context).prefs.getString("SERVICE_CONFIG_KEY", null);
                boolean debug = DebugFlags.enabled;
                if(savedJson != null) {
                    TransportTestConfig savedConfig = RemoteConfigLoader.parseConfig(new JSONObject(savedJson));
                    if(savedConfig != null) {
                        savedConfig.toString();
                        // Both the holder field and its flow get the saved config, so readers of
                        // either see it.
                        ServiceConfigHolder.config = savedConfig;
                        ServiceConfigHolder.flow.o(null, savedConfig);
                        return unit;
                    }
                }
            }
            catch(Throwable ignored) {
            }
        }
        // A config already held in memory is reused without a fetch or any TTL check.
        if(ServiceConfigHolder.config != null && !RemoteConfigLoader.getPrefs(context).isNull()) {
            config = ServiceConfigHolder.config;
        }
        else {
            JSONObject json = RemoteConfigLoader.fetchConfigJson(serviceId, cellMccMnc, simMccMnc, ((String)cidProvider.invoke()), isRoaming);
            if(json == null) {
                config = null;
            }
            else {
                TransportTestConfig fetchedConfig = RemoteConfigLoader.parseConfig(json);
                if(fetchedConfig == null) {
                    config = null;
                }
                else {
                    // Only a successful parse writes the timestamp, TTL and raw JSON, so a failed
                    // fetch leaves earlier saved values in place.
                    RemoteConfigLoader.getPrefs(context).prefs.edit().putLong("BANDWIDTH_CONFIG_TTL_KEY", System.currentTimeMillis()).apply();
                    RemoteConfigLoader.getPrefs(context).prefs.edit().putLong("BANDWIDTH_TTL_VALUE_KEY", fetchedConfig.ttl).apply();
                    RemoteConfigLoader.getPrefs(context).prefs.edit().putString("SERVICE_CONFIG_KEY", json.toString()).apply();
                    // Service configs are always registered under ContentCategory.API with
                    // replaceExisting set to true.
                    ScreenRegistry.register(serviceId, ContentCategory.API, fetchedConfig, true);
                    config = fetchedConfig;
                }
            }
        }
        lw2 loggerScope = AppLogger.scope;
        AppLogger.launchRequest(StringConcat.of("New Service Config loaded (", serviceId, ")"), String.valueOf(config));
        k13 suspended = k13.COROUTINE_SUSPENDED;
        // A null config starts a different follow-up and publishes nothing to ServiceConfigHolder.
        if(config == null) {
            Object result = jr2.p(new CellLicenseRunner(context, serviceId, isRoaming, cellMccMnc, simMccMnc, cidProvider, useCache, null), continuation);
            return result == suspended ? result : unit;
        }
        config.toString();
        boolean debug = DebugFlags.enabled;
        config.toString();
        ServiceConfigHolder.config = config;
        ServiceConfigHolder.flow.o(null, config);
        // Follow-up work is started only after the config has been published to
        // ServiceConfigHolder.
        Object result = jr2.p(new LicenseCheckCoroutine(config, context, serviceId, isRoaming, cellMccMnc, simMccMnc, cidProvider, null), continuation);
        return result == suspended ? result : unit;
    }

    public static JSONObject fetchConfigJson(String serviceId, String cellMccMnc, String simMccMnc, String cid, boolean isRoaming) {
        ma2 errorHandler = ErrorReporting.handler;
        Context appContext = VigoGlobals.context;
        // eid stays empty when VigoGlobals.context is null; otherwise it is the device android_id
        // passed through ReflectionUtil.encodeId.
        String eid = "";
        if(appContext != null) {
            ContentResolver resolver = appContext.getContentResolver();
            String androidId = Settings.Secure.getString(resolver, "android_id");
            eid = ReflectionUtil.encodeId(androidId);
        }
        Object cachedState = Telephony.state.value;

        String baseUrl = AnimationSpecs2.baseUrl;
        // Empty codes are sent as -1, so neither MCC/MNC parameter goes out blank.
        if(cellMccMnc.length() == 0) {
            cellMccMnc = "-1";
        }

        if(simMccMnc.length() == 0) {
            simMccMnc = "-1";
        }

        // With an empty eid, no roaming and two empty codes, the appended tail reads
        // &eid=&is_roaming=0&cell_mcc_mnc=-1&sim_mcc_mnc=-1.
        StringBuilder urlBuilder = StringBuilders.of(baseUrl, "/uxzoom/1/service/transport?v=3&svcid=", serviceId, "&cid=", cid);
        urlBuilder.append("&eid=" + eid);
        int isRoamingInt = isRoaming ? 1 : 0;
        urlBuilder.append("&is_roaming=" + isRoamingInt);
        urlBuilder.append("&cell_mcc_mnc=" + cellMccMnc);
        urlBuilder.append("&sim_mcc_mnc=" + simMccMnc);
        String url = urlBuilder.toString();

        boolean dbg = DebugFlags.enabled;
        AppLogger.logChunked(url);

        HttpURLConnection connection = null;
        byte[] responseBytes;
        int responseCode = -1;

        try {
            try {
                // The connection is wrapped by Firebase Performance instrumentation and then cast
                // back to HttpURLConnection for the calls below.
                URLConnection conn = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
                connection = (HttpURLConnection) conn;
                connection.setRequestMethod("GET");
                connection.setDoOutput(false);
                connection.setDoInput(true);

                // The thread id is cut to an int and used as the traffic-stats tag, so this
                // request's bytes are counted under it.
                int threadId = (int) Thread.currentThread().getId();
                TrafficStats.setThreadStatsTag(threadId);

                InputStream input = connection.getInputStream();
                BufferedInputStream bufInput = new BufferedInputStream(input);
                // An exception while connecting or reading is reported to errorHandler and leaves
                // responseBytes null rather than escaping.
                responseBytes = RemoteConfigSource.readAllBytes(bufInput);
            } catch (Exception ex) {
                errorHandler.invoke(ex);
                ex.getMessage();
                boolean dbg2 = DebugFlags.enabled;
                responseBytes = null;
            }
        } catch (Throwable error) {
            // Release the connection before passing on an unexpected error.
            if (connection != null) {
                try {
                    connection.getResponseCode();
                } catch (Exception ignored) {
                }
                connection.disconnect();
            }
            throw error;
        }

        // On the normal path the response code is read only after the body, and then the
        // connection is closed; if getResponseCode fails, the code stays at -1.
        if (connection != null) {
            try {
                responseCode = connection.getResponseCode();
            } catch (Exception ignored) {
            }
            connection.disconnect();
        }

        boolean dbg3 = DebugFlags.enabled;
        if(400 > responseCode) {
            if(responseCode == -1) {
                String message = "executeGet: receive response code -1 for ".concat(url);
            }
        }

        Object parsed;
        // Encoding and JSON errors give null, while any other Throwable is wrapped in xdb so it
        // reaches the failure check below.
        if(responseBytes != null) {
            try {
                parsed = new JSONObject(new String(responseBytes, "UTF-8"));
            } catch (UnsupportedEncodingException | JSONException e) {
                parsed = null;
            } catch (Throwable e) {
                parsed = new xdb(e);
            }
        } else {
            parsed = null;
        }
        Throwable failure = ydb.a(parsed);
        if(failure != null) {
            errorHandler.invoke(failure);
            boolean dbgx = DebugFlags.enabled;
        }

        // An xdb result becomes null, so callers see null for a missing body, bad JSON or any
        // other parse failure.
        JSONObject json = parsed instanceof xdb ? null : (JSONObject)parsed;
        return json;
    }

    public static PrefsCache getPrefs(Context context) {
        PrefsCache prefsCache = RemoteConfigLoader.cachedPrefs;
        if(prefsCache == null) {
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences sharedPreferences = context.getSharedPreferences("vigo_prefs", 0);
            prefsCache = new PrefsCache(Objects.requireNonNull(sharedPreferences));
            RemoteConfigLoader.cachedPrefs = prefsCache;
        }
        return prefsCache;
    }

    public static TransportTestConfig parseConfig(JSONObject json) {
        boolean isDebugEnabled = DebugFlags.enabled;
        json.toString();

        Object parsedResult;
        try {
            // Any Throwable from parseRemoteConfig is caught and wrapped, so parseConfig returns
            // null instead of throwing.
            TransportTestConfig parsedConfig = CoreUtils.parseRemoteConfig(json);
            Objects.toString(parsedConfig);
            parsedResult = parsedConfig;
        } catch (Throwable throwable) {
            parsedResult = new xdb(throwable);
        }

        Throwable caughtException = ydb.a(parsedResult);
        if (caughtException != null) {
            caughtException.getMessage();
            isDebugEnabled = DebugFlags.enabled;
        }

        TransportTestConfig config = parsedResult instanceof xdb ? null : (TransportTestConfig)parsedResult;
        return config;
    }
}
