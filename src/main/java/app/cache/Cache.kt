package app.cache

import gk.j_2
import gk.p0_2

interface Cache {
    interface Snapshot {
        val data: p0_2
        val metadata: p0_2

        fun openEditor(): Editable?
        fun close()
    }

    interface Editable {
        val data: p0_2
        val metadata: p0_2

        fun commit()
        /**
         * May return null, in which case no snapshot is handed back after committing.
         */
        fun commitAndOpenSnapshot(): Snapshot?
    }

    fun get(key: String): Snapshot?

    fun edit(key: String): Editable?

    fun fileSystem(): j_2
}
