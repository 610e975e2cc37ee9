/*
 * Builds a shareable content uri for a file through the application instance, with the authority
 * made of the application id plus ".fileprovider", which must match the provider declared in the
 * manifest.
 */
package com.obbevel.tools.util

import android.net.Uri
import androidx.core.content.FileProvider
import com.obbevel.tools.BuildConfig
import com.obbevel.tools.MyApplication
import java.io.File

class UriUtil {
    companion object {
        /**
         * A content uri through the manifest's FileProvider; the file must lie in a cache folder.
         */
        fun getFileUri(file: File): Uri {
            return FileProvider.getUriForFile(
                MyApplication.instance, BuildConfig.APPLICATION_ID + ".fileprovider", file
            )
        }
    }
}
