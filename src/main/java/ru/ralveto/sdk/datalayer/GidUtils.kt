/*
 * Stateless helpers used across the SDK. They validate config fields and URLs, convert between
 * string maps and JSONObject, and mask phones, codes and token-bearing JSON for logs. They also
 * normalize phone numbers and produce timestamps and random identifiers. Failures go through
 * error, so they surface as IllegalStateException.
 */
package ru.ralveto.sdk.datalayer

import android.util.Base64
import android.webkit.URLUtil
import java.security.SecureRandom
import java.util.Locale
import java.util.UUID
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.json.JSONObject

object GidUtils {

  /**
   * Each alternative masks one JSON string value written as "key":"value" with no space after the
   * colon, keeping a fixed head and tail. For example, "access_token":"abcdefghijklmnop" becomes
   * "access_token":"abcdefg...lmnop", and name fields keep only their first character.
   */
  const val SENSITIVE_DATA_PATTERN =
    "(?<=\"id_token\":\".{7})(.*?)(?=(.{5}\"))|(?<=\"access_token\":\".{7})(.*?)(?=(.{5}\"))|(?<=\"refresh_token\":\".{7})(.*?)(?=(.{5}\"))|" +
    "(?<=\"phone\":\".{5})(.*?)(?=(.{2}\"))|(?<=\"sub\":\".{5})(.*?)(?=(.{2}\"))|(?<=\"first_name\":\".{1})(.*?)(?=(\"))|(?<=\"last_name\":\".{1})(.*?)(?=(\"))|" +
    "(?<=\"nickname\":\".{1})(.*?)(?=(\"))|(?<=\"email\":\".{5})(.*?)(?=(.{2}\"))|" +
    "(?<=\"emails_confirmed\":\\[\".{5})(.*?)(?=(.{2}\"\\]))|(?<=\"emails_unconfirmed\":\\[\".{5})(.*?)(?=(.{2}\"\\]))|" +
    "(?<=\"code\":\".{7})(.*?)(?=(.{5}\"))|(?<=\"state\":\".{7})(.*?)(?=(.{5}\"))|(?<=\"code_verifier\":\".{7})(.*?)(?=(.{5}\"))"

  /**
   * Captures the text between "//" and the first "-" or ".", so "//abc-def.x" yields "abc".
   */
  const val ENV_SEARCH_PATTERN = "(?<=\\/\\/)(.*?)(?=(-|\\.))"

  const val STRING_LENGTH_SHORT = 12
  const val STRING_LENGTH_LONG = 43

  const val VALID_URL_PATTERN = "^https://([a-z,A-Z-]+\\.k8s-dev\\.gid\\.team|[a-z,A-Z-]+\\.gid-auth\\.ru|[a-z,A-Z,-]+\\.gid\\.ru)(/[^?]*|)"

  private const val OFFSET_START = 2
  private const val OFFSET_END = 2
  private const val MASK_CHAR = '*'

  private val NON_PHONE_SYMBOLS = Regex("[^0-9]")

  fun checkField(field: String, value: String) {
    if (value.isNotBlank()) return
    error("Can't Initialize GidSkd - Field '$field' is blank")
  }

  fun mapToJson(map: Map<String, String>) =
    JSONObject().apply {
      map.keys.forEach { put(it, map[it]) }
    }

  fun mapFromJson(json: JSONObject) =
    mutableMapOf<String, String>().apply {
      json.keys().forEach { put(it, json.getString(it)) }
    }

  fun maskPhone(phone: String): String {
    val sb = StringBuilder(phone)
    // For "+79991234567" this stars indices 2 to 9, and the inserts below produce "+7 *** *** **
    // 67". The last insert needs an input of at least 10 characters.
    for (i in OFFSET_START until sb.length - OFFSET_END) {
      sb.setCharAt(i, MASK_CHAR)
    }
    sb.insert(OFFSET_START, ' ')
    sb.insert(OFFSET_START + 4, ' ')
    sb.insert(OFFSET_START + 8, ' ')
    sb.insert(OFFSET_START + 11, ' ')
    return sb.toString()
  }

