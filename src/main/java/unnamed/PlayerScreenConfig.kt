package unnamed

import android.content.Context

/**
 * The TV player screen's configuration, built by TvPlayerFragment from its context once attached
 * and handed to the screen's view model and controls (written from that caller).
 */
class PlayerScreenConfig(val context: Context)
