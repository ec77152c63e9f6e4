/*
 * An activity that shows a PDF. It reads the file path and title from intent extras and works out
 * whether the path names an asset. It then sets up the layout, toolbar and window insets, and
 * hands the screen content to NavigationManager using the viewer's destinations. Back presses go
 * through the same manager, and the flow is finished when it reports that it did not navigate
 * back. The companion helpers do not build intents here; they delegate to PdfLauncher.
 */
package com.zennevia.myallianz.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.base.ui.SlidableActivity
import com.zennevia.extra.utils.DeviceUtils
import com.zennevia.extra.views.SDDialogFragment
import com.zennevia.myallianz.R
import app.event.UiCountEvent
import navigation.NavigationManager
import app.pdf.launcher.PdfLauncher
import viewer.PdfViewerNavigation

class PDFViewerActivity : SlidableActivity()
{
    /**
     * These are read-only views of the private fields. They hold null and false until onCreate has
     * run loadFilePath.
     */
    val filePath: String? get() = _filePath
    val fromAssets: Boolean get() = _fromAssets

    /**
     * The extra is read on first access, so this property must not be touched before the activity
     * has its intent.
     */
    val fileTitle: String? by lazy { intent.getStringExtra("extra.file.title") }

    private var _filePath: String? = null
    private var _fromAssets: Boolean = false

    /**
     * Loads the file path from the intent; a path with the `pdfassets://` prefix points to an asset file.
     */
    private fun loadFilePath()
    {
        val path = intent.getStringExtra("PDFViewerActivity.Extra.FilePath")
        if (path.isNullOrEmpty())
        {
            _filePath = null
            _fromAssets = false
        } else if (path.startsWith("pdfassets://"))
        {
            _filePath = path.substringAfter("pdfassets://")
            _fromAssets = true
        } else
        {
            _filePath = path
            _fromAssets = false
        }
    }

    override fun onBackPressed()
    {
        // When navigateBack returns false, finishFlow is called instead.
        if (!NavigationManager.navigateBack(this)) finishFlow()
    }

    /**
     * Each of these overrides only forwards to the superclass, but it carries the Subscribe
     * annotation on this class.
     */
    @subscription.Subscribe
    override fun onConsumeSDDialogFragmentEvent(event: SDDialogFragment.ButtonClickEvent)
    {
        super.onConsumeSDDialogFragmentEvent(event)
    }

    @subscription.Subscribe
    override fun onConsumeUIPermissionGrantedResponseEvent(event: UiCountEvent)
    {
        super.onConsumeUIPermissionGrantedResponseEvent(event)
    }

    @subscription.Subscribe
    override fun onConsumeUIShowDialogEvent(event: SDDialogFragment.DialogContentEvent?)
    {
        super.onConsumeUIShowDialogEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // This runs before the layout and navigation setup, so filePath and fromAssets already
        // hold their values when NavigationManager.init is called.
        loadFilePath()

        // Set the content view
        setContentView(R.layout.activity_slidable_pdf_viewer)

        // Set the toolbar
        findToolbar(R.id.MainToolbar)

        val view = findViewById<View>(android.R.id.content)

        setupWindow(this, window)
        val themeColor = DeviceUtils.getThemeColor(applicationContext)
        // The theme color read from the device utilities is applied along with the insets of the
        // root content view.
        applyWindowInsets(view, themeColor)

        setContentPadding(false)

        setWindowInsetsEnabled(false)

        NavigationManager.init(this, PdfViewerNavigation.destinations, PdfViewerNavigation.startDestination(), savedInstanceState)
    }

    companion object
    {
        // This helper takes no file path; it passes only fromAssets on to
        // PdfLauncher.openWithExternalApp.
        @JvmStatic
        fun launch(
            from: Activity,
            fromAssets: Boolean
        ) = PdfLauncher.openWithExternalApp(from, fromAssets)

        // The title is forwarded as given, and fromAssets takes its default of false.
        @JvmStatic
        fun launchWithFile(
            from: Activity,
            filePath: String,
            title: String?
        ) = launchWithFileAndTitle(
            from = from,
            filePath = filePath,
            title = title
        )

        // There is no JvmOverloads annotation, so Java callers of this static method must pass all
        // four arguments, even though Kotlin callers can rely on the defaults.
        @JvmStatic
        fun launchWithFileAndTitle(
            from: Activity,
            filePath: String,
            title: String? = null,
            fromAssets: Boolean = false
        ) = PdfLauncher.openPdfViewer(from, filePath, title, fromAssets)
    }
}
