package com.zennevia.extra.utils

import android.text.TextUtils
import android.util.Log
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Utility class for ZIP archive creation.
 *
 * Compresses multiple files or directories into a single ZIP archive.
 */
object ZipUtils {

    /**
     * Used both as the BufferedInputStream size and as the read chunk, so each read fills at most
     * one buffer.
     */
    private const val BUFFER_SIZE = 2048

    /**
     * Extracts the last segment of a file path as the file name.
     * For example, "folder/subfolder/file.png" returns "file.png".
     *
     * @param filePath The full path of the file to parse.
     * @return The name of the file.
     */
    private fun getFileName(filePath: String?): String {
        // A null path gives an empty entry name rather than an exception.
        if (filePath == null) return ""
        val lastSeparatorIndex = filePath.lastIndexOf(File.separator)
        return if (lastSeparatorIndex == -1) {
            filePath
        } else {
            filePath.substring(lastSeparatorIndex + 1)
        }
    }

    /**
     * Compresses an array of files or directories into a single ZIP file.
     *
     * The function handles individual files as well as directories recursively.
     * It uses buffered streams for the I/O operations.
     *
     * @param inputFilePaths Array of paths of the files or folders to compress.
     * @param zipFilePath Path where the resulting ZIP file will be created.
     * @return true if the operation was successful, false otherwise.
     */
    @JvmStatic
    fun zipFiles(inputFilePaths: Array<String>?, zipFilePath: String): Boolean {
        // Rejected before the output file or its parent directory is touched, so bad input leaves
        // the disk unchanged.
        if (inputFilePaths == null || inputFilePaths.isEmpty() || zipFilePath.isEmpty()) {
            Log.w("ZipUtils", "Input file paths are empty or zip file path is invalid.")
            return false
        }

        val zipFile = File(zipFilePath)

        // Ensure the parent directory exists
        val parentDir = zipFile.parentFile
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs()
        }

        return try {
            // Opening the stream truncates any existing file at zipFilePath. The nested use blocks
            // close the ZipOutputStream first, which writes the archive's central directory before
            // the file is closed.
            FileOutputStream(zipFile).use { fos ->
                BufferedOutputStream(fos).use { bos ->
                    ZipOutputStream(bos).use { zos ->
                        var allSuccess = true
                        for (path in inputFilePaths) {
                            // Blank paths are skipped without changing the result.
                            if (TextUtils.isEmpty(path)) continue

                            val source = File(path)
                            if (!source.exists()) {
                                Log.w("ZipUtils", "Skipping file as it does not exist: $path")
                                continue
                            }

                            if (source.isDirectory) {
                                // Cutting off the parent path plus its separator keeps the
                                // folder's own name in every entry. For example, with
                                // "/data/logs", parent "/data" has length 5, +1 gives 6, so
                                // "/data/logs/a.txt" becomes "logs/a.txt".
                                zipDirectory(zos, source, source.parent.length + 1)
                            } else {
                                // Only the bare file name is kept. Two inputs with the same name
                                // make putNextEntry throw a ZipException, which zipFile catches
                                // and reports as false.
                                val entryName = getFileName(path)
                                if (!zipFile(zos, source, entryName)) {
                                    allSuccess = false
                                }
                            }
                        }
                        // True only if every plain file given directly was added.
                        allSuccess
                    }
                }
            }
        } catch (e: IOException) {
            Log.e("ZipUtils", "Error during execute zipFiles", e)
            false
        }
    }

    /**
     * Compresses a single file and adds it as an entry to the provided ZipOutputStream.
     *
     * @param zos The stream where the entry will be written.
     * @param sourceFile The file to be compressed.
     * @param entryPath The relative path of the entry inside the ZIP archive.
     * @return true if successful, false if an I/O error occurred.
     */
    private fun zipFile(zos: ZipOutputStream, sourceFile: File, entryPath: String): Boolean {
        return try {
            // The source is opened before putNextEntry, so a file that cannot be read fails before
            // any entry is started.
            FileInputStream(sourceFile).use { fis ->
                BufferedInputStream(fis, BUFFER_SIZE).use { bis ->
                    val entry = ZipEntry(entryPath)
                    zos.putNextEntry(entry)

                    val buffer = ByteArray(BUFFER_SIZE)
                    var count: Int
                    // Only count bytes are written, because the last chunk is usually shorter than
                    // the buffer.
                    while (bis.read(buffer, 0, BUFFER_SIZE).also { count = it } != -1) {
                        zos.write(buffer, 0, count)
                    }
                    zos.closeEntry()
                }
            }
            true
        } catch (e: IOException) {
            Log.e("ZipUtils", "Failed to zip single file: ${sourceFile.absolutePath}", e)
            false
        }
    }

    /**
     * Recursively compresses the contents of a directory into the ZipOutputStream.
     *
     * @param zos The destination stream.
     * @param directory The directory whose contents will be compressed.
     * @param baseLength The length of the base path to be excluded from the entry names.
     */
    private fun zipDirectory(zos: ZipOutputStream, directory: File, baseLength: Int) {
        // listFiles returns null on an I/O error, which is treated like an empty directory. Empty
        // directories add no entries.
        val files = directory.listFiles() ?: return

        for (file in files) {
            if (file.isDirectory) {
                zipDirectory(zos, file, baseLength)
            } else {
                // The result of zipFile is not checked here.
                val entryName = file.absolutePath.substring(baseLength)
                zipFile(zos, file, entryName)
            }
        }
    }
}
