package ru.renritec.rutubecore.ui.fragment.dialogs.rate

/**
 * Rating dialog callbacks. No range for stars is enforced here.
 */
public interface RateDialogListener {

    /**
     * Срабатывает при выборе количества звезд
     */
    public fun onApply(stars: Int)

    /**
     * Срабатывает при завершении, передает количество звезд и комментарий
     */
    public fun onFinish(stars: Int, comment: String)
}
