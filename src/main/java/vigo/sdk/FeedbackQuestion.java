/*
 * Converts the survey's question list between JSON text and FeedbackQuestion objects with
 * org.json, filling the package-visible fields that the survey's fragments read. listToJson writes
 * one object per question under snake_case keys, and listFromJson reads the same keys back, so
 * text written by one can be read by the other. Optional fields are left out when null on writing
 * and come back null on reading.
 */
package vigo.sdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One question of a perception survey, as the service config gives it. */
public final class FeedbackQuestion {
    String id;
    QuestionType type;
    String text;
    String buttonText;
    ArrayList<Variant> variants;
    String lowRateText;
    String highRateText;

    /**
     * A null list gives "[]"; putOpt drops a rate label whose value is null, so a question without
     * labels reads back with nulls.
     */
    public static String listToJson(List<FeedbackQuestion> questions) throws JSONException {
        JSONArray json = new JSONArray();
        if (questions != null) {
            for (FeedbackQuestion q : questions) {
                JSONObject item = new JSONObject();
                item.put("id", q.id);
                // type must be non-null here, or the call fails before the question is written.
                item.put("type", q.type.asString());
                item.put("text", q.text);
                item.put("button_text", q.buttonText);
                // A question without variants gets no key, which listFromJson turns back into a
                // null list rather than an empty one.
                if (q.variants != null) {
                    item.put("variants", new JSONArray(Variant.toJson(q.variants)));
                }
                item.putOpt("low_rate_text", q.lowRateText);
                item.putOpt("high_rate_text", q.highRateText);
                json.put(item);
            }
        }
        return json.toString();
    }

    public static List<FeedbackQuestion> listFromJson(String jsonString) throws JSONException {
        JSONArray json = new JSONArray(jsonString);
        List<FeedbackQuestion> result = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            JSONObject item = json.getJSONObject(i);
            FeedbackQuestion q = new FeedbackQuestion();
            // id and type are required: getString throws JSONException when either is missing,
            // which fails the whole list.
            q.id = item.getString("id");
            q.type = QuestionType.fromString(item.getString("type"));
            // Missing text and button text read as empty strings, not null.
            q.text = item.optString("text");
            q.buttonText = item.optString("button_text");
            JSONArray variants = item.optJSONArray("variants");
            if (variants != null) {
                q.variants = new ArrayList<>();
                for (int j = 0; j < variants.length(); j++) {
                    JSONObject v = variants.getJSONObject(j);
                    // Each variant needs its text; a missing excluding flag reads as false.
                    q.variants.add(new Variant(v.getString("text"), v.optBoolean("excluding")));
                }
            }
            // has() keeps an absent label null rather than empty.
            q.lowRateText = item.has("low_rate_text") ? item.getString("low_rate_text") : null;
            q.highRateText = item.has("high_rate_text") ? item.getString("high_rate_text") : null;
            result.add(q);
        }
        return result;
    }
}
