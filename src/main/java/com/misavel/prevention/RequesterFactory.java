/*
 * Builds the app signature requester after null-checking all eight arguments. context becomes its
 * settings target, parent its sink, and externalScope the dispatcher that receives its ready
 * signal.
 */
package com.misavel.prevention;

public abstract class RequesterFactory {
    public static final TimedBase create(Holder settingsHolder, CertificateData accessibilityRepository,
            CommonEventState context, ControllerBase parent, ActionHandler eventBus,
            ResultSink externalScope, DefaultScope scope,
            PreferencesController preferences) {
        settingsHolder.getClass();
        accessibilityRepository.getClass();
        context.getClass();
        parent.getClass();
        eventBus.getClass();
        externalScope.getClass();
        scope.getClass();
        preferences.getClass();
        return new AppSignatureRequester(context, parent, eventBus, accessibilityRepository, externalScope, scope, preferences);
    }
}
