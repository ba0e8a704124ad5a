/*
 * Returns one child of a RenritecStubView. Values 0 to 5 select logo, icon, title, subtitle,
 * button and secondBtn, and any other value, negative ones included, selects descriptionContainer.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.allevex.mobile.viewcomponents.button.KubButton;
import ru.renritec.uikit.stub.RenritecStubView;

// Looks up one of the stub view's children, chosen by viewType (by name in view_renritec_stub: the release's numbers name other views in this build)
public final class StubViewLookup implements NoArgAction {
    public final byte viewType;
    public final RenritecStubView view;

    public StubViewLookup(RenritecStubView view, byte viewType) {
        this.viewType = viewType;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        byte viewType = this.viewType;
        View view = this.view;
        switch (viewType) {
            case 0: {
                // A missing id gives null. A view of another class under a cast id throws
                // ClassCastException, while logo and descriptionContainer are returned as plain
                // View without a cast.
                return view.findViewById(ru.renritec.app.R.id.logo);
            }
            case 1: {
                return (ImageView) view.findViewById(ru.renritec.app.R.id.icon);
            }
            case 2: {
                return (TextView) view.findViewById(ru.renritec.app.R.id.title);
            }
            case 3: {
                return (TextView) view.findViewById(ru.renritec.app.R.id.subtitle);
            }
            case 4: {
                return (KubButton) view.findViewById(ru.renritec.app.R.id.button);
            }
            case 5: {
                return (KubButton) view.findViewById(ru.renritec.app.R.id.secondBtn);
            }
            default: {
                return view.findViewById(ru.renritec.app.R.id.descriptionContainer);
            }
        }
    }
}
