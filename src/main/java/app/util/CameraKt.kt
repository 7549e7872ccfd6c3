/*
 * Torch helpers for a CameraX camera that accept null: each returns early, or returns false, when
 * there is no camera or no flash unit.
 */
package app.util

import androidx.camera.core.Camera
import androidx.camera.core.CameraInfo
import androidx.camera.core.TorchState

fun Camera?.disableTorch() {
    this ?: return

    val cameraInfo: CameraInfo = this.cameraInfo
    if (!cameraInfo.hasFlashUnit()) {
        return
    }

    cameraControl.enableTorch(false)
}

fun Camera?.enableTorch() {
    this ?: return

    val cameraInfo = this.cameraInfo
    if (!cameraInfo.hasFlashUnit()) {
        return
    }

    cameraControl.enableTorch(true)
}

fun Camera?.isTorchOn(): Boolean {
    this ?: return false

    val cameraInfo = this.cameraInfo
    if (!cameraInfo.hasFlashUnit()) {
        return false
    }

    // The LiveData value can be null before any state arrives, and that counts as off.
    val liveValue = cameraInfo.torchState.value

    return (liveValue == TorchState.ON)
}
