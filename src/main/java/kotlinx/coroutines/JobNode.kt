/*
 * Base for completion handlers kept in a JobSupport's node list. Each node reports itself as
 * active and removes itself from its job when disposed.
 */
package kotlinx.coroutines

public abstract class JobNode : CompletionHandlerBase(), DisposableHandle, Incomplete {
    override val isActive: Boolean get() = true
    override val list: NodeList? get() = null
    public override fun dispose() { job.removeNode(this) }
    /**
     * Must be assigned before dispose or toString is called, or the lateinit access throws.
     */
    public lateinit var job: JobSupport
    override fun toString(): String =
        "${classSimpleName(this)}@${hexAddress(this)}[job@${hexAddress(job)}]"
}