  fun maskCode(code: String): String {
    // Inputs shorter than 18 characters don't match and come back unchanged; longer ones keep 9
    // characters at each end.
    return code.replace("^(.{9}).*(.{9})$".toRegex(), "$1...$2")
  }

  fun maskSensitiveData(input: String): String {
    val p: Pattern = Pattern.compile(SENSITIVE_DATA_PATTERN)
    val m: Matcher = p.matcher(input)
    return m.replaceAll("...")
  }

  fun findEnvInUrl(url: String): String? {
    val p: Pattern = Pattern.compile(ENV_SEARCH_PATTERN)
    val m: Matcher = p.matcher(url)
    return if (m.find()) {
      m.group(0)
    } else {
      null
    }
  }

  fun validateAuthUrl(url: String?) : Boolean {
    val p = Regex(VALID_URL_PATTERN)
    // Regex.matches requires the whole URL to match, so a query string or a host outside the
    // listed suffixes fails; null returns false.
    return if(url != null) p.matches(url)
        else false
    }

  // The leading "+" / "8" checks look at the trimmed input, before non-digits are removed
  fun clearPhone(rawPhone: String) =
    rawPhone
      .trim()
      .let { trimmed ->
        val digits = trimmed.replace(NON_PHONE_SYMBOLS, "")
        if (!trimmed.startsWith("+") && trimmed.startsWith("8")) {
          "+${digits.replaceFirst("8", "7")}"
        } else {
          "+$digits"
        }
      }

  fun unixTimeStamp(): Long {
    // Integer division drops the milliseconds.
    return System.currentTimeMillis() / 1000L
  }

  fun unixTimeStampInMilliSeconds(): Long {
    return System.currentTimeMillis()
  }

  fun createAccountNameUUID(): String {
    val uuid = UUID.randomUUID()
    val accountName = uuid.toString()
    return accountName.lowercase(Locale.ROOT)
  }

  fun createRandomString(length: Int = STRING_LENGTH_SHORT): String {
    val random = SecureRandom()
    val randomBytes = ByteArray(length)
    random.nextBytes(randomBytes)
    val randString = Base64.encodeToString(
      randomBytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
    )
    // Base64 of n bytes gives about 4n/3 characters, so 12 bytes encode to 16 and are cut to 12.
    // The result therefore has exactly the requested length for any positive value.
    return if (randString.length > length) {
      randString.substring(0, length)
    } else {
      randString
    }
  }

  fun createReqId(): String {
    val uuid = UUID.randomUUID()
    val reqId = uuid.toString()
    return reqId.lowercase(Locale.ROOT)
  }

  fun generateNonce(): String {
    val uid = UUID.randomUUID().toString()
    // Yields 32 hex characters.
    return uid.replace("-", "")
  }

  fun validateField(
    data: String,
    length: Int = FIELD_LENGTH_MAX,
    pattern: String = FIELD_REGEX_DEFAULT,
    allowEmpty: Boolean = true
  ): Boolean {
    // Empty input is decided by allowEmpty before the length and pattern checks run.
    if (data.isEmpty()) return allowEmpty
    if (data.length > length) return false
    return Regex(pattern).matches(data)
  }

  fun validateUrl(key: String, value: String) {
    if (URLUtil.isValidUrl(value)) return
    error("Unable to initialize GidSkd: field '$key' is not valid")
  }

  const val FIELD_LENGTH_MAX = 2048
  const val FIELD_REGEX_DEFAULT = "[a-zA-Z0-9{}:.,+-=\"/_ ]+"

  const val HEADER_TITLE_REGEX = "^[a-zA-Z0-9_-]*$"
  const val HEADER_VALUE_REGEX = "^[a-zA-Z0-9_ :;.,\\/\"'?!(){}\\[\\]@<>=\\-+*#$&`|~^%]*$"

  const val HEADER_TITLE_LENGTH_MAX = 256

  const val CODE_PATTERN = "^(.{9}).*(.{9})$"
}
