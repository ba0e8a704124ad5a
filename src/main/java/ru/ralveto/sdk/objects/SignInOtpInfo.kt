/*
 * Carries the SMS and OTP identifiers and the wait time for a one-time-password sign-in. It moves
 * them between components either as a Parcel or as a JSON string. Each reader expects the fields
 * in the order or under the keys that its matching writer uses.
 */
package ru.ralveto.sdk.objects

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import ru.ralveto.sdk.log.GidLogger

/**
 * Parcelable object with smsId and otpSid
 *
 */
public data class SignInOtpInfo(val smsId: String, val otpSid: String, val waitSeconds: Int = 60) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order smsId, otpSid, waitSeconds must match the read order in createFromParcel, or
     * the two strings would be silently swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(smsId)
            writeString(otpSid)
            writeInt(waitSeconds)
        }
    }

    public companion object {
        @Suppress("unused")
        @JvmField
        public val CREATOR: Parcelable.Creator<SignInOtpInfo> = object : Parcelable.Creator<SignInOtpInfo> {
            // The non-null assertions throw if the parcel holds a null where an identifier is
            // expected.
            override fun createFromParcel(parcel: Parcel): SignInOtpInfo = SignInOtpInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<SignInOtpInfo?> =
                arrayOfNulls(size)
        }

        /**
         * All fields is not nullable
         */
        fun fromJsonString(jsonString: String): SignInOtpInfo? {
            // Malformed JSON or any missing key ends in the catch, is logged and yields null.
            // waitSeconds must be present here even though the constructor defaults it to 60.
            return try {
                val json = JSONObject(jsonString)
                SignInOtpInfo(
                    json.getString("smsId")!!,
                    json.getString("otpSid")!!,
                    json.getInt("waitSeconds")
                )
            } catch (ex: Exception) {
                GidLogger.e("Failed to parse SignInOtpInfo", ex)
                null
            }
        }

        /**
         * Convert SignInOtpInfo to json string
         *
         * @param otpInfo
         * @return Json string
         */
        fun toJsonString(otpInfo: SignInOtpInfo): String {
            // Uses the same keys that fromJsonString reads, so its output parses back to an equal
            // object.
            val json = JSONObject()
            json.put("smsId", otpInfo.smsId)
            json.put("otpSid", otpInfo.otpSid)
            json.put("waitSeconds", otpInfo.waitSeconds)
            return json.toString()
        }
    }
}
