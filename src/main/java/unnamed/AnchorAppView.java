/*
 * An abstract frame layout that inflates a fixed layout holding a button frame, logo, title, phone
 * and avatar views, and fills them from a chosen AnchorApp. setAnchorAuthApp sends the user's name
 * through setPhone, which masks it and shows it in the phone view, and then stores the app as the
 * selection. The launcher setters and getters only keep values for callers. onInterceptTouchEvent
 * takes each release gesture away from the children and turns it into a click on this view when it
 * lands inside the view's bounds.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ru.ralveto.sdk.GidServiceLocator;
import ru.ralveto.sdk.datalayer.GidUtils;
import ru.ralveto.sdk.log.GidLogger;
import ru.ralveto.sdk.objects.AnchorApp;

public abstract class AnchorAppView extends FrameLayout {

    private AuthResultLauncher activityResultLauncher;
    private FrameLayout button;
    private final ImageView logo;
    private final LazyValue imageLoaderDelegate;
    private final TextView title;
    private final TextView phone;
    private final ImageView avatar;
    private AnchorApp selectedAnchorApp;

    public AnchorAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GidServiceLocator locator = GidServiceLocator.INSTANCE;
        ApiType apiType = ApiType.DEFAULT;
        this.imageLoaderDelegate = new SynchronizedLazy(apiType);
        // Inflating with this view as the root attaches the layout's children to this frame, so
        // the lookups below search those children.
        View root = View.inflate(context, 2131623984, this);
        this.button = (FrameLayout) root.findViewById(2131427580);
        this.logo = (ImageView) root.findViewById(2131427584);
        this.title = (TextView) root.findViewById(2131427582);
        this.phone = (TextView) root.findViewById(2131427581);
        this.avatar = (ImageView) root.findViewById(2131427579);
    }

    /**
     * Takes the view as an argument instead of using this, and returns Unit to fit a Kotlin
     * function type. A null bitmap shows the fallback drawable, and the error is logged only if
     * one was given.
     */
    public static final Unit onAvatarLoaded(AnchorAppView view, Bitmap bitmap, Throwable error) {
        // Throws NullPointerException at once if view is null.
        view.getClass();
        ImageView avatarView = view.avatar;
        if (bitmap != null) {
            avatarView.setImageBitmap(bitmap);
        } else {
            avatarView.setImageResource(2131231447);
            if (error != null) {
                GidLogger.INSTANCE.e(error);
            }
        }
        return Unit.INSTANCE;
    }

    private final AvatarImageLoader getImageLoader() {
        if (this.imageLoaderDelegate.getValue() == null) {
            return null;
        }
        TypeChecks.throwClassCast();
        return null;
    }

    private final void setAvatar(String avatarUrl) {
        this.getImageLoader();
        throw null;
    }

    public final AuthResultLauncher getActivityResultLauncher() {
        return this.activityResultLauncher;
    }

    public final AnchorApp getSelectedAnchorApp() {
        return this.selectedAnchorApp;
    }

    public final TextView getTitle() {
        return this.title;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ev.getClass();
        // Action 1 is MotionEvent.ACTION_UP. Every other action returns false, so it is not
        // intercepted and still reaches the children.
        if (ev.getAction() == 1) {
            Rect rect = new Rect();
            // getHitRect gives bounds in the parent's coordinates, but the event is local to this
            // view, so the event is shifted by the rect's left and top before the contains test.
            // For example, with the view at left 100, a local x of 10 becomes 110, which lies
            // inside a rect spanning 100 to 300.
            this.getHitRect(rect);
            ev.offsetLocation((float) rect.left, (float) rect.top);
            if (rect.contains((int) ev.getX(), (int) ev.getY())) {
                this.performClick();
            }

            // Returning true intercepts the release, so the children get a cancel instead of the
            // up event. A release outside the bounds produces no click at all.
            return true;
        } else {
            return false;
        }
    }

    public final void setActivityResultLauncher(AuthResultLauncher contract) {
        this.activityResultLauncher = contract;
    }

    /**
     * A null anchorApp throws before any view or field changes. The user's name, not a phone
     * number, is what ends up masked in the phone view.
     */
    public final void setAnchorAuthApp(AnchorApp anchorApp) {
        anchorApp.getClass();
        String name = anchorApp.getInfo().getUser().getName();
        this.setPhone(name);
        this.selectedAnchorApp = anchorApp;
    }

    /**
     * Unlike setActivityResultLauncher, this setter rejects null with an immediate exception.
     */
    public final void setGidAnchorAuthLauncher(AuthResultLauncher launcher) {
        launcher.getClass();
        this.activityResultLauncher = launcher;
    }

    public final void setPhone(String phone) {
        phone.getClass();
        this.phone.setText(GidUtils.INSTANCE.maskPhone(phone));
    }

    public final void setSelectedAnchorApp(AnchorApp anchorApp) {
        this.selectedAnchorApp = anchorApp;
    }
}
