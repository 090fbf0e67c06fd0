package address.search

import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher

/**
 * Opens the gallery to pick an image. The picked image comes back to the launcher's callback in
 * the result intent's data.
 */
fun launchImagePicker(launcher: ActivityResultLauncher<Intent>) {
    launcher.launch(
        Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
    )
}

object CameraSession {
    fun launchGallery(launcher: ActivityResultLauncher<Intent>) = launchImagePicker(launcher)
}
