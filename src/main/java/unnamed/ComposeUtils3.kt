/*
 * Provides top-level helpers: Set-Cookie parsing with its own date parser, a two-ended diff
 * search, lightness and channel conversions, byte-size formatting, keystore checks, declaration
 * collectors, slot-table walkers and several composables. parseCookies hands each Expires value to
 * parseExpires, which splits it into tokens with firstSpecialIndex. computeEditScript sorts its
 * diagonals with diffComparator, and the keystore helpers share lock. Each composable opens a
 * restart group, folds parameter changes into a dirty mask, runs or skips its body, then registers
 * a lambda that calls it again with bit 0x1 set. Null arguments in the collectDistinct family and
 * findNamedCookieAttr go to throwNonNullViolation, which throws on every path.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import unnamed.r8.*
import okhttp3.internal.delimiterOffset
import okhttp3.internal.indexOfControlOrNonAscii
import okhttp3.internal.indexOfFirstNonAsciiWhitespace
import okhttp3.internal.indexOfLastNonAsciiWhitespace
import okhttp3.internal.UTC
import okhttp3.internal.canParseAsIpAddress
import okhttp3.internal.toCanonicalHost
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import androidx.compose.ui.materialize as materializeModifier
import android.app.Activity
import androidx.compose.ui.layout.layoutId
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface

import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.KeyStoreException
import java.util.AbstractCollection
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.math.pow

/**
 * Shared monitor for isKeyAliasAvailable and createKeystoreCipher, so a store lookup with its
 * follow-up call and a cipher round-trip check do not interleave between threads of this process.
 */
@JvmField
val lock: Any = Object()

@JvmField
val rgbToLms: Array<FloatArray> = arrayOf(
    floatArrayOf(0.401288f, 0.650173f, -0.0514610f),
    floatArrayOf(-0.250268f, 1.204414f, 0.0458540f),
    floatArrayOf(-0.002079f, 0.048952f, 0.9531270f)
)

@JvmField
val lmsToRgb: Array<FloatArray> = arrayOf(
    floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
    floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
    floatArrayOf(-0.01584150f, -0.03412294f, 1.0499644f)
)

/**
 * Per-axis scale that lightnessToArgb applies to the normalized X, Y and Z values; the middle
 * entry of 100 puts Y on a 0–100 scale.
 */
@JvmField
val whitePoint: FloatArray = floatArrayOf(95.047f, 100f, 108.883f)

@JvmField
val rgbToXyz: Array<FloatArray> = arrayOf(
    floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
    floatArrayOf(0.2126f, 0.7152f, 0.0722f),
    floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
)

@JvmField
val firstComposable: tg2 = tg2(1722126949, false, oh(15.toByte()))

@JvmField
val secondComposable: tg2 = tg2(391409568, false, oh(16.toByte()))

@JvmField
val thirdComposable: tg2 = tg2(-1015329301, false, oh(17.toByte()))

@JvmField
val fourthComposable: tg2 = tg2(719208920, false, m9(22.toByte()))

/**
 * computeEditScript sorts the diagonals it collects with this comparator before building its
 * result.
 */
@JvmField
val diffComparator: r23 = r23(18.toByte())

/**
 * Powers of ten from 10^0 to 10^9; 10^9 is the largest that fits in an Int, since 10^10 exceeds
 * 2,147,483,647.
 */
@JvmField
val powersOfTen: IntArray = intArrayOf(1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000)

/**
 * formatByteSize indexes these by power of 1024: index 0 is plain bytes, and index 6 is the
 * highest a positive Long can reach, because its top set bit is at most bit 62.
 */
@JvmField
val byteUnits: Array<String> = arrayOf("B", "KB", "MB", "GB", "TB", "PB", "EB")

/**
 * Scans s from from (inclusive) to to (exclusive). With invert false it returns the first index
 * holding a token character: a control other than tab, DEL or anything above it, an ASCII digit or
 * letter, or a colon. With invert true it returns the first index that does not hold one. It
 * returns to when nothing qualifies, so callers can use the result as an exclusive end. Example:
 * for "12 Jan" from 0 with invert true it stops at 2, the space.
 */
fun firstSpecialIndex(from: Int, to: Int, s: String, invert: Boolean): Int {
    for (i in from until to) {
        val charAt = s[i]
        // Tab is left out of the control class, so it separates tokens the way a space does.
        val isControl = charAt < ' ' && charAt != '\t'
        val isNonAscii = charAt >= '\u007f'
        val isDigit = charAt in '0'..'9'
        val isLower = charAt in 'a'..'z'
        val isUpper = charAt in 'A'..'Z'
        val isColon = charAt == ':'
        // The class test is compared with !invert, so the same loop serves both the find-start
        // scan and the find-end scan.
        if ((isControl || isNonAscii || isDigit || isLower || isUpper || isColon) == !invert)
            return i
    }
    return to
}

/**
 * Opens a reader from the table and searches every group from 0 up to reader.c. The reader is
 * closed in finally, so it is released whether a match is found, none is, or the search throws.
 */
fun findCachedIndexInTable(table: g8d, target: dl2): Int? {
    val reader = table.f()
    try {
        return findCachedIndex(reader, target, 0, reader.c)
    } finally {
        reader.c()
    }
}

/**
 * Depth-first search over the groups in [start, end) for the first one with key 206 whose slot 0
 * wraps target; returns that index or null. Each group takes five ints in reader.b, and the fourth
 * holds the group's span, so idx plus that span lands on the next sibling. Example: a group at 0
 * with span 4 has children 1 to 3 and its next sibling at 4.
 */
fun findCachedIndex(reader: f8d, target: dl2, start: Int, end: Int): Int? {
    var idx = start
    val b = reader.b
    while (idx < end) {
        val next = b[idx * 5 + 3] + idx
        // Only groups that pass reader.j and carry key 206 are inspected, and their p value must
        // also equal rj2.f before slot 0 is read.
        if (reader.j(idx) && reader.i(idx) == 206) {
            if ((reader.p(b, idx) == rj2.f)) {
                val slot = reader.h(idx, 0)
                // Slot 0 must be an hi5 whose a is a bi5 that references target by identity (===).
                // Anything else falls through to the null result instead of failing a cast.
                val wrapped = if (slot is hi5) slot.a else null
                val reference = wrapped as? bi5
                if (reference != null && reference.a === target)
                    return idx
            }
        }
        // Children are searched only when reader.d reports them, and a match inside returns at
        // once, so earlier subtrees win over later siblings.
        if (reader.d(idx)) {
            val number = findCachedIndex(reader, target, idx + 1, next)
            if (number != null)
                return number
        }
        // Jumps past the whole subtree, which the recursion above has already covered.
        idx = next
    }
    return null
}

/**
 * Returns true only after gqg.U has been called for the alias that mnf.a derives from s, which
 * happens only when the Android Keystore does not yet hold that alias. An existing alias returns
 * false with no other call. An IOException from loading the store is rethrown as
 * GeneralSecurityException. The whole check holds lock, so the lookup and the gqg.U call do not
 * interleave with another caller's.
 */
@Throws(GeneralSecurityException::class)
fun isKeyAliasAvailable(s: String): Boolean {
    synchronized(lock) {
        val s1 = mnf.a(s)
        val keyStore = try {
            // The Android Keystore takes no input stream, so it is loaded with null before any
            // query.
            KeyStore.getInstance("AndroidKeyStore").also { it.load(null) }
        } catch (e: IOException) {
            throw GeneralSecurityException(e)
        }
        if (keyStore.containsAlias(s1))
            return false
        gqg.U(s1)
        return true
    }
}

/**
 * Builds a tgb for the alias derived from s and checks it before returning it. Ten bytes from
 * uva.a go through cipher.A with an empty associated-data array and back through cipher.z, and the
 * result must equal the input. A mismatch raises KeyStoreException, and an IOException inside is
 * rethrown as GeneralSecurityException. The work holds lock, which isKeyAliasAvailable shares.
 */
