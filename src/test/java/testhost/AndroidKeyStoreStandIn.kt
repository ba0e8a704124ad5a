/*
 * Registers a JCA provider named AndroidKeyStore that offers a KeyStore and an AES KeyGenerator,
 * both backed by one in-memory map from alias to key. Generator reads the alias and the key size
 * from the spec passed to init, generates a real AES key through SunJCE and files it under that
 * alias. Store then answers lookups, deletions and listings from the same map. install must run
 * before the app asks for either service, and the map lasts as long as the process.
 */
package testhost

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Stand-in for the device's "AndroidKeyStore" (the host has none): keeps the AES keys it generates under their
 * aliases in memory, so the encrypted preferences of the auth manager's store work under Robolectric.
 */
object AndroidKeyStoreStandIn {
    /**
     * Shared by every Store and Generator instance, so a key generated under an alias is seen by
     * any later KeyStore.getInstance("AndroidKeyStore").
     */
    private val keys = ConcurrentHashMap<String, Key>()

    fun install() {
        // A second call, or a provider of that name already present, leaves the registered
        // providers as they are.
        if (Security.getProvider("AndroidKeyStore") != null) return
        Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "device key store stand-in") {
            init {
                // newInstance is overridden so that each request builds the nested class directly
                // instead of looking up the class name by reflection.
                putService(object : Service(this, "KeyStore", "AndroidKeyStore", Store::class.java.name, null, null) {
                    override fun newInstance(constructorParameter: Any?): Any = Store()
                })
                // addProvider appends at the lowest priority, so a plain getInstance("AES") still
                // finds an earlier provider first; only callers that name AndroidKeyStore get
                // Generator.
                putService(object : Service(this, "KeyGenerator", "AES", Generator::class.java.name, null, null) {
                    override fun newInstance(constructorParameter: Any?): Any = Generator()
                })
            }
        })
    }

    /**
     * Only secret-key entries are kept: certificates, chains and creation dates are absent, and
     * byte-encoded keys and certificate entries are refused.
     */
    class Store : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?): Date? = null
        /**
         * Stores the key object itself; an existing alias is overwritten.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * Enumerates the live key set of the concurrent map.
         */
        override fun engineAliases() = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String?) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * Load and store do nothing because entries live only in memory, so load(null), as called
         * on a device, succeeds with whatever keys already exist.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /**
     * The size defaults to 256 bits unless the spec or init(keysize) sets another value.
     */
    class Generator : KeyGeneratorSpi() {
        private var alias: String? = null
        private var size = 256

        // The spec is the platform's KeyGenParameterSpec: its alias and key size.
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // getKeystoreAlias and getKeySize are called by reflection, so a spec without these
            // methods throws NoSuchMethodException; a key size of 0 or less, e.g. -1, leaves the
            // current size unchanged.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 }?.let { size = it }
        }
        /**
         * An init that passes only a source of randomness keeps the earlier alias and size.
         */
        override fun engineInit(random: SecureRandom?) = Unit
        /**
         * Sets the size but not an alias, so a key generated after only this init is returned
         * without being stored.
         */
        override fun engineInit(keysize: Int, random: SecureRandom?) { size = keysize }
        /**
         * The key itself comes from SunJCE's AES generator; when an alias is set, e.g. after init
         * with a spec for alias "k", the key is also put into keys under "k".
         */
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance("AES", "SunJCE").apply { init(size) }.generateKey().also { key -> alias?.let { keys[it] = key } }
    }
}
