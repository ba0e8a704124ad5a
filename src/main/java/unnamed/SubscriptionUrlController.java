/*
 * Feature controller that shows an action button and keeps a subscription URL and a loading flag
 * in two MutableStateFlows. updateSubscriptionUrl stores the URL from the play info and sets the
 * flag to true. resetState restores an empty URL state and false, and getState exposes the flag
 * read-only. renderContent collects the URL state during composition and gives the button an
 * action built from this controller and that state.
 */
package unnamed;

public final class SubscriptionUrlController implements ComposableRenderer {
   public final SubscriptionDataSource dataSource;
   public final MutableStateFlow subscriptionUrlState;
   public final MutableStateFlow loadingState;
   public final StateFlow loadingFlow;

   public SubscriptionUrlController(SubscriptionDataSource dataSource) {
      this.dataSource = dataSource;
      // Starts as a default SubscriptionUrlState, the same value resetState writes back.
      this.subscriptionUrlState = LoadStates.wrapNullable(new SubscriptionUrlState());
      this.loadingState = LoadStates.wrapNullable(Boolean.FALSE);
      this.loadingFlow = FlowUtils.asStateFlow(this.loadingState);
   }

   @Override
   public final void renderContent(Combinable modifier, Composer composer, int $changed) {
      modifier.getClass();
      ComposerImpl $composer = (ComposerImpl)composer;
      $composer.startRestartGroup(-1035317355);
      int $dirty;
      // Marks each input as changed (4 or 32) or unchanged (2 or 16) in dirty, which decides below
      // whether the body can be skipped.
      if ($composer.changed(modifier)) {
         $dirty = $changed | 4;
      } else {
         $dirty = $changed | 2;
      }

      if ($composer.changed(this)) {
         $dirty |= 32;
      } else {
         $dirty |= 16;
      }

      if ($composer.shouldExecute($dirty & 1, ($dirty & 19) != 18)) {
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart(
               "ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.more.DescriptionFeatureActionButtonMore.ActionButton (DescriptionFeatureActionButtonMore.kt:50)"
            );
         }

         State state = CommonUtils.collectAsState(this.subscriptionUrlState, null, $composer, 0, 7);
         String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952717, $composer, 0);
         ButtonLabel label = new ButtonLabel(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131952718, $composer, 0));
         // The remembered action is rebuilt when this controller's bits are exactly 32, when the
         // collected state changed, or when nothing was remembered yet.
         boolean invalid = (($dirty & 112) == 32) | $composer.changed(state);
         Object action = $composer.rememberedValue();
         if (invalid || action == ComposerDefaults.EMPTY) {
            action = new DispatchLambda(this, state, (byte)16);
            $composer.updateRememberedValue(action);
         }

         UiHelpers.SimpleActionButton(modifier, title, label, false, null, (NoArgAction)action, $composer, $dirty & 14, 24);
         if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      ScopeUpdate scopeUpdate = $composer.endRestartGroup();
      if (scopeUpdate != null) {
         // Registers a block that reruns this method with the original modifier and flags when the
         // group needs recomposing.
         scopeUpdate.block = new RecomposeLambda(this, modifier, $changed, (byte)12);
      }

   }

   @Override
   public final Object updateSubscriptionUrl(RenritecDescriptionParameters parameters, UpdateContinuation completion) {
      MutableStateFlow urlState;
      Object old;
      String url;
      // Retries until compareAndSet succeeds, so a concurrent write between the read and the set
      // forces a new attempt. The URL is the play info's subscription URL, else the feed
      // subscription URL, else an empty string.
      do {
         urlState = this.subscriptionUrlState;
         old = urlState.getValue();
         SubscriptionUrlState state = (SubscriptionUrlState)old;
         url = parameters.playInfo.getSubscriptionUrl();
         if (url == null) {
            url = parameters.playInfo.getFeedSubscriptionUrl();
            if (url == null) {
               url = "";
            }
         }
      } while (!urlState.compareAndSet(old, new SubscriptionUrlState(url)));

      MutableStateFlow loading;

      // The loading flag is raised only after the new URL state is in place.
      do {
         loading = this.loadingState;
         old = loading.getValue();
         ((Boolean)old).getClass();
      } while (!loading.compareAndSet(old, Boolean.TRUE));

      return Unit.INSTANCE;
   }

   @Override
   public final Object resetState(ResetContinuation completion) {
      MutableStateFlow urlState;
      Object old;

      do {
         urlState = this.subscriptionUrlState;
         old = urlState.getValue();
         SubscriptionUrlState state = (SubscriptionUrlState)old;
      } while (!urlState.compareAndSet(old, new SubscriptionUrlState()));

      MutableStateFlow loading;

      do {
         loading = this.loadingState;
         old = loading.getValue();
         ((Boolean)old).getClass();
      } while (!loading.compareAndSet(old, Boolean.FALSE));

      return Unit.INSTANCE;
   }

   @Override
   public final StateFlow getState() {
      return this.loadingFlow;
   }

   @Override
   public final String getFeatureName() {
      return "ActionButtonMore";
   }
}
