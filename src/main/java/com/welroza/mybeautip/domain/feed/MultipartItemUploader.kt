/*
 * Uploads items one at a time through the view model after emitting an INITIALIZE upload state,
 * and ends with completeUpload on both exits.
 */
package com.welroza.mybeautip.domain.feed

import com.welroza.mybeautip.models.dto.MultipartItem
import kotlinx.coroutines.CoroutineScope
import address.search.LoadState2

class MultipartItemUploader(
    private val model: FeedViewModel,
    private val items: List<MultipartItem>,
    private val delay: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        model.uploadEventFlows.emit(FeedViewModel.UploadState.InitializeState(LoadState2.INITIALIZE))

        // 1.이미 업로드된 파일인지 체크
        for (item in items) {

            if (model.completeFiles.contains(item)) {
                continue
            }

            // True stops the loop early; remaining items stay unprocessed.
            if (model.awaitFileUploading(delay)) {
                model.completeUpload()
                return
            }

            // These three checks each skip just the current item.
            if (model.awaitFileUploadSuccess(item)) {
                continue
            }

            if (model.awaitFileUploadResponse(item)) {
                continue
            }

            if (model.awaitFileUploadError(item)) {
                continue
            }

            // 새 파일을 업로드하고, 업로드 완료된 파일 목록에 추가한다
            model.uploadItem(item)

            // Recorded so a repeated run skips it.
            model.completeFiles.add(item)
        }

        model.completeUpload()
    }
}
