/*
 * Stateless helpers for the network layer and its screens: debug logging under a given or default
 * tag, a readable device name, an MD5 hex digest, and keyboard and toast calls. The UI helpers
 * return quietly when given a null view, activity, context or text.
 */
package ru.renritec.rutubeapi.network.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

/**
 * Small helpers of the network layer and its screens: log, device name, keyboard, toast.
 */
object Functions {

    /**
     * The tag used by the one-argument log overload.
     */
    private const val DEFAULT_TAG = "RtNetwork"

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun log(message: String) {
        log(DEFAULT_TAG, message)
    }

    /**
     * Manufacturer and model, the manufacturer left out when the model already starts with it.
     */
    @JvmStatic
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER ?: ""
        val model = Build.MODEL ?: ""
        // An empty manufacturer also takes the first branch, because every string starts with "".
        // For example, manufacturer "abc" with model "abc 5" gives "abc 5", while with model "Z1"
        // it gives "abc Z1".
        val name = if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model"
        // Only the first character is upper-cased, so "abc Z1" becomes "Abc Z1".
        return name.replaceFirstChar { it.uppercaseChar() }
    }

    /**
     * MD5 of the UTF-8 bytes as lower-case hex.
     */
    @JvmStatic
    fun md5(text: String): String? {
        val digest = java.security.MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        // "%02x" pads each byte to two hex digits and prints negative bytes as unsigned, so -1
        // gives "ff" and a 16-byte digest gives 32 characters.
        return digest.joinToString("") { "%02x".format(it) }
    }

    @JvmStatic
    fun OpenKeyboard(view: View?) {
        if (view == null) return
        view.requestFocus()
        // If the service is not an InputMethodManager, the safe cast gives null and nothing is
        // shown.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun CloseKeyboard(activity: Activity?) {
        if (activity == null) return
        // Uses the decor view's token when nothing has focus, and returns if there is no window
        // either.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showLongToast(context: Context?, text: String?) {
        if (context == null || text == null) return
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
}
