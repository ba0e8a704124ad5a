/*
 * Holds a token set (id, access and refresh tokens, their lifetimes, scope and extra data) and
 * converts it to and from JSON and Android Parcels. toJson writes all ten properties under the
 * same keys that fromJson and fromString read, and toString returns that JSON text, so
 * fromString(token.toString()) rebuilds an equal token. writeToParcel and Creator must keep one
 * field order, and CREATOR is the static field Android looks up to unparcel. isExpired compares
 * the time elapsed since createdAt with expiresIn, both in the units of GidUtils.unixTimeStamp.
 */
package ru.ralveto.sdk.objects

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import org.json.JSONException
import org.json.JSONObject
import ru.ralveto.sdk.datalayer.GidUtils

/**
 * createdAt defaults to the current timestamp at construction. authType defaults to "undefined"
 * and is the only var, so it can be set after building; it takes part in equals and hashCode.
 */
data class OpenAuthToken(
    val idToken: String,
    val accessToken: String,
    val tokenType: String,
    val refreshToken: String,
    val expiresIn: Long,
    val refreshTokenExpiresIn: Long,
    val scope: String,
    val additionalData: String,
    val createdAt: Long = GidUtils.unixTimeStamp(),
    var authType: String = "undefined"
) : Parcelable {

    class Creator : Parcelable.Creator<OpenAuthToken> {
        override fun createFromParcel(parcel: Parcel): OpenAuthToken {
            // Reads in exactly the order writeToParcel writes: four strings, two longs, two
            // strings, a long, then a string.
            return OpenAuthToken(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readLong(), parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OpenAuthToken?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<OpenAuthToken> = Creator()

        /**
         * Unlike fromJson, a missing refreshTokenExpiresIn throws JSONException here instead of
         * becoming 0. In both readers optString turns a missing authType into "" rather than the
         * "undefined" default.
         */
        fun fromString(string: String) : OpenAuthToken {
            val obj = JSONObject(string)
            return OpenAuthToken(
                Objects.requireNonNull(obj.getString("idToken")),
                Objects.requireNonNull(obj.getString("accessToken")),
                Objects.requireNonNull(obj.getString("tokenType")),
                Objects.requireNonNull(obj.getString("refreshToken")),
                obj.getLong("expiresIn"),
                obj.getLong("refreshTokenExpiresIn"),
                Objects.requireNonNull(obj.getString("scope")),
                Objects.requireNonNull(obj.optString("additionalData")),
                obj.getLong("createdAt"),
                Objects.requireNonNull(obj.optString("authType"))
            )
        }

        @Throws(JSONException::class)
        fun fromJson(obj: JSONObject) : OpenAuthToken {
            return OpenAuthToken(
                Objects.requireNonNull(obj.getString("idToken")),
                Objects.requireNonNull(obj.getString("accessToken")),
                Objects.requireNonNull(obj.getString("tokenType")),
                Objects.requireNonNull(obj.getString("refreshToken")),
                obj.getLong("expiresIn"),
                obj.optLong("refreshTokenExpiresIn"),
                Objects.requireNonNull(obj.getString("scope")),
                Objects.requireNonNull(obj.optString("additionalData")),
                obj.getLong("createdAt"),
                Objects.requireNonNull(obj.optString("authType"))
            )
        }

        @Throws(JSONException::class)
        fun toJson(src: OpenAuthToken): JSONObject {
            return JSONObject().apply {
                put("idToken", src.idToken)
                put("accessToken", src.accessToken)
                put("tokenType", src.tokenType)
                put("refreshToken", src.refreshToken)
                put("expiresIn", src.expiresIn)
                put("refreshTokenExpiresIn", src.refreshTokenExpiresIn)
                put("scope", src.scope)
                put("additionalData", src.additionalData)
                put("createdAt", src.createdAt)
                put("authType", src.authType)
            }
        }
    }

    fun isExpired(): Boolean {
        // Uses strict greater-than: with createdAt 1000 and expiresIn 3600, the token is still
        // valid at 4600 and expired at 4601.
        return (GidUtils.unixTimeStamp() - this.createdAt > this.expiresIn)
    }

    override fun toString(): String {
        // Replaces the generated data class text with JSON, so the result can be passed back to
        // fromString.
        return toJson(this).toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must stay in step with Creator.createFromParcel; flags are not used.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(idToken)
        dest.writeString(accessToken)
        dest.writeString(tokenType)
        dest.writeString(refreshToken)
        dest.writeLong(expiresIn)
        dest.writeLong(refreshTokenExpiresIn)
        dest.writeString(scope)
        dest.writeString(additionalData)
        dest.writeLong(createdAt)
        dest.writeString(authType)
    }
}
