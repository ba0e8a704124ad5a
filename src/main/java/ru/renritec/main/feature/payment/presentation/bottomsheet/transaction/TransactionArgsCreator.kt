package ru.renritec.main.feature.payment.presentation.bottomsheet.transaction

import android.os.Parcel
import android.os.Parcelable

/**
 * The Parcelable creator of [TransactionArgs]: reads the fields in the order writeToParcel writes them (the Boolean as
 * an Int, 1 for true).
 */
internal class TransactionArgsCreator : Parcelable.Creator<TransactionArgs> {
    override fun createFromParcel(source: Parcel): TransactionArgs = TransactionArgs(
        tariffCode = source.readString().orEmpty(),
        paymentMethodType = source.readString().orEmpty(),
        paymentMethodId = source.readString(),
        paymentToken = source.readString(),
        productCode = source.readString().orEmpty(),
        paymentValue = source.readString(),
        isPaymentNewCard = source.readInt() == 1,
        promocode = source.readString(),
    )

    override fun newArray(size: Int): Array<TransactionArgs?> = arrayOfNulls(size)
}
