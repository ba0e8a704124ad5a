package unnamed

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

/**
 * Turns a Parcelable into the bytes of a Parcel and back (the class name travels with it). The
 * bytes are Base64 text, so they survive being kept in a String (download ids, intent extras).
 */
object ParcelableMarshaller {

    fun marshall(value: Parcelable): ByteArray {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(value, 0)
            return Base64.encode(parcel.marshall(), Base64.NO_WRAP)
        } finally {
            parcel.recycle()
        }
    }

    fun unmarshall(text: ByteArray): Parcelable? {
        val bytes = Base64.decode(text, Base64.NO_WRAP)
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("DEPRECATION")
            return parcel.readParcelable(ParcelableMarshaller::class.java.classLoader)
        } finally {
            parcel.recycle()
        }
    }
}
