/*
 * Holds the per-service configuration of perception and location scenarios, keeps one cached
 * instance per service id, and persists it to SharedPreferences under the key "conf_" plus the id.
 * Instances come either from the constructor, which registers and saves them, or from load, which
 * rebuilds one from the stored JSON; get checks the in-memory cache before reading preferences.
 * The same stored JSON object also carries per-scenario last-perception timestamps and location
 * request counters, each updated by read-modify-write so the other keys survive.
 * shouldRequestLocation and isPerceptionAllowed combine these stored values with the shared
 * serverTime to decide whether to ask for location permission or to show a perception prompt.
 */
package vigo.sdk;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;
import vigo.sdk.configs.LocationConfig;
import vigo.sdk.configs.PerceptionConfig;
import vigo.sdk.scenarios.LocationScenario;
import vigo.sdk.scenarios.PerceptionScenario;

public final class VigoConfig {
    /**
     * Maps a service id to a device elapsed-realtime reading; values are cast to long, so each
     * must be a Long. isPerceptionAllowed reads it to add the device time passed since that
     * reading to serverTime.
     */
    static HashMap feedbackTimestamps = new HashMap();
    /**
     * Cache of one config per service id, filled by the constructor and again by load; get
     * consults it before touching preferences.
     */
    static volatile HashMap<String, VigoConfig> instances = new HashMap<>();
    EnumMap<PerceptionScenario, PerceptionConfig> perceptionConfigs;
    EnumMap<LocationScenario, LocationConfig> locationConfigs;

    public static int defaultCount = 3;
    /**
     * Shared by all instances; while it is zero, isPerceptionAllowed refuses every prompt and the
     * constructor seeds no last-perception values.
     */
    static long serverTime;
    final String serviceId;
    final boolean enabled;
    LocaleType locale;



    /**
     * Registers the instance in the cache first, then rewrites the stored "config" entry while
     * keeping any other keys already in the stored object, so saved timestamps and counters
     * survive a new config.
     */
    private VigoConfig(long requestTime,
                       String id,
                       long ttl,
                       boolean enabled,
                       LocaleType locale,
                       EnumMap<PerceptionScenario, PerceptionConfig> perceptionConfigs,
                       EnumMap<LocationScenario, LocationConfig> locationConfigs) {
        this.serviceId = id;
        this.enabled = enabled;
        this.locale = locale;
        this.perceptionConfigs = perceptionConfigs;
        this.locationConfigs = locationConfigs;


        // Registration happens before persistence, so the instance is cached even if saving fails
        // below.
        instances.put(id, this);

        SdkLogger.log("requested %d enabled %s lang %s",requestTime,enabled,locale);
        try {
            if (VigoGlobals.prefsSource != null) {
                SharedPreferences preferences = VigoGlobals.prefsSource.getPreferences();
                JSONObject object = new JSONObject(preferences.getString("conf_" + id, "{}"));
                JSONObject confs = new JSONObject();
                confs.put("requested", requestTime).put("ttl", ttl).put("enabled",enabled);
                for (Map.Entry<PerceptionScenario, PerceptionConfig> entry : perceptionConfigs.entrySet()) {
                    confs.put(entry.getKey().asString(),PerceptionConfig.toJson(entry.getValue()));
                    /**
                     * Only overwrite if lastPerception was previous empty
                     */
                    if(serverTime != 0 && serverTime == VigoConfig.this.getLastPerception(entry.getKey())){
                        SdkLogger.log("Setup lastPerception %d for svcid %s", serverTime, id);
                        object.put("last_perception_"+entry.getKey().asString(), serverTime);
                    }else {
                        SdkLogger.log("Current lastPerception is %d for svcid %s",  getLastPerception(entry.getKey()),id);

                    }
                }
                for (Map.Entry<LocationScenario, LocationConfig> entry : locationConfigs.entrySet()) {
                    confs.put(entry.getKey().asString(),LocationConfig.toJson(entry.getValue()));
                }
                if (locale != null) {
                    confs.put("lang",locale.asString());
                }
                // "config" is stored as a nested object; load reads it back as text with optString
                // and parses it again.
                object.put("config", confs);
                preferences.edit().putString("conf_" + id, object.toString()).apply();
            }
        }catch (Exception e) {
            // the config is still usable without being persisted
        }
    }

    /**
     * Returns the cached instance, otherwise one rebuilt from preferences, or null when nothing is
     * stored or the stored data cannot be parsed.
     */
    static VigoConfig get(String id) {
        VigoConfig result = instances.get(id);
        if (result != null) {
            return result;
        }
        result = VigoConfig.load(id);
        if (result != null) {
            return result;
        }
        return null;
    }

