/*
 * A job node that either is its parent job's whole state or sits in the job's node list, and
 * removes itself from whichever one holds it when disposed. dispose reads `ParentJob.STATE` in a
 * lock-free loop. If that state is this node, it is swapped for `JobConstants.EMPTY_ACTIVE`. If
 * the state is a different node, nothing happens. If the state is an incomplete state with a list,
 * this node is unlinked by marking its successor removed, and `correctPrev` then repairs the back
 * link. `job` must be assigned before `dispose`, `getParent` or `toString` is called.
 */
package unnamed

/**
 * A node linked to its [job] that unlinks itself from the job's state when disposed.
 */
abstract class ChildJobNode : LinkedListNode(), Disposable, IncompleteState {
    /**
     * Set once after construction; reading it before then throws
     * `UninitializedPropertyAccessException`, so `dispose` on a node that was never attached
     * fails.
     */
    lateinit var job: ParentJob

    final override fun isActive(): Boolean = true

    abstract fun isOnCancelling(): Boolean
    abstract fun onCancelled(cause: Throwable?)
    open fun getParent(): CoroutineJob = job
    final override fun getList(): JobNodeList? = null
    final override fun dispose() {
        val parentJob = job
        // Each pass rereads the job state, so a swap that fails because the state changed is
        // retried against the new state.
        while (true) { // lock-free loop on job.state
            val stateUpdater = ParentJob.STATE
            val state = stateUpdater.get(parentJob)
            // Any state that is not a single node is handled here, and every path from it returns.
            if (state !is ChildJobNode) { // an inactive state (probably final)
                if (state is IncompleteState && state.getList() != null) {
                    // unlink this node from the list by marking its next node as removed
                    while (true) {
                        val nextUpdater = LinkedListNode.NEXT
                        val next = nextUpdater.get(this)
                        if (next is RemovedMarker) return
                        // A node whose next link points to itself is treated as already detached.
                        if (next === this) return
                        val nextNode = next as LinkedListNode
                        val removedUpdater = LinkedListNode.REMOVED_REF
                        // The removed marker is cached on the successor, so every node unlinking
                        // in front of that successor writes the same marker instance.
                        var removed = removedUpdater.get(nextNode) as RemovedMarker?
                        if (removed == null) {
                            removed = RemovedMarker(nextNode)
                            removedUpdater.set(nextNode, removed)
                        }
                        // The swap is retried only while this node still points at `next`; if the
                        // link changed, the inner loop reads it again.
                        do {
                            if (nextUpdater.compareAndSet(this, next, removed)) {
                                nextNode.correctPrev()
                                return
                            }
                        } while (nextUpdater.get(this) === next)
                    }
                }
                return
            }
            // The job's state is a node other than this one, so this node is not the job's single
            // state and there is nothing to unlink here.
            if (state !== this) return // another child
            val emptyActive = JobConstants.EMPTY_ACTIVE
            // If the state moved on during the swap, the outer loop reclassifies it instead of
            // swapping blindly.
            do {
                if (stateUpdater.compareAndSet(parentJob, state, emptyActive)) return
            } while (stateUpdater.get(parentJob) === state)
        }
    }

    final override fun toString(): String =
        "${javaClass.simpleName}@${EventKey.hexAddress(this)}[job@${EventKey.hexAddress(job)}]"
}
