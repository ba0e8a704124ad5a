/*
 * Stateless singleton that installs the shared TranslationCallback on a view, or clears that
 * view's translation callback.
 */
package unnamed;

import android.view.View;

public final class ViewTranslationHelper {
    public static final ViewTranslationHelper INSTANCE = new ViewTranslationHelper();

    public final void setTranslation(View view) {
        TranslationCallback it = TranslationCallback.INSTANCE;
        view.setViewTranslationCallback(it);
    }

    public final void clearTranslation(View view) {
        view.clearViewTranslationCallback();
    }
}
