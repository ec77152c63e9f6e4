/*
 * Downloads a PDF from a URL given in the argument bundle into the app's files directory, then
 * reports the saved path and the title as a NamedCodeEvent. createArguments builds the bundle that
 * buildUseCaseObservable reads back under the same three keys. A file already on disk is returned
 * at once unless overwrite is set. Otherwise the body is streamed into a .part file, which is
 * renamed onto the final name only after the whole body was written, so the final name only ever
 * receives a fully written file.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;
import org.slf4j.Logger;

import android.os.Bundle;
import android.webkit.URLUtil;

import com.zennevia.extra.utils.TextFormatUtils;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.event.NamedCodeEvent;

import app.util.UrlValidator;

import app.context.AppContext;

import app.event.BaseEvent2;

import presenter.base.ErrorHandlingPresenter;

import app.dialog.AppComponent;

public class PdfDownloadUseCase extends ErrorHandlingPresenter<NamedCodeEvent> {

    private static final Logger LOGGER = LoggerFactory.getLogger(PdfDownloadUseCase.class);

    public PdfDownloadUseCase(AppComponent appComponent) {
        super(appComponent, LOGGER);
    }

    /**
     * The keys must match those read in buildUseCaseObservable. The initial capacity of three fits
     * the three entries.
     */
    public static Bundle createArguments(String url, String title, boolean overwrite)
    {
        Bundle bundle = new Bundle(3);
        bundle.putString("PDF_URL", url);
        bundle.putString("PDF_TITLE", title);
        bundle.putBoolean("PDF_OVERWRITE_EXISTING", overwrite);
        return bundle;
    }

    @Override
    protected Observable<NamedCodeEvent> buildUseCaseObservable(Bundle bundle) {
        // Every argument is optional: a missing bundle or key leaves url and title null and
        // overwrite false. A null url then fails the URLUtil check below.
        String url = null;
        if(bundle != null && bundle.containsKey("PDF_URL"))
            url = bundle.getString("PDF_URL");
        String title = null;
        if(bundle != null && bundle.containsKey("PDF_TITLE"))
            title = bundle.getString("PDF_TITLE");
        boolean overwrite = bundle != null && bundle.containsKey("PDF_OVERWRITE_EXISTING") ? bundle.getBoolean("PDF_OVERWRITE_EXISTING") : false;
        // Both tests must pass: URLUtil must accept the URL, and a non-null URL must fully match
        // UrlValidator.pattern. For example, a string with no scheme fails the first test, so the
        // stream ends with an error and no request is made.
        boolean send = !URLUtil.isValidUrl(url) || url != null && !UrlValidator.pattern.matcher(url).matches();
        if(send)
            return Observable.error(new NullPointerException("not a valid url"));
        else {
            final String urlfinal = url;
            final String titlefinal = title;
            // The local name comes only from the URL, so two URLs that yield the same file name
            // share one local file.
            String filename = TextFormatUtils.fileNameFromUrl(urlfinal);
            final String outputfile = AppContext.get().getFilesDir() + File.separator + filename;
            File pdfFile = new File(outputfile);
            // Cache hit: with overwrite false, an existing file is reported as a success without
            // any check of its size or content.
            if(!overwrite && pdfFile.exists()) {
                NamedCodeEvent namedEvent = BaseEvent2.createSuccess(NamedCodeEvent.class);
                namedEvent.setCode(titlefinal);
                namedEvent.setName(outputfile);
                return Observable.just(namedEvent);
            }else {
                return session.downloadPdf(urlfinal)
                        .map(body -> {
                            final String[] dest = {null};
                            File target = new File(outputfile);
                            File partial = new File(outputfile + ".part");
                            InputStream stream = null;
                            FileOutputStream outstream = null;
                            try {
                                // The body is copied in 4096-byte chunks. length is used only in
                                // the trace log and is -1 when the response gives no size.
                                byte[] buffer = new byte[4096];
                                long length = body.contentLength();
                                stream = body.byteStream();
                                long savedLenght = 0;
                                outstream = new FileOutputStream(partial);
                                int readLength;
                                while ((readLength = stream.read(buffer)) != -1) {
                                    outstream.write(buffer, 0, readLength);
                                    savedLenght += readLength;
                                    LOGGER.trace(String.format("File download: %d of %d", savedLenght, length));
                                }
                                outstream.flush();
                            } catch (Exception ex) {
                                LOGGER.error("error during download ", ex);
                                partial.delete();
                                throw ex;
                            } finally {
                                // The nested finally closes the output stream even when closing
                                // the input stream throws.
                                try {
                                    if(stream != null)
                                        stream.close();
                                } finally {
                                    if(outstream != null)
                                        outstream.close();
                                }
                            }
                            // This point is reached only after a complete copy. If the rename
                            // fails, the .part file is deleted, and the reported path is null
                            // unless an older file already sits at the target.
                            if (!partial.renameTo(target))
                                partial.delete();
                            // The path is set only if the file survived. A failed copy ends
                            // the stream with an error instead.
                            if (target.exists())
                                dest[0] = target.getAbsolutePath();
                            NamedCodeEvent namedEvent= BaseEvent2.createSuccess(NamedCodeEvent.class);
                            namedEvent.setName(dest[0]);
                            namedEvent.setCode(titlefinal);
                            return namedEvent;
                        });
            }

        }
    }
}
