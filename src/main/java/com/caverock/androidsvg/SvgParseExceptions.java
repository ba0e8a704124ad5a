package com.caverock.androidsvg;

/**
 * Java bridge: SVGParseException's constructors are package-private in androidsvg 1.4, so the decompiled
 * parser helpers outside this package (unnamed.ExceptionThrower.throwSvgParseException) create it here.
 */
public final class SvgParseExceptions {
    private SvgParseExceptions() {
    }

    public static SVGParseException create(String message) {
        return new SVGParseException(message);
    }
}
