package unnamed;

import kotlin.Unit;
/**
 * Coroutine body that opens the configured SharedPreferences. invoke builds a fresh copy for the
 * given continuation and runs it at once. The work finishes in one step with no suspension point.
 */
public final class SharedPreferencesLoader extends SuspendLambda implements SuspendFunction2 {
  public final PreferencesConfig config;

  public SharedPreferencesLoader(PreferencesConfig inspection, Continuation completion) {
    super(2, completion);
    this.config = inspection;
  }

  @Override
  public final Continuation create(Object object, Continuation completion) {
    return new SharedPreferencesLoader(this.config, completion);
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    return ((SharedPreferencesLoader) create((CoroutineScope) object, (Continuation) object2))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // A failed resume result is rethrown here before any preferences are opened.
    ResultHelpers.throwOnFailure(result);
    // Mode 0 is Context.MODE_PRIVATE. The name and context both come from the config passed at
    // construction.
    return this.config.context.getSharedPreferences(this.config.name, 0);
  }
}
