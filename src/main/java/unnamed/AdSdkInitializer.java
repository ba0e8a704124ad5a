/*
 * Starts the SDK core module within the lifecycle inherited from ProcessStateBase. initialize
 * checks the InitParams made by createInitParams, sets up the helper, then starts each module in
 * list order and stores them in loadedModules. configure either passes an event to the listener
 * and applyConfig or, when the "sdk" entry is disabled, sets startedState to STOPPED. onAttach
 * attaches, then launches an AttachBlock in the inherited scope.
 */
package unnamed;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class AdSdkInitializer extends ProcessStateBase {
    public final SdkInitHelper helper;
    public final ga7 logger;
    public final Callback dispatcher;
    public final String moduleName;

    public AdSdkInitializer(CoroutineContextHolder context) {
        SdkInitHelper initHelper = (SdkInitHelper) LoggerProvider2.initHelper.getValue();
        ga7 errorReporter = LoggerProvider2.errorReporter;
        ProviderFactory4 dispatcher = LoggerProvider2.dispatcher;

        super(context);

        this.helper = initHelper;
        this.logger = errorReporter;
        this.dispatcher = dispatcher;
        this.moduleName = "Kernel";
    }


    @Override
    public final StringCollector createInitParams() {
        // initialize casts its argument back to InitParams, so it must receive an object of that
        // type or fail with a ClassCastException.
        return new InitParams();
    }

    @Override
    public final void configure(ConfigEvent event) {
        // A missing "sdk" entry counts as enabled
        ConfigEntry entry = (ConfigEntry) event.entries.get("sdk");
        boolean state = entry != null ? entry.enabled : true;

        SdkLog.get().getClass();

        if (state) {
            ((ConfigListener) this.logger.getValue()).onConfig(event);
            applyConfig(event);
        } else if (!state) {
            // When the entry is disabled, applyConfig is skipped, so the rest of the event is
            // ignored and only startedState changes.
            MutableState2 field = this.startedState;
            field.update(null, PlayerState2.STOPPED);
        } else {
            Assertions.unreachable();
        }
    }

    @Override
    public final String getModuleName() {
        return this.moduleName;
    }

    @Override
    public final void initialize(StringCollector context) {
        // The checks run in order: application, app type, modules. The first one missing throws
        // IllegalStateException, which the outer catch reports and rethrows.
        InitParams initParams = (InitParams) context;

        try {
            Application application = initParams.application;
            if (null == application) {
                throw new IllegalStateException("контекст приложения не привязан через androidx.startup");
            }
            AppType appType = initParams.appType;
            if (null == appType) {
                throw new IllegalStateException("тип приложения не задан");
            }

            // An empty list becomes null, so the one null check below rejects both the empty and
            // the missing case.
            List plugins = CollectionUtils.toList(initParams.modules);
            if (((Collection) plugins).isEmpty()) {
                plugins = null;
            }
            if (null == plugins) {
                throw new IllegalStateException("не найдено ни одного функционального модуля SDK (без них он бесполезен)");
            }

            Map entries = fy7.Z(initParams.settings);
            this.helper.setup(appType, application, entries);

            List configLoaders = new ArrayList(CollectionUtils2.sizeOrDefault(plugins, 10));

            // Every module has to start; the first failure aborts the whole initialization
            for (SdkModule plugin : (Iterable<SdkModule>) plugins) {
                try {
                    plugin.initialize();
                } catch (Throwable e) {
                    throw new IllegalStateException("ошибка инициализации модуля " + plugin.getName() + ": " + e.getMessage(), e);
                }

                // A module joins the list only after its initialize returns. If any module fails,
                // loadedModules is never assigned and keeps its earlier value.
                configLoaders.add(plugin);
            }
            this.loadedModules = configLoaders;

            SdkLog.get().getClass();

        } catch (Exception e) {
            // Every Exception from the block is reported with its message and then rethrown
            // unchanged, so the caller still sees the failure. This includes the wrapped module
            // failures.
            ErrorReporter field = (ErrorReporter) this.logger.getValue();
            ErrorReporter.report(field, "Ошибка инициализации AdSDK", e.getMessage());
            throw e;
        }
    }

    @Override
    public final void onAttach() {
        attach();

        AttachBlock block = new AttachBlock(this, null);
        CoroutineLauncher.launch(this.scope, null, null, block, 3);
    }

    @Override
    public final void onDetach() {
        detach();
    }
}
