/*
 * Keeps an ordered list of cache directories, built from a context or copied from a list.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

public final class CacheDirectories {
    public final ArrayList cacheDirs;

    public CacheDirectories(Context context) {
        context.getClass();
        // The code cache folder comes first, then the cache folder.
        this.cacheDirs = kotlin.collections.CollectionsKt.arrayListOf(new File[]{context.getCodeCacheDir(), context.getCacheDir()});
    }

    public CacheDirectories(ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        this.cacheDirs = arrayList2;
        // Because the elements are copied, later changes to the caller's list leave cacheDirs
        // alone.
        arrayList2.addAll(arrayList);
    }
}
