/*
 * Holds one perception scenario's settings and converts them to and from the JSON string that
 * VigoConfig stores under the scenario's key. toJson and fromJson use the same keys: freq,
 * threshold, min_session_time, location_scenario, and the "good" and "bad" question lists, which
 * pass through FeedbackQuestion's list converters.
 */
package vigo.sdk.configs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vigo.sdk.FeedbackQuestion;

public final class PerceptionConfig {

    /**
     * Minimum gap that VigoConfig compares against the estimated server time passed since the last
     * perception.
     */
    public long freq;
    /**
     * Device elapsed-realtime that must pass after a feedback's timestamp before a prompt is
     * allowed.
     */
    public long minSessionTime;
    public Map<String, List<FeedbackQuestion>> samples;
    public String locationScenario;
    public int threshold;

    /**
     * samples must be non-null, since its "good" and "bad" entries are read; a null map throws
     * NullPointerException, which is not caught here, while JSON errors become RuntimeException.
     */
    public static String toJson(PerceptionConfig config) {
        long freq = 0;
        Map<String, List<FeedbackQuestion>> samples = null;
        JSONObject res = new JSONObject();
        try {
            freq = config.freq;
            samples = config.samples;
            res.put("freq", freq);
            res.put("threshold", config.threshold);
            res.put("min_session_time", config.minSessionTime);
            res.put("location_scenario", config.locationScenario);
            res.put("good", FeedbackQuestion.listToJson(samples.get("good")));
            res.put("bad", FeedbackQuestion.listToJson(samples.get("bad")));

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return res.toString();
    }

    /**
     * Every key is required: a missing one throws JSONException, which is rethrown as
     * RuntimeException, so the method either returns a filled config or throws.
     */
    public static PerceptionConfig fromJson(String jsonString) {
        PerceptionConfig result = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            long freq = jsonObject.getLong("freq");
            int threshold = jsonObject.getInt("threshold");
            long minSessionTime  = jsonObject.getLong("min_session_time");
            // Only the "bad" and "good" keys are filled, matching what toJson writes.
            Map<String, List<FeedbackQuestion>> samples = new HashMap<String, List<FeedbackQuestion>>() {{
                put("bad", FeedbackQuestion.listFromJson(jsonObject.getString("bad")));
                put("good", FeedbackQuestion.listFromJson(jsonObject.getString("good")));
            }};
            String locationScenario = jsonObject.getString("location_scenario");
            result = new PerceptionConfig();
            result.freq = freq;
            result.threshold = threshold;
            result.minSessionTime = minSessionTime;
            result.samples = samples;
            result.locationScenario = locationScenario;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return result;
    }
}
