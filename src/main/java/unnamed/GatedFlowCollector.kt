/*
 * Forwards an emitted view state downstream only when its submit button is enabled and drops it
 * otherwise; a value of any other type fails the cast.
 */
package unnamed

class GatedFlowCollector(
	val downstream: FlowCollector2,
): FlowCollector2 {
	
	override suspend fun emit(value: Any?) {
		val our = value as ru.renritec.dranevik.screen.password.creator.viewmodel.PasswordEditorScreenViewState
		if (our.submitButtonEnabled) {
			downstream.emit(value)
		}
	}
}
