/*
 * Opens a PDF either in the app's own viewer activity or in an external app reached through a view
 * intent. openPdfViewer stores the path in the shared lastFilePath before choosing a route, and
 * openWithExternalApp takes the file only from that field. The external route first asks the
 * package manager whether any activity can handle the intent. It then either shows an error dialog
 * tagged with an event owner string, or starts the chosen activity with a shared-element
 * transition on the main_content view.
 */
package app.pdf.launcher

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.context.AppContext
import com.zennevia.extra.utils.AppStoreUtils
import com.zennevia.extra.views.SDDialogActivity
import com.zennevia.myallianz.MainApplicationProvider
import com.zennevia.myallianz.R
import com.zennevia.myallianz.ui.PDFViewerActivity
import java.io.File
import android.app.ActivityOptions

/**
 * Launcher class for PDF file
 */
object PdfLauncher {
    /**
     * Shared by every caller of this object. openWithExternalApp reads only this field, so it
     * returns without doing anything until openPdfViewer has stored a path.
     */
    private var lastFilePath: String? = null

    @JvmStatic
    fun openPdfViewer(current: Activity, filePath: String, title: String?, isForceAdobe: Boolean) {

        // Both paths record the path of the file being opened.
        lastFilePath = filePath
        // When isForceAdobe is false, the file opens in PDFViewerActivity with its path and title
        // passed as extras; otherwise the external route takes over.
        if (!isForceAdobe) {
            val intent = Intent(current, PDFViewerActivity::class.java).apply {
                putExtra("PDFViewerActivity.Extra.FilePath", filePath)
                putExtra("extra.file.title", title)
                putExtra("extra.slide.edge", 80)
                putExtra("extra.exclude.appbar", false)
            }
            // The transition pairs this activity's main_content view with the name
            // "transition.content", so the shared-element animation only applies to a view in the
            // started activity that has the same transition name.
            val activityOptions = ActivityOptions.makeSceneTransitionAnimation(current, current.findViewById<View>(R.id.main_content), "transition.content")
            ContextCompat.startActivity(current, intent, activityOptions.toBundle())
        } else {
            // The path stored just above is the one openWithExternalApp picks up, with the forced
            // flag set to true.
            openWithExternalApp(current, true)
        }
    }

    @JvmStatic
    fun openWithExternalApp(current: Activity, isForceAdobe: Boolean) {

        val filePath = lastFilePath ?: return

        val file = File(filePath)
        val appContext = AppContext.get()
        val fileUri = MainApplicationProvider.buildFileUri(file)
        val intent = MainApplicationProvider.createIntentForActionView(fileUri)

        // check if there's any app
        val packageManager = appContext.packageManager
        // An empty list leads to the no-viewer dialog below, even when isForceAdobe is true.
        val pdfApps = packageManager.queryIntentActivities(intent, 0)

        val title = appContext.getString(R.string.error_error)
        val errorText = appContext.getString(R.string.error_generic_btn_ok)
        val negativeButtonText = appContext.getString(R.string.pdf_launcher_negative_button_text)
        // Example: with two viewers found, isForceAdobe true and the forced reader missing, a
        // dialog is shown instead of falling back to one of the two found viewers.
        if (pdfApps.isNotEmpty()) {
            // yes, we can open it..
            // check if has been forced to Adobe reader
            if (isForceAdobe && !AppStoreUtils.isAdobeReaderInstalled(current)) {
                val messageError = appContext.getString(R.string.pdf_viewer_button_adobe_reader_not_installed, "Adobe Reader")
                // The owner string lets dialog listeners tell this dialog apart from the no-viewer
                // dialog, which uses a different owner.
                val eventOwner = "ADOBE_READER_NOT_INSTALLED_OWNER"
                SDDialogActivity.showDialogWithEventOwner(
                    (current as FragmentActivity),
                    -1,
                    title,
                    messageError,
                    null,
                    errorText,
                    negativeButtonText,
                    0,
                    0,
                    eventOwner,
                    true
                )
            } else {
                // let's open in Adobe Reader or default app
                // check if must force the Adobe Reader?
                val updatedIntent = if (isForceAdobe) {
                    // Only the forced route uses the intent returned by
                    // AppStoreUtils.setAdobeReaderPackage; otherwise the plain view intent is
                    // started unchanged.
                    AppStoreUtils.setAdobeReaderPackage(intent)
                } else {
                    intent
                }
                // show the document
                MainApplicationProvider.insertUri(appContext, fileUri)
                // MainApplicationProvider.insertUri has already been called with the file URI
                // before this activity start.
                val activityOptions = ActivityOptions.makeSceneTransitionAnimation(current, current.findViewById<View>(R.id.main_content), "transition.content")
                ContextCompat.startActivity(current, updatedIntent, activityOptions.toBundle())
            }
        } else {
            // there's no app, notify the user
            val messageError = appContext.getString(R.string.pdf_viewer_error_no_pdf_viewer_apps_found, "Adobe Reader")
            val eventOwner = "NO_PDF_APPS_FOUND_OWNER"
            SDDialogActivity.showDialogWithEventOwner(
                (current as FragmentActivity),
                -1,
                title,
                messageError,
                null,
                errorText,
                negativeButtonText,
                0,
                0,
                eventOwner,
                true
            )
        }
    }

}
