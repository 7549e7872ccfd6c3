/*
 * Holds an image as Base64 text; getLogotypeBitmap decodes it to a Bitmap, or returns null when
 * data is null or is not a decodable image.
 */
package com.talronor.erpxt.base.model.iksiegowosc

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.Serializable

data class Logotype(
    var contentType: String?,
    var data: String?
) : Serializable {

    fun getLogotypeBitmap(): Bitmap? {
        val bytes = data?.let { Base64.decode(it, Base64.DEFAULT) }
        return bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    }
}
