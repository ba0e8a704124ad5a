/*
 * Feed cell that shows a search screen in a ComposeView and runs video searches. Search state
 * lives in a MutableStateFlow of SearchState2. search marks the state with the query, then builds
 * a search URL from the API host, the URL-encoded query and an optional author filter. It loads
 * that URL through a ControllableSourceLoader whose callback gets this object and the query.
 * clearSearch writes a reset copy of the state. Dependencies come from Koin or lazy providers and
 * are resolved on first use, except the media metadata, which the constructor reads at once.
 */
package unnamed;
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ru.renritec.app.model.feeditems.FeedItem;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import java.net.URLEncoder;
import java.util.List;

import ru.renritec.showcase.data.model.feed.RtFeedSource;
import kotlin.LazyKt;

public final class SearchViewModel5 extends BaseFragment2 implements KoinComponent {
    /**
     * When non-null, search adds an author_ids filter with this value.
     */
    public String authorId;
    public final Lazy dependency$delegate;
    public final Lazy feedRepository3$delegate;
    public final Lazy featureFlags2$delegate;
    public final Lazy apiConfig$delegate;
    public final Lazy playerConfig$delegate;
    public final MutableStateFlow stateFlow;
    public final Lazy userSession3$delegate;

    public SearchViewModel5(FeedItem feedItem) {
        super(feedItem);
        DelegateLambda dependencyProvider = new DelegateLambda(this, (byte) 29);
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        // Synchronized lazy, so concurrent first reads create the value only once.
        this.dependency$delegate = LazyKt.lazy(lazyThreadSafetyMode, dependencyProvider);
        this.feedRepository3$delegate = KoinJavaComponent.inject(RemoteSourceLoader.class);
        this.userSession3$delegate = KoinJavaComponent.inject(AuthStateProvider.class);
        this.featureFlags2$delegate = LazyKt.lazy(lazyThreadSafetyMode, new LazyDelegateProvider(this, (byte) 2));
        this.apiConfig$delegate = KoinJavaComponent.inject(RenritecHostProvider.class);
        Lazy mediaMetadataLazy = KoinJavaComponent.inject(MediaMetadata2.class);
        this.playerConfig$delegate = LazyKt.lazy(lazyThreadSafetyMode, new LazyDelegateProvider(this, (byte) 5));
        // Read now because the initial state needs this flag.
        boolean isAuthListEnabled = ((MediaMetadata2) mediaMetadataLazy.getValue()).getIsAuthListEnabled();
        this.stateFlow = StateFlowKt.MutableStateFlow(new SearchState2(false, "", null, false, true, InputMode2.KEYBOARD, isAuthListEnabled));
    }

    @Override
    public final void bind(BaseHost host) {
        SearchHost searchHost = (SearchHost) host;
        FeedItem feedItem = this.feedItem;
        // bind does nothing unless the feed item is a SearchFeedItem.
        SearchFeedItem searchFeedItem = feedItem instanceof SearchFeedItem ? (SearchFeedItem) feedItem : null;
        if (searchFeedItem == null) {
            return;
        }
        BaseFragment2 baseFragment2 = searchHost.baseFragment;
        SearchViewModel5 searchViewModel5;
        // The host's fragment may be of another type. The content then gets a null view model.
        if (baseFragment2 instanceof SearchViewModel5) {
            searchViewModel5 = (SearchViewModel5) baseFragment2;
        } else {
            searchViewModel5 = null;
        }
        View view = searchHost.view;
        // The host view must be a ComposeView, or this cast throws ClassCastException.
        ComposeView composeView = (ComposeView) view;
        composeView.setViewCompositionStrategy(CompositionStrategies.defaultStrategy);
        ContentLambda content = new ContentLambda(searchViewModel5, searchHost, searchFeedItem, (byte) 2);
        ComposeViewHelper.setContent(composeView, new ComposableLambdaImpl(410653891, true, content));
    }

    public final void search(String query) {
        try {
            MutableStateFlow mutableState2 = this.stateFlow;
            // Copies the current state with true and the query in its first two fields, keeping
            // the rest.
            SearchState2 searchStateA = SearchState2.copy$default((SearchState2) mutableState2.getValue(), true, query, null, false, false, null, 124);
            String stringPlus = null;
            // The state is updated before the request starts, so observers see the new query right
            // away.
            mutableState2.setValue(searchStateA);
            Integer num = 1;
            // Form encoding: "cat videos" becomes "cat+videos".
            String strEncode = URLEncoder.encode(query, "UTF-8");
            String str = this.authorId;
            if (str != null) {
                // authorId is appended as is, without encoding. For example, "7" gives
                // "&author_ids=7".
                stringPlus = "&author_ids=".concat(str);
            }
            String authorFilter = stringPlus == null ? "" : stringPlus;
            Lazy apiConfig = this.apiConfig$delegate;
            // For query "cat videos" and author "7", the result is the API host path followed by
            // "search/video/?query=cat+videos&author_ids=7&limit=20". The limit is always 20.
            String str3 = ((RenritecHostProvider) apiConfig.getValue()).getHostWithApiPath() + "search/video/?query=" + strEncode + authorFilter + "&limit=20";
            // The search runs as a one-element source list holding this URL.
            List sources = DelayHelper2.listOf(new RtFeedSource(num, null, null, num, str3, null, null, Boolean.TRUE, null, null,
                    null, false, null, null, 16230, null));
            RemoteSourceLoader feedRepository = (RemoteSourceLoader) this.feedRepository3$delegate.getValue();
            AuthStateProvider userSession = (AuthStateProvider) this.userSession3$delegate.getValue();
            RenritecHostProvider apiSettings = (RenritecHostProvider) apiConfig.getValue();
            FeedConfig playerConfig = (FeedConfig) this.playerConfig$delegate.getValue();
            // The callback captures this object and the query, so a result can be tied to the
            // query that produced it.
            new ControllableSourceLoader(sources, feedRepository, userSession, apiSettings, null, false, playerConfig, null, 368, (byte) 0)
                    .load(false, new CallbackLambda(this, query, (byte) 15));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public final void clearSearch() {
        MutableStateFlow mutableState2 = this.stateFlow;
        // Copies the current state with false in its first field.
        SearchState2 searchStateA$default = SearchState2.copy$default((SearchState2) mutableState2.getValue(), false, null, null, false, false, null, 119);
        mutableState2.updateState(null, searchStateA$default);
    }

    @Override
    public final Koin getKoin() {
        // Koin lookups resolve against the global context.
        return GlobalContext.INSTANCE.get();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
