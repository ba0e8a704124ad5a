/*
 * Base for SDK requests: subclasses do their blocking work in execute. getConfig reads the current
 * configuration from GidConfigProvider on every call instead of keeping a copy.
 */
package ru.ralveto.sdk.businesslayer

import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException

import java.io.IOException

import org.json.JSONException

import ru.ralveto.sdk.datalayer.GidConfigProvider
import ru.ralveto.sdk.objects.GidConfig

abstract class AbstractRequest<RESPONSE> {

    fun getConfig(): GidConfig = GidConfigProvider.getConfig()

    @Throws(AuthenticatorException::class, OperationCanceledException::class, IOException::class, JSONException::class)
    abstract fun execute(): RESPONSE
}
