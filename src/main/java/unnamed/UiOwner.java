/*
 * Contract through which code reaches the services tied to one UI root: accessibility, autofill,
 * clipboard, focus, fonts, input, text, semantics, drawing and layout helpers, plus the root node,
 * density, locale and coroutine context. Every member is a getter except setShowLayoutBounds.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface UiOwner {
    AccessibilityManager2 getAccessibilityManager();

    Autofill getAutofill();

    AutofillManager getAutofillManager();

    AutofillTree getAutofillTree();

    Clipboard getClipboard();

    ClipboardManager getClipboardManager();

    CoroutineContext getCoroutineContext();

    DensityConverter getDensity();

    DragAndDropManager getDragAndDropManager();

    FocusOwner getFocusOwner();

    FontFamilyResolver getFontFamilyResolver();

    FontLoader getFontLoader();

    StateHolder10 getGraphicsContext();

    HapticFeedback getHapticFeedBack();

    InputModeManager getInputModeManager();

    LayoutDirection getLayoutDirection();

    LocaleList getLocaleList();

    OutOfFrameExecutor getOutOfFrameExecutor();

    LayoutPlacer getPlacementScope();

    PointerIconService getPointerIconService();

    LayoutDispatcher getRectManager();

    RetainedValuesStore getRetainedValuesStore();

    ComposeNode getRoot();

    SemanticsOwner getSemanticsOwner();

    SharedDrawScope getSharedDrawScope();

    boolean getShowLayoutBounds();

    WrapperHolder getSnapshotObserver();

    SoftwareKeyboardController getSoftwareKeyboardController();

    SlotHolder getTextInputService();

    TextToolbar getTextToolbar();

    ViewConfiguration getViewConfiguration();

    WindowInfo getWindowInfo();

    /**
     * Pairs with getShowLayoutBounds and is the only setter in this contract.
     */
    void setShowLayoutBounds(boolean z);
}
