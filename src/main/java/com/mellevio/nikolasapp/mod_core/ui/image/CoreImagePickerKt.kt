/*
 * Builds a remembered ImagePickerState and registers the four activity-result launchers it needs:
 * gallery picker, camera preview, camera permission and a crop activity. Images from the gallery
 * or camera go straight to onImageSelected. When config.enableCrop is set, they are instead routed
 * through a temporary destination URI into the crop activity, whose result is processed and whose
 * temp file is then deleted. The launchers are created here because they must be registered during
 * composition. The state only receives lambdas that start them, handed over once through
 * setLaunchers.
 */
package com.mellevio.nikolasapp.mod_core.ui.image

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage

/** Merkt sich einen [ImagePickerState], dessen Galerie-, Kamera- und Zuschnitt-Launcher registriert sind. */
@Composable
fun rememberImagePicker(
    config: ImagePickerConfig = ImagePickerConfig(),
    onImageSelected: (Bitmap?) -> Unit
): ImagePickerState {
    val context = LocalContext.current
    val state = remember { ImagePickerState(config) }
    // tempUri holds the crop destination between starting the crop and handling its result, which
    // deletes it.
    var tempUri by remember { mutableStateOf<Uri?>(null) }

    val galleryLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            // A null URI, returned when nothing is picked, is ignored without calling
            // onImageSelected.
            CoreImagePickerLogger.debug.log(2) { "Bild aus Galerie ausgew\u00e4hlt: $uri" }
            if (config.enableCrop) {
                val destinationUri = state.createTempFileUri(context)
                tempUri = destinationUri
                state.startUCrop(context, uri, destinationUri)
            } else {
                state.processImageUri(context, uri, onImageSelected)
            }
        }
    }

    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicturePreview()
    ) { bitmap ->
        if (bitmap != null) {
            CoreImagePickerLogger.debug.log(2) { "Camera image captured" }
            if (config.enableCrop) {
                // Cropping needs a source URI, so the preview bitmap is first written to a temp
                // file. If that yields null, the capture is dropped and onImageSelected is never
                // called.
                val sourceUri = state.saveBitmapToTempFile(context, bitmap)
                if (sourceUri != null) {
                    val destinationUri = state.createTempFileUri(context)
                    tempUri = destinationUri
                    state.startUCrop(context, sourceUri, destinationUri)
                }
            } else {
                onImageSelected(bitmap)
            }
        }
    }

    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            CoreImagePickerLogger.debug.log(2) { "Camera permission granted, launching camera" }
            // Reached only after the user grants the request from the camera lambda below, so the
            // camera opens without a second tap.
            cameraLauncher.launch(null)
        } else {
            CoreImagePickerLogger.debug.log(1) { "Camera permission denied" }
            AppMessage.show(context, R.string.camera_permission_denied)
        }
    }

    val cropLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The output URI comes back in an extra, and a null URI leaves onImageSelected
            // uncalled. Result codes other than OK and the error code, such as a cancel, also call
            // nothing.
            val croppedUri = result.data!!.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
            CoreImagePickerLogger.debug.log(2) { "UCrop erfolgreich: $croppedUri" }
            croppedUri?.let { state.processImageUri(context, it, onImageSelected) }
        } else if (result.resultCode == 96) {
            // 96 ist der Fehler-Resultcode von UCrop
            val cropError = result.data!!.getSerializableExtra("com.yalantis.ucrop.Error") as Throwable?
            CoreImagePickerLogger.debug.error("UCrop Fehler", cropError)
            onImageSelected(null)
        }

        // Runs after every crop result, including a cancel or an error, and removes the
        // destination file after it was handed to processImageUri.
        tempUri?.let {
            try {
                context.contentResolver.delete(it, null, null)
            } catch (e: Exception) {
                CoreImagePickerLogger.debug.warn { "Konnte temp Datei nicht l\u00f6schen: ${e.message}" }
            }
        }
    }

    // Keyed on Unit, so the lambdas are given to the state only on first composition.
    LaunchedEffect(Unit) {
        state.setLaunchers(
            {
                galleryLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            },
            {
                // Opens the camera directly if the permission is already held. Otherwise it
                // requests the permission and continues in cameraPermissionLauncher.
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    cameraLauncher.launch(null)
                } else {
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            },
            { intent ->
                cropLauncher.launch(intent)
            }
        )
    }

    return state
}
