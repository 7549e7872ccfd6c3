package response;

/**
 * The body of the server's answer to a delete, a mail send or a settings save. The callers look
 * only at whether the call succeeded, so it declares no member.
 */
public class ProductDeleteResponse {
}
