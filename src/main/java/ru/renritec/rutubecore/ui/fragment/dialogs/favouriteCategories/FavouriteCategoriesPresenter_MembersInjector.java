/*
 * Writes a UserSettingsManager into a FavouriteCategoriesPresenter's field through one static
 * method that stores the value as given, so passing null leaves the field null.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs.favouriteCategories;

import dagger.MembersInjector;

import ru.renritec.rutubecore.manager.settings.UserSettingsManager;

public final class FavouriteCategoriesPresenter_MembersInjector implements MembersInjector<FavouriteCategoriesPresenter> {
    public static void injectUserSettingsManager(FavouriteCategoriesPresenter favouriteCategoriesPresenter, UserSettingsManager userSettingsManager) {
        favouriteCategoriesPresenter.userSettingsManager = userSettingsManager;
    }
}
