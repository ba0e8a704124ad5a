/*
 * Renders the account selection step of the auth flow and decides which texts and entries it shows
 * from the process type, the product type and the remote config. SelectAccountScreen builds the
 * snackbar and notice state, shows each notice taken from the channel, and draws a Scaffold whose
 * body depends on the UI state. For the Content state, createAccountList turns the accounts into
 * list items, and the screen then draws the title, the subtitle, the lazy list and the agreement
 * text in that order. For REGISTRATION or ENROLLMENT with the WEBBANKIR product, the title,
 * subtitle and agreement texts come from the remote config; otherwise they come from string
 * resources or are empty.
 */
@file:JvmName("SelectAccountScreenKt")

package ru.evtatia.sdk.auth.select.presentation

import androidx.camera.core.m
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContent
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import kotlinx.coroutines.channels.ReceiveChannel

import components.CollectEvents
import components.Informer
import components.ItemIconAction

import html.HtmlText

import snackbar.NoticeSnackbarHost

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.ui.compose.ItemImageRoundIconServicesView
import ru.evtatia.sdk.auth.ui.compose.PaddingItemDivider
import ru.evtatia.sdk.guiCompose.theme.EvtaTiaTheme
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeState

@Composable
internal fun SelectAccountScreen(
    state: SelectAccountUiState,
    notices: ReceiveChannel<Notice>,
    processType: ProcessType,
    productType: Config.ProductType,
    remoteConfig: RemoteConfig?,
    accounts: List<Account>,
    addPhoneForPasswordRecoveryEnabled: Boolean,
    switchNewAccountToTop: Boolean,
    onBack: () -> Unit,
    onCreateAccount: () -> Unit,
    onSelectAccount: (String) -> Unit
) {
    // remember keeps one SnackbarHostState across recompositions, so the notice state built on it
    // and NoticeSnackbarHost both use the same instance.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeState = rememberNoticeState(snackbarHostState)

    // Each Notice received from the channel is shown through noticeState; a ReceiveChannel hands
    // each element to a single receiver, so a notice is consumed once.
    CollectEvents(notices) { notice ->
        notice.show(noticeState)
    }

    // The padding passed into the content lambda is applied to the inner Column, which keeps the
    // body clear of the top bar.
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            m(
                title = "",
                onNavigationClick = onBack,
                action = null
            )
        },
        snackbarHost = {
            NoticeSnackbarHost(snackbarHostState, noticeState)
        },
        backgroundColor = EvtaTiaTheme.colors.background,
        content = { padding ->
            Column(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
            ) {
                // Only the Content state draws anything inside the column.
                when (state) {
                    is SelectAccountUiState.Content -> ContentState(
                        processType = processType,
                        productType = productType,
                        accounts = accounts,
                        remoteConfig = remoteConfig,
                        addPhoneForPasswordRecoveryEnabled = addPhoneForPasswordRecoveryEnabled,
                        switchNewAccountToTop = switchNewAccountToTop,
                        onCreateAccount = onCreateAccount,
                        onSelectAccount = onSelectAccount,
                    )
                }
            }
        },
    )
}

@Composable
private fun ColumnScope.ContentState(
    processType: ProcessType,
    productType: Config.ProductType,
    accounts: List<Account>,
    remoteConfig: RemoteConfig?,
    addPhoneForPasswordRecoveryEnabled: Boolean,
    switchNewAccountToTop: Boolean,
    onCreateAccount: () -> Unit,
    onSelectAccount: (String) -> Unit
) {
    // Not wrapped in remember, so the item list is rebuilt on every recomposition of ContentState.
    val accountsList = createAccountList(
        processType = processType,
        accounts = accounts,
        addPhoneForPasswordRecoveryEnabled = addPhoneForPasswordRecoveryEnabled
    )

    // weight(1f) gives this column all the height that AgreementText does not take, which pins the
    // agreement text to the bottom of the outer column.
    Column(
        modifier = Modifier.weight(1f)
    ) {
        TitleText(
            processType = processType,
            productType = productType,
            remoteConfig = remoteConfig
        )

        SubtitleText(
            processType = processType,
            productType = productType,
            remoteConfig = remoteConfig
        )

        AccountList(
            list = accountsList,
            switchNewAccountToTop = switchNewAccountToTop,
            onCreateAccount = onCreateAccount,
            onSelectAccount = onSelectAccount
        )
    }

    AgreementText(
        processType = processType,
        productType = productType,
        remoteConfig = remoteConfig
    )
}

@Composable
private fun TitleText(
    processType: ProcessType,
    productType: Config.ProductType,
    remoteConfig: RemoteConfig?
) {
    // For REGISTRATION or ENROLLMENT, WEBBANKIR reads the title from the remote config and other
    // products use the enrollment string resource; every other process type gets the login title.
    Text(
        text = if (processType in listOf(
                ProcessType.REGISTRATION,
                ProcessType.ENROLLMENT
            )
        ) {
            if (productType == Config.ProductType.WEBBANKIR) {
                // A missing remote config or a null field leaves the title as an empty string.
                remoteConfig?.selectAccountEnrollmentScreenTitle ?: ""
            } else {
                stringResource(id = R.string.auth_select_account_enrollment_screen_title)
            }
        } else {
            stringResource(id = R.string.auth_select_account_login_screen_title)
        },
        modifier = Modifier
            .padding(horizontal = EvtaTiaTheme.dimens.spaceM),
        style = EvtaTiaTheme.typography.headline
    )
}

