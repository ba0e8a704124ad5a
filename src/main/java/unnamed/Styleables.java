/*
 * Holds attribute-id arrays for custom views. Five come from the app's generated R.styleable; the
 * rest are literal arrays filled once in the static block. Each array's position is the index a
 * reader uses for that attribute, so reordering an array shifts the meaning of every later index.
 */
package unnamed;

public abstract class Styleables {
    /** The mobile loading button's attributes (0 image, 1 tint, 2 caption, 3 size, 4 colour, 5 shown). */
    public static final int[] LoadingButton = ru.renritec.app.R.styleable.CoreLoadingButton;

    /** CellWrapperView's attributes (0 the scale it takes when selected). */
    public static final int[] CellWrapperView = ru.renritec.app.R.styleable.CellWrapperView;

    /** RoundedFrameLayout's and RoundedCornersRelativeLayout's attributes (0 the corner radius). */
    public static final int[] RoundedFrameLayout = ru.renritec.app.R.styleable.RoundedFrameLayout;

    public static final int[] RoundedCornersRelativeLayout = ru.renritec.app.R.styleable.RoundedCornersRelativeLayout;

    /** FocusBorderLayout's attributes (0 the corner radius). */
    public static final int[] FocusBorderLayout = ru.renritec.app.R.styleable.FocusBorderLayout;

    /**
     * ATTRS_0, 2, 4, 6, 12, 13, 20, 21, 24 and 27 are empty, so they name no attributes and give
     * no positions to read.
     */
    public static final int[] ATTRS_0;

    public static final int[] ATTRS_1;

    public static final int[] ATTRS_2;

    /**
     * ATTRS_16 repeats the last two ids of this array, so index 3 here matches index 0 there, and
     * index 4 matches index 1.
     */
    public static final int[] ATTRS_3;

    public static final int[] ATTRS_4;

    public static final int[] ATTRS_5;

    public static final int[] ATTRS_6;

    public static final int[] ATTRS_7;

    /**
     * ATTRS_9 holds only this array's first id, so index 0 names the same attribute in both.
     */
    public static final int[] ATTRS_8;

    public static final int[] ATTRS_9;

    public static final int[] ATTRS_10;

    public static final int[] ATTRS_11;

    public static final int[] ATTRS_12;

    public static final int[] ATTRS_13;

    public static final int[] ATTRS_14;

    public static final int[] ATTRS_15;

    public static final int[] ATTRS_16;

    public static final int[] ATTRS_17;

    /**
     * ATTRS_19 shares two ids with this array at shifted positions: this array's index 2 is its
     * index 1, and index 4 is its index 2.
     */
    public static final int[] ATTRS_18;

    /**
     * Its index 0 holds the same id as index 0 of ATTRS_28.
     */
    public static final int[] ATTRS_19;

    public static final int[] ATTRS_20;

    public static final int[] ATTRS_21;

    public static final int[] ATTRS_22;

    /**
     * The ids run consecutively except that one is skipped after index 4, so later positions are
     * not a fixed offset from the first id.
     */
    public static final int[] ATTRS_23;

    public static final int[] ATTRS_24;

    public static final int[] ATTRS_25;

    public static final int[] ATTRS_26;

    public static final int[] ATTRS_27;

    public static final int[] ATTRS_28;

    static {
        // Every non-empty literal array lists its ids in ascending order, and a new entry must
        // keep that order.
        ATTRS_0 = new int[] {};
        ATTRS_1 = new int[] {2130969750, 2130969751, 2130969752};
        ATTRS_2 = new int[] {};
        ATTRS_3 = new int[] {16843072, 2130969056, 2130969633, 2130970292, 2130970303};
        ATTRS_4 = new int[] {};
        ATTRS_5 = new int[] {2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823,
                2130968824, 2130968825, 2130968826, 2130968827};
        ATTRS_6 = new int[] {};
        ATTRS_7 = new int[] {2130969686, 2130969687};
        ATTRS_8 = new int[] {2130968720, 2130968721};
        ATTRS_9 = new int[] {2130968720};
        ATTRS_10 = new int[] {2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434,
                2130969435, 2130969436};
        ATTRS_11 = new int[] {16843296, 16843916, 2130969273, 2130970341, 2130970342, 2130970343, 2130970344};
        ATTRS_12 = new int[] {};
        ATTRS_13 = new int[] {};
        ATTRS_14 = new int[] {2130969241, 2130969243, 2130969244, 2130969247, 2130969676};
        ATTRS_15 = new int[] {2130968804, 2130970210, 2130970691};
        ATTRS_16 = new int[] {2130970292, 2130970303};
        ATTRS_17 = new int[] {2130969204, 2130970406};
        ATTRS_18 = new int[] {16843958, 16844144, 16844159, 2130969450, 2130969764};
        ATTRS_19 = new int[] {16842804, 16844159, 2130969764};
        ATTRS_20 = new int[] {};
        ATTRS_21 = new int[] {};
        ATTRS_22 = new int[] {2130968729};
        ATTRS_23 = new int[] {2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969174, 2130969175,
                2130969176, 2130969177, 2130969178};
        ATTRS_24 = new int[] {};
        ATTRS_25 = new int[] {2130970446, 2130970447, 2130970448, 2130970449, 2130970450, 2130970451, 2130970452,
                2130970453, 2130970454, 2130970455, 2130970456, 2130970457, 2130970458, 2130970461, 2130970462,
                2130970463, 2130970464, 2130970465, 2130970466, 2130970467, 2130970468, 2130970469, 2130970472,
                2130970473, 2130970475, 2130970476, 2130970477};
        ATTRS_26 = new int[] {2130970553};
        ATTRS_27 = new int[] {};
        ATTRS_28 = new int[] {16842804, 2130969309, 2130969310};
    }
}