@Throws(GeneralSecurityException::class)
fun createKeystoreCipher(s: String): tgb {
    try {
        synchronized(lock) {
            val cipher = tgb(mnf.a(s))
            val bs = uva.a(10)
            val bs1 = ByteArray(0)
            val encrypted = cipher.A(bs, bs1)
            if (!Arrays.equals(bs, cipher.z(encrypted, bs1))) {
                throw KeyStoreException(
                    "cannot use Android Keystore: encryption/decryption of " +
                            "non-empty message and empty aad returns an incorrect result"
                )
            }
            return cipher
        }
    } catch (e: IOException) {
        throw GeneralSecurityException(e)
    }
}

/**
 * Returns the entry of the z() list, from the single element of annotationClass.b(), whose
 * getName() equals name. Returns null when b() does not hold exactly one element or when no entry
 * matches. Null arguments are reported through throwNonNullViolation with codes 19 and 20, which
 * name name and annotationClass in getAnnotationParameterByName.
 */
fun findNamedCookieAttr(name: us8?, annotationClass: xi8?): xnf? {
    if (name == null) {
        throwNonNullViolation(19)
        // throwNonNullViolation throws on every path, but it is declared to return normally, so
        // this throw is what lets the compiler treat name as non-null below.
        throw NullPointerException()
    }
    if (annotationClass == null) {
        throwNonNullViolation(20)
        throw NullPointerException()
    }
    val constructors = annotationClass.b()
    // Only a class with exactly one element in b() is searched; zero or several elements return
    // null.
    if (constructors.size != 1)
        return null
    @Suppress("UNCHECKED_CAST")
    val parameters = (constructors.iterator().next() as n62).z() as List<xnf>
    for (parameter in parameters) {
        if (parameter.getName() == name) {
            return parameter
        }
    }
    return null
}

/**
 * Turns a lightness value into an int through wb2.a and clamps the ends: below 1 gives 0xFF000000
 * and above 99 gives 0xFFFFFFFF. In between, fy = (lstar + 16) / 116 is cubed, and X, Y and Z each
 * take either that cube or a linear form divided by 903.2963, then are scaled by whitePoint.
 * Example: lstar 50 gives fy 0.5690 and a cube of 0.1842, so Y becomes 18.42.
 */
fun lightnessToArgb(lstar: Float): Int {
    if (lstar < 1f)
        return -0x1000000
    if (lstar > 99f)
        return -0x1
    val fy: Float = (lstar + 16f) / 116f
    // Both thresholds switch at the same point: at lstar 8, fy is 24/116, and its cube equals
    // 0.008856, the value that X and Z test directly.
    val yNorm: Float = if (lstar > 8f) fy * fy * fy else lstar / 903.2963f
    val cube: Float = fy * fy * fy
    val exceeds = cube > 0.008856452f
    // In the linear branch (116 * fy - 16) equals lstar, so X, Y and Z share one normalized value
    // in both branches before scaling.
    val xNorm: Float = if (exceeds) cube else ((116f * fy) - 16f) / 903.2963f
    val zNorm: Float = if (exceeds) cube else ((116f * fy) - 16f) / 903.2963f
    val argbToColor = wb2.a(
        xNorm * whitePoint[0],
        yNorm * whitePoint[1],
        zNorm * whitePoint[2]
    )
    return argbToColor
}

/**
 * Equal arguments return true without further work. Otherwise the answer comes from a29.D, given a
 * one-element list holding type together with x3h(25) and a j4 that wraps target.
 */
fun sameOrigin(type: jq6, target: jq6): Boolean {
    return if (type == target)
        true
    else {
        val collection = listOf(type) as Collection<*>
        val asIterable = yq6.a
        return a29.D(collection, x3h(25.toByte()), j4(target, 12.toByte()))
    }
}

/**
 * Maps an 8-bit channel to a linear value on a 0–100 scale. It divides by 255, then uses the
 * linear segment at or below 0.04045 (i up to 10) and the 2.4 power curve above it. Examples: 10
 * gives 0.3035, and 128 gives 0.50196, then 0.5279 raised to 2.4, about 21.59.
 */
fun channelToLinear(i: Int): Float {
    val channel = i / 255.0f

    val linear: Float = if (channel <= 0.04045f)
        channel / 12.92f
    else
        ((channel + 0.055f) / 1.055f).pow(2.4f)

    return linear * 100.0f
}

fun withClickAction(
    modifier: ri8,
    handler: nf5
): ri8 {
    return modifier.d(ku2(handler))
}

fun withFocusAction(
    modifier: ri8,
    handler: nf5
): ri8 {
    return modifier.d(lbd(handler))
}

/**
 * Parses every Set-Cookie value in headers against url into bx2 cookies and drops any header that
 * fails a check. Returns the survivors in header order as an unmodifiable list, or an empty list
 * when none survive.
 */
