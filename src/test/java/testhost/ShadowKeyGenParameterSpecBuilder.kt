package testhost

import android.security.keystore.KeyGenParameterSpec
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Installs the device key store's stand-in whenever the app describes a key for it (the host has no
 * "AndroidKeyStore"), then builds the spec as the platform does. Named in robolectric.properties.
 */
@Implements(KeyGenParameterSpec.Builder::class)
class ShadowKeyGenParameterSpecBuilder {
    @RealObject
    private lateinit var builder: KeyGenParameterSpec.Builder

    @Implementation
    protected fun __constructor__(keystoreAlias: String, purposes: Int) {
        AndroidKeyStoreStandIn.install()
        Shadow.invokeConstructor(
            KeyGenParameterSpec.Builder::class.java, builder,
            ClassParameter.from(String::class.java, keystoreAlias), ClassParameter.from(Int::class.javaPrimitiveType, purposes),
        )
    }
}
