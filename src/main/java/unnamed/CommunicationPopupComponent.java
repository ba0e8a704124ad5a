/*
 * Shows a communication banner as a feed component and reports button clicks to analytics. The
 * presenter and the two analytics objects are created lazily on first use. The coroutine scope is
 * made once per component. bind fills the holder's ComposeView only when both the feed item and
 * the holder's fragment have the expected types. unbindView clears the presenter's selection and
 * hands the scope's context to CoroutineLauncher.cancel. sendAnalytics reads the banner element
 * and the communication from the presenter and adds position and screen data from the feed item.
 * It passes all of these to the tracker in one trackEvent call.
 */
package unnamed;

import ru.renritec.app.model.feeditems.FeedItem;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import java.util.List;

import ru.renritec.communicationpopup.base.domain.models.Element;
import ru.renritec.communicationpopup.base.domain.models.UserCommunication;
import kotlinx.coroutines.CoroutineScopeKt;
import org.koin.core.component.KoinComponent;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CompletableJob;

public final class CommunicationPopupComponent extends BaseFragment2 implements KoinComponent {
   /**
    * Each of these three Lazy fields runs its PresenterInit on the first getValue and reuses the
    * result after that. SYNCHRONIZED mode makes sure each initializer runs only once, even across
    * threads.
    */
   public final Lazy presenter;
   public final Lazy analytics;
   public final Lazy analyticsSender;
   /**
    * Built from a fresh job plus the immediate main dispatcher, so coroutines started in this
    * scope run on the main thread.
    */
   public final kotlinx.coroutines.CoroutineScope scope;

   public CommunicationPopupComponent(FeedItem item) {
      super(item);
      PresenterInit init = new PresenterInit(this, (byte) 21);
      LazyThreadSafetyMode lTSM = LazyThreadSafetyMode.SYNCHRONIZED;
      this.presenter = LazyKt.lazy(lTSM, init);
      this.analytics = LazyKt.lazy(lTSM, new PresenterInit(this, (byte) 22));
      this.analyticsSender = LazyKt.lazy(lTSM, new PresenterInit(this, (byte) 23));
      CompletableJob policy = CoroutineLauncher.newJob();
      CoroutineDispatcher dispatcher = Dispatchers.getDefault();
      this.scope = CoroutineScopeKt.CoroutineScope(policy.plus(Dispatchers.getMain().getImmediate()));
   }

   /**
    * Does nothing unless the item is a CommunicationFeedItem and the holder's fragment is a
    * CommunicationPopupComponent. The content is built from the holder's fragment, which need not
    * be this instance.
    */
   @Override
   public final void bind(ViewHolder2 holder) {
      FeedItem item = this.item;
      ViewTarget viewHolder = (ViewTarget) holder;
      CommunicationFeedItem feedItem = item instanceof CommunicationFeedItem ? (CommunicationFeedItem)item : null;
      if (feedItem != null) {
         CommunicationPopupComponent popupComponent;
         BaseFragment2 component = viewHolder.fragment;
         if (component instanceof CommunicationPopupComponent) {
            popupComponent = (CommunicationPopupComponent)component;
         } else {
            popupComponent = null;
         }

         if (popupComponent != null) {
            View view = viewHolder.view;
            // Throws NullPointerException if the holder has no view. The cast that follows
            // requires the view to be a ComposeView.
            view.getClass();
            ComposeView composeView = (ComposeView)view;
            // Set before setContent, so this strategy controls when the new composition is
            // disposed.
            composeView.setViewCompositionStrategy(CompositionStrategies.defaultStrategy);
            ComposeBlock block = new ComposeBlock(feedItem, popupComponent, viewHolder, (byte) 7);
            ContentLambda content = new ContentLambda(1884647988, true, block);
            ComposeViews.setContent(composeView, content);
         }
      }
   }

   /**
    * The holder is cast but not otherwise used. A holder that is not a ViewTarget fails with
    * ClassCastException before the presenter's selection is cleared.
    */
   @Override
   public final void unbindView(BindableHolder holder) {
      ViewTarget viewHolder = (ViewTarget) holder;
      ((CommunicationBannerStore)this.getPresenter()).clearSelection();
      CoroutineLauncher.cancel(this.scope.getCoroutineContext());
   }

   /**
    * Forces the lazy presenter. Callers in this class cast the result to CommunicationBannerStore
    * to read its banner state.
    */
   public final ElementSource getPresenter() {
      return (ElementSource)this.presenter.getValue();
   }

   public final void sendAnalytics(String buttonId, String buttonTitle, String buttonActionType) {
      Element bannerElement = ((CommunicationBannerStore)this.getPresenter()).bannerElement;
      UserCommunication userCommunication = ((CommunicationBannerStore)this.getPresenter()).userCommunication;
      EventLogger2 analytics = (EventLogger2)this.analyticsSender.getValue();
      String screenName = null;
      List tags;
      if (userCommunication != null) {
         tags = userCommunication.getTags();
      } else {
         tags = null;
      }

      // A missing tag list or hidden-screen list becomes the shared empty list, so trackEvent
      // never gets null for those two arguments.
      kotlin.collections.EmptyList empty = kotlin.collections.EmptyList.INSTANCE;
      List tagList = tags == null ? empty : tags;
      // String.valueOf on a null Integer gives the text "null". With no communication, priority
      // and communication ID are sent as "null", and the element ID is "null" when there is no
      // banner element.
      String priority = String.valueOf(userCommunication != null ? Integer.valueOf(userCommunication.getPriority()) : null);
      String footer = String.valueOf(userCommunication != null ? userCommunication.getFooter() : null);
      List hiddenScreens;
      if (userCommunication != null) {
         hiddenScreens = userCommunication.getHiddenScreens();
      } else {
         hiddenScreens = null;
      }

      List hiddenScreenList = hiddenScreens == null ? empty : hiddenScreens;
      String communicationId = String.valueOf(userCommunication != null ? Integer.valueOf(userCommunication.communicationId) : null);
      String elementId = String.valueOf(bannerElement != null ? Integer.valueOf(bannerElement.getElementId()) : null);
      FeedItem item = this.item;
      CommunicationFeedItem positionItem;
      if (item instanceof CommunicationFeedItem) {
         positionItem = (CommunicationFeedItem)item;
      } else {
         positionItem = null;
      }

      String position;
      if (positionItem != null) {
         position = String.valueOf(positionItem.getPositionInSourceList());
      } else {
         position = null;
      }

      // Position and screen name instead fall back to an empty string. This happens when the item
      // is not a CommunicationFeedItem or, for the screen name, when the item has none.
      String positionValue = position == null ? "" : position;
      CommunicationFeedItem screenItem;
      if (item instanceof CommunicationFeedItem) {
         screenItem = (CommunicationFeedItem)item;
      } else {
         screenItem = null;
      }

      if (screenItem != null) {
         screenName = screenItem.getScreenName();
      }

      String screenNameValue = screenName == null ? "" : screenName;
      ((CommunicationAnalytics)analytics).trackEvent(tagList, buttonId, priority, Availability.NA, footer, hiddenScreenList, communicationId, elementId, positionValue, buttonActionType, buttonTitle, screenNameValue);
   }

   /**
    * KoinComponent lookups made by this component resolve through the application-wide container
    * returned here.
    */
   @Override
   public final UtilsHandler getKoin() {
      return DependencyContainer.getKoinApplication();
   }
}
