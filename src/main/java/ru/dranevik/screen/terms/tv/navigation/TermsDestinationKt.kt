/*
 * Registers the TV terms screen in a navigation graph under two routes. The bare route opens the
 * About agreement. The route with an argument compares that argument against the LegalLink urlLink
 * values and picks the matching agreement, falling back to About for any other value. Every
 * AgreementType is created with an empty string.
 */
@file:JvmName("TermsDestinationKt")

package ru.dranevik.screen.terms.tv.navigation

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.google.accompanist.navigation.animation.composable
import ru.dranevik.screen.terms.tv.TermsScreenRoute
import ru.dranevik.screen.terms.tv.TermsViewModelTv.AgreementType
import ru.renritec.dranevik.common.legallinks.LegalLink

@OptIn(ExperimentalAnimationApi::class)
fun NavGraphBuilder.termsGraph() {
    composable(TermsDestination.route) {
        TermsScreenRoute(AgreementType.About(""))
    }
    composable(
        route = "${TermsDestination.route}/{arg_agreement_type}",
        arguments = listOf(
            navArgument("arg_agreement_type") { type = NavType.StringType }
        )
    ) { navBackStackEntry ->
        val arg = requireNotNull(navBackStackEntry.arguments?.getString("arg_agreement_type"))
        val screen: AgreementType = when(arg) {
            LegalLink.Conditions.urlLink -> AgreementType.TermsOfUse("")
            LegalLink.Confidential.urlLink -> AgreementType.Confidentiality("")
            LegalLink.PersonalData.urlLink -> AgreementType.LegalInformation("")
            else -> AgreementType.About("")
        }
        TermsScreenRoute(screen)
    }
}
