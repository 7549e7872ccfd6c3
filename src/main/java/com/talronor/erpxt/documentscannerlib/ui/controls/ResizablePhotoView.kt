/*
 * Image view that logs its current size, then loads a file into itself with Glide. It bypasses
 * both the disk and memory caches, so each load reads the file rather than a cached copy.
 */
package com.talronor.erpxt.documentscannerlib.ui.controls

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.util.logPlain
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File

class ResizablePhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    fun setImageFile(image: File) {
        logPlain("ResizablePhotoView:setImageFile: $height:$width")
        Glide.with(this).load(image).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(this)
    }
}
