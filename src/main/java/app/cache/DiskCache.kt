/*
 * Adapts DiskLruCache to the Cache interface and stores each key under its SHA-256 hex digest.
 * Reads return snapshot wrappers and writes return editor wrappers. Both wrappers map metadata to
 * file index 0 and data to index 1, so the two views agree on layout. A snapshot can be turned
 * into an editor, and a committed editor into a snapshot.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cache

import coil.disk.DiskLruCache
import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

internal class DiskCache(
    private val maxSize: Long,
    private val directory: Path,
    private val fileSystem: FileSystem,
    ioDispatcher: CoroutineDispatcher
) : Cache {

    private val cache: DiskLruCache = DiskLruCache(
        fileSystem = fileSystem,
        directory = directory,
        cleanupDispatcher = ioDispatcher,
        maxSize = maxSize,
        appVersion = VERSION,
        valueCount = ENTRY_COUNT
    )

    fun maxSize(): Long = maxSize

    fun directory(): Path = directory

    override fun fileSystem(): FileSystem = fileSystem

    /**
     * Returns null when DiskLruCache yields no snapshot for the hashed key.
     */
    override fun get(key: String): Cache.Snapshot? =
        cache[hashKey(key)]?.let {
            SnapshotEntry(it)
        }

    /**
     * Returns null when DiskLruCache gives no editor for the hashed key.
     */
    override fun edit(key: String): Cache.Editable? =
        cache.edit(hashKey(key))?.let {
            EditableEntry(it)
        }

    companion object {
        private const val VERSION = 1

        /**
         * Matches the two file slots used by the wrappers: 0 for metadata and 1 for data.
         */
        private const val ENTRY_COUNT = 2
    }

    // Entries are stored under a digest of the key rather than the raw key.
    private fun hashKey(key: String): String =
        key.encodeUtf8().sha256().hex()

    private class SnapshotEntry(
        private val snapshot: DiskLruCache.Snapshot
    ) : Cache.Snapshot {

        override val data: Path
            get() = snapshot.file(1)

        override val metadata: Path
            get() = snapshot.file(0)

        // The snapshot is closed before the editor is opened, so it must not be read after this
        // call.
        override fun openEditor(): Cache.Editable? =
            snapshot.closeAndEdit()?.let {
                EditableEntry(it)
            }

        override fun close() {
            snapshot.close()
        }
    }

    private class EditableEntry(
        private val editor: DiskLruCache.Editor
    ) : Cache.Editable {

        override val data: Path
            get() = editor.file(1)

        override val metadata: Path
            get() = editor.file(0)

        override fun commit() {
            editor.commit()
        }

        /**
         * Commits and reopens the entry in one step, and returns null when DiskLruCache returns no
         * snapshot.
         */
        override fun commitAndOpenSnapshot(): Cache.Snapshot? =
            editor.commitAndGet()?.let {
                SnapshotEntry(it)
            }
    }
}
