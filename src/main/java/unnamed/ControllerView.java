package unnamed;

/**
 * Controller contract exposing a request, a session snapshot and a defaults variant.
 */
public interface ControllerView extends BaseController {
    RenderableType getRequest();

    ControllerView withDefaults();

    SessionProvider getSnapshot();
}