    /**
     * Reads the stored last-perception value for the scenario; a missing key, missing preferences
     * or a parse error all yield the current serverTime.
     */
    private long getLastPerception(PerceptionScenario p){
        long result = serverTime;
        try {
            if (VigoGlobals.prefsSource != null) {
                SharedPreferences preferences = VigoGlobals.prefsSource.getPreferences();
                JSONObject object = new JSONObject(preferences
                    .getString("conf_" + serviceId, "{}"));
                result = object.optLong("last_perception_"+p.asString(),serverTime);
            }
        }catch (Exception e) {
            // fall back to the server time
        }

        return result;
    }

    /**
     * Returns the stored request counter; when none is stored it returns the scenario's configured
     * count, and it returns 0 if preferences are missing or the scenario has no location config,
     * because that lookup throws and the exception is caught.
     */
    private int getLocationCount(LocationScenario l) {
        int result = 0;
        try {
            if (VigoGlobals.prefsSource != null) {
                int defaultReturn = locationConfigs.get(l).count;

                SharedPreferences preferences = VigoGlobals.prefsSource.getPreferences();
                JSONObject object = new JSONObject(preferences
                    .getString("conf_" + serviceId, "{}"));
                result = object.optInt("l_count_"+l.asString(),defaultReturn);
            }
        }catch (Exception e) {
            // fall back to zero
        }

        return result;
    }

    /**
     * Any failure, including a RuntimeException from parsing one scenario entry, leaves vigoConf
     * null, so a single bad scenario makes the whole stored config unreadable.
     */
    private static VigoConfig load(String serviceId) {
        VigoConfig vigoConf = null;
        try {
            if (VigoGlobals.prefsSource != null) {

                SharedPreferences preferences = VigoGlobals.prefsSource.getPreferences();
                JSONObject object = new JSONObject(preferences.getString("conf_" + serviceId, "{}"));

                // An empty result means no config was ever saved for this id.
                String conf = object.optString("config","");
                if (conf.isEmpty()) {
                    return vigoConf;
                }
                object = new JSONObject(conf);
                // A missing request time defaults to now; below, ttl defaults to 0 and enabled to
                // false.
                long requested = object.optLong("requested",System.currentTimeMillis());
                final JSONObject pass = object;
                // Building through the constructor writes the parsed config straight back to
                // preferences and re-registers it in the cache.
                vigoConf = new VigoConfig(requested,
                        serviceId,
                        object.optLong("ttl",0),
                        object.optBoolean("enabled",false),
                        LocaleType.fromString(object.optString("lang","")),
                        new EnumMap<PerceptionScenario, PerceptionConfig>(PerceptionScenario.class){{
                            // Only scenarios whose key is present get an entry, so absent
                            // scenarios read as null from the maps.
                            for (PerceptionScenario p:PerceptionScenario.values()) {
                                if (pass.has(p.asString())){
                                    put(p,PerceptionConfig.fromJson(pass.optString(p.asString(),"")));
                                }
                            }
                        }},
                        new EnumMap<LocationScenario, LocationConfig>(LocationScenario.class){{
                            for (LocationScenario p:LocationScenario.values()) {
                                if (pass.has(p.asString())){

                                    JSONObject jsonObject = null;
                                    try {
                                        String samplesStr = pass.optString(p.asString(),"");
                                        jsonObject = new JSONObject(samplesStr);
                                        put(p,new LocationConfig(jsonObject));
                                    } catch (JSONException e) {
                                        // Wrapping lets the parse error leave the initializer
                                        // block and reach the outer catch.
                                        throw new RuntimeException(e);
                                    }
                                }
                            }
                        }});
                instances.put(serviceId, vigoConf);

            }
        } catch (Exception e) {
            // no stored config could be read
        }
        return vigoConf;
    }

    /**
     * Read-modify-write of the stored object, so the config and the other keys are kept.
     */
    private void saveLocationCount(int count, LocationScenario l) {
        String serviceId = this.serviceId;
        try {
            if (VigoGlobals.prefsSource != null) {

                SharedPreferences preferences = VigoGlobals.prefsSource.getPreferences();
                JSONObject object = new JSONObject(preferences
                    .getString("conf_" + serviceId, "{}"));
                object.put("l_count_"+l.asString(),count);
                VigoGlobals.prefsSource.getPreferences().edit().putString("conf_" + serviceId, object.toString()).apply();
            }
        }catch (Exception e) {
            // the counter is not persisted
        }
    }

