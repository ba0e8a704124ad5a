package unnamed

/**
 * Запрашивает данные через репозиторий и возвращает второй элемент результата.
 */
internal suspend fun ResultOwner.fetchResult(): Any? =
    repository.loadPaymentMethods().second
