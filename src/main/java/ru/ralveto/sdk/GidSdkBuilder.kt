/*
 * Collects configuration and flags, then starts the SDK in build, which returns the GidSdk object
 * itself.
 */
package ru.ralveto.sdk

import android.content.Context

import ru.ralveto.sdk.datalayer.GidConfigProvider
import ru.ralveto.sdk.objects.GidConfig

class GidSdkBuilder(val context: Context) {
    private var gidConfig: GidConfig? = null;

    var enableLogger: Boolean = false;

    var enableLite: Boolean = false;

    private var enableAuthProvider: Boolean = false;

    /**
     * Registers the Context as soon as the builder exists, before build runs, so factory code that
     * injects Context can run.
     */
    init {
        GidServiceLocator.addImplementation(Context::class.java, context)
    }

    fun setConfig(config: GidConfig) : GidSdkBuilder {
        this.gidConfig = config
        return this
    }

    fun setLoggerEnabled(value: Boolean) : GidSdkBuilder{
        this.enableLogger = value
        return this
    }

    fun setAuthProviderEnabled(value: Boolean) : GidSdkBuilder {
        this.enableAuthProvider = value
        return this
    }

    fun build(
        onComplete: ((Throwable?) -> Unit)? = null,
    ) : GidSdk
    {
        // Without setConfig, the config comes from GidConfigProvider.
        val config = gidConfig ?: GidConfigProvider.getConfig();

        // The builder's flags always replace those in the config, so a config with logging on
        // still gets false unless setLoggerEnabled(true) was called.
        val finalConfig = config.copy(
            enableLogger = enableLogger,
            enableLiteApi = enableLite,
            enableAuthProvider = enableAuthProvider
        );

        GidSdk.initialize(context, finalConfig, onComplete)

        return GidSdk;
    }
}
