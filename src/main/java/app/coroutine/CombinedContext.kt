/*
 * Represents a coroutine context as a left-leaning chain: each node holds one element plus
 * everything added before it in left, and the chain ends in a plain element. get and minusKey walk
 * from the newest element back to the oldest, while fold visits the oldest first.
 */
package app.coroutine

import kotlin.Function2
import java.io.Serializable

public class CombinedContext(
    private val left: CoroutineContext,
    private val element: CoroutineContext.ContextElement
) : Serializable, CoroutineContext {

    private fun contains(element: CoroutineContext.ContextElement): Boolean =
        get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else
                return contains(next as CoroutineContext.ContextElement)
        }
    }

    private fun size(): Int {
        var cur = this
        // Starts at 2 because a node holds its own element and at least one more at the chain's
        // end. Each extra nested node adds one.
        var size = 2
        while(true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext
                && other.size() == this.size()
                && other.containsAll(this)

    override fun <R> fold(initial: R, operation: Function2<in R, in CoroutineContext.ContextElement, out R>): R = operation.invoke(left.fold(initial, operation), element)
    override fun <E : CoroutineContext.ContextElement> get(key: CoroutineContext.ContextKey<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else
                return next[key]
        }
    }
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun minusKey(key: CoroutineContext.ContextKey<*>): CoroutineContext {
        // If this node holds the key, dropping it leaves exactly left.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning this when nothing was removed avoids building a new chain. A left reduced
            // to empty collapses to the bare element.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext.EMPTY -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext = CoroutineContext.ContextOps.combine(this, context)

    override fun toString(): String =
        "[" + fold("", ToStringAccumulator) + "]"


    private object ToStringAccumulator : Function2<String, CoroutineContext.ContextElement, String> {
        override fun invoke(acc: String, element: CoroutineContext.ContextElement): String =
            when (acc.isEmpty()) {
                // Example: a chain of A then B folds to "A, B", printed as "[A, B]".
                true -> "$element"
                false -> "$acc" + ", " + "$element"
            }
    }
}
