/*
 * Carries the transaction screen's launch data through a Parcel. writeToParcel writes every field
 * in declaration order, and TransactionArgsCreator must read them back in that same order, so
 * adding or reordering a field needs a matching change there.
 */
package ru.renritec.main.feature.payment.presentation.bottomsheet.transaction

import android.os.Parcel
import android.os.Parcelable

internal data class TransactionArgs(
    val tariffCode: String,
    val paymentMethodType: String,
    val paymentMethodId: String?,
    val paymentToken: String?,
    val productCode: String,
    val paymentValue: String?,
    val isPaymentNewCard: Boolean,
    val promocode: String?
) : Parcelable {
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tariffCode)
        dest.writeString(paymentMethodType)
        dest.writeString(paymentMethodId)
        dest.writeString(paymentToken)
        dest.writeString(productCode)
        dest.writeString(paymentValue)
        // Parcel has no boolean writer here, so true becomes 1 and false becomes 0.
        dest.writeInt(if (isPaymentNewCard) 1 else 0)
        dest.writeString(promocode)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
         * looks for it.
         */
        @JvmField
        val CREATOR = TransactionArgsCreator()
    }
}