fun parseCookies(url: okhttp3.HttpUrl, headers: okhttp3.Headers): List<*> {
    val setCookieHeaders = headers.values("Set-Cookie")
    val size = setCookieHeaders.size
    // The list is allocated only for the first accepted cookie, so a response with no valid
    // cookies allocates nothing.
    var list: ArrayList<bx2>? = null
    var i: Int = 0
    while (i < size) {
        val s = setCookieHeaders[i] as String
        val cookie: bx2? = run {
            // The clock is read once per header, and Max-Age is resolved relative to this instant.
            val currentTimeMillis = System.currentTimeMillis()
            val pairEnd = s.delimiterOffset(';')
            val pairEquals = s.delimiterOffset('=', endIndex = pairEnd)
            // Without an '=' before the first ';' there is no name=value pair, and the header is
            // dropped.
            if (pairEquals == pairEnd) {
                return@run null
            }
            val nameStart = s.indexOfFirstNonAsciiWhitespace(0, pairEquals)
            val cookieName = s.substring(nameStart, s.indexOfLastNonAsciiWhitespace(nameStart, pairEquals))
            // The trimmed name must be non-empty and free of control or non-ASCII characters. The
            // value may be empty but must pass the same character test.
            if (cookieName.isNotEmpty() && cookieName.indexOfControlOrNonAscii() == -1) {
                val valueStart = s.indexOfFirstNonAsciiWhitespace(pairEquals + 1, pairEnd)
                val cookieValue = s.substring(valueStart, s.indexOfLastNonAsciiWhitespace(valueStart, pairEnd))
                if (cookieValue.indexOfControlOrNonAscii() == -1) {
                    var pos = pairEnd + 1
                    val length = s.length
                    var secure = false
                    var httpOnly = false
                    var persistent = false
                    var hostOnly = true
                    var domain: String? = null
                    var path: String? = null
                    var sameSite: String? = null
                    // Default expiry for cookies that set neither Expires nor Max-Age, and also
                    // the cap on Max-Age results. persistent stays false unless one of those two
                    // attributes parses.
                    var expiresAt: Long = 253402300799999L
                    // -1 means no Max-Age was seen; Long.MIN_VALUE marks a zero or negative
                    // Max-Age.
                    var deltaSeconds: Long = -1L
                    // Each attribute runs up to the next ';', and its name and optional value are
                    // trimmed. A later attribute of the same name overwrites an earlier one, and
                    // unknown names are ignored.
                    while (true) {
                        if (pos >= length)
                            break
                        val attributeEnd = s.delimiterOffset(';', pos, length)
                        val attributeEquals = s.delimiterOffset('=', pos, attributeEnd)
                        val attributeNameStart = s.indexOfFirstNonAsciiWhitespace(pos, attributeEquals)
                        val attributeName = s.substring(attributeNameStart, s.indexOfLastNonAsciiWhitespace(attributeNameStart, attributeEquals))
                        var attributeValue = ""
                        if (attributeEquals < attributeEnd) {
                            val attributeValueStart = s.indexOfFirstNonAsciiWhitespace(attributeEquals + 1, attributeEnd)
                            attributeValue = s.substring(attributeValueStart, s.indexOfLastNonAsciiWhitespace(attributeValueStart, attributeEnd))
                        }
                        // Malformed attribute values are skipped.
                        if (attributeName.equals("expires", ignoreCase = true)) {
                            try {
                                // parseExpires reads the trimmed value. An
                                // IllegalArgumentException leaves the previous expiry and
                                // persistent flag unchanged.
                                val parsed = parseExpires(attributeValue.length, attributeValue)
                                expiresAt = parsed
                                persistent = true
                            } catch (ignored: IllegalArgumentException) {
                            }
                        } else {
                            if (attributeName.equals("max-age", ignoreCase = true)) {
                                try {
                                    val parsed = java.lang.Long.parseLong(attributeValue)
                                    // Zero or negative ages collapse to Long.MIN_VALUE, which
                                    // later becomes the cookie's expiry and so lies in the past.
                                    deltaSeconds = if (parsed <= 0L) Long.MIN_VALUE else parsed
                                    persistent = true
                                } catch (e: NumberFormatException) {
                                    try {
                                        // An all-digit value too large for a Long is clamped by
                                        // its sign instead of being dropped. A non-numeric value
                                        // rethrows e, which the inner catch swallows, so the
                                        // attribute is ignored. Example: "99999999999999999999"
                                        // gives Long.MAX_VALUE.
                                        if (!Regex("-?\\d+").matches(attributeValue)) throw e
                                        deltaSeconds = if (attributeValue.startsWith("-", false)) Long.MIN_VALUE else Long.MAX_VALUE
                                        persistent = true
                                    } catch (ignored: NumberFormatException) {
                                    }
                                }
                            } else {
                                if (attributeName.equals("domain", ignoreCase = true)) {
                                    try {
                                        // A trailing dot rejects the Domain attribute, and the
                                        // cookie stays host-only.
                                        if (attributeValue.endsWith(".", false))
                                            throw IllegalArgumentException("Failed requirement.")
                                        // One leading dot is removed, so ".a.b" and "a.b"
                                        // canonicalize alike. A value that toCanonicalHost rejects
                                        // is ignored.
                                        val canonicalHost = attributeValue.removePrefix(".").toCanonicalHost()
                                        if (canonicalHost == null) {
                                            throw IllegalArgumentException()
                                        }
                                        domain = canonicalHost
                                        hostOnly = false
                                    } catch (ignored: IllegalArgumentException) {
                                    }
                                } else if (attributeName.equals("path", ignoreCase = true)) {
                                    path = attributeValue
                                } else if (attributeName.equals("secure", ignoreCase = true)) {
                                    secure = true
                                } else if (attributeName.equals("httponly", ignoreCase = true)) {
                                    httpOnly = true
                                } else if (attributeName.equals("samesite", ignoreCase = true)) {
                                    sameSite = attributeValue
                                }
                            }
                        }
                        pos = attributeEnd + 1
                    }
                    // When both Max-Age and Expires parsed, Max-Age wins, because deltaSeconds is
                    // tested first.
                    val durationCT = when {
                        deltaSeconds == Long.MIN_VALUE -> {
                            Long.MIN_VALUE
                        }
                        deltaSeconds != -1L -> {
                            // Seconds above 9223372036854775 would overflow when multiplied by
                            // 1000, so they use Long.MAX_VALUE instead. The sum then wraps below
                            // currentTimeMillis and the cap catches it. Example: Max-Age 60 at
                            // time 1,000,000 gives 1,060,000.
                            val candidate = currentTimeMillis + (if (deltaSeconds <= 9223372036854775L) deltaSeconds * 1000 else Long.MAX_VALUE)
                            if (candidate < currentTimeMillis || candidate > 253402300799999L) 253402300799999L else candidate
                        }
                        else -> {
                            expiresAt
                        }
                    }

                    val host = url.host
                    val cookieDomain = domain ?: host
                    // An explicit domain that differs from the host must be a dot-separated suffix
                    // of it, and a host that is an IP address accepts no other domain. Otherwise
                    // the cookie is dropped. Example: host x.ab.c accepts domain ab.c, but host
                    // xab.c rejects it because the character before the suffix is not a dot.
                    if (domain != null && !(host == cookieDomain) && (!host.endsWith(cookieDomain, false)
                                || host[host.length - cookieDomain.length - 1] != '.' || host.canParseAsIpAddress())
                    ) {
                        return@run null
                    }
                    // Equal length means the domain is the host itself, since the check above
                    // guarantees a suffix. Otherwise PublicSuffixDatabase must find a registrable
                    // part, so a bare public suffix is refused.
                    if ((host.length == cookieDomain.length) || PublicSuffixDatabase.get().getEffectiveTldPlusOne(cookieDomain) != null) {
                        // A missing Path, or one that does not start with '/', falls back to the
                        // request path up to its last slash: /a/b/c gives /a/b, and /a gives /.
                        val cookiePath = if ((path == null) || !path.startsWith("/", false)) {
                            val encodedPath = url.encodedPath
                            val lastSlash = encodedPath.lastIndexOf('/')
                            if (lastSlash == 0) "/" else encodedPath.substring(0, lastSlash)
                        } else {
                            path
                        }
                        bx2(
                            cookieName,
                            cookieValue,
                            durationCT,
                            cookieDomain,
                            cookiePath,
                            secure,
                            httpOnly,
                            persistent,
                            hostOnly,
                            sameSite
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        }
        if (cookie != null) {
            if (list == null) {
                list = ArrayList<bx2>()
            }
            list.add(cookie)
        }
        ++i
    }

    // Accepted cookies come back wrapped as unmodifiable; when none parsed, the shared empty list
    // is returned instead.
    return if (list != null) Collections.unmodifiableList(list) else emptyList<Any?>()
}

/**
 * Parses a cookie date from str[0, limit) by scanning tokens. Each token is tried against bx2.n
 * (three groups: hour, minute, second), bx2.m (day), bx2.l (month name) and bx2.k (year), and a
 * field that is already filled is not tried again, so the first occurrence wins. Returns UTC epoch
 * milliseconds; a missing or out-of-range field goes to ErrorThrower.throwIllegalArgument.
 */
fun parseExpires(limit: Int, str: String): Long {
    var pos = firstSpecialIndex(0, limit, str, false)
    // One matcher is reused throughout; region and usePattern switch its window and its pattern
    // for each attempt.
    val matcher = bx2.n.matcher(str)
    var year = -1
    var hour = -1
    var dayOfMonth = -1
    var month = -1
    var minute = -1
    var second = -1
    while (pos < limit) {
        // The token ends at the next non-token character. The search starts at pos + 1 because pos
        // already holds a token character.
        var end = firstSpecialIndex(pos + 1, limit, str, true)
        matcher.region(pos, end)
        if (hour == -1 && matcher.usePattern(bx2.n).matches()) {
            val hourText = matcher.group(1)
            hour = hourText.toInt()
            val minuteText = matcher.group(2)
            minute = minuteText.toInt()
            val secondText = matcher.group(3)
            second = secondText.toInt()
        } else if (dayOfMonth == -1 && matcher.usePattern(bx2.m).matches()) {
            val dayText = matcher.group(1)
            dayOfMonth = dayText.toInt()
        } else if (month == -1 && matcher.usePattern(bx2.l).matches()) {
            val monthText = matcher.group(1)
            val locale = Locale.US
            val lowerMonth = monthText.lowercase(locale)
            val monthPattern = bx2.l.pattern()
            // The month number is the lowercase name's offset inside the pattern's source text
            // divided by 4. month - 1 is what the calendar later receives.
            month = (monthPattern.indexOf(lowerMonth) / 4)
        } else if (year == -1 && matcher.usePattern(bx2.k).matches()) {
            val yearText = matcher.group(1)
            year = yearText.toInt()
        }
        // Steps past the delimiter that ended the token before looking for the next token start.
        end++
        pos = firstSpecialIndex(end, limit, str, false)
    }
    // Two-digit years pivot at 70: 70–99 become 1970–1999 and 0–69 become 2000–2069, so "94" is
    // 1994 and "05" is 2005.
    if (70 <= year && year < 100) {
        year += 1900
    }
    if (year >= 0 && year < 70) {
        year += 2000
    }
    // Rejects a year before 1601, a missing month, a day outside 1–31, or an hour, minute or
    // second out of range. -1 means that field never matched.
    return if (year < 1601) {
        ErrorThrower.throwIllegalArgument("Failed requirement.")
        0L
    } else if (month == -1) {
        ErrorThrower.throwIllegalArgument("Failed requirement.")
        0L
    } else if (!(1 <= dayOfMonth && dayOfMonth < 32)) {
        ErrorThrower.throwIllegalArgument("Failed requirement.")
        0L
    } else if (hour !in 0..23) {
        ErrorThrower.throwIllegalArgument("Failed requirement.")
        0L
    } else if (minute !in 0..59) {
        ErrorThrower.throwIllegalArgument("Failed requirement.")
        0L
    } else if (second !in 0..59) {
        ErrorThrower.throwIllegalArgument("Failed requirement.")
        0L
    } else {
        // Builds a non-lenient UTC GregorianCalendar. The numeric fields are YEAR, MONTH,
        // DAY_OF_MONTH, HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Because it is non-lenient, a
        // day such as 31 in a 30-day month makes timeInMillis throw IllegalArgumentException
        // instead of rolling over.
        val calendar: Calendar = GregorianCalendar(UTC).apply {
            isLenient = false
            set(1, year)
            set(2, month - 1)
            set(5, dayOfMonth)
            set(11, hour)
            set(12, minute)
            set(13, second)
            set(14, 0)
        }
        calendar.timeInMillis
    }
}

/**
 * Caches in the composer's slot the fb0 that v00.A builds from s, cut by subSequence to maxLength
 * when its text b is longer. The value is rebuilt when the change bits or composer f(s) say s
 * differs, or when the slot still holds Composer.Empty.
 */
fun parseHtmlToAnnotatedString(
    s: String,
    maxLength: Int,
    composer: nj2,
    changed: Int
): fb0 {

    if (ComposeTracer.isTraceInProgress())
        ComposeTracer.traceEventStart("ru.renritec.uikit.tv.texts.parseHtmlToAnnotatedString (AppVersionText.kt:50)")
    // With (changed and 0xe) equal to 0, the xor gives 6, which is above 4, so composer f(s)
    // decides. With 2 or 6 the xor gives 4 or 0, and that test is skipped. Separately, (changed
    // and 6) == 4 forces a rebuild.
    val b = ((changed and 0xe) xor 6) > 4 && (composer as di5).f(s) || (changed and 6) == 4
    val composerImpl = composer as di5
    var value = composerImpl.M()
    // M reads the next remembered slot and j0 writes a new value into it, so this order keeps the
    // slots aligned across compositions.
    if (b || value === androidx.compose.runtime.Composer.Empty) {
        value = v00.A(s, null, 6).let {
            if (it.b.length > maxLength)
                it.subSequence(0, maxLength)
            else
                it
        }
        composerImpl.j0(value)
    }
    val text = value as fb0
    if (ComposeTracer.isTraceInProgress())
        ComposeTracer.traceEventEnd()
    return text
}

/**
 * Runs overridingUtil.h over the members and classDescriptor with a jw3 that holds errorReporter,
 * the result set and isStatic, then returns that set. Whatever the callback adds appears once, in
 * insertion order. A null membersFromSupertypes or classDescriptor is reported through
 * throwNonNullViolation with codes 13 and 15.
 */
fun collectDistinct(
    name: us8?,
    membersFromSupertypes: Collection<*>?,
    membersFromCurrent: Collection<*>?,
    classDescriptor: xi8?,
    errorReporter: vh4?,
    overridingUtil: ie9,
    isStatic: Boolean
): LinkedHashSet<Any?> {
    if (membersFromSupertypes == null) {
        throwNonNullViolation(13)
        throw NullPointerException()
    }
    if (classDescriptor == null) {
        throwNonNullViolation(15)
        throw NullPointerException()
    }

    val result = LinkedHashSet<Any?>()

    overridingUtil.h(
        name,
        membersFromSupertypes,
        membersFromCurrent,
        classDescriptor,
        jw3(errorReporter, result, isStatic)
    )

    return result
}

/**
 * Variant with isStatic false. It checks classDescriptor under code 3. A null
 * membersFromSupertypes is not checked here and fails later in collectDistinct under code 13.
 */
fun collectDistinctNoFlag(
    name: us8?,
    membersFromSupertypes: AbstractCollection<*>?,
    membersFromCurrent: Collection<*>?,
    classDescriptor: xi8?,
    errorReporter: vh4?,
    overridingUtil: ie9
): LinkedHashSet<Any?> {
    if (classDescriptor == null) {
        throwNonNullViolation(3)
        throw NullPointerException()
    }

    return collectDistinct(
        name,
        membersFromSupertypes,
        membersFromCurrent,
        classDescriptor,
        errorReporter,
        overridingUtil,
        false
    )
}

/**
 * Variant with isStatic true. It always reports to s8c.f, with no reporter from the caller, and
 * checks membersFromSupertypes and classDescriptor under codes 7 and 9.
 */
fun collectDistinctFlagged(
    name: us8?,
    membersFromSupertypes: Collection<*>?,
    membersFromCurrent: AbstractCollection<*>?,
    classDescriptor: xi8?,
    overridingUtil: ie9
): LinkedHashSet<Any?> {
    val reporter = s8c.f
    if (membersFromSupertypes == null) {
        throwNonNullViolation(7)
        throw NullPointerException()
    }
    if (classDescriptor == null) {
        throwNonNullViolation(9)
        throw NullPointerException()
    }

    return collectDistinct(
        name,
        membersFromSupertypes,
        membersFromCurrent,
        classDescriptor,
        reporter,
        overridingUtil,
        true
    )
}

/**
 * Suspends in state.d with or8.Default and a tcc block holding h and f. After state.d resumes it
 * returns whatever h.element then holds; h starts as l2b(0).
 */
suspend fun awaitSignal(state: aec, f: Float): Float {
    val h = l2b(0)
    val block = tcc(h, f, null)
    state.d(or8.Default, block)
    return h.element
}

/**
 * Asks the platform whether to show a rationale for the permission named s.
 */
fun canRequestRationale(activity: Activity, s: String): Boolean {
    return activity.shouldShowRequestPermissionRationale(s)
}

/**
 * Formats a byte count in units of 1024 with one decimal place. A negative input gives "0 B", and
 * anything under 1024 is printed as whole bytes.
 */
fun formatByteSize(l: Long): String {
    if (l < 0)
        return "0 B"
    if (l < 0x400)
        return "$l B"

    // 63 minus the leading-zero count is the index of the top set bit, and dividing it by 10 gives
    // the power of 1024. Example: 1536 has its top bit at 10, so idx is 1.
    var idx: Int = (63 - java.lang.Long.numberOfLeadingZeros(l)) / 10

    // A positive Long reaches idx 6 at most, so this clamp only guards the array bound.
    if (idx > byteUnits.size - 1) {
        idx = byteUnits.size - 1
    }
    val unit: Long = 1L shl (idx * 10)
    var whole: Long = l ushr (idx * 10)
    // The remainder times 10, plus half a unit, shifted down, rounds to the nearest tenth: 1536
    // leaves 512, and (5120 + 512) >>> 10 is 5, giving whole 1 and fraction 5. ushr reads the sum
    // as unsigned, so the tenth stays correct even at idx 6, where the remainder times 10 exceeds
    // Long.MAX_VALUE.
    var fraction: Long = ((l and (unit - 1)) * 10 + (unit shr 1)) ushr (idx * 10)

    // Rounding can reach ten tenths, which carries into the whole part. Example: 2047 leaves 1023,
    // and (10230 + 512) >>> 10 is 10, so whole becomes 2 and fraction 0.
    if (fraction == 10L) {
        whole += 1
        fraction = 0
    }
    val unitStr = byteUnits[idx]

    return i88.m(StringBuilder().append(whole).append(".").append(fraction), " ", unitStr)
}

/**
 * Builds one VideoViewData per r6a in list, in list order. Every item gets a progress float from
 * source's d(f, a). Only items whose a equals selectedId also get details from source.a; the rest
 * carry null. source must be a ztf, or the cast throws, and the finished list goes through y3b.p0
 * before it is returned.
 */
suspend fun loadProgressTexts(
    list: List<*>,
    selectedId: String,
    source: SuspendAction,
    scope: j13
): List<*> {

    val result = ArrayList<VideoViewData>(bb2.q0(list, 10))

    for (element in list) {
        val item = element as r6a

        val progress = ((source as ztf).d(item.f, item.a) as Number).toFloat()

        val details: fld? = if ((item.a == selectedId)) {
            source.a(item.a, item.f, scope) as fld
        } else {
            null
        }

        val data: VideoViewData = VideoViewData(
            item.a,
            item.b,
            item.g,
            item.o,
            item.c,
            item.d,
            item.e,
            item.h,
            item.i_2,
            item.m,
            (item.a == selectedId),
            item.n,
            details,
            progress
        )

        result.add(data)
    }

    return y3b.p0(result)
}

/**
 * Walks from group i up through its parents to the root and reports each group to collector.L.
 * Each report carries the group's key, its p value (or Composer.Empty when reader.k is false),
 * reader.a.m and a data value. The first report gets initial, and each later one gets the anchor
 * of the child visited just before it. Example: i = 5 with parent 2, whose parent is -1, reports 5
 * with initial, then 2 with a(5), then stops.
 */
fun collectAncestorIndex(reader: f8d, i: Int, initial: Int?): ArrayList<*> {
    val collector: u3 = axa(reader)

    var parent = reader.q(i)
    var anchor = reader.a(i)
    var idx = i
    var data: Any? = initial

    while (idx >= 0) {
        val value = if (reader.k(idx)) {
            reader.p(reader.b, idx)
        } else {
            androidx.compose.runtime.Composer.Empty
        }

        collector.L(
            reader.i(idx),
            value,
            reader.a.m(idx),
            data
        )

        // Moves the walk one level up and carries the child's anchor forward as the parent's data.
        if (parent >= 0) {
            val parentAnchor = reader.a(parent)
            val grandParent = reader.q(parent)
            val temp = anchor
            anchor = parentAnchor
            idx = parent
            parent = grandParent
            data = temp
            continue
        }
        // No parent is left, so idx turns negative and the loop ends.
        idx = parent
        data = anchor
    }

    return collector.a as ArrayList<*>
}

fun withFilterModifier(modifier: ri8): ri8 {
    return modifier.d(fh6())
}

fun withDefaultModifier(modifier: ri8, source: j9g): ri8 {
    return modifier.d(jc6(source))
}

/**
 * Returns 0.5689655172413793 cubed times 100: about 0.18419 × 100, or 18.42.
 */
fun dpScaleFactor(): Float {
    return (0.5689655172413793.pow(3.0)).toFloat() * 100.0f
}

/**
 * Always throws. Each code picks a parameter name, a class path and a method name for a format
 * string. Code 18 instead builds the two-argument message about a null return and throws
 * IllegalStateException; every other code throws IllegalArgumentException. Example: 15 names
 * classDescriptor in resolveOverrides.
 */
fun throwNonNullViolation(int: Int) {
    val str: String = if (int != 18) {
        "Argument for @NotNull parameter '%s' of %s.%s must not be null"
    } else {
        "@NotNull method %s.%s must not return null"
    }

    val objArray: Array<Any?>
    val size: Int = if (int != 18) {
        3
    } else {
        2
    }

    objArray = arrayOfNulls(size)

    // Parameter names repeat every six codes: remainders 1 to 5 pick a name, while 0, 6, 12 and 19
    // fall through to name, and 20 gives annotationClass.
    when (int) {
        1, 7, 13 -> {
            objArray[0] = "membersFromSupertypes"
        }
        2, 8, 14 -> {
            objArray[0] = "membersFromCurrent"
        }
        3, 9, 15 -> {
            objArray[0] = "classDescriptor"
        }
        4, 10, 16 -> {
            objArray[0] = "errorReporter"
        }
        5, 11, 17 -> {
            objArray[0] = "overridingUtil"
        }
        18 -> {
            objArray[0] =
                "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
        }
        20 -> {
            objArray[0] = "annotationClass"
        }
        else -> {
            objArray[0] = "name"
        }
    }

    if (int != 18) {
        objArray[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
    } else {
        objArray[1] = "resolveOverrides"
    }

    // The method follows the code's block of six: 0–5 give the non-static variant, 6–11 the static
    // one, 12–17 plain resolveOverrides, and 19–20 the annotation lookup. Code 18 needs no third
    // argument.
    when (int) {
        6, 7, 8, 9, 10, 11 -> {
            objArray[2] = "resolveOverridesForStaticMembers"
        }
        12, 13, 14, 15, 16, 17 -> {
            objArray[2] = "resolveOverrides"
        }
        18 -> {

        }
        19, 20 -> {
            objArray[2] = "getAnnotationParameterByName"
        }
        else -> {
            objArray[2] = "resolveOverridesForNonStaticMembers"
        }
    }

    val str5: String = String.format(str, *objArray)

    throw if (int != 18) {
        IllegalArgumentException(str5)
    } else {
        IllegalStateException(str5)
    }
}

/**
 * Shows text that ac1.Z builds from id 2131951712 with s as its argument, passed to uge.b together
 * with l and style. Change bits take three per parameter, with s at 0x30, l at 0x180 and style at
 * 0xc00; i or 6 forces 0x6 on.
 */
fun AppVersionText(
    modifier: ri8?,
    s: String,
    l: Long,
    style: rhe,
    composer: nj2,
    i: Int
) {

    val composerImpl = composer as di5

    composerImpl.a0(-830885299)

    var dirty: Int = i or 6
    // A parameter is compared only when the caller left its bits at 0; otherwise the caller's
    // result is kept.
    if ((i and 0x30) == 0) {
        val b = composerImpl.f(s)
        dirty = dirty or (if (b) 0x20 else 0x10)
    }
    if ((i and 0x180) == 0) {
        val b2 = composerImpl.e(l)
        dirty = dirty or (if (b2) 0x100 else 0x80)
    }
    if ((i and 0xc00) == 0) {
        val b2 = composerImpl.f(style)
        dirty = dirty or (if (b2) 0x800 else 0x400)
    }

    val mod: ri8?
    val b = composerImpl.P(dirty and 1, ((dirty and 0x493).inv() != -0x493))

    if (b) {
        composerImpl.U()
        // With bit 0x1 set, as on the restart call below, and y() false, S() is called and the
        // passed modifier is kept. Otherwise the default Modifier is used.
        if (((i and 1) != 0) && !composerImpl.y()) {
            composerImpl.S()
            mod = modifier
        } else {
            mod = androidx.compose.ui.Modifier
        }
        composerImpl.q()
        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventStart("ru.renritec.uikit.tv.texts.AppVersionText (AppVersionText.kt:29)")

        val appVersion = ac1.Z(
            2131951712,
            arrayOf<Any>(s),
            composerImpl
        )

        // Repacks the bits for uge.b. The 0xe bits move up three to 0x70, and l's 0x380 stays
        // where it is. style's 0x1c00 moves up nine into 0x380000.
        val textFlags: Int = ((dirty shl 3) and 0x70) or (dirty and 0x380)
        val styleFlags: Int = (dirty shl 9) and 0x380000

        uge.b(appVersion, mod, l, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composerImpl, textFlags, styleFlags, 65528)

        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventEnd()
    } else {
        composerImpl.S()
        mod = modifier
    }

    // When the composer returns a scope, the lambda calls this function again with the same
    // arguments, the chosen modifier and bit 0x1 set.
    val scope = composerImpl.r()
    if (scope != null) {
        scope.updateScope { restartComposer, _ ->
            AppVersionText(mod, s, l, style, restartComposer, i or 1)
        }
    }
}

/**
 * Draws the painter from resource id 2131231245, sized by size, through g46.b with l. size's
 * change bits sit in 0x6 and l's in 0x30, and 0x180 is forced on.
 */
fun AvatarIcon(
    size: Float,
    l: Long,
    modifier: ri8?,
    composer: nj2,
    i: Int
) {

    val composerImpl = composer as di5

    composerImpl.a0(-1757917382)

    var dirty: Int = if ((i and 6) == 0) {
        i or (if (composerImpl.c(size)) 4 else 2)
    } else {
        i
    }
    if ((i and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.e(l)) 0x20 else 0x10)
    }
    dirty = dirty or 0x180

    val mod: ri8?
    val b = composerImpl.P(dirty and 1, ((dirty and 0x93).inv() != -0x93))

    if (b) {
        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.avatar.base.AvatarIcon (AvatarIcon.kt:24)")

        mod = androidx.compose.ui.Modifier

        val m = SizeModifiers.size(mod, size)
        val paint = lk9.N(2131231245, 6, composerImpl)
        val icon = yz8.I(paint, composerImpl)

        // l's bits move up six, from 0x70 to 0x1c00, for g46.b; 0x38 is fixed.
        val iconFlags: Int = 0x38 or ((dirty shl 6) and 0x1c00)

        g46.b(icon, null, m, l, composerImpl, iconFlags, 0)

        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventEnd()
    } else {
        composerImpl.S()
        mod = modifier
    }

    val scope = composerImpl.r()
    if (scope != null) {
        scope.updateScope { restartComposer, _ ->
            AvatarIcon(
                size,
                l,
                mod,
                restartComposer,
                i or 1
            )
        }
    }
}

/**
 * Draws a 1 by 20 box whose q0h.L block reads a remembered g80 that starts at 1.0; AlphaFadeLoop
 * over that g80 is passed to o33.f with zff.a. The g80 is created once per position in the
 * composition. The effect and the l91 block are rebuilt only when composer h reports that alpha
 * changed.
 */
fun BlinkingCursor(
    modifier: ri8?,
    composer: nj2,
    i: Int
) {

    val composerImpl = composer as di5

    composerImpl.a0(-1636606309)

    val dirty: Int = i or 6

    var mod: ri8? = modifier
    // (i or 6) and 3 is 2 plus i's 0x1 bit, so the second argument is true only when i carries
    // 0x1.
    val b = composerImpl.P(dirty and 1, ((dirty and 3) != 2))
    if (b) {
        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.input.BlinkingCursor (BlinkingCursor.kt:24)")

        val empty = androidx.compose.runtime.Composer.Empty

        // On the first pass M returns Composer.Empty, so the new g80 is stored with j0; later
        // passes read the same object back.
        var remembered = composerImpl.M()
        if (remembered === empty) {
            remembered = jr2.a(1.0f)
            composerImpl.j0(remembered)
        }
        val alpha = remembered as g80

        val h = composerImpl.h(alpha)

        var effect = composerImpl.M()
        if (h || effect === empty) {
            effect = AlphaFadeLoop(alpha, null)
            composerImpl.j0(effect)
        }

        o33.f(composerImpl, effect as bg5, zff.a)

        val companion = androidx.compose.ui.Modifier

        var mod2: ri8 = companion
        mod2 = SizeModifiers.width(mod2, 1.0f)
        mod2 = SizeModifiers.height(mod2, 20.0f)

        val h4 = composerImpl.h(alpha)
        var layerBlock = composerImpl.M()

        if (h4 || layerBlock === empty) {
            layerBlock = l91(alpha, 0.toByte())
            composerImpl.j0(layerBlock)
        }

        val mod1 = q0h.L(mod2, layerBlock as nf5)

        val cp = pz7.f(mod1, lqb.c, mh1.c)

        lc1.a(cp, composerImpl, 0)

        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventEnd()

        mod = companion
    } else {
        composerImpl.S()
    }

    val scope = composerImpl.r()
    if (scope != null) {
        scope.updateScope { restartComposer, _ ->
            BlinkingCursor(mod, restartComposer, i or 1)
        }
    }
}

/**
 * Lays out up to four children tagged with layoutId: "Loader" while state is LOADING, "Start
 * Content" and "End Content" when those are given, and "Text" when s is not blank. Each optional
 * child sits in its own group. An empty branch opens group 1527680200 so that every p(false)
 * closes a group it started.
 */
fun ButtonContent(
    s: String?,
    kind: ButtonKind,
    style: ButtonStyle,
    state: ButtonState,
    contentColor: Long,
    dimensions: ni1,
    textStyle: rhe,
    startContent: o07?,
    endContent: o07?,
    modifier: ri8?,
    composer: nj2,
    i: Int
) {

    val composerImpl = composer as di5

    composerImpl.a0(992076067)

    // All ten parameters are compared on every call, at three bits each starting from 0x6;
    // 0x30000000 is forced on.
    val dirty: Int = i or
            (if (composerImpl.f(s)) 0x4 else 0x2) or
            (if (composerImpl.d(kind.ordinal)) 0x20 else 0x10) or
            (if (composerImpl.d(style.ordinal)) 0x100 else 0x80) or
            (if (composerImpl.d(state.ordinal)) 0x800 else 0x400) or
            (if (composerImpl.e(contentColor)) 0x4000 else 0x2000) or
            (if (composerImpl.f(dimensions)) 0x20000 else 0x10000) or
            (if (composerImpl.f(textStyle)) 0x100000 else 0x80000) or
            (if (composerImpl.f(startContent)) 0x800000 else 0x400000) or
            (if (composerImpl.f(endContent)) 0x4000000 else 0x2000000) or
            0x30000000

    val mod: ri8?
    val b = composerImpl.P(dirty and 1, ((dirty and 0x12492493).inv() != -0x12492493))
    if (b) {
        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.button.button.ButtonContent (ButtonContent.kt:35)")

        // 0x20000 in dimensions' slot means dimensions changed, so the hi1 measure policy is
        // rebuilt only then or on the first pass.
        val z: Boolean = ((dirty and 0x70000) == 0x20000)
        var remembered = composerImpl.M()

        if (z || remembered === androidx.compose.runtime.Composer.Empty) {
            remembered = hi1(dimensions, 0.toByte())
            composerImpl.j0(remembered)
        }
        val measurePolicy = remembered as e08

        val endShift: Int = dirty shr 24

        val lHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
        val locals = composerImpl.l()

        val mod2 = androidx.compose.ui.Modifier
        val mod3 = composerImpl.materializeModifier(mod2)
        val factory = ti2.b

        // Opens the layout node. While inserting (S) the node comes from factory; otherwise m0
        // reuses the existing node.
        composerImpl.c0()

        if (composerImpl.S)
            composerImpl.k(factory)
        else
            composerImpl.m0()

        // Writes the measure policy, locals, hash and modifier into the node. The hash is written
        // only while inserting or when the stored value differs from lHash.
        yz8.K(composerImpl, ti2.f, measurePolicy)
        yz8.K(composerImpl, ti2.e, locals)

        val setHash = ti2.g
        if (composerImpl.S || !(composerImpl.M() == lHash))
            i88.u(lHash, composerImpl, lHash, setHash)

        yz8.K(composerImpl, ti2.d, mod3)

        if (state == ButtonState.LOADING) {
            composerImpl.Y(1529367468)
            val mod4 = mod2.layoutId("Loader")
            // Shifting right by 3 moves kind's bits from 0x70 to 0xe and style's from 0x380 to
            // 0x70.
            val loaderShift: Int = dirty shr 3
            egg.c(kind, style, mod4, composerImpl, (loaderShift and 0x70) or ((loaderShift and 0xE) or 0x180))
        } else {
            composerImpl.Y(1527680200)
        }

        composerImpl.p(false)

        if (startContent != null) {
            composerImpl.Y(1529631836)
            val mod5 = mod2.layoutId("Start Content")
            // startContent's bits move from 0x1c00000 to 0xe, and contentColor's from 0xe000 to
            // 0x70.
            val startFlags: Int = (dirty shr 21) and 0xE
            val colorFlags: Int = (dirty shr 9) and 0x70
            xv7.e(startContent, contentColor, dimensions.a, mod5, composerImpl, startFlags or 0xC00 or colorFlags)
        } else {
            composerImpl.Y(1527680200)
        }

        composerImpl.p(false)

        // A null, empty or whitespace-only s leaves out the Text child.
        val z2: Boolean
        if (s != null) {
            val blank = s.isBlank()
            z2 = !blank
        } else {
            z2 = false
        }

        if (z2) {
            composerImpl.Y(1529981671)
            val mod6 = mod2.layoutId("Text")
            val mod7 = ybf.S(mod6, dimensions.b, 0.0f, 2)
            val d2 = dimensions.d
            // contentColor's bits move from 0xe000 to 0x380; s keeps 0xe, and textStyle keeps
            // 0x380000.
            val styleFlags: Int = (dirty shr 6) and 0x380

            sge.a(
                s,
                mod7,
                contentColor,
                0L,
                0L,
                obe(3),
                0L,
                2,
                false,
                d2,
                0,
                textStyle,
                composerImpl,
                (dirty and 0xE) or styleFlags,
                (dirty and 0x380000) or 0x30,
                54776
            )
            composerImpl.p(false)
        } else {
            composerImpl.Y(1527680200)
            composerImpl.p(false)
        }

        if (endContent != null) {
            composerImpl.Y(1530556256)
            val mod10 = mod2.layoutId("End Content")
            val colorFlags: Int = (dirty shr 9) and 0x70
            xv7.e(
                endContent,
                contentColor,
                dimensions.a,
                mod10,
                composerImpl,
                (endShift and 0xE) or 0xC00 or colorFlags,
            )
        } else {
            composerImpl.Y(1527680200)
        }

        composerImpl.p(false)
        // Closes the layout node opened by c0.
        composerImpl.p(true)

        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventEnd()

        mod = mod2
    } else {
        composerImpl.S()
        mod = modifier
    }

    val scope = composerImpl.r()
    if (scope != null) {
        scope.updateScope { restartComposer, _ ->
            ButtonContent(
                s,
                kind,
                style,
                state,
                contentColor,
                dimensions,
                textStyle,
                startContent,
                endContent,
                mod,
                restartComposer,
                i or 1
            )
        }
    }
}

fun fontFamilyOf(typeface: Typeface): bn7 {
    return bn7(dmg(typeface, 6.toByte()))
}

/**
 * Builds each element of blocks in its own builder from builder.g(), in array order, and wraps
 * each built a in zl2. It does the same for block, then adds one jr holding that last element and
 * the children to builder.a() through f.
 */
fun composeAll(
    builder: d1,
    blocks: Array<nf5>,
    block: nf5
) {

    val children = ArrayList<zl2>(blocks.size)

    for (child in blocks) {
        val childBuilder = builder.g()
        child.invoke(childBuilder)
        val built = childBuilder.a()
        children.add(zl2(built.a))
    }

    val lastBuilder = builder.g()
    block.invoke(lastBuilder)
    val lastBuilt = lastBuilder.a()
    val last = zl2(lastBuilt.a)
    val target = builder.a()
    val jrElement = jr(last, children)

    target.f(jrElement)
}

/**
 * Uses the same build step for a single block and adds the result to builder.a() as a bc9 paired
 * with s.
 */
fun addNamed(builder: d1, s: String, block: nf5) {
    val target = builder.a()
    val childBuilder = builder.g()
    block.invoke(childBuilder)
    val built = childBuilder.a()
    val element = zl2(built.a)
    target.f(bc9(s, element))
}

fun asValueSource(builder: d1): eo1 {
    return eo1(builder.a().a)
}

/**
 * Appends the simple class name, or the text after the last dot of the full name when the simple
 * name is empty, then '{' and the identity hash in hex. Example: a class named a.b.Outer$1 with an
 * empty simple name prints Outer$1{ followed by the hash.
 */
fun describeObject(o: Any?, builder: StringBuilder) {
    if (o == null) {
        builder.append("null")
    } else {
        var str = o.javaClass.simpleName
        if (str.length <= 0) {
            str = o.javaClass.name
            var indexOfLastChar = str.lastIndexOf('.')
            if (indexOfLastChar > 0) {
                indexOfLastChar += 1
                str = str.substring(indexOfLastChar)
            }
        }
        builder.append(str)
        builder.append('{')
        val hex = Integer.toHexString(System.identityHashCode(o))
        builder.append(hex)
    }
}

/**
 * Reports the group at reader.i and each of its ancestors to collector.L. Returns an empty list
 * when reader.f is set or reader.c is 0. The first data value is reader.l minus i8d.d(b, i), and
 * each parent then receives the anchor of the child visited before it.
 */
fun collectFirstLevel(reader: f8d): List<*> {
    if (reader.f) return emptyList<Any?>()
    if (reader.c == 0) return emptyList<Any?>()

    val collector: u3 = axa(reader)
    var i = reader.i
    val b = reader.b
    var data: Any? = reader.l - i8d.d(b, i)

    while (i >= 0) {
        val value: Any? = if (reader.k(i)) {
            reader.p(b, i)
        } else {
            androidx.compose.runtime.Composer.Empty
        }

        collector.L(reader.i(i), value, reader.a.m(i), data)

        data = reader.a(i)
        i = reader.q(i)
    }

    return collector.a as ArrayList<*>
}

/**
 * Writer-side walk: starts at group i and follows D to each next index, reporting every group to
 * collector.L until the index turns negative. Returns an empty list when writer.w is set or
 * writer.o() is 0. A non-null parent or anchor replaces the computed next index or the first data
 * value.
 */
fun collectFrom(
    writer: j8d,
    anchor: Int?,
    i: Int,
    parent: Int?
): List<*> {
    if (writer.w || writer.o() == 0) return emptyList<Any?>()

    val collector: u3 = axa(writer)
    var idx = i

    var nextIndex = if (parent != null) {
        parent
    } else {
        val v = writer.v
        if (v >= 0) v else writer.D(writer.b, i)
    }

    var data: Any? = if (anchor != null) {
        anchor
    } else {
        // Without an anchor, data is writer.i minus M of i's q slot, plus b from the hq8 that
        // writer.s holds for i, or 0 when there is none.
        val base = writer.i - writer.M(writer.b, writer.q(i))
        val s = writer.s
        val entry: i49? = if (s != null) {
            s.b(i) as hq8?
        } else {
            null
        }
        base + (entry?.b ?: 0)
    }

    val b2 = writer.b
    // When i's q slot lies inside b, i's own key is used; otherwise the walk starts one step on,
    // at nextIndex.
    var key = if (writer.q(idx) * 5 < b2.size) {
        writer.r(idx)
    } else {
        val following = if (nextIndex >= 0) {
            writer.D(b2, nextIndex)
        } else {
            nextIndex
        }
        val key2 = writer.r(nextIndex)
        idx = nextIndex
        nextIndex = following
        key2
    }

    while (idx >= 0) {
        val parentIndex = writer.q(idx)
        val flags = writer.b[parentIndex * 5 + 1]

        // The slot value is reported only when bit 0x20000000 of the second int is set; other
        // groups report Composer.Empty.
        val value: Any? = if (((flags and 0x20000000) != 0)) {
            writer.s(idx)
        } else {
            androidx.compose.runtime.Composer.Empty
        }

        collector.L(key, value, writer.N(idx), data)

        data = writer.b(idx)

        if (nextIndex < 0) {
            idx = nextIndex
        } else {
            val following = writer.D(writer.b, nextIndex)
            key = writer.r(nextIndex)
            idx = nextIndex
            nextIndex = following
        }
    }

    return collector.a as ArrayList<*>
}

/**
 * Starts collectFrom at writer.t with no anchor or parent override.
 */
fun collectAll(writer: j8d): List<*> {
    return collectFrom(
        writer,
        null,
        writer.t,
        null
    )
}

// Searches middle snakes from both ends of each range, splitting the range until no match remains.
fun computeEditScript(callback: dmg): mz3 {
    // Returns an mz3 holding callback, the matching diagonals sorted by diffComparator, and both
    // work arrays. Each range spans [a, b) for x and [c, d) for y, and callback.D(x, y) tells
    // whether two positions match.
    val oldSize = callback.R()
    val newSize = callback.Q()
    val diagonals = ArrayList<lz3>()
    val stack = ArrayList<oz3>()
    val initial = oz3()
    initial.a = 0
    initial.b = oldSize
    initial.c = 0
    initial.d = newSize
    stack.add(initial)

    // Both arrays are indexed by diagonal k plus offset, with k from -offset to offset. Example:
    // sizes 3 and 4 give max 9 and offset 4.
    val max = ((oldSize + newSize + 1) / 2) * 2 + 1
    val forward = IntArray(max)
    val offset = max / 2
    val backward = IntArray(max)

    // A range that produced no snake is kept here and reused as the next left part, instead of
    // allocating a new one.
    val recycled = ArrayList<oz3>()

    while (stack.isNotEmpty()) {
        val range = stack.removeAt(stack.size - 1)
        val snake: pz3? = run search@{
            // A range that is empty on either side cannot hold a match and yields no snake.
            if (range.b() >= 1 && range.a() >= 1) {
                val rangeOldSize = range.b()
                val maxD = (range.a() + rangeOldSize + 1) / 2
                val rangeStart = range.a
                val startIndex = 1 + offset
                forward[startIndex] = rangeStart
                backward[startIndex] = range.b
                for (d in 0 until maxD) {
                    // The forward pass tests for meeting the backward pass only when the size
                    // difference is odd; the backward pass tests only when it is even.
                    val checkForward = Math.abs(range.b() - range.a()) % 2 == 1
                    val delta = range.b() - range.a()
                    val low = -d
                    var k = low
                    while (k <= d) {
                        val startX: Int
                        var x: Int
                        // Takes whichever neighbor reaches further: from k - 1 with one step in x,
                        // or from k + 1 with x unchanged. The band edges, k == -d and k == d, each
                        // have only one choice.
                        if (k != low && (k == d || forward[k + 1 + offset] <= forward[k - 1 + offset])) {
                            startX = forward[k - 1 + offset]
                            x = startX + 1
                        } else {
                            startX = forward[k + 1 + offset]
                            x = startX
                        }
                        val newStart = range.c
                        var y = x - range.a + newStart - k
                        // startY marks where the single non-matching step began, so the snake
                        // records that step followed by the run of matches.
                        val startY = if (d != 0 && x == startX) y - 1 else y
                        while (x < range.b && y < range.d && callback.D(x, y)) {
                            x++
                            y++
                        }
                        forward[k + offset] = x
                        if (checkForward) {
                            val backwardK = delta - k
                            // Meeting the backward end on the mirrored diagonal, delta - k, means
                            // the middle snake has been found.
                            if (backwardK >= low + 1 && backwardK <= d - 1 && backward[backwardK + offset] <= x) {
                                val found = pz3()
                                found.a = startX
                                found.b = startY
                                found.c = x
                                found.d = y
                                found.e = false
                                return@search found
                            }
                        }
                        k += 2
                    }

                    val checkBackward = (range.b() - range.a()) % 2 == 0
                    val backwardDelta = range.b() - range.a()
                    var kb = low
                    while (kb <= d) {
                        val startX: Int
                        var x: Int
                        if (kb != low && (kb == d || backward[kb + 1 + offset] >= backward[kb - 1 + offset])) {
                            startX = backward[kb - 1 + offset]
                            x = startX - 1
                        } else {
                            startX = backward[kb + 1 + offset]
                            x = startX
                        }
                        // Mirrors the forward pass from the range's far corner, with x moving
                        // downward.
                        var y = range.d - (range.b - x - kb)
                        val startY = if (d != 0 && x == startX) y + 1 else y
                        while (x > range.a && y > range.c && callback.D(x - 1, y - 1)) {
                            x--
                            y--
                        }
                        backward[kb + offset] = x
                        if (checkBackward) {
                            val forwardK = backwardDelta - kb
                            if (forwardK >= low && forwardK <= d && forward[forwardK + offset] >= x) {
                                val found = pz3()
                                found.a = x
                                found.b = y
                                found.c = startX
                                found.d = startY
                                found.e = true
                                return@search found
                            }
                        }
                        kb += 2
                    }
                }
            }
            null
        }

        if (snake != null) {
            // A positive snake.a() means there is a diagonal run to record.
            if (snake.a() > 0) {
                val endY = snake.d
                val startY = snake.b
                val yDiff = endY - startY
                val endX = snake.c
                val startX = snake.a
                val xDiff = endX - startX
                diagonals.add(
                    if (yDiff != xDiff) {
                        if (snake.e) {
                            lz3(startX, startY, snake.a())
                        } else if (yDiff > xDiff) {
                            lz3(startX, startY + 1, snake.a())
                        } else {
                            lz3(startX + 1, startY, snake.a())
                        }
                    } else {
                        lz3(startX, startY, xDiff)
                    }
                )
            }

            // Splits the range around the snake: the left part runs from the range's start to the
            // snake's start, and the right part from the snake's end to the range's end. The right
            // part is pushed last, so it is processed first.
            val next = if (recycled.isEmpty()) {
                oz3()
            } else {
                recycled.removeAt(recycled.size - 1)
            }

            next.a = range.a
            next.c = range.c
            next.b = snake.a
            next.d = snake.b
            stack.add(next)

            range.b = range.b
            range.d = range.d
            range.a = snake.c
            range.c = snake.d
            stack.add(range)
        } else {
            recycled.add(range)
        }
    }

    // Diagonals arrive in stack order, so they are sorted with diffComparator before mz3 receives
    // them.
    Collections.sort(diagonals, diffComparator)

    return mz3(callback, diagonals, forward, backward)
}

/**
 * Builds the result with yhb.I from a yhb over s. A null s goes to
 * ErrorThrower.throwIllegalArgument, and null is returned only if that call returns.
 */
fun buildSpecification(s: String?): String? {
    return if (s != null) {
        yhb.I(yhb(s, null, false, 20.toByte()))
    } else {
        ErrorThrower.throwIllegalArgument("applicationId cannot be null")
        null
    }
}

fun setTrackedString(builder: d1, s: String) {
    val target = builder.a()
    val element = tr2(s)

    target.f(element)
}

fun withClipAction(
    modifier: ri8,
    action: lf5
): ri8 {

    val element = i82(action, 0.toByte())

    val result = uo8.u(modifier, element)

    return result
}

/**
 * Canvas.clipOutPath and the clipOutRect overloads used below exist from API level 26.
 */
fun clipOutPath(canvas: Canvas, path: Path): Boolean {
    return canvas.clipOutPath(path)
}

fun clipOutRectF(canvas: Canvas, f: Float, f2: Float, f3: Float, f4: Float): Boolean {
    return canvas.clipOutRect(f, f2, f3, f4)
}

fun clipOutRectI(canvas: Canvas, i: Int, i2: Int, i3: Int, i4: Int): Boolean {
    return canvas.clipOutRect(i, i2, i3, i4)
}

fun clipOutRect(canvas: Canvas, rect: Rect): Boolean {
    return canvas.clipOutRect(rect)
}

fun clipOutRectFloat(canvas: Canvas, rect: RectF): Boolean {
    return canvas.clipOutRect(rect)
}

/**
 * Returns a v12 of twelve colors taken from the current color scheme, several of them passed
 * through fb2.b with 0.38. The instance is cached in the scheme's Y field, so each scheme builds
 * it once and later calls get the same object.
 */
fun checkboxColors(composer: nj2): v12 {
    if (ComposeTracer.isTraceInProgress()) {
        ComposeTracer.traceEventStart("androidx.compose.material3.CheckboxDefaults.colors (Checkbox.kt:315)")
    }
    // The inner trace section covers only the scheme lookup and closes before the cache check; the
    // outer one closes at the end.
    if (ComposeTracer.isTraceInProgress()) {
        ComposeTracer.traceEventStart("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)")
    }
    val a = qb2.a
    val colorScheme = (composer as di5).j(a) as nb2

    if (ComposeTracer.isTraceInProgress()) {
        ComposeTracer.traceEventEnd()
    }

    val v: v12
    val cached = colorScheme.Y
    if (cached == null) {
        val transparent = fb2.i
        val created = v12(
            qb2.b(colorScheme, h32.c),
            transparent,
            qb2.b(colorScheme, h32.a),
            transparent,
            fb2.b(0.38f, qb2.b(colorScheme, h32.b)),
            transparent,
            fb2.b(0.38f, qb2.b(colorScheme, h32.b)),
            qb2.b(colorScheme, h32.a),
            qb2.b(colorScheme, h32.f),
            fb2.b(0.38f, qb2.b(colorScheme, h32.b)),
            fb2.b(0.38f, qb2.b(colorScheme, h32.e)),
            fb2.b(0.38f, qb2.b(colorScheme, h32.b))
        )

        colorScheme.Y = created
        v = created
    } else {
        v = cached
    }

    if (ComposeTracer.isTraceInProgress()) {
        ComposeTracer.traceEventEnd()
    }

    return v
}

fun withPointerAction(
    modifier: ri8,
    source: j9g
): ri8 {
    return modifier.d(xff(source))
}

/**
 * Rebuilds type with each element of is1.c(type) replaced by an ls6 of q0h.u(element, null, 7)
 * with ps6.INVARIANT, then passes that list to q0h.u(type, list, 6). Every element must be an hs6,
 * or the cast throws.
 */
fun assertAllPresent(type: jq6): y1 {
    val iterable = is1.c(type) as Iterable<*>
    val list = ArrayList<ls6>(bb2.q0(iterable, 10))
    for (next in iterable) {
        list.add(ls6(q0h.u(next as hs6, null, 7), ps6.INVARIANT))
    }
    return q0h.u(type, list, 6)
}

fun currentThreadId(): Long {
    return Thread.currentThread().id
}
