/*
 * A selectable answer with its text and an "excluding" flag. It can be turned into a JSON array or
 * passed in a Bundle as a Parcelable.
 */
package vigo.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Variant implements Parcelable {
    /**
     * Builds an array of {"text","excluding"} objects; any exception makes the whole result "[]"
     * instead of a partial array.
     */
    public static String toJson(ArrayList<Variant> variants) {
        JSONArray json = new JSONArray();

        try {
            JSONObject item;
            for (Variant variant : variants) {
                item = new JSONObject();
                item.put("text", variant.text);
                item.put("excluding", variant.excluding);
                json.put(item);
            }
        } catch (Exception e) {
            return "[]";
        }

        return json.toString();
    }

    /**
     * The item text
     */
    String text;

    /**
     * Flag indicating whether the item is an "excluding" item
     */
    boolean excluding;

    Variant(String text, boolean excluding) {
        this.text = text;
        this.excluding = excluding;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes the text and then the flag as one byte, 1 or 0; createFromParcel must read them in
     * the same order.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeByte((byte) (excluding ? 1 : 0));
    }

    public static final Parcelable.Creator<Variant> CREATOR = new Parcelable.Creator<Variant>() {
        @Override
        public final Variant createFromParcel(Parcel in) {
            Variant variant = new Variant();
            variant.text = in.readString();
            variant.excluding = in.readByte() != 0;
            return variant;
        }

        @Override
        public final Variant[] newArray(int size) {
            return new Variant[size];
        }
    };

    /**
     * The no-argument constructor lets CREATOR build an empty instance before filling in the
     * fields from the parcel.
     */
    public Variant() {
    }
}
