package com.caverock.androidsvg;

import java.lang.reflect.Method;

/**
 * Java bridge, written from its caller: SVGParser.SVGAttr is a private enum in androidsvg 1.4, so the decompiled
 * parser helper outside the parser (unnamed.HashUtils.localNameOrdinal) looks an attribute name up here.
 */
public final class SvgAttrOrdinals {
    private static Method fromString;

    private SvgAttrOrdinals() {
    }

    /** The ordinal of the SVG attribute named localName (the parser's UNSUPPORTED entry for an unknown name). */
    public static int ordinalOf(String localName) {
        try {
            if (fromString == null) {
                Method method = Class.forName("com.caverock.androidsvg.SVGParser$SVGAttr").getDeclaredMethod("fromString", String.class);
                method.setAccessible(true);
                fromString = method;
            }
            return ((Enum<?>) fromString.invoke(null, localName)).ordinal();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
