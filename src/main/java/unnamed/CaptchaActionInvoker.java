/*
 * Wraps one of a fixed set of static GidCaptchaActivity calls as a no-argument action. The index
 * chosen at construction decides which static method invoke calls on the stored activity. That
 * method's return value is passed back unchanged. Indexes 0 to 19 each map to their own method,
 * and any other byte value, negative ones included, falls to the default branch.
 */
package unnamed;

import ru.ralveto.sdk.lite.presentationlayer.GidCaptchaActivity;

public final class CaptchaActionInvoker implements NoArgAction {
    /**
     * The selector is final, so one instance always performs the same call each time it is
     * invoked.
     */
    public final byte index;
    public final GidCaptchaActivity activity;

    public CaptchaActionInvoker(GidCaptchaActivity activity, byte index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Example: an invoker built with index 12 calls G(activity), and one built with 25 or -1
        // calls l(activity) through the default branch.
        switch (index) {
            case 0 -> {
                return GidCaptchaActivity.t(activity);
            }
            case 1 -> {
                return GidCaptchaActivity.o(activity);
            }
            case 2 -> {
                return GidCaptchaActivity.y(activity);
            }
            case 3 -> {
                return GidCaptchaActivity.B(activity);
            }
            case 4 -> {
                return GidCaptchaActivity.n(activity);
            }
            case 5 -> {
                return GidCaptchaActivity.E(activity);
            }
            case 6 -> {
                return GidCaptchaActivity.g(activity);
            }
            case 7 -> {
                return GidCaptchaActivity.f(activity);
            }
            case 8 -> {
                return GidCaptchaActivity.v(activity);
            }
            case 9 -> {
                return GidCaptchaActivity.p(activity);
            }
            case 10 -> {
                return GidCaptchaActivity.q(activity);
            }
            case 11 -> {
                return GidCaptchaActivity.r(activity);
            }
            case 12 -> {
                return GidCaptchaActivity.G(activity);
            }
            case 13 -> {
                return GidCaptchaActivity.A(activity);
            }
            case 14 -> {
                return GidCaptchaActivity.j(activity);
            }
            case 15 -> {
                return GidCaptchaActivity.s(activity);
            }
            case 16 -> {
                return GidCaptchaActivity.H(activity);
            }
            case 17 -> {
                return GidCaptchaActivity.k(activity);
            }
            case 18 -> {
                return GidCaptchaActivity.x(activity);
            }
            case 19 -> {
                return GidCaptchaActivity.D(activity);
            }
            default -> {
                return GidCaptchaActivity.l(activity);
            }
        }
    }
}
