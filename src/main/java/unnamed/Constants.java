/*
 * Exposes one long, BASE_VALUE, copied from ColorConstants.BASE_COLOR when this class is first
 * initialized.
 */
package unnamed;

public abstract class Constants {

    static {
        int unused = ColorConstants.STABILITY;
        BASE_VALUE = ColorConstants.BASE_COLOR;
    }

    public static final long BASE_VALUE;
}
