/*
 * Runs post uploads one at a time, in the order they are enqueued. The running post is the current
 * post; a coroutine on the IO dispatcher transcodes its first video to upload, sends all new media
 * in one multipart request, then registers or updates a feed or community post. On a successful
 * response it deletes the local video and thumbnail, clears state and starts the next queued post.
 * On an error response or exception it leaves the post current, so retryCurrent or cancel can act
 * on it. The public methods and processQueue lock the instance, and the coroutine takes the same
 * lock before it touches shared state.
 */
package app.drabero

import android.content.Context
import androidx.core.net.toUri
import com.welroza.mybeautip.api.UploadService
import com.welroza.mybeautip.models.dto.MultipartItem
import com.welroza.mybeautip.models.dto.MultipartItemOperation
import com.welroza.mybeautip.models.dto.MultipartItemType
import com.welroza.mybeautip.models.entity.CommunityRegister
import com.welroza.mybeautip.models.entity.CommunityUpdate
import com.welroza.mybeautip.models.entity.FeedRegister
import com.welroza.mybeautip.models.entity.FeedUpdate
import com.welroza.mybeautip.util.createTempImageFile
import com.welroza.mybeautip.util.deleteUriQuietly
import com.welroza.mybeautip.util.getFileUri
import com.welroza.mybeautip.util.throwOnErrorResponse
import com.welroza.mybeautip.util.toMultipartUris
import com.otaliastudios.transcoder.Transcoder
import com.otaliastudios.transcoder.TranscoderListener
import com.otaliastudios.transcoder.source.UriDataSource
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FeedUploader(val service: UploadService, val context: Context) {

    companion object {
        /**
         * Polling interval in milliseconds for transcodeVideo's wait loop.
         */
        private const val TIME_DELAY = 1_000L
    }

    /**
     * Set while a transcode runs, so cancel can stop it with interruption.
     */
    private var transcodeFuture: Future<*>? = null
    private var uploadJob: Job? = null
    /**
     * The post being processed; it stays set after a failed attempt until cancel or a later
     * processQueue replaces it.
     */
    private var currentPost: UploadPostInfo? = null
    private var pendingQueue: Queue<UploadPostInfo> = LinkedList()

    /**
     * True only when nothing is running and nothing is waiting.
     */
    val isIdle: Boolean
        get() = currentPost == null && pendingQueue.isEmpty()

    /**
     * 포스팅 중단. 업로드 취소시에만 호출할 것.
     */
    @Synchronized
    fun cancel() {
        // Runs before clearState because deleteVideoFiles finds the files through currentPost.
        deleteVideoFiles()

        transcodeFuture?.cancel(true)
        uploadJob?.cancel()
        // The current post's callback hears onCancel; waiting posts get no callback.
        currentPost?.callback?.onCancel()
        // pendingQueue is not touched here, so queued posts stay until the next enqueue calls
        // processQueue.
        clearState()
    }

    /**
     * [PostUpdateAction.REGISTER] 액션으로 FEED 등록 시도 포스팅만 재시도
     */
    @Synchronized
    fun retryCurrent() {
        // Always goes through registerFeed, whatever postType holds.
        currentPost?.let {
            registerFeed(it)
        }
    }

    /**
     * [UploadPostInfo] 에 포함된 [PostUpdateAction] 에 따라 포스팅 업로드.
     * 이미 포스팅 업로드가 진행중인 경우 업로드 큐에서 대기.
     */
    @Synchronized
    fun enqueue(uploadPostInfo: UploadPostInfo) {
        pendingQueue.offer(uploadPostInfo)
        // Starts the new post at once when nothing is running; otherwise it waits its turn.
        processQueue()
    }

    /**
     * Resets only the per-post fields; the queue is kept.
     */
    private fun clearState() {
        currentPost = null
        transcodeFuture = null
        uploadJob = null
    }

    private fun deleteVideoFiles() {
        // Only the first video marked for upload is considered, matching transcodeVideo and
        // uploadMedia.
        val videoItem = currentPost?.multipartItemList?.firstOrNull {
            (it.operation == MultipartItemOperation.UPLOAD) && (it.type == MultipartItemType.VIDEO)
        }

        deleteThumbnailFile(videoItem)
        deleteVideoFile(videoItem)
    }

    private fun deleteVideoFile(videoItem: MultipartItem?) {
        // A null item gives a null uri, which is passed on as is.
        deleteUriQuietly(context, videoItem?.url)
    }

    private fun deleteThumbnailFile(videoItem: MultipartItem?) {
        deleteUriQuietly(context, videoItem?.thumbnailUrl)
    }

    @Synchronized
    private fun processQueue() {
        if (pendingQueue.isNotEmpty()) {
            // 이미 포스팅이 진행 중이라면 대기
            if (currentPost != null && uploadJob?.isCompleted != true)
                return

            // Polls before dispatching, so a post is never both queued and current.
            currentPost = pendingQueue.poll()
            currentPost?.let { uploadInfo ->
                when (uploadInfo.postType) {
                    PostUpdateAction.REGISTER -> {
                        registerFeed(uploadInfo)
                    }
                    PostUpdateAction.UPDATE -> {
                        updateFeed(uploadInfo)
                    }
                }
            }
        }
    }

    /**
     * Suspends until the transcoder listener reports completion or failure, checking a flag once
     * per TIME_DELAY. On success the video item's url is rewritten to point at the transcoded temp
     * file, so uploadMedia sends that file. It returns at once when no video is marked for upload.
     */
    private suspend fun transcodeVideo(multipartItemList: MutableList<MultipartItem>?, callback: UploadCallback?) {
        // 전송할 동영상이 없다면 바로 리턴
        val videoItem = multipartItemList?.firstOrNull {
            (it.operation == MultipartItemOperation.UPLOAD) && (it.type == MultipartItemType.VIDEO)
        } ?: return

        var isComplete = false
        // Asks the transcoder for an exact 1080 by 720 video track.
        val outputSize = DefaultVideoStrategy.exact(1080, 720).build()
        val transcodingFile = createTempImageFile(context, ".mp4")
        val builder = Transcoder.into(transcodingFile.absolutePath)
        // Uri 일 경우, 해당 설정 필요함
        builder.addDataSource(UriDataSource(context, videoItem.url.toUri()))
        transcodeFuture = builder
                .setListener(object : TranscoderListener {
                    override fun onTranscodeFailed(exception: Throwable) {
                        // 인코딩 실패시 인코딩 없이 업로드 시도
                        transcodingFile.delete()
                        // Marks the item while keeping its original url.
                        videoItem.needTranscode = true
                        isComplete = true
                    }

                    override fun onTranscodeCompleted(successCode: Int) {
                        // 인코딩 완료시, 파일 경로 Uri 변경
                        videoItem.url = getFileUri(context, transcodingFile).toString()
                        isComplete = true
                    }

                    override fun onTranscodeProgress(progress: Double) {
                        // Scales the progress fraction to a whole percent; 0.37 becomes 37.
                        callback?.onProgress(
                                (progress * 100).toLong(),
                                UploadPhase.TRANSCODING
                        )
                    }

                    override fun onTranscodeCanceled() {
                        transcodingFile.delete()
                    }
                })
                .setVideoTrackStrategy(outputSize)
                .transcode()
        // delay throws when the coroutine is cancelled, which ends this loop after cancel.
        do {
            delay(TIME_DELAY)
        } while (!isComplete)
    }

    /**
     * Returns the post's final file list: items already registered (operation NONE) first, then
     * new images and videos with their server URLs. The thumbnail entry is put first in uploadList
     * so videoThumbUrl is known before the video is mapped. Example: [new IMAGE, new VIDEO,
     * existing IMAGE] gives uploadList [THUMB, IMAGE, VIDEO] and response [u0, u1, u2], so the
     * result is [existing IMAGE, IMAGE(u1), VIDEO(u2, thumb u0)].
     */
    suspend private fun uploadMedia(multipartItemList: MutableList<MultipartItem>?, callback: UploadCallback?): MutableList<MultipartItem> {
        val uploadList = ArrayList<MultipartItem>()
        // 동영상 썸네일 항목 먼저 추가
        multipartItemList?.run {
            val videoItem = firstOrNull {
                (it.operation == MultipartItemOperation.UPLOAD) && (it.type == MultipartItemType.VIDEO)
            }
            videoItem?.let {
                uploadList.add(MultipartItem(
                        operation = MultipartItemOperation.UPLOAD,
                        type = MultipartItemType.VIDEO_THUMBNAIL,
                        thumbnailUrl = videoItem.thumbnailUrl
                ))
            }
        }
        // 업로드할 항목 추가
        multipartItemList?.run {
            // The video item is added again here, after its thumbnail entry.
            uploadList.addAll(filter { it.operation == MultipartItemOperation.UPLOAD })
        }
        val resultList = ArrayList<MultipartItem>()
        // 이미 등록된(업데이트 할) 항목 먼저 추가
        multipartItemList?.run {
            resultList.addAll(filter { it.operation == MultipartItemOperation.NONE })
        }
        // 업로드할 파일 없이 기등록 이미지만 있는 경우도 체크
        if (uploadList.isEmpty())
            // With only existing files, no request is made and no upload progress is reported.
            return resultList

        callback?.onProgress(
                0L, UploadPhase.UPLOAD
        )

        // The mapping below relies on the URLs coming back in uploadList order, one per item.
        val response = service.uploadFiles(
                file = context.toMultipartUris(uploadList),
                callback = callback
        ).throwOnErrorResponse()

        var videoThumbUrl = ""
        // 업로드 파일 URL 주소 목록 추가
        response?.mapIndexed { index, url ->
            val multipartItem = uploadList[index]
            when (multipartItem.type) {
                MultipartItemType.VIDEO_THUMBNAIL -> {
                    // 썸네일은 항목을 별도로 추가하여 삭제하지 않고, 링크만 보관
                    // -> 새로운 멀티파트 항목이 업로드한 비디오에 링크됨
                    videoThumbUrl = url
                }
                MultipartItemType.IMAGE -> {
                    // 업로드한 이미지는 결과 리스트로 추가
                    resultList.add(multipartItem.copy(url = url))
                }
                MultipartItemType.VIDEO -> {
                    // 비디오는 먼저 업로드된 썸네일 링크와 함께 결과 리스트로 추가
                    resultList.add(multipartItem.copy(url = url, thumbnailUrl = videoThumbUrl))
                }
            }
        }
        return resultList
    }

    /**
     * Launches the register pipeline and stores its job so cancel and processQueue can see it.
     */
    private fun registerFeed(uploadInfo: UploadPostInfo) {
        uploadJob = (CoroutineScope(Dispatchers.IO)).launch {
            try {
                // Without a register key, the coroutine ends with no callback, and the post stays
                // current.
                val userId = uploadInfo.postRegisterKey ?: return@launch

                // 1. 동영상 인코딩
                transcodeVideo(
                        multipartItemList = uploadInfo.multipartItemList,
                        callback = uploadInfo.callback
                )

                // 2. 파일 업로드: 이미지, 동영상, 동영상 썸네일 (멀티파트)
                val multipartItems = uploadMedia(
                        multipartItemList = uploadInfo.multipartItemList,
                        callback = uploadInfo.callback
                )

                // 3. Feed 등록
                val feedRegister = FeedRegister(
                        categoryId = userId.id,
                        contents = uploadInfo.contents,
                        files = multipartItems,
                        review = uploadInfo.review,
                        hashTags = uploadInfo.hashTags,
                        productIds = uploadInfo.goodsIds
                )
                // Community posts send the key's id as a Long, plus eventId and title; feed posts
                // use feedRegister.
                val response = if (uploadInfo.isCommunity) service.registerCommunity(CommunityRegister(
                        userId.id.toLong(), uploadInfo.eventId, uploadInfo.title, uploadInfo.contents, multipartItems
                )) else service.registerFeed(feedRegister)

                if (response.isSuccessful) {
                    // Takes the instance lock so clearing state and starting the next post cannot
                    // interleave with enqueue or cancel.
                    synchronized(this@FeedUploader) {
                        deleteVideoFiles()
                        clearState()
                        processQueue()
                    }
                    // false tells the callback that this was a registration; updateFeed passes
                    // true.
                    uploadInfo.callback?.onComplete(false)
                } else {
                    val errorBody = response.errorBody()
                    // On a failed response, state is not cleared and the next post is not started.
                    uploadInfo.callback?.onError(errorBody?.string() ?: "", UploadPhase.UPLOAD)
                }
            } catch (e: CancellationException) {
            } catch (e: Exception) {
                // Errors thrown during any step, including transcoding wait and upload, are
                // reported as UPLOAD phase.
                uploadInfo.callback?.onError(e.message.toString(), UploadPhase.UPLOAD)
            }
        }
    }

    /**
     * Same three steps as registerFeed, but keyed by postUpdateKey and sent as an edit of an
     * existing post.
     */
    private fun updateFeed(uploadInfo: UploadPostInfo) {
        uploadJob = (CoroutineScope(Dispatchers.IO)).launch {
            try {
                val feedId = uploadInfo.postUpdateKey ?: return@launch

                // 1. 동영상 인코딩
                transcodeVideo(
                        multipartItemList = uploadInfo.multipartItemList,
                        callback = uploadInfo.callback
                )

                // 2. 파일 업로드: 이미지, 동영상, 동영상 썸네일 (멀티파트)
                val multipartItems = uploadMedia(
                        multipartItemList = uploadInfo.multipartItemList,
                        callback = uploadInfo.callback
                )

                // 3. Feed 수정
                val feedUpdate = FeedUpdate(
                        contents = uploadInfo.contents,
                        files = multipartItems,
                        review = uploadInfo.review,
                        hashTags = uploadInfo.hashTags,
                        productIds = uploadInfo.goodsIds
                )
                // Both kinds of edit target feedId.postId; the community edit carries only title,
                // contents and files.
                val response = if (uploadInfo.isCommunity) service.updateCommunity(feedId.postId, CommunityUpdate(
                        uploadInfo.title, uploadInfo.contents, multipartItems
                )) else service.updateFeed(feedId.postId, feedUpdate)

                if (response.isSuccessful) {
                    synchronized(this@FeedUploader) {
                        deleteVideoFiles()
                        clearState()
                        processQueue()
                    }
                    uploadInfo.callback?.onComplete(true)
                } else {
                    val errorBody = response.errorBody()
                    uploadInfo.callback?.onError(errorBody?.string() ?: "", UploadPhase.UPLOAD)
                }
            } catch (e: CancellationException) {
            } catch (e: Exception) {
                uploadInfo.callback?.onError(e.message.toString(), UploadPhase.UPLOAD)
            }
        }
    }

}
