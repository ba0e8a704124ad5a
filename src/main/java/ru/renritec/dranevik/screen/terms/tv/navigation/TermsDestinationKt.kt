/*
 * Registers two navigation entries for the terms screen. The bare route always opens the About
 * agreement, while the route with an agreement-type segment maps that segment to a matching
 * agreement type. The JvmName annotation fixes the Java class name used for these top-level
 * functions.
 */
@file:JvmName("TermsDestinationKt")

package ru.renritec.dranevik.screen.terms.tv.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import ru.renritec.dranevik.common.legallinks.LegalLink
import ru.renritec.dranevik.screen.terms.tv.TermsScreenRoute
import ru.renritec.dranevik.screen.terms.tv.TermsViewModelTv

fun NavGraphBuilder.termsGraph() {
    composable(
        route = TermsDestination.route,
    ) {
        TermsScreenRoute(
            initialAgreementType = TermsViewModelTv.AgreementType.About("")
        )
    }
    composable(
        route = TermsDestination.route + "/{arg_agreement_type}",
        arguments = listOf(
            navArgument("arg_agreement_type") {
                type = NavType.StringType
            }
        ),
    ) { backStackEntry ->
        val type = requireNotNull(backStackEntry.arguments?.getString("arg_agreement_type"))
        TermsScreenRoute(
            initialAgreementType = when (type) {
                LegalLink.Conditions.route -> TermsViewModelTv.AgreementType.TermsOfUse("")
                LegalLink.Confidential.route -> TermsViewModelTv.AgreementType.Confidentiality("")
                LegalLink.PersonalData.route -> TermsViewModelTv.AgreementType.LegalInformation("")
                LegalLink.Marketplace.route -> TermsViewModelTv.AgreementType.Marketplace("")
                LegalLink.Premier.route -> TermsViewModelTv.AgreementType.ConditionsPremier("")
                else -> TermsViewModelTv.AgreementType.About("")
            }
        )
    }
}
