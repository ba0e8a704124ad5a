/*
 * Reloads carts, picks the cart matching cartId and its orderable good matching productId, and
 * copies their title, descriptions and images into the state in truncated form.
 */
package unnamed

class StateUpdateLambda(private val viewModel: QrPayViewModel) {

    suspend fun invoke() {
        val result = viewModel.cartRepository.loadCarts()

        val state = viewModel.currentState()
        // A non-success result or no matching id leaves cart and product null, so every text
        // becomes empty and the image list is empty.
        val cart = ((result as? SuccessResult<*>)?.data as ImmutableItems<Cart>?)
            ?.find { cart -> cart.id == viewModel.cartId }
        val product = cart?.goodsInfo?.orderableGoods?.find { it.id == viewModel.productId }

        viewModel.updateState(
            state.copy(
                productName = truncateWithEllipsis(50, cart?.title ?: ""),
                productDescription = truncateWithEllipsis(164, product?.description ?: ""),
                additionalDescription = truncateWithEllipsis(500, (cart?.description ?: "").trim()),
                productImages = cart?.complementImages
                    .orEmpty()
                    .toImmutableWrapper(),
            )
        )
    }
}
