package unnamed;

import ru.renritec.app.ui.view.ProjectInfoView;

/**
 * One lambda class serves twelve lookups from the view's Koin scope, chosen by kind.
 */
public final class KoinServiceProvider implements NoArgAction {
    public final byte kind;
    public final ProjectInfoView view;

    public KoinServiceProvider(ProjectInfoView view, byte b) {
        this.kind = b;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        ProjectInfoView view = this.view;
        switch (kind) {
            case 0:
                // Nothing is cached here. Every invoke repeats the scope lookup, with both
                // trailing arguments null.
                return ((KoinScope) view.getKoin().c.d).get(ClassNameResolver.INSTANCE.resolve(ProjectInfoRepoRef.class), null, null);
            case 1:
                return ((KoinScope) view.getKoin().c.d).get(ClassNameResolver.INSTANCE.resolve(SettingsRepo.class), null, null);
            case 2:
                return ((KoinScope) view.getKoin().c.d).get(ClassNameResolver.INSTANCE.resolve(TaskScheduler.class), null, null);
            case 3:
                return ((KoinScope) view.getKoin().c.d).get(ClassNameResolver.INSTANCE.resolve(ResourceRepo.class), null, null);
            case 4:
                return ((KoinScope) view.getKoin().c.d).get(ClassNameResolver.INSTANCE.resolve(NavigationRepo.class), null, null);
            case 5:
                return ((KoinScope) view.getKoin().c.d).get(ClassNameResolver.INSTANCE.resolve(MainNavigator2.class), null, null);
            case 6:
                return ((KoinScope) view.getKoin().c.d).get(ClassNameResolver.INSTANCE.resolve(LabeledKey.class), null, null);
            case 7:
                return ((KoinScope) view.getKoin().c.d).get(ClassNameResolver.INSTANCE.resolve(AnalyticsSource.class), null, null);
            case 8:
                return ((KoinScope) view.getKoin().c.d).get(ClassNameResolver.INSTANCE.resolve(AuthHolder.class), null, null);
            case 9:
                return ((KoinScope) view.getKoin().c.d).get(ClassNameResolver.INSTANCE.resolve(ConfigRepo.class), null, null);
            case 10:
                return ((KoinScope) view.getKoin().c.d).get(ClassNameResolver.INSTANCE.resolve(FeatureFlags.class), null, null);
            // Any kind outside 0 to 10 resolves AppSettings.
            default:
                return ((KoinScope) view.getKoin().c.d).get(ClassNameResolver.INSTANCE.resolve(AppSettings.class), null, null);
        }
    }
}
