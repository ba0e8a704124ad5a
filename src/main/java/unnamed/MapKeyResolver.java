/*
 * Base for handlers that turn an analytics event into a rendered string. resolve renders the
 * event's template with the supplied map and passes the result to the subclass through onResolved.
 */
package unnamed;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import ru.renritec.player.analytics.options.based.core.models.Stat;

import java.util.Map;

public abstract class MapKeyResolver {
    /**
     * The renderer argument is not stored, since rendering goes through the static
     * TemplateRenderer.render.
     */
    public MapKeyResolver(TemplateRenderer templateRenderer) {
    }

    public abstract Object onResolved(String str, Stat analyticsEvent5, Continuation2 continuation);

    public final Object resolve(Stat analyticsEvent5, Map map, Continuation2 continuation) {
        String render = TemplateRenderer.render(analyticsEvent5.getTemplate(), map);
        // A null render means the template could not be filled, and the event is skipped without
        // calling onResolved.
        if (render != null) {
            Object onResolved = onResolved(render, analyticsEvent5, continuation);
            // A COROUTINE_SUSPENDED result is passed back so the caller suspends; any other result
            // from onResolved is replaced by Unit.
            return onResolved == CoroutineSingletons.COROUTINE_SUSPENDED ? onResolved : Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
