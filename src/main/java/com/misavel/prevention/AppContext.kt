package com.misavel.prevention

import android.content.Context

/**
 * The application context that the SDK's components share.
 */
class AppContext(val context: Context)
