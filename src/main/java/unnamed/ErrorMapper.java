package unnamed;

/**
 * Turns a failed RuPass request into the exception the caller sees, given the parsed error body
 * (null when the response had none). Implemented by HttpErrorMapper, RuPassErrorMapper and
 * RuPassErrorMapper2; OAuthApiClient.createFlow takes one per request.
 */
public interface ErrorMapper {
    Throwable map(Throwable error, ErrorBodyResponse body);
}
