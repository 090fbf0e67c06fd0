/*
 * Copies a collection into an array, using its size only as an estimate. a() returns a new array,
 * and b() fills the caller's array when it is big enough. Both read the iterator once. They grow
 * the buffer by half again if more elements arrive than the size promised, and they stop at the
 * first false hasNext.
 */
package kotlin.jvm.internal

abstract class g {
    companion object {
        /**
         * A shared zero-length result, so empty inputs allocate nothing.
         */
        private val a = arrayOfNulls<Any?>(0)

        /**
         * Copies the elements of [collection] into a new array.
         */
        @JvmStatic
        fun a(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size == 0) return a

            val it: Iterator<*> = collection.iterator()
            if (!it.hasNext()) return a
            var result = arrayOfNulls<Any?>(size)
            var i = 0
            while (true) {
                result[i++] = it.next()
                if (i >= result.size) {
                    if (!it.hasNext()) return result
                    // The buffer grows by about 1.5 times, e.g. i = 4 gives 13 >>> 1 = 6. Once
                    // i*3+1 no longer fits in 32 unsigned bits, the result falls to i or below and
                    // the cap takes over.
                    var newSize = (i * 3 + 1).ushr(1)
                    if (newSize <= i) {
                        if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newSize)
                } else {
                    // The iterator ran out before the estimated size, so the array is trimmed to
                    // the count read, e.g. size 5 with 3 elements gives a 3-slot copy.
                    if (!it.hasNext()) return result.copyOf(i)
                }
            }
        }

        @JvmStatic
        fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                // With nothing to copy, the caller's array comes back with a null in slot 0
                // marking zero elements.
                if (array.size > 0) array[0] = null
                return array
            }
            val it = collection.iterator()
            if (!it.hasNext()) {
                if (array.size > 0) array[0] = null
                return array
            }
            var result = if (size <= array.size) {
                array
            } else {
                // When the caller's array is too small, a new array of its component type is made,
                // so a String[] argument yields a String[] result.
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }
            var i = 0
            while (true) {
                result[i++] = it.next()
                // check if there are more elements expected
                // if our size estimate is exhausted
                if (i >= result.size) {
                    // check if we're really done (actual collection size was equal to the estimate)
                    if (!it.hasNext()) return result
                    // actual size is bigger than the collection size estimate, reallocating and growing
                    var newSize = (i * 3 + 1).ushr(1)
                    if (newSize <= i) {
                        if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        // overflow
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newSize)
                } else {
                    if (!it.hasNext()) {
                        // A reused caller array is returned whole, with a null after the last
                        // element, instead of being trimmed.
                        if (result === array) {
                            array[i] = null // null-terminate
                            return array
                        }
                        @Suppress("UNCHECKED_CAST")
                        return result.copyOf(i)
                    }
                }
            }
        }
    }
}
