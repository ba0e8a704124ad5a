/*
 * Holds three composable lambda wrappers as mutable static fields, each built by a_2.c from a
 * numeric key, one of the PhoneBindingLambda objects and false.
 */
package ru.renritec.dranevik.screen.phonebinding.main

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.a_2

object ComposableSingletons {
    object PhoneBindingScreenKt {
        @JvmField
        var phoneBindingLambda1: ComposableLambdaImpl = a_2.c(327844695, PhoneBindingLambda1, false)

        @JvmField
        var phoneBindingLambda2: ComposableLambdaImpl = a_2.c(170664707, PhoneBindingLambda2, false)

        @JvmField
        var phoneBindingLambda3: ComposableLambdaImpl = a_2.c(-1367185955, PhoneBindingLambda3, false)
    }
}
