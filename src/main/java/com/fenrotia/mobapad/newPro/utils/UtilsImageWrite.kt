/*
 * Writes a Bitmap as a JPEG at quality 100 into the shared DCIM/Mobapad image folder and then
 * shows a toast. Two methods insert a MediaStore row and stream into the URI it returns: they set
 * an absolute file path before Android Q and a relative path from Q on. The other two write a File
 * straight into the folder from getPublicDirectoryPath and then ask the media scanner to index it.
 * Each save method recycles the bitmap in its finally block, so the caller gives up the bitmap
 * with the call. The one instance is reached through instance, which is backed by a lazily loaded
 * holder object.
 */
package com.fenrotia.mobapad.newPro.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class UtilsImageWrite private constructor() {
    init {
        //提供了反射保护机制,防止反射调用构造方法时多次实例化对象
        if (flag) {
            // Throwable is not an Exception, so a catch (e: Exception) around a second
            // construction will not stop this.
            throw Throwable("SingleTon is being attacked.")
        } else {
            flag = true
        }
    }

    /**
     * Saves through MediaStore by inserting a row that describes the image and then compressing
     * into the stream the resolver opens for the new URI; the format argument is the code with the
     * current millis appended, e.g. AB12 at 1700000000000 gives AB121700000000000.
     */
    fun saveImageToPublicDirectory(context: Context, mConfigCode: String, bitmap: Bitmap) {
        val fileName = context.getString(
            R.string.config_code_qr_code_file_name33,
            mConfigCode + System.currentTimeMillis()
        )
        val values = ContentValues().apply {
            // DATE_TAKEN is in milliseconds while DATE_ADDED below is in seconds, hence the
            // division by 1000 there.
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            // Before Q the row carries an absolute path under getPublicDirectoryPath, which also
            // creates the folder; from Q on MediaStore places the file by RELATIVE_PATH alone.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.DATA, File(getPublicDirectoryPath(), fileName).absolutePath)
            } else {
                put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_DCIM}/Mobapad")
            }
        }

        val resolver: ContentResolver = context.contentResolver
        // insert may return null, and then nothing is written, no toast is shown and the bitmap is
        // left unrecycled.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri != null) {
            try {
                // openOutputStream may also return null; the ?. then skips the write, but the
                // finally block still runs.
                resolver.openOutputStream(uri)?.use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                }
            } catch (e: IOException) {
                // Only IOException is caught; any other exception from the resolver or compress
                // propagates after the finally block.
                e.printStackTrace()
            } finally {
                // After this the caller must not draw or compress the bitmap again.
                if (!bitmap.isRecycled) bitmap.recycle()
                Toaster.show(context.getString(R.string.tips_has_save_qr_code))
            }
        }
    }

    /**
     * Writes directly to a File in DCIM/Mobapad with no MediaStore insert; the name comes from a
     * different format string than saveImageToPublicDirectory, with the same code-plus-millis
     * argument.
     */
    fun saveImageToPublicDirectory29(context: Context, mConfigCode: String, bitmap: Bitmap) {
        val directory = getPublicDirectoryPath()

        val originalFileName = context.getString(
            R.string.config_code_qr_code_file_name,
            mConfigCode + System.currentTimeMillis()
        )

        val fileWithoutTimestamp = File(directory, originalFileName)

        val file = fileWithoutTimestamp
        try {
            // FileOutputStream creates or truncates the file, and it throws FileNotFoundException,
            // which is an IOException, if the folder is missing.
            FileOutputStream(file).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The scan lets the media store index the new file; the empty callback means its
            // result is not observed.
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null) { _, _ -> }
            if (!bitmap.isRecycled) bitmap.recycle()
            Toaster.show(context.getString(R.string.tips_has_save_qr_code))
        }
    }

    /**
     * Follows the same MediaStore flow as saveImageToPublicDirectory, but builds the name in code:
     * fileName "a" at 1700000000000 gives img_a_1700000000000, with no extension added.
     */
    fun saveImageToPublicDirectoryCommon(context: Context, fileName: String, bitmap: Bitmap) {
        val imageName = "img_" + fileName + "_" + System.currentTimeMillis()
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            put(MediaStore.Images.Media.DISPLAY_NAME, imageName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.DATA, File(getPublicDirectoryPath(), imageName).absolutePath)
            } else {
                put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_DCIM}/Mobapad")
            }
        }

        val resolver: ContentResolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri != null) {
            try {
                resolver.openOutputStream(uri)?.use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                if (!bitmap.isRecycled) bitmap.recycle()
                Toaster.show(context.getString(R.string.tips_has_save_qr_code))
            }
        }
    }

    /**
     * This is the file-based counterpart of saveImageToPublicDirectoryCommon, and here the name
     * ends in .jpg.
     */
    fun saveImageToPublicDirectory29Common(context: Context, fileName: String, bitmap: Bitmap) {
        val directory = getPublicDirectoryPath()

        // There is no underscore before the timestamp here, so "a" gives "img_a1700000000000.jpg".
        val fileWithoutTimestamp = File(directory, "img_" + fileName + System.currentTimeMillis() + ".jpg")

        val file = fileWithoutTimestamp
        try {
            FileOutputStream(file).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            MediaScannerConnection.scanFile(
                context,
                arrayOf(file.absolutePath),
                null
            ) { _, _ -> }
            if (!bitmap.isRecycled) bitmap.recycle()
            Toaster.show(context.getString(R.string.tips_has_save_qr_code))
        }
    }


    /**
     * Appends /Mobapad to the public DCIM directory and creates any missing folders, returning the
     * path whether or not mkdirs succeeded; every save method depends on it, either for the pre-Q
     * DATA path or for the direct file.
     */
    fun getPublicDirectoryPath(): String {
        val mobapadDir: File = File(
            "${
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
            }" + "/Mobapad"
        )
        if (!mobapadDir.exists()) {
            mobapadDir.mkdirs()
        }
        return mobapadDir.absolutePath
    }

    /**
     * The holder is initialised on first access to instance, so under JVM class-init locking the
     * constructor runs once, lazily.
     */
    private object CommonSingletonHolder {
        val holder = UtilsImageWrite()
    }

    companion object {
        /**
         * flag is public and mutable, and it is the only state the constructor guard reads.
         */
        @JvmField
        var flag = false

        @JvmStatic
        val instance: UtilsImageWrite
            get() = CommonSingletonHolder.holder
    }
}