@Composable
private fun SubtitleText(
    processType: ProcessType,
    productType: Config.ProductType,
    remoteConfig: RemoteConfig?
) {
    // The subtitle has text only for REGISTRATION or ENROLLMENT with WEBBANKIR and a non-null
    // config; in every other case the Text is still laid out, with its vertical spaceS padding,
    // around an empty string.
    Text(
        text = if (processType in listOf(
                ProcessType.REGISTRATION,
                ProcessType.ENROLLMENT
            ) && productType == Config.ProductType.WEBBANKIR && remoteConfig != null
        ) {
            remoteConfig.selectAccountEnrollmentScreenSubtitle ?: ""
        } else {
            ""
        },
        modifier = Modifier
            .padding(
                horizontal = EvtaTiaTheme.dimens.spaceM,
                vertical = EvtaTiaTheme.dimens.spaceS
            ),
        color = EvtaTiaTheme.colors.textTertiary,
        style = EvtaTiaTheme.typography.body
    )
}

@Composable
private fun AgreementText(
    processType: ProcessType,
    productType: Config.ProductType,
    remoteConfig: RemoteConfig?
) {
    // This is the same process and product check as the title, but here the whole block is skipped
    // for other cases. With WEBBANKIR and no config, HtmlText gets an empty string.
    if (processType in listOf(ProcessType.REGISTRATION, ProcessType.ENROLLMENT) &&
        productType == Config.ProductType.WEBBANKIR
    ) {
        HtmlText(
            modifier = Modifier
                .padding(horizontal = EvtaTiaTheme.dimens.spaceM)
                .padding(bottom = EvtaTiaTheme.dimens.spaceM),
            text = remoteConfig?.selectAccountEnrollmentScreenAgreementTitle.orEmpty(),
            style = EvtaTiaTheme.typography.caption.copy(
                color = EvtaTiaTheme.colors.textTertiary
            )
        )
    }
}

@Composable
private fun NewAccountInformer() {
    // The paddings stack: vertical spaceS, then horizontal spaceM, then the bottom safe-content
    // inset.
    Informer(
        modifier = Modifier
            .padding(vertical = EvtaTiaTheme.dimens.spaceS)
            .padding(horizontal = EvtaTiaTheme.dimens.spaceM)
            // Keeps the informer above the bottom system insets
            .padding(
                bottom = WindowInsets.safeContent
                    .only(WindowInsetsSides.Bottom)
                    .asPaddingValues()
                    .calculateBottomPadding()
            ),
        text = stringResource(id = R.string.auth_select_account_new_account_title),
        onIconClick = null,
        icon = painterResource(id = R.drawable.ic_attention_m),
        centrality = false
    )
}

@Composable
private fun AccountList(
    list: List<SelectAccountItem>,
    switchNewAccountToTop: Boolean,
    onCreateAccount: () -> Unit,
    onSelectAccount: (String) -> Unit
) {
    LazyColumn {
        // Items are indexed so that the divider decision uses each item's position in the full
        // list, including the new-account entry.
        itemsIndexed(list) { index, item ->
            when (item) {
                is NewAccountItem -> {
                    // The new-account row passes no account id; tapping it only calls
                    // onCreateAccount.
                    ItemIconAction(
                        text = stringResource(id = R.string.auth_select_account_create_new_account),
                        subtext = null,
                        tag = null,
                        icon = painterResource(id = R.drawable.ic_socialnetworks_l),
                        clarify = false,
                        discard = false,
                        imageUrl = null,
                        onClick = onCreateAccount
                    )
                }

                is AccountItem -> {
                    // The check below drops the row but keeps its index, so skipped accounts still
                    // take a position in the list.
                    val account = item.account
                    // В список не попадут аккаунты, требующие миграции
                    if (account.migrationRequired != true) {
                        // Services are shown only when showServices is set, which
                        // createAccountList copies from addPhoneForPasswordRecoveryEnabled; a null
                        // logoUrl becomes an empty image URL.
                        ItemImageRoundIconServicesView(
                            title = account.title,
                            imageUrl = account.logoUrl.orEmpty(),
                            services = if (item.showServices) account.services else emptyList(),
                            onClick = {
                                onSelectAccount(account.uid)
                            }
                        )
                        // A divider follows every account row except the one at the last index.
                        // For example, two accounts plus NewAccountItem give lastIndex 2, so both
                        // accounts at 0 and 1 get dividers; two accounts in login give lastIndex
                        // 1, so only index 0 does.
                        if (index < list.lastIndex) {
                            PaddingItemDivider()
                        }
                    }
                }
            }
        }

        // When the flag is set, the informer is added as the final lazy item, after every account
        // row and the new-account row.
        if (switchNewAccountToTop) {
            item { NewAccountInformer() }
        }
    }
}

@Composable
private fun createAccountList(
    processType: ProcessType,
    accounts: List<Account>,
    addPhoneForPasswordRecoveryEnabled: Boolean
): List<SelectAccountItem> {
    // Accounts keep their input order and the new-account entry, when present, comes last.
    // migrationRequired of null or false keeps an account, for example [A(false), B(true),
    // C(null)] under ENROLLMENT gives [A, C, NewAccountItem].
    return buildList {
        addAll(
            accounts
                .filter { it.migrationRequired != true }
                .map { account ->
                    AccountItem(
                        account = account,
                        showServices = addPhoneForPasswordRecoveryEnabled,
                    )
                }
        )

        // The create-account entry appears only for REGISTRATION and ENROLLMENT; other process
        // types list only existing accounts.
        if (processType == ProcessType.REGISTRATION || processType == ProcessType.ENROLLMENT) {
            add(NewAccountItem)
        }
    }
}
