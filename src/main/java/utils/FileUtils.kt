/*
 * Succeeds when dir is already a directory or mkdirs creates it; a plain file at that path gives
 * false.
 */
package utils

import java.io.File

object FileUtils {

    /**
     * Creates dir with its missing parents. Returns whether the directory exists afterwards; a null
     * dir creates nothing.
     */
    @JvmStatic
    fun createDir(dir: File?): Boolean = dir != null && (dir.isDirectory || dir.mkdirs())
}
