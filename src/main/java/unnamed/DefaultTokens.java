/*
 * Holds six shared style holders, each a SynchronizedLazy wrapping a DefaultDisplay built with its
 * own byte code. All six are created once, when the class is initialized, and are read through the
 * static fields.
 */
package unnamed;

public abstract class DefaultTokens {
    public static final SynchronizedLazy bodyStyle;
    public static final SynchronizedLazy buttonStyle;
    public static final SynchronizedLazy captionStyle;
    public static final SynchronizedLazy labelStyle;
    public static final SynchronizedLazy overlineStyle;
    public static final SynchronizedLazy titleStyle;

    static {
        // The codes run 16 to 21 in the order title, body, label, caption, overline, button. The
        // code alone tells the six DefaultDisplay objects apart, so changing one number changes
        // which variant backs that field.
        DefaultDisplay display1 = new DefaultDisplay((byte) 16);
        SynchronizedLazy synchronizedLazy = new SynchronizedLazy(display1);
        titleStyle = synchronizedLazy;
        DefaultDisplay display2 = new DefaultDisplay((byte) 17);
        SynchronizedLazy synchronizedLazy2 = new SynchronizedLazy(display2);
        bodyStyle = synchronizedLazy2;
        DefaultDisplay display3 = new DefaultDisplay((byte) 18);
        SynchronizedLazy synchronizedLazy3 = new SynchronizedLazy(display3);
        labelStyle = synchronizedLazy3;
        DefaultDisplay display4 = new DefaultDisplay((byte) 19);
        SynchronizedLazy synchronizedLazy4 = new SynchronizedLazy(display4);
        captionStyle = synchronizedLazy4;
        DefaultDisplay display5 = new DefaultDisplay((byte) 20);
        SynchronizedLazy synchronizedLazy5 = new SynchronizedLazy(display5);
        overlineStyle = synchronizedLazy5;
        DefaultDisplay display6 = new DefaultDisplay((byte) 21);
        SynchronizedLazy synchronizedLazy6 = new SynchronizedLazy(display6);
        buttonStyle = synchronizedLazy6;
    }
}
