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
     * Nothing is written to the digest, so the radius does not affect the cache key and blurs of
     * different radii can share entries.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {}

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return blurBitmap(context, toTransform, radius)
    }

    /**
     * Blurs in place: the result is copied back over the source bitmap, which is returned, and
     * pool, outWidth and outHeight are not used.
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

        output.copyTo(bitmap)
        rs.destroy()

        return bitmap
    }
}