    /**
     * Counts calls per scenario and returns true once every count calls, then resets the counter;
     * it returns false early when there is no context, the manifest lacks ACCESS_FINE_LOCATION,
     * the permission is already granted, the config is disabled or the askLocation preference is
     * false.
     */
    final boolean shouldRequestLocation(LocationScenario scenario) {
        boolean result = false;
        try {
            if (VigoGlobals.context == null) {
                return result;
            }

            int counter = 0;
            int count = 0;
            PackageManager pm = VigoGlobals.context.getPackageManager();
            PackageInfo packageInfo = pm
                .getPackageInfo(VigoGlobals.context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] declaredPermissions = null;
            if (packageInfo != null) {
                declaredPermissions = packageInfo.requestedPermissions;

            }

            //check location permission in AndroidManifest
            if (declaredPermissions == null || declaredPermissions.length <= 0
                || !Arrays.asList(declaredPermissions)
                    .contains(Manifest.permission.ACCESS_FINE_LOCATION)) return result;
            // With no preference source askLocation is false, so location is never requested.
            boolean askLocation = VigoGlobals.prefsSource != null && VigoGlobals.prefsSource
                .getPreferences().getBoolean("askLocation", true);

            if(ContextCompat.checkSelfPermission(VigoGlobals.context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || !enabled || !askLocation) {

                return result;
            }

            LocationConfig locationConfig = locationConfigs.get(scenario);
            if(locationConfig == null) {
                return result;
            }
            count = locationConfig.count;
            // A count of 0 turns off requests for this scenario.
            if(count == 0) return result;
            // Example with count 3: a stored 1 gives counter 2, which is saved, and false is
            // returned; the next call gives 3, saves 0 and returns true. With no stored counter,
            // getLocationCount yields 3, so the first call gives 4 and returns true.
            counter = getLocationCount(scenario)+1;

            if(counter >= count) {
                saveLocationCount(0, scenario);
                result = true;
            }else {
                saveLocationCount(counter, scenario);
            }

        }catch (Exception e) {
            // do not ask for location on failure
        }

        return result;
    }

    /**
     * Estimates the current server time as serverTime plus the device time since the stored
     * feedback timestamp, and allows a prompt only if more than freq has passed since the last
     * perception.
     */
    public final boolean isPerceptionAllowed(Feedback perception, PerceptionScenario scenario) {
        boolean isAllowed = false;
        Context context = VigoGlobals.context;

        PerceptionConfig config = perceptionConfigs.get(scenario);
        if (config != null && serverTime != 0) {
            long now = 0;
            long feedbackTimestamp = 0;
            // Without a stored timestamp, both now and feedbackTimestamp stay 0, so deviceDelta is
            // 0 and serverTime is used unadjusted.
            if (feedbackTimestamps.containsKey(this.serviceId)) {
                feedbackTimestamp = (long) feedbackTimestamps.get(this.serviceId);
                now = SystemClock.elapsedRealtime();
            }
            long deviceDelta =  now - feedbackTimestamp;
            // Example: serverTime 10000, deviceDelta 2000 and last perception 5000 give delta
            // 7000, which passes a freq of 6000. With nothing stored, last perception equals
            // serverTime, so delta equals deviceDelta.
            long delta = serverTime+deviceDelta-getLastPerception(scenario) ;

            SdkLogger.log("feedbackTimestamp: now = %d, feedbackTimestamp = %d deviceDelta = %d", now,feedbackTimestamp,deviceDelta);
            SdkLogger.log("currentServerTime = %d", serverTime);
            SdkLogger.log("lastServerPerception = %d for scenario %s", getLastPerception(scenario), scenario.asString());
            SdkLogger.log("isAllowed delta = %d", delta);

            long period = config.freq;
            SdkLogger.log("isAllowed period = %d", period);
            long timestamp = perception.getTimestamp();
            long now_ = SystemClock.elapsedRealtime();
            // A perception timestamp of 0 skips the session check; otherwise the elapsed realtime
            // since that timestamp must exceed minSessionTime.
            if (period < delta && delta > 0 && enabled && (timestamp == 0 || (SystemClock.elapsedRealtime() - timestamp) > config.minSessionTime)) {
                isAllowed = true;
            }

        }
        return isAllowed;
    }

    /**
     * Stores the timestamp for the scenario, which getLastPerception and isPerceptionAllowed later
     * read as the last perception.
     */
    final void saveLastPerception(PerceptionScenario scenario, long timestamp) {
        String serviceId = this.serviceId;
        try {
            if (VigoGlobals.prefsSource != null) {
                JSONObject object = new JSONObject(VigoGlobals.prefsSource.getPreferences()
                    .getString("conf_" + serviceId, "{}"));
                object.put("last_perception_"+scenario.asString(),timestamp);
                VigoGlobals.prefsSource.getPreferences().edit().putString("conf_" + serviceId, object.toString()).apply();
            }
        }catch (Exception e) {
            // the timestamp is not persisted
        }
    }
}
