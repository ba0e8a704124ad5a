// Written from its callers (part evqr, session 56): the store collectors the controllers use: each value of a flow handled while shown, and the state flow mapped to a UI state.
package mvi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Composable
fun <T> observe(flow: Flow<T>, block: suspend (T) -> Unit) {
    LaunchedEffect(flow) { flow.collect { block(it) } }
}

@Composable
fun <S, U> collectAsMappedState(states: Flow<S>, initial: U, mapper: (S) -> U): State<U> =
    remember(states, mapper) { states.map(mapper) }.collectAsState(initial)
