/*
 * Shows one PDF inside a PDFViewerActivity host, under a header with back and share buttons.
 * Loading is deferred: once the views are bound, a post on the PdfRendererView checks permission,
 * and if it is granted, a second, delayed post loads the file. If permission is not granted, a
 * later UiCountEvent whose isActive is true schedules the load again. Load and share failures open
 * a dialog whose event owner is this class's name, and the subscribed button handler then leaves
 * through onBackPressed.
 */
package app.pdf.viewer

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.FileProvider
import com.rajat.pdfviewer.PdfRendererView
import com.zennevia.extra.utils.AnimationUtils2
import com.zennevia.extra.utils.FileUtils
import com.zennevia.extra.views.SDDialogActivity
import com.zennevia.extra.views.SDDialogFragment
import com.zennevia.myallianz.R
import com.zennevia.myallianz.ui.PDFViewerActivity
import subscription.Subscribe
import app.event.UiCountEvent
import java.io.File
import java.io.IOException
import org.slf4j.LoggerFactory
import app.ui.BaseAccordionFragment

class PdfViewerFragment : BaseAccordionFragment() {

    companion object {
        private val LOG = LoggerFactory.getLogger(PdfViewerFragment::class.java)
    }

    private lateinit var pdfView: PdfRendererView
    private lateinit var headerView: View
    private lateinit var headerDivider: View
    private lateinit var headerBackButton: ImageButton
    private lateinit var headerShareButton: ImageButton
    private lateinit var headerTitle: TextView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_simple_accordion_pdfviewer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerView = view.findViewById(R.id.header)
        headerDivider = view.findViewById(R.id.header_divider)
        headerBackButton = view.findViewById(R.id.back)
        headerShareButton = view.findViewById(R.id.share)
        headerTitle = view.findViewById(R.id.header_title)
        pdfView = view.findViewById(R.id.pdfView)
        headerBackButton.setOnClickListener(::onHeaderBackClick)
        headerShareButton.setOnClickListener(::onHeaderShareClick)
        getPdfActivity()?.let { pdfActivity ->
            pdfView.post {
                onViewReady(
                    pdfActivity
                )
            }
        }
    }

    private fun onViewReady(pdfActivity: PDFViewerActivity) {
        // When checkPermission(2) returns false nothing loads here, and the load is left to
        // onConsumeUIPermissionGrantedResponseEvent.
        if (pdfActivity.checkPermission(2)) {
            scheduleDocumentLoad()
        }
    }

    private fun resolveFileUri(filePath: String): Uri? {
        // filePath might be in assets or in files dir..
        val pdfActivity = getPdfActivity() ?: return null
        // Unlike loadDocument, this catches any Exception and returns null, which sharePdf then
        // turns into its own IOException.
        return try {
            if (pdfActivity.fromAssets) {
                LOG.info("Loading file from assets {} [1]", filePath)
                FileUtils.assetToUri(context, filePath)
            } else {
                LOG.info("Loading file {} [1]", filePath)
                FileUtils.fileToUri(File(filePath))
            }
        } catch (ex: Exception) {
            LOG.warn("Error getting PDF file URI for path: $filePath", ex)
            null
        }
    }

    private fun getPdfActivity(): PDFViewerActivity? {
        val activity = activity
        // A different host type or isActive() returning false yields null, and every caller then
        // returns without doing anything.
        return if (activity is PDFViewerActivity && isActive()) {
            activity
        } else {
            null
        }
    }

    private fun scheduleDocumentLoad() {
        val pdfActivity = getPdfActivity() ?: return
        val filePath = pdfActivity.filePath
        if (filePath.isNullOrEmpty()) {
            return
        }
        // Waits AnimationUtils2.getLongAnimTime() milliseconds before loading; if the fragment has
        // no view, nothing is scheduled.
        view?.postDelayed({ loadDocument(pdfActivity, filePath) }, AnimationUtils2.getLongAnimTime().toLong())
    }

    private fun loadDocument(pdfActivity: PDFViewerActivity, filePath: String) {
        // The fragment may have stopped being active during the delay, in which case the load is
        // dropped.
        if (!isActive()) return
        // try to load the file
        val uri = if (pdfActivity.fromAssets) {
            try {
                LOG.info("Loading file from assets {} [2]", filePath)
                FileUtils.assetToUri(context, filePath)
            } catch (e: IOException) {
                LOG.warn("Error during reading pdf file", e)
                null
            }
        } else {
            try {
                LOG.info("Loading file {} [2]", filePath)
                FileUtils.fileToUri(File(filePath))
            } catch (e: IOException) {
                LOG.warn("Error during reading pdf file", e)
                null
            }
        }
        // got error, notify the user
        if (uri == null) {
            // Because the owner is this class's name, onConsumeSDDialogFragmentEvent reacts to
            // this dialog's button and backs out of the viewer.
            SDDialogActivity.showDialogWithEventOwner(
                pdfActivity, -1,
                getString(R.string.error_error),
                getString(R.string.error_generic_pdf_loading),
                null,
                null,
                null,
                0,
                0,
                PdfViewerFragment::class.java.name,
                false
            )
            return
        }
        val documentPath = uri.path
        val fileNameTitle = documentPath?.run { FileUtils.getFileName(documentPath) }
        // Example: fileTitle "Policy" gives "Policy", while a null or empty fileTitle falls back
        // to the file name from the URI path, and to null if that path is null.
        val extraDocTitle = pdfActivity.fileTitle?.run { takeIf { it.isNotEmpty() } }
        val title = extraDocTitle ?: fileNameTitle
        LOG.debug("URI to open is: {}", uri)

        pdfView.initWithUri(uri)
        headerTitle.text = title
    }

    private fun onHeaderBackClick(view: View) {
        val activity = getPdfActivity()
        activity?.onBackPressed()
    }

    private fun onHeaderShareClick(view: View) {
        sharePdf()
    }

    private fun sharePdf() {
        val pdfActivity = getPdfActivity() ?: return
        try {
            val filePath = pdfActivity.filePath
            // A null filePath is passed on as an empty string; a null URI or a null path ends up
            // in the catch below, which shows the share error dialog.
            val uri = resolveFileUri(filePath ?: "")
                ?: throw IOException("Could not obtain PDF file URI for sharing.")
            val path = uri.path ?: throw IOException("Document path is null.")
            val documentFile = File(path)
            // FileProvider.getUriForFile throws when the file lies outside the paths configured
            // for the authority "<package>.fileprovider", and that exception is handled by the
            // same catch.
            val documentUri = FileProvider.getUriForFile(
                pdfActivity.applicationContext,
                pdfActivity.packageName + ".fileprovider",
                documentFile
            )
            val share = Intent(Intent.ACTION_SEND).apply {
                // The read grant lets the receiving app open the content URI, and setting clipData
                // lets that grant cover the stream as well.
                addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
                )
                clipData = ClipData.newRawUri("document", documentUri)
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, documentUri)
            }
            startActivity(
                Intent.createChooser(share, getString(R.string.pdf_viewer_share_chooser))
            )
        } catch (e: Exception) {
            LOG.error("Error during sharing pdf file", e)
            SDDialogActivity.showDialogWithEventOwner(
                pdfActivity, -1,
                getString(R.string.error_error),
                getString(R.string.pdf_viewer_error_share_pdf),
                null,
                null,
                null,
                0,
                0,
                PdfViewerFragment::class.java.name,
                false
            )
        }
    }

    override fun isBackPressHandled(): Boolean {
        // A header shifted upward is hidden at once, while a header in place fades to alpha 0; in
        // both cases the result comes from the base class.
        if (headerView.translationY < 0) {
            headerView.visibility = View.GONE
        } else {
            headerView.animate().alpha(0f)
        }
        return super.isBackPressHandled()
    }

    @Subscribe
    fun onConsumeSDDialogFragmentEvent(dialogResultEvent: SDDialogFragment.ButtonClickEvent) {

        if (dialogResultEvent.isOwnedBy(PdfViewerFragment::class.java)) {
            // the dialog shown by this fragment was closed, go back
            val activity = getPdfActivity()
            activity?.onBackPressed()
        }
    }

    @Subscribe
    fun onConsumeUIPermissionGrantedResponseEvent(uiCountEvent: UiCountEvent) {
        // Only an event with isActive true reschedules the load, which repeats the host and path
        // checks of the first attempt.
        if (uiCountEvent.isActive) {
            scheduleDocumentLoad()
        }
    }
}
