/*
 * Contract for a popup that shows a ListAdapter's items, exposing dismissal, background, title,
 * pixel size and offsets, and whether it is currently showing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface ListPopup {

    void dismiss();

    Drawable getBackground();

    void setBackgroundDrawable(Drawable d);

    CharSequence getTitle();

    void setTitle(CharSequence title);

    void setHorizontalOffset(int x);

    void setOffsets(int offX, int offY);

    void setAdapter(ListAdapter adapter);

    boolean isShowing();

    int getHeight();

    void setWidth(int px);

    int getWidth();

    void setHeight(int px);

}
