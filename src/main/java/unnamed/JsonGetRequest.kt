/*
 * Sends an HTTPS GET to the requester's endpoint and hands the whole body, parsed as a JSONObject,
 * to onSuccess when the status is 200, or a status message to onFailure otherwise. Exceptions from
 * the HTTPS cast, the connection, JSON parsing or onSuccess itself are caught and passed to
 * onFailure.
 */
package unnamed

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import javax.net.ssl.HttpsURLConnection

import org.json.JSONObject

public suspend fun JsonRequester.getJson(
  headerOptions: Map<String, String>,
  onSuccess: suspend (JSONObject) -> Unit,
  onFailure: suspend (String) -> Unit,
) {
  try {
    val connection: HttpsURLConnection = this.endpointUrl().openConnection() as HttpsURLConnection
    connection.requestMethod = "GET"
    connection.setRequestProperty("Accept", "application/json")
    // Caller headers are applied after Accept, so a caller-supplied Accept entry replaces the
    // default.
    headerOptions.forEach { (key, value) -> connection.setRequestProperty(key, value) }
    val responseCode = connection.responseCode
    if (responseCode == 200) {
      val inputStream: InputStream = connection.inputStream
      val reader = BufferedReader(InputStreamReader(inputStream))
      val builder = StringBuilder()
      while (true) {
        // readLine drops line terminators, so a multi-line body is joined without newlines before
        // parsing.
        val line = reader.readLine() ?: break
        builder.append(line)
      }
      reader.close()
      inputStream.close()
      onSuccess(JSONObject(builder.toString()))
    } else {
      onFailure("Bad response code: $responseCode")
    }
  } catch (e: Exception) {
    // An exception's message can be null, so toString is the fallback text.
    onFailure(e.message ?: e.toString())
  }
}
