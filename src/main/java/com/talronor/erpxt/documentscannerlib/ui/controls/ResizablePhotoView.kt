package com.talronor.erpxt.documentscannerlib.ui.controls

import C0.a_2
import N3.k_2
import android.content.Context
import android.util.AttributeSet
import util.logPlain
import com.bumptech.glide.Glide
import java.io.File

class ResizablePhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : k_2(context, attrs, defStyleAttr) {
    fun setImageFile(image: File) {
        // Height and width read 0 here if the view has not been laid out yet.
        logPlain("ResizablePhotoView:setImageFile: $height:$width")
        Glide.with(this).load(image).g(a_2.b).b0(true).into(this)
    }
}
