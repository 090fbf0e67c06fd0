package app.cache

import gk.f_2
import gk.j_2
import gk.p0_2
import zi.h0_2

internal class DiskCache(
    private val maxSize: Long,
    private val directory: p0_2,
    private val fileSystem: j_2,
    ioDispatcher: h0_2
) : Cache {

    private val cache: DiskLruCache = DiskLruCache(
        fileSystem = fileSystem,
        directory = directory,
        ioDispatcher = ioDispatcher,
        maxSize = maxSize,
        appVersion = VERSION,
        valueCount = ENTRY_COUNT
    )

    fun maxSize(): Long = maxSize

    fun directory(): p0_2 = directory

    override fun fileSystem(): j_2 = fileSystem

    /**
     * Both get and edit go through hashKey, so the same key always reaches the same entry.
     */
    override fun get(key: String): Cache.Snapshot? =
        cache[hashKey(key)]?.let {
            SnapshotEntry(it)
        }

    override fun edit(key: String): Cache.Editable? =
        cache.edit(hashKey(key))?.let {
            EditableEntry(it)
        }

    companion object {
        private const val VERSION = 1

        /**
         * Each entry holds two files: index 0 is metadata, index 1 is data.
         */
        private const val ENTRY_COUNT = 2
    }

    // Entries are stored under a digest of the key rather than the raw key.
    private fun hashKey(key: String): String =
        f_2.d.c(key).B().n()

    private class SnapshotEntry(
        private val snapshot: DiskLruCache.Snapshot
    ) : Cache.Snapshot {

        // Indices must match EditableEntry so data written through an editor is read back here.
        override val data: p0_2
            get() = snapshot.path(i = 1)

        override val metadata: p0_2
            get() = snapshot.path(i = 0)

        override fun openEditor(): Cache.Editable? =
            snapshot.openEditor()?.let {
                EditableEntry(it)
            }

        override fun close() {
            snapshot.close()
        }
    }

    private class EditableEntry(
        private val editor: DiskLruCache.Editor
    ) : Cache.Editable {

        override val data: p0_2
            get() = editor.path(i = 1)

        override val metadata: p0_2
            get() = editor.path(i = 0)

        override fun commit() {
            editor.commit()
        }

        /**
         * If the editor yields no snapshot, null is returned instead of a wrapper.
         */
        override fun commitAndOpenSnapshot(): Cache.Snapshot? =
            editor.snapshot()?.let {
                SnapshotEntry(it)
            }
    }
}
