package unnamed;

public interface RequestFactory {

    /**
     * Builds a request from the context, a product id and two renderable types.
     */
    public SimpleType2 create(RequestContext context, String productId, RenderableType exceptionType, RenderableType dataType);
}
