/*
 * Terms screen navigation contract adding nothing beyond BackRouter.
 */
package ru.dranevik.screen.terms.api

import ru.renritec.dranevik.navigation.routers.BackRouter

interface TermsDestinationRouter: BackRouter
