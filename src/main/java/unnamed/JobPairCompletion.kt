package unnamed

// Waits for the incoming job, then for the outgoing one, and closes the owner's connection.
private suspend fun JobPairCompletion(
    incomingJob: CancellableJob,
    outgoingJob: CancellableJob,
    pairOwner: JobPairOwner
) {
    incomingJob.join()
    outgoingJob.join()
    // Closed only after both jobs have finished, with no cause given.
    pairOwner.connection.close(null)
}
