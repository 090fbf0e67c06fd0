/*
 * Defines a key-addressed cache whose entries each hold a data file and a metadata file, read
 * through snapshots and written through editors.
 */
package app.cache

import okio.FileSystem
import okio.Path

interface Cache {
    interface Snapshot {
        val data: Path
        val metadata: Path

        fun openEditor(): Editable?
        fun close()
    }

    interface Editable {
        val data: Path
        val metadata: Path

        fun commit()
        fun commitAndOpenSnapshot(): Snapshot?
    }

    fun get(key: String): Snapshot?

    fun edit(key: String): Editable?

    fun fileSystem(): FileSystem
}
