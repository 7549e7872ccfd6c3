/*
 * Holds the scanner's captured images in LiveData, so the list lives as long as the ViewModel. A
 * selected index goes with it. Add, remove and clear keep that index within the list or set it to
 * -1. getSelectedIndex falls back to the last image when nothing is selected. cleanUp and
 * saveModifiedItems each walk the whole list inside a viewModelScope coroutine.
 */
package app.scanner

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.imaging.ImageFileUtils
import java.util.ArrayList
import kotlinx.coroutines.launch

class DocumentScannerViewModel : ViewModel() {

    /**
     * Items are added and removed in place, so observers are notified only when the list is first
     * created.
     */
    private val images = MutableLiveData<ArrayList<ImageInfo>>()

    /**
     * -1 means nothing selected, as after clearImages.
     */
    private var selectedIndex = -1

    /**
     * Helper method to clean up [images] list
     */
    private fun cleanImageInfoList() {
        if (images.value == null) return
        // Releases and recycles each image but leaves the entries in the list.
        viewModelScope.launch {
            val list = images.value!!
            for (imageInfo in list) {
                imageInfo?.release()
                imageInfo?.recycle()
            }
            System.gc()
        }
    }

    fun addImage(imageInfo: ImageInfo) {
        if (images.value == null) {
            images.value = ArrayList<ImageInfo>()
        }
        images.value?.add(imageInfo)
        // Selects the new image: adding to 2 images gives a count of 3 and selectedIndex 2.
        selectedIndex = getImageCount() - 1
        //Let's check agan if size is  greater than 0 still
        if (selectedIndex < 0) {
            selectedIndex = 0
        }
    }

    fun clearImages() {
        if (images.value == null) return
        images.value?.clear()
        selectedIndex = -1
    }

    /**
     * Out-of-range indexes are ignored. Afterwards the selection is clamped to the new last index:
     * removing from 3 images with index 2 selected gives 1, and removing the only image gives -1.
     */
    fun removeImage(imageIndex: Int) {
        if (images.value == null) return
        if (imageIndex < 0) return
        if (imageIndex > getImageCount() - 1) return //Less than count

        images.value?.removeAt(imageIndex)
        if (selectedIndex > getImageCount() - 1) selectedIndex = getImageCount() - 1
    }

    /**
     * Memory clean up
     */
    fun cleanUp(context: Context) {
        cleanImageInfoList()
    }

    /**
     * The index must lie within the list; selectedIndex is assigned before the lookup.
     */
    fun selectImage(imageIndex: Int): ImageInfo? {
        if (images.value == null) return null
        selectedIndex = imageIndex
        return images.value?.get(imageIndex)
    }

    fun getImageList(): ArrayList<ImageInfo>? {
        return images.value
    }

    fun getImageCount(): Int {
        if (images.value == null) return 0
        return images.value!!.size
    }

    /**
     * Requires the list to exist; a null path becomes an empty string, so positions match the
     * image list.
     */
    fun getImagePaths(): List<String> {
        val tempStringList = ArrayList<String>()
        images.value!!.forEach { imageInfo ->
            tempStringList.add(imageInfo.path ?: "")
        }
        return tempStringList}

    /**
     * With nothing selected, returns the last index, or 0 when empty: 4 images and -1 give 3.
     */
    fun getSelectedIndex(): Int {
        var selectedIndexLocal = getImageCount() - 1
        if (selectedIndexLocal < 0) selectedIndexLocal = 0
        return if (selectedIndex != -1) selectedIndex else selectedIndexLocal
    }

    /**
     * Uses the last image's originalPath rather than path.
     */
    fun getLastImagePath(): String {
        val lastIndex = getImageCount() - 1
        if (lastIndex < 0) {
            return ""
        }

        return images.value!![lastIndex].originalPath ?: ""
    }

    fun hasImages() : Boolean {
        return getImageCount() > 0;
    }

    /**
     * Writes each bitmap back to its own path as JPEG, skipping null or empty paths; the entries
     * stay in the list.
     */
    fun saveModifiedItems() {
        if (images.value == null) return
        viewModelScope.launch {

            val list = images.value!!
            for (imageInfo in list) {
                //Save but dont recycle
                val path = imageInfo.path
                if (path != null && path.isNotEmpty()) {
                    ImageFileUtils().saveBitmap(path, imageInfo.bitmap, Bitmap.CompressFormat.JPEG)
                }

            }
            System.gc()
        }
    }
}
