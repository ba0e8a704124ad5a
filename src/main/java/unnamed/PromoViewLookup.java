/*
 * Lazily looks up a child view of the PromoView chosen by kind: 0 finds the close view, and any
 * other value finds the image view.
 */
package unnamed;

import android.view.View;

import ru.renritec.app.ui.view.DoubleStateCachedImageView;
import ru.renritec.app.ui.view.PromoView;

public final class PromoViewLookup implements NoArgAction {
    public final PromoView promoView;
    public final byte kind;

    public PromoViewLookup(PromoView promoView, byte kind) {
        this.kind = kind;
        this.promoView = promoView;
    }

    @Override
    public final Object invoke() {
        View view = this.promoView;
        switch (this.kind) {
            case 0:
                int defaultFlags = PromoView.defaultFlags;
                return view.findViewById(R.id.promo_close);
            default:
                int defaultFlags2 = PromoView.defaultFlags;
                // Only this branch casts the result, so a view of another type here throws
                // ClassCastException when invoke runs.
                return (DoubleStateCachedImageView) view.findViewById(R.id.promo_image);
        }
    }
}
