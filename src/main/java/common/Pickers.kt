package common

import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher

/** Opens the gallery for images; several can be picked when multiple is true. */
fun launchImagePicker(launcher: ActivityResultLauncher<Intent>, multiple: Boolean) {
    launcher.launch(
        Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
    )
}

/** Opens the gallery for several photos and videos at once. */
fun launchPicker(launcher: ActivityResultLauncher<Intent>) {
    launcher.launch(
        Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
    )
}
