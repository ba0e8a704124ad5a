/*
 * Binds a list item view to its button by looking the child up once by id and keeping it in a
 * final field.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import ru.renritec.app.R;

public final class ButtonViewHolder extends ItemHolder {

    public final AppCompatButton button;

    public ButtonViewHolder(View itemView) {
        super(itemView);
        View view = itemView.findViewById(R.id.button);
        // A layout without that id throws NullPointerException here, at construction, not at first
        // use.
        if(view != null) {
            this.button = (AppCompatButton)view;
        }
        else {
            throw new NullPointerException("null cannot be cast to non-null type androidx.appcompat.widget.AppCompatButton");
        }
    }
}
