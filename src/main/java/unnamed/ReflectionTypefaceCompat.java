/*
 * Builds Typeface objects through the hidden android.graphics.FontFamily API, reached by
 * reflection. The static initializer looks up the FontFamily class, its no-argument constructor,
 * addFontWeightStyle and Typeface.createFromFamiliesWithDefault once. If any lookup fails, all
 * four stay null and isSupported reports false. Both create methods follow the same order:
 * construct an empty family, add each font as a ByteBuffer with its ttc index, weight and italic
 * flag, then wrap the family in a one-element array to create the Typeface. A failure while
 * constructing, mapping, adding or creating gives a null result.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

public final class ReflectionTypefaceCompat extends ContextMenuColors {

    public static final Constructor fontFamilyConstructor;
    public static final Class fontFamilyClass;
    public static final Method addFontWeightStyleMethod;
    public static final Method createFromFamiliesMethod;

    static {
        // fontFamilyCtor is assigned only after every lookup succeeds, so a failure part-way
        // leaves all four static fields null together.
        Constructor<?> fontFamilyCtor = null;
        Class<?> fontFamilyCls;
        Method addFontWeightStyleM;
        Method createFromFamiliesWithDefaultM;

        try {
            Class[] createFromFamiliesWithDefaultParams = new Class[1];

            fontFamilyCls = Class.forName("android.graphics.FontFamily");

            Constructor fontFamilyConstructor = fontFamilyCls.getConstructor(null);

            Class<?> intType = Integer.TYPE;

            Class[] addFontWeightStyleParams = new Class[5];
            addFontWeightStyleParams[0] = ByteBuffer.class;
            addFontWeightStyleParams[1] = intType;
            addFontWeightStyleParams[2] = List.class;
            addFontWeightStyleParams[3] = intType;
            addFontWeightStyleParams[4] = Boolean.TYPE;
            addFontWeightStyleM = fontFamilyCls.getMethod("addFontWeightStyle", addFontWeightStyleParams);

            // The parameter type is the class of a FontFamily[] array, obtained from a one-element
            // instance because the class itself is only known at run time through Class.forName.
            createFromFamiliesWithDefaultParams[0] = Array.newInstance(fontFamilyCls, 1).getClass();
            createFromFamiliesWithDefaultM = Typeface.class.getMethod("createFromFamiliesWithDefault", createFromFamiliesWithDefaultParams);
            fontFamilyCtor = fontFamilyConstructor;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            fontFamilyCls = null;
            createFromFamiliesWithDefaultM = null;
            addFontWeightStyleM = null;
        }

        fontFamilyConstructor = fontFamilyCtor;
        fontFamilyClass = fontFamilyCls;
        addFontWeightStyleMethod = addFontWeightStyleM;
        createFromFamiliesMethod = createFromFamiliesWithDefaultM;
    }

    /**
     * Passes null as the third (List) argument; the boxed Boolean returned by the platform is the
     * result, and access or invocation failures map to false. Callers need isSupported to be true,
     * since a null Method throws NullPointerException on invoke.
     */
    public static boolean addFontWeightStyle(Object family, ByteBuffer buffer, int ttcIndex, int weight, boolean style) {
        try {
            Object[] args = new Object[5];
            args[0] = buffer;
            args[1] = ttcIndex;
            args[2] = null;
            args[3] = weight;
            args[4] = style;
            return (Boolean) addFontWeightStyleMethod.invoke(family, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return false;
        }
    }

    /**
     * Stores the family in a FontFamily[1] and invokes the static factory with a null receiver;
     * reflection failures give null.
     */
    public static Typeface createFromFamilies(Object family) {
        try {
            Object fontFamilyArray = Array.newInstance(fontFamilyClass, 1);
            Array.set(fontFamilyArray, 0, family);
            return (Typeface) createFromFamiliesMethod.invoke(null, fontFamilyArray);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }

    /**
     * Testing one member is enough because the static initializer sets all four reflected members
     * or none.
     */
    public static boolean isSupported() {
        return addFontWeightStyleMethod != null;
    }

    @Override
    public final Typeface createFromFontInfo(Context context, FontFamilyEntries fontFamilyEntries, Resources resources, int i) {
        Object family = null;
        try {
            // Constructor failures are swallowed, which leaves family null so the method returns
            // null just below.
            family = fontFamilyConstructor.newInstance(null);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
        }
        if (family == null) {
            return null;
        }
        // Every entry must load and be added; the first entry that cannot be copied, mapped or
        // added makes the whole result null.
        for (FontFamilyEntry entry : fontFamilyEntries.entries) {
            ByteBuffer buffer = null;
            int rawResourceId = entry.resourceId;
            // Each raw resource is copied to a temporary file and memory-mapped from there; the
            // file is deleted on every path, including when copyToFile throws, and the throwable
            // is then rethrown.
            File file = Filter.getTempFile(context);
            if (file != null) {
                try {
                    boolean isSuccessful = Filter.copyToFile(file, resources, rawResourceId);
                    try {
                        if (isSuccessful) {
                            try (FileInputStream fis = new FileInputStream(file)) {
                                FileChannel channel = fis.getChannel();
                                long size = channel.size();
                                // A mapping stays valid after its channel is closed, so the buffer
                                // can still be handed to addFontWeightStyle once the stream has
                                // closed.
                                buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
                            }
                        }
                    } catch (IOException e) {
                        // An I/O failure while mapping becomes a null buffer, which ends the
                        // method with null.
                        buffer = null;
                    } finally {
                        file.delete();
                    }
                } catch (Throwable th) {
                    file.delete();
                    throw th;
                }
            }
            if (buffer == null) {
                return null;
            }

            if (!addFontWeightStyle(family, buffer, entry.ttcIndex, entry.weight, entry.italic)) {
                return null;
            }
        }
        return createFromFamilies(family);
    }

    @Override
    public final Typeface createFromFontFamilyFiles(Context context, FontInfo[] fontFiles, int style) {
        ByteBuffer buffer;
        Object family = null;
        try {
            family = fontFamilyConstructor.newInstance(null);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
        }

        if (family == null) {
            return null;
        }

        // Buffers are cached per Uri for this call only, so several FontInfo entries that point to
        // the same file, for example different ttc indices of one collection, map it once.
        BufferCache cache = new BufferCache(0);
        for (FontInfo fontFile : fontFiles) {
            Uri uri = fontFile.uri;
            ByteBuffer cachedBuffer = (ByteBuffer) cache.get(uri);
            if (cachedBuffer == null) {
                buffer = Filter.mmap(context, uri);
                cache.put(uri, buffer);
            } else {
                buffer = cachedBuffer;
            }
            if (buffer == null) {
                return null;
            }
            if (!addFontWeightStyle(family, buffer, fontFile.ttcIndex, fontFile.weight, fontFile.italic)) {
                return null;
            }
        }
        Typeface typeface = createFromFamilies(family);
        if (typeface == null) {
            return null;
        }
        // Applies the requested style to the typeface built from the family.
        return Typeface.create(typeface, style);
    }
}
