package unnamed;

/**
 * Интерфейс для слушателя состояния
 */

public interface AppStateListener {
    /**
     * Будет вызвано при обновлении состояния
     *
     * @param state состояние приложения
     */
    void onUpdateAppState(final com.misavel.prevention.AppState state);
}
