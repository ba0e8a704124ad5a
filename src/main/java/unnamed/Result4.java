package unnamed;

/**
 * Outcome of a promo-code request (PromoCodeRedeemer): the activation succeeded, or the code
 * check / activation failed (ErrorResult4 with its ErrorSource). FlowEventDispatcher branches on
 * the two kinds.
 */
public sealed interface Result4 permits ActivationSuccess, ErrorResult4 {
}
