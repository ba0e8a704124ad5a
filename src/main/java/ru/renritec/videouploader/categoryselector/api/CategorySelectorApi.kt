package ru.renritec.videouploader.categoryselector.api

import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import ru.renritec.videouploader.categoryselector.ui.fragment.UploadVideoCategoryFragment

/**
 * Публичное API модуля категорий загружаемого видео
 */
interface CategorySelectorApi {

    /**
     * Фабрика получения Фрагмента для выбора категории загружаемого видео
     */
    fun getFragment(args: CategorySelectorArgs): Fragment {
        // Default body, so implementers such as CategorySelectorKoinApi get the fragment factory
        // without writing their own.
        return UploadVideoCategoryFragment.getInstance(args)
    }

    /**
     * Contract for the host; it supplies the alert dialog theme and handles going back.
     */
    interface ParentActivity {
        /**
         * Тема для AlertDialog для оповещений
         */
        @get:StyleRes
        val categorySelectorAlertDialogTheme: Int

        /**
         * Обработчик нажатия на кнопку назад
         */
        fun closeLastFragment()
    }
}
