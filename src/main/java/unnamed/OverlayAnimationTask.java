/*
 * Runnable that calls j() on an ActionBarOverlayLayout and then animates its view d vertically,
 * storing the animator in w with listener x. Mode 0 moves d back to translationY 0; every other
 * mode moves it up by its full height.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class OverlayAnimationTask implements Runnable {
    public final byte mode;
    public final ActionBarOverlayLayout overlay;

    public OverlayAnimationTask(ActionBarOverlayLayout overlay, byte mode) {
        this.mode = mode;
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        byte mode = this.mode;

        switch (mode) {
            case 0:
                this.overlay.j();
                this.overlay.w = this.overlay.d.animate().translationY(0.0F).setListener(this.overlay.x);
                break;
            default:
                this.overlay.j();
                this.overlay.w = this.overlay.d.animate().translationY(-this.overlay.d.getHeight()).setListener(this.overlay.x);
        }

    }
}
