/*
 * Reads six arguments from savedState once in the constructor, each with a default when absent. It
 * then sets up two MutableStateFlow fields with read-only StateFlow views. Finally it launches
 * FeedLoadLambda in viewModelScope, which is cancelled when the ViewModel is cleared.
 */
package unnamed;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.MutableStateFlow;
import ru.renritec.multiplatform.shared.profile.paymentcards.data.domain.PaymentMethodsRepository;

public final class VideoInfoViewModel extends ViewModel {
   public final VideoInfoUseCase useCase;
   public final PaymentMethodsRepository router;
   public final ServerTimeViewModel analytics;
   public final EventSink2 resourceProvider;
   public final xud preferences;
   public final e9c savedState;
   public final String title;
   public final String subtitle;
   public final String tariffCode;
   public final String productCode;
   public final boolean isFromPlayer;
   public final String videoId;
   public final MutableStateFlow playerState;
   public final StateFlow playerStateFlow;
   public final MutableStateFlow sourceState;
   public final StateFlow sourceStateFlow;

   public VideoInfoViewModel(VideoInfoUseCase useCase, PaymentMethodsRepository router, ServerTimeViewModel analytics, EventSink2 resourceProvider, xud preferences, e9c savedState) {
      super();
      this.useCase = useCase;
      this.router = router;
      this.analytics = analytics;
      this.resourceProvider = resourceProvider;
      this.preferences = preferences;
      this.savedState = savedState;
      // Each string argument is cast from savedState.a, so a stored value of another type throws
      // ClassCastException. A missing argument falls back to an empty string.
      String argTitle = (String)savedState.a("arg_title");
      this.title = argTitle != null ? argTitle : "";
      String argSubtitle = (String)savedState.a("arg_subtitle");
      this.subtitle = argSubtitle != null ? argSubtitle : "";
      String argTariffCode = (String)savedState.a("arg_tariff_code");
      this.tariffCode = argTariffCode != null ? argTariffCode : "";
      String argProductCode = (String)savedState.a("arg_product_code");
      this.productCode = argProductCode != null ? argProductCode : "";
      // A missing arg_is_from_player leaves isFromPlayer false.
      Boolean argFromPlayer = (Boolean)savedState.a("arg_is_from_player");
      boolean fromPlayer = false;
      if (argFromPlayer != null) {
         fromPlayer = argFromPlayer;
      }

      this.isFromPlayer = fromPlayer;
      String argVideoId = (String)savedState.a("arg_video_id");
      this.videoId = argVideoId != null ? argVideoId : "";
      VideoInfoState initialState = VideoInfoState.DEFAULT;
      this.playerState = ild.a(zma.w());
      // asStateFlow gives a read-only view that tracks playerState. playerState starts from
      // zma.w(), and sourceState starts from null.
      this.playerStateFlow = FlowKt.asStateFlow(this.playerState);
      this.sourceState = ild.a(null);
      this.sourceStateFlow = FlowKt.asStateFlow(this.sourceState);
      // The launch comes after every field is assigned, so FeedLoadLambda, which receives this,
      // sees them all set.
      CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, new FeedLoadLambda(this, null), 3);
   }
}
