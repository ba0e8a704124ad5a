/*
 * Turns a configuration diff bitmask into one readable log line. Each checked ActivityInfo CONFIG_
 * flag set in diff adds a "name: old -> new" entry, in the fixed order of the add calls below.
 * Bits that no call checks add nothing, and if no checked bit is set the raw mask is printed in
 * hex instead.
 */
package config

import android.content.pm.ActivityInfo
import android.content.res.Configuration

/**
 * A log line naming what changed between two configurations (diff is newConfig.diff(oldConfig)),
 * with the old and new value of each; null when nothing changed.
 */
fun describeConfigurationChanges(diff: Int, oldConfig: Configuration, newConfig: Configuration): String? {
    if (diff == 0) return null
    val changes = mutableListOf<String>()
    fun add(flag: Int, name: String, old: Any?, new: Any?) {
        // This parses as (diff and flag) != 0, since an infix call binds tighter than !=. For
        // example, diff 0x80 with CONFIG_ORIENTATION (0x80) adds the orientation entry.
        if (diff and flag != 0) changes.add("$name: $old -> $new")
    }
    add(ActivityInfo.CONFIG_ORIENTATION, "orientation", oldConfig.orientation, newConfig.orientation)
    // Width and height share the single CONFIG_SCREEN_SIZE flag, giving for example "screenSize:
    // 411x891 -> 891x411" after a rotation.
    add(ActivityInfo.CONFIG_SCREEN_SIZE, "screenSize",
        "${oldConfig.screenWidthDp}x${oldConfig.screenHeightDp}", "${newConfig.screenWidthDp}x${newConfig.screenHeightDp}")
    add(ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE, "smallestScreenWidthDp", oldConfig.smallestScreenWidthDp, newConfig.smallestScreenWidthDp)
    add(ActivityInfo.CONFIG_SCREEN_LAYOUT, "screenLayout", oldConfig.screenLayout, newConfig.screenLayout)
    add(ActivityInfo.CONFIG_DENSITY, "densityDpi", oldConfig.densityDpi, newConfig.densityDpi)
    add(ActivityInfo.CONFIG_FONT_SCALE, "fontScale", oldConfig.fontScale, newConfig.fontScale)
    add(ActivityInfo.CONFIG_LOCALE, "locales", oldConfig.locales, newConfig.locales)
    add(ActivityInfo.CONFIG_UI_MODE, "uiMode", oldConfig.uiMode, newConfig.uiMode)
    add(ActivityInfo.CONFIG_KEYBOARD_HIDDEN, "keyboardHidden", oldConfig.keyboardHidden, newConfig.keyboardHidden)
    add(ActivityInfo.CONFIG_KEYBOARD, "keyboard", oldConfig.keyboard, newConfig.keyboard)
    add(ActivityInfo.CONFIG_NAVIGATION, "navigation", oldConfig.navigation, newConfig.navigation)
    add(ActivityInfo.CONFIG_TOUCHSCREEN, "touchscreen", oldConfig.touchscreen, newConfig.touchscreen)
    add(ActivityInfo.CONFIG_LAYOUT_DIRECTION, "layoutDirection", oldConfig.layoutDirection, newConfig.layoutDirection)
    // This is reached when diff holds only unchecked bits, so the caller still gets a non-null
    // line. For example, diff 0x1 yields "changes: 0x1".
    if (changes.isEmpty()) changes.add("changes: 0x" + Integer.toHexString(diff))
    // For example, the result reads "Configuration changed: orientation: 1 -> 2, screenSize:
    // 411x891 -> 891x411".
    return "Configuration changed: " + changes.joinToString(", ")
}
