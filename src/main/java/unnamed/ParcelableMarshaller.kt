package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Turns a Parcelable into the bytes of a Parcel and back (the class name travels with it).
 */
object ParcelableMarshaller {

    fun marshall(value: Parcelable): ByteArray {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(value, 0)
            return parcel.marshall()
        } finally {
            parcel.recycle()
        }
    }

    fun unmarshall(bytes: ByteArray): Parcelable? {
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
