/*
 * Generates an endless supply of 32-character hex tokens for Nonces.nonceChannel. After choosing a
 * strong SecureRandom, each round fills a buffer from a SHA1PRNG generator, overwrites evenly
 * spaced bytes with strong bytes, hex-encodes and splits it, shuffles the tokens and passes
 * non-empty ones from the batch's first half to ch.f. Any failure ends the loop and closes the
 * channel.
 */
package unnamed

import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

class SecureRandomTokenGenerator {
    suspend fun run() {
        val ch = Nonces.nonceChannel
        val batch = arrayOfNulls<String>(Nonces.noncesPerRound * 2)
        val log = Nonces.logger
        val providers = Nonces.providerNames

        // Order tried: the provider named by this system property, then each of
        // Nonces.providerNames (null means the platform default), then getInstanceStrong, then
        // plain SecureRandom().
        val secureRandom = System.getProperty("io.ktor.random.secure.random.provider")?.let { name ->
            try {
                SecureRandom.getInstance(name)
            } catch (cause: NoSuchAlgorithmException) {
                null
            }
        } ?: providers.asSequence().map { name ->
            try {
                when (name) {
                    null -> SecureRandom()
                    else -> SecureRandom.getInstance(name)
                }
            } catch (cause: NoSuchAlgorithmException) {
                null
            }
        }.filterNotNull().firstOrNull() ?: run {
            log.warn("None of the ${providers.joinToString()} found, falling back to the JDK strong default")
            try {
                SecureRandom.getInstanceStrong()
            } catch (cause: NoSuchAlgorithmException) {
                fallbackToDefault(log)
            } catch (cause: NoSuchMethodError) {
                fallbackToDefault(log)
            }
        }

        if (secureRandom == null) {
            error("No SecureRandom implementation found")
        }

        val gen = SecureRandom.getInstance("SHA1PRNG")
        val shuffleRandom = gen.asKotlinRandom()
        // With 8 nonces per round and a stride of 4, stream holds 128 bytes and seed 32, placed at
        // indices 0, 4 up to 124.
        val seed = ByteArray(Nonces.noncesPerRound * 16 / Nonces.secureByteStride)
        val stream = ByteArray(Nonces.noncesPerRound * 16)
        var reseedStarted = 0L
        gen.setSeed(secureRandom.generateSeed(Nonces.seedLength))

        try {
            while (true) {
                secureRandom.nextBytes(seed)
                gen.nextBytes(stream)
                // Spread the strong random bytes through the fast generator's output
                for (i in seed.indices) {
                    stream[(i * Nonces.secureByteStride)] = seed[i]
                }

                val now = System.currentTimeMillis()
                // reseedStarted starts at 0, so the first round always takes fresh strong seed;
                // later rounds do so only after the period, otherwise mixing in this round's seed.
                if ((now - reseedStarted) > Nonces.reseedPeriodMillis) {
                    gen.setSeed(reseedStarted - now)
                    gen.setSeed(secureRandom.generateSeed(Nonces.seedLength))
                    reseedStarted = now
                } else {
                    gen.setSeed(seed)
                }

                val hex = HexEncoding.encode(stream)
                // Each byte becomes two hex characters, so 16 bytes make one token and only the
                // first noncesPerRound of the doubled batch slots are written.
                for (index in 0 until hex.length / 32) {
                    batch[index] = hex.substring(index * 32, index * 32 + 32)
                }
                batch.shuffle(shuffleRandom)
                val batchSize = batch.size / 2
                repeat(batchSize) {
                    val token = batch[it]
                    if (!token.isNullOrEmpty()) {
                        ch.f(token)
                    }
                }
            }
        } catch (cause: Throwable) {
            ch.closeWith(cause)
        } finally {
            ch.closeWith(null)
        }
    }

    private fun fallbackToDefault(log: LogWriter): SecureRandom? =
        try {
            log.warn("None of the JDK determined strong SecureRandom providers were available, falling back to the default")
            SecureRandom()
        } catch (cause: NoSuchAlgorithmException) {
            null
        }

}
