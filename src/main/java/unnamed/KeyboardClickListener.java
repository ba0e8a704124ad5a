/*
 * Click handler for a digit key of a Tv3KeyboardView, with the mode byte choosing the action: 0
 * calls handleDigitKeyboard and any other value calls selectDigitKeyboard, each given the stored
 * view and key.
 */
package unnamed;

import android.view.View;

import ru.renritec.app.ui.view.keyboard.tv3.Tv3KeyboardView;
import ru.renritec.app.ui.view.keyboard.tv3.types.Tv3DigitKbdType;

public final class KeyboardClickListener implements View.OnClickListener {
    public final byte mode;
    public final Tv3KeyboardView keyboardView;
    public final Tv3DigitKbdType key;

    public KeyboardClickListener(Tv3KeyboardView tv3KeyboardView, Tv3DigitKbdType viewHolderFactory2, byte b) {
        this.mode = b;
        this.keyboardView = tv3KeyboardView;
        this.key = viewHolderFactory2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Tv3KeyboardView.handleDigitKeyboard(this.keyboardView, this.key);
                return;
            // Every mode other than 0, not only 1, lands here.
            default:
                Tv3KeyboardView.selectDigitKeyboard(this.keyboardView, this.key);
                return;
        }
    }
}
