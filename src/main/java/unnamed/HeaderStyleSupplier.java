/*
 * Returns a header cell style chosen by the kind byte given at construction: 0 gives Header, 1
 * gives HistoryHeader and every other value gives HeaderSubscriptions.
 */
package unnamed;

import ru.renritec.app.network.style.CellStyleImpl;
import ru.renritec.app.network.style.CellStyleProviderImpl;
import ru.renritec.app.ui.view.feed.FeedGridView;

/**
 * Supplies the header cell style of a feed view, chosen by kind.
 */
public final class HeaderStyleSupplier implements NoArgAction {

    public final FeedGridView view;
    public final byte kind;

    public HeaderStyleSupplier(FeedGridView view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        FeedGridView view = this.view;
        // Every branch reads the view's cell styles provider first, so a provider that is not a
        // CellStyleProviderImpl fails with ClassCastException before any style is returned.
        switch (kind) {
            case 0: {
                // Each branch casts the provider to CellStyleProviderImpl; the cast result itself is not used.
                int i6 = FeedGridView.defaultPosition;
                ((CellStyleProviderImpl)view.getCellStylesProvider()).getClass();
                return CellStyleImpl.Header;
            }
            case 1: {
                int i8 = FeedGridView.defaultPosition;
                ((CellStyleProviderImpl)view.getCellStylesProvider()).getClass();
                return CellStyleImpl.HistoryHeader;
            }
            // Negative kind bytes also land here.
            default: {
                int i6 = FeedGridView.defaultPosition;
                ((CellStyleProviderImpl)view.getCellStylesProvider()).getClass();
                return CellStyleImpl.HeaderSubscriptions;
            }
        }
    }
}
