/*
 * Decodes an image into a DecodedImage while holding a SuspendLock, with the private kind tag
 * choosing one of two paths. Kind 0 hands its work to DecodeCall inside runInterruptible. Kind 1
 * decodes an ImageDecoder.Source with the platform decoder and closes the given resource
 * afterwards.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import kotlinx.coroutines.runInterruptible

/**
 * The resource slot holds the DecodeSettings for kind 0 and the AutoCloseable for kind 1.
 */
class BitmapDecoder private constructor(
    private val kind: Int,
    private val source:            Any?,
    private val owner:   FileFilter,
    private val lock: SuspendLock,
    private val resource:              Any?,
) {

    constructor(
        source:            ImageInput,
        owner:   FileFilter,
        lock: SuspendLock,
        settings:          DecodeSettings,
    ) : this(0, source, owner, lock, settings)

    constructor(
        source:            ImageDecoder.Source,
        resource:          AutoCloseable,
        owner:   FileFilter,
        lock: SuspendLock,
    ) : this(1, source, owner, lock, resource)

    suspend fun decode(): Any? {
        // Decodes that share this lock run one at a time, and the finally block releases it even
        // when decoding throws.
        lock.lock()
        return try {
            when (kind) {
                0    -> {
                    runInterruptible(block = DecodeCall(this, 3)) as DecodedImage
                }
                else -> {
                    (resource as AutoCloseable).use {
                        val flag = SampleFlag(0)
                        // HeaderListener gets the flag during decoding, and its value is read only
                        // after decodeBitmap returns.
                        val bitmap: Bitmap = ImageDecoder.decodeBitmap(source as ImageDecoder.Source, HeaderListener(this, flag))
                        DecodedImage(BitmapHolder(bitmap), flag.value)
                    }
                }
            }
        } finally {
            lock.unlock()
        }
    }
}
