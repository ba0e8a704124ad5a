package resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/** The drawable of a resource in the context's theme; null when there is none. */
fun loadDrawable(@DrawableRes id: Int, context: Context): Drawable? = AppCompatResources.getDrawable(context, id)
