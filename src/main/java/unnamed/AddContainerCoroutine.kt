/*
 * Appends the container to the controller's containers; nothing here suspends.
 */
package unnamed

suspend fun addContainerCoroutine(controller: IntroController, container: ContainerItem) {
    controller.containers.add(container)
}
