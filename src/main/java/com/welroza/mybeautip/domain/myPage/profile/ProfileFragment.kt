/*
 * Lets the member edit their nickname and avatar, then saves both and leaves the screen. A new
 * photo comes from the camera or the gallery, goes through a square crop, and is shown in place.
 * On confirm, the cropped file is uploaded through the view model first, and the AvatarUpdated
 * event that follows sends the nickname and the new URL to updateProfile; without a new photo,
 * updateProfile is called at once with the existing or cleared avatarUrl. The nickname watcher and
 * showError share updateEnabled, which gates the confirm button, and a SUCCESS load state
 * navigates back.
 */
package com.welroza.mybeautip.domain.myPage.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.member.HiltProfileFragment
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welroza.mybeautip.models.entity.Member
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.collectInViewLifecycleOrDefault
import com.welroza.mybeautip.util.showAdditionalInfoDialog
import com.welroza.mybeautip.util.showConfirmDialogOrDefault
import com.welroza.mybeautip.util.showToastResource
import address.search.LoadState2 as LoadState
import address.search.NicknameWarnings
import address.search.ProfileSection
import address.search.ensurePermissions
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import app.binding.FragmentProfileBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import jp.wasabeef.glide.transformations.MaskTransformation
import com.bumptech.glide.load.MultiTransformation
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class ProfileFragment : HiltProfileFragment() {
    lateinit var binding: FragmentProfileBinding
    private var photoPath: String? = null
    private var photoDialog: BottomSheetDialog? = null
    private var cameraUri: Uri? = null
    /**
     * File URI of the latest successful crop. When it is null, confirm skips the upload and sends
     * avatarUrl unchanged, and choosing delete resets it.
     */
    private var croppedUri: Uri? = null
    /**
     * Filled from MemberLoaded with the member's current avatar. Delete sets it to null, so a
     * later confirm without a new photo sends a null avatar.
     */
    private var avatarUrl: String? = null
    private val viewModel: ProfileViewModel by viewModels()
    /**
     * False while the nickname length is outside 2..10 or after a server error was shown. The
     * confirm button does nothing while it is false.
     */
    var updateEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The camera may return to a recreated fragment, so the capture URI is kept across it.
        if (cameraUri == null) {
            cameraUri = savedInstanceState?.getParcelable("cameraUri")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that onCreate reads, so cameraLauncher can still crop the
        // captured photo after recreation.
        outState.putParcelable("cameraUri", cameraUri)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupProfilePhotoClick(view)
        // The member arrives once, on a flow that keeps nothing for later collectors, so the
        // collection is set up before the load starts.
        observe()
        viewModel.loadProfile()
        setupNicknameWatcher()
        btnBack()
        setupAdditionalInfo()
        setupClearButton()
        setupMyInfo()
        setupBackPressed()
    }

    private fun setupAdditionalInfo() {
        binding.containerAdditional.setOnClickListener {
            showAdditionalInfoDialog()
        }
    }

    private fun setupClearButton() {
        binding.ivClear.setOnClickListener {
            binding.editText.setText("")
        }
    }

    private fun setupMyInfo() {
        binding.containerMyInfo.setOnClickListener {
            findNavController().navigate(R.id.action_profileFragment_to_manageMyInfoFrgament)
        }
    }

    private fun btnBack() {
        binding.icBackBtn.setOnClickListener {
            showConfirmDialogOrDefault(R.string.profile_leave_alert)
        }
    }

    private fun setupBackPressed() {
        // Bound to viewLifecycleOwner, so the callback is removed with the view. System back shows
        // the same leave confirmation as the back icon instead of popping directly.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showConfirmDialogOrDefault(R.string.profile_leave_alert)
                }
            })
    }

    private fun setupProfilePhotoClick(view: View) {
        binding.myPageProfile.setOnClickListener {
            // A new sheet view and dialog are built on every tap, and photoDialog always points to
            // the latest one so each handler can dismiss it.
            val viewSelectPhoto =
                layoutInflater.inflate(R.layout.dialog_profile_photo, null)
            val btnClose = viewSelectPhoto.findViewById<ImageView>(R.id.btnClose)
            btnClose.setOnClickListener { photoDialog?.dismiss() }
            val textCamera = viewSelectPhoto.findViewById<TextView>(R.id.textCamera)
            textCamera.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Below API 33 the camera path also asks for WRITE_EXTERNAL_STORAGE; from API
                    // 33 on, only CAMERA is requested.
                    val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    } else {
                        arrayOf(Manifest.permission.CAMERA)
                    }
                    if (ensurePermissions(*permissions)) {
                        openCamera()
                    }
                }
                // Runs right after launch returns, so the sheet closes while the permission
                // request may still be pending.
                photoDialog?.dismiss()
            }
            val textPhotoAlbum = viewSelectPhoto.findViewById<TextView>(R.id.textPhotoAlbum)
            textPhotoAlbum.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Below API 33 the gallery opens without a permission check; from API 33 on,
                    // READ_MEDIA_IMAGES must be granted first.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        openGallery()
                    } else {
                        if (ensurePermissions(Manifest.permission.READ_MEDIA_IMAGES)) {
                            openGallery()
                        }
                    }
                }
                photoDialog?.dismiss()
            }
            val textDelete = viewSelectPhoto.findViewById<TextView>(R.id.textDelete)
            textDelete.setOnClickListener {
                showAvatar(Uri.parse(""))
                // With both cleared, the next confirm goes straight to updateProfile with a null
                // avatar URL.
                avatarUrl = null
                croppedUri = null
                photoDialog?.dismiss()
            }
            val textCancel = viewSelectPhoto.findViewById<TextView>(R.id.textCancel)
            textCancel.setOnClickListener { photoDialog?.dismiss() }

            photoDialog =
                BottomSheetDialog(view.context).apply {
                    setContentView(viewSelectPhoto)
                }
            photoDialog?.show()
        }
    }

    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // cameraUri was set in openCamera before launch, or restored in onCreate. The
                // camera app wrote the photo there through EXTRA_OUTPUT, so the result intent
                // itself is not read.
                startCrop(cameraUri!!)
            } else {
                photoDialog?.dismiss()
            }
        }

    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The picked image's URI goes to the crop step. A successful result with no data
                // does nothing.
                result.data?.data?.let { uri ->
                    startCrop(uri)
                }
            } else {
                photoDialog?.dismiss()
            }
        }

    private val cropLauncher = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            // Stored as a file URI built from the cropped file's path because uploadAvatar
            // converts it with toFile(), which accepts only the file scheme. The preview uses the
            // content URI instead.
            croppedUri =
                Uri.parse("file://" + result.getUriFilePath(requireContext(), true))
            result.uriContent?.let { uri ->
                showAvatar(uri)
            }
        }
    }

    private fun startCrop(uri: Uri) {
        cropLauncher.launch(
            CropImageContractOptions(uri, CropImageOptions().apply {
                allowRotation = false
                guidelines = CropImageView.Guidelines.ON
                allowFlipping = false
                aspectRatioX = 1; aspectRatioY = 1
                fixAspectRatio = true
                showProgressBar = false
                minCropResultWidth = 0; minCropResultHeight = 0
                outputCompressFormat = Bitmap.CompressFormat.JPEG
                outputCompressFormat = Bitmap.CompressFormat.PNG
                cropMenuCropButtonTitle = resources.getString(R.string.save)
                cropShape = CropImageView.CropShape.RECTANGLE
                outputRequestWidth = 500; outputRequestHeight = 500; outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
                initialRotation = 0
            })
        )
    }

    private fun createImageFile(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val storageDir: File? = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds a unique part after the timestamp prefix, so two captures in the
        // same second still get different files in the app's external pictures folder.
        return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir
        ).apply {
            photoPath = absolutePath
        }
    }

    private fun openCamera() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            takePictureIntent.resolveActivity(requireActivity().packageManager)?.also {
                val photoFile: File? = createImageFile()
                photoFile?.also {
                    // The authority is the package name plus ".fileprovider" and must match a
                    // FileProvider authority declared for the app, or getUriForFile throws.
                    cameraUri = FileProvider.getUriForFile(
                        requireContext(),
                        requireActivity().packageName + ".fileprovider",
                        photoFile
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                    cameraLauncher.launch(takePictureIntent)
                }
            }
        }
    }

    private fun openGallery() {
        val pickPhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        pickPhoto.type = "image/*"
        galleryLauncher.launch(pickPhoto)
    }

    private fun observe() {
        collectInViewLifecycleOrDefault {
            it.launch {
                viewModel.state.collect { event ->
                    when (event) {
                        is ProfileEvent.MemberLoaded -> {
                            // Keeping the loaded URL lets a confirm without a new photo resend the
                            // member's existing avatar.
                            avatarUrl = event.member.avatarUrl
                            bindMember(event.member)
                        }

                        is ProfileEvent.AvatarUpdated -> {
                            // Follows a successful uploadAvatar. The nickname is read from the
                            // field at this moment and paired with the URL the upload returned.
                            viewModel.updateProfile(binding.editText.text.toString(), event.avatarUrl)
                        }

                        is ProfileEvent.LoadStateChanged -> {
                            when (event.loadState) {
                                LoadState.SUCCESS -> {
                                    binding.progressBar.visibility = View.GONE
                                    // Leaves the profile screen once the save completes.
                                    findNavController().navigateUp()
                                }

                                LoadState.LOADING -> {
                                    binding.progressBar.visibility = View.VISIBLE
                                }

                                else -> {
                                    binding.progressBar.visibility = View.GONE
                                }
                            }
                        }

                        is ProfileEvent.Failed -> {
                            binding.progressBar.visibility = View.GONE
                            // A non-blank error code is turned into a profile-specific message
                            // shown under the field. A null or blank code falls back to the
                            // generic network error toast.
                            event.result.error?.takeIf { it.isNotBlank() }?.let { errorCode ->
                                val message = NicknameWarnings().getWarningMessage(
                                    ProfileSection.PROFILE,
                                    errorCode,
                                    requireContext()
                                )
                                showError(message)
                            } ?: run {
                                showToastResource(R.string.toastNetworkError)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun bindMember(member: Member) {
        Glide.with(this)
            .load(member.avatarUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(
                RequestOptions.bitmapTransform(
                    MultiTransformation(
                        CenterCrop(),
                        MaskTransformation(R.drawable.background_mypage_profile)
                    )
                )
            )
            .placeholder(R.drawable.ic_profile_default)
            .into(binding.myPageProfile)

        // setText also fires the nickname watcher, so the length rules and updateEnabled are
        // applied to the loaded name.
        binding.editText.setText(member.username)
        binding.textSize.text = "${binding.editText.text.length}"

        // The listener is set only here, so confirm does nothing until the member has loaded.
        binding.btnModifyOk.setOnClickListener {
            if (updateEnabled) {
                // A new crop is uploaded first, and the profile update then runs from the
                // AvatarUpdated event rather than here.
                croppedUri?.let { uri ->
                    uploadAvatar(uri)
                } ?: run {
                    viewModel.updateProfile(binding.editText.text.toString(), avatarUrl)
                }
            }
        }
    }

    private fun showError(message: String) {
        binding.errorText.text = message
        // Confirm stays disabled until a nickname edit brings the length back into 2..10, which
        // sets the flag to true again.
        updateEnabled = false
    }

    private fun showAvatar(uri: Uri) {
        Glide.with(this)
            .load(uri)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.ic_profile_default)
            .apply(
                RequestOptions.bitmapTransform(
                    MultiTransformation(
                        CenterCrop(),
                        MaskTransformation(R.drawable.background_profile)
                    )
                )
            )
            .into(binding.myPageProfile)
    }

    private fun setupNicknameWatcher() {
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank or whitespace-only text shows the zero string. Otherwise the counter uses
                // the countNickname format with the raw length, whitespace included.
                if (binding.editText.isFocusable && s.toString().isNotBlank()) {
                    binding.textSize.text =
                        getString(R.string.countNickname, s?.length)
                } else {
                    binding.textSize.setText(R.string.zero)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Checks the whole field length, spaces included. For example, 1 character shows
                // the minimum warning, "ab" clears the error and enables confirm, and 11
                // characters shows the maximum warning.
                when (binding.editText.text.length) {
                    in 0..1 -> {
                        binding.errorText.text =
                            getString(R.string.nickNameMin)//총 두 글자 이상 입력해야 합니다.
                        updateEnabled = false
                    }

                    in 2..10 -> {
                        binding.errorText.text = ""
                        updateEnabled = true
                    }

                    else -> {
                        //총 글자 수는 10글자 이하여야 합니다.
                        binding.errorText.text = getString(R.string.less_10_words)
                        updateEnabled = false
                    }
                }
            }
        })
    }

    private fun uploadAvatar(uri: Uri) {
        // The cropped URI always has the file scheme, as built in cropLauncher, so toFile() can
        // turn it into a File for the upload.
        viewModel.uploadAvatar(uri.toFile(), requireContext())
    }
}
