package com.dranolix.quickchat.util

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

class BlurTransformation(private val context: Context, private val radius: Float = 10f) : BitmapTransformation() {

    /**
     * The class name and radius go into the key, so blurs of different radii and unblurred loads
     * keep their own cache entries.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("${javaClass.name}$radius".toByteArray())
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return blurBitmap(context, toTransform, radius)
    }

    /**
     * The result is copied into a new bitmap, which is returned, so the source bitmap, which the
     * cache may share, stays as it is; pool, outWidth and outHeight are not used.
     */
    private fun blurBitmap(context: Context, bitmap: Bitmap, radius: Float): Bitmap {
        val rs = RenderScript.create(context)
        val input = Allocation.createFromBitmap(rs, bitmap)
        val output = Allocation.createTyped(rs, input.type)
        val script = ScriptIntrinsicBlur.create(rs, output.element)

        // ScriptIntrinsicBlur accepts radii only above 0 and up to 25.
        script.setRadius(radius)
        script.setInput(input)
        script.forEach(output)

        val blurred = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        output.copyTo(blurred)
        rs.destroy()

        return blurred
    }
}
