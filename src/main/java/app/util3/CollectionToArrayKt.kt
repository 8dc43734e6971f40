package app.util3

/**
 * One shared zero-length array is returned for every empty result; with no slots, callers cannot
 * alter it.
 */
private val EMPTY_ARRAY = arrayOfNulls<Any>(0)

fun toArray(collection: Collection<*>): Array<Any?> {

    val size = collection.size
    if (size == 0) {
        return EMPTY_ARRAY
    }

    val iterator = collection.iterator()
    // size() was non-zero but the iterator is empty, so the collection emptied in between.
    if (!iterator.hasNext()) {
        return EMPTY_ARRAY
    }

    // Sized from the size snapshot; the loop copes with the iterator yielding more or fewer
    // elements.
    var es = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        es[i++] = iterator.next()

        if (i >= es.size) {

            if (!iterator.hasNext()) {
                return es
            }

            // The collection grew while iterating: enlarge by about 1.5x, capped just below Int.MAX_VALUE
            var newSize = i * 3 + 1 ushr 1
            // For i = 10 this gives 31 ushr 1 = 15; if i * 3 + 1 overflows the result falls to i
            // or below, so the size is pinned at Int.MAX_VALUE - 2.
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) {
                    throw java.lang.OutOfMemoryError()
                }
                newSize = Int.MAX_VALUE - 2
            }

            es = java.util.Arrays.copyOf(es, newSize)

        } else if (!iterator.hasNext()) {
            // The collection shrank while iterating: trim to the elements actually read
            return java.util.Arrays.copyOf(es, i)
        }
    }
}

fun toArrayInto(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {

    // A null target is rejected even when the collection is empty.
    if (array == null) throw NullPointerException()

    val size = collection.size
    if (size == 0) {

        if (array.isNotEmpty()) {
            array[0] = null
        }

        return array
    }

    val iterator = collection.iterator()
    if (!iterator.hasNext()) {

        if (array.isNotEmpty()) {
            array[0] = null
        }

        return array
    }

    var es = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        es[i++] = iterator.next()
        if (i >= es.size) {
            if (!iterator.hasNext()) {
                return es
            }

            // The collection grew while iterating: enlarge by about 1.5x, capped just below Int.MAX_VALUE
            var newSize = i * 3 + 1 ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) {
                    throw java.lang.OutOfMemoryError()
                }
                newSize = Int.MAX_VALUE - 2
            }

            es = java.util.Arrays.copyOf(es, newSize)

        } else if (!iterator.hasNext()) {

            // Filled the caller's array only partly: mark the end with null
            if (es === array) {
                // i is below array.size here; slots after it keep their old contents.
                array[i] = null
                return array
            }

            return java.util.Arrays.copyOf(es, i) as Array<Any?>
        }
    }
}
