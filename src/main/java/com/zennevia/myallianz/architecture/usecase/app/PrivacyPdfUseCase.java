/*
 * Returns the local path of a privacy PDF, downloading it once from the backend into the app's
 * files directory under a fixed name. If the file already exists, its path is emitted at once and
 * no request is made, so this code never refreshes a stored copy. Otherwise the body is streamed
 * into a temporary file in the same directory and renamed onto the final name once fully written.
 * The path is then sent out in a TextNetworkEvent.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;
import org.slf4j.Logger;

import android.os.Bundle;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.event.TextNetworkEvent;

import app.context.AppContext;

import app.event.BaseEvent2;

import presenter.base.ErrorHandlingPresenter;

import app.dialog.AppComponent;

public class PrivacyPdfUseCase extends ErrorHandlingPresenter<TextNetworkEvent> {

    private static final Logger LOGGER = LoggerFactory.getLogger(PrivacyPdfUseCase.class);

    public PrivacyPdfUseCase(AppComponent appComponent) {
        super(appComponent, LOGGER);
    }

    @Override
    protected Observable<TextNetworkEvent> buildUseCaseObservable(Bundle bundle) {
        String filename = "InformativaPrivacy.pdf";
        final String outputfile = AppContext.get().getFilesDir() + File.separator + filename;
        File pdfFile = new File(outputfile);
        // Existence alone decides the cache hit. Size and content are not checked.
        if(pdfFile.exists()) {
            TextNetworkEvent e = BaseEvent2.createSuccess(TextNetworkEvent.class);
            e.setText(outputfile);
            return Observable.just(e);
        }
        else
        return session.getPrivacyPdf()
                .map(body -> {
                    final String[] dest = {null};
                    File target = new File(outputfile);
                    File partial = null;
                    InputStream stream = null;
                    FileOutputStream outstream = null;
                    try {
                        byte[] buffer = new byte[4096];
                        long length = body.contentLength();
                        stream = body.byteStream();
                        long savedLenght = 0;
                        // createTempFile puts a unique part between the prefix and the suffix, so
                        // two downloads running at once do not write into the same partial file.
                        // The file is created beside the target so that the later rename stays
                        // within one directory.
                        partial = File.createTempFile(filename, ".part", target.getParentFile());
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
                        // partial is still null when createTempFile, or anything before it,
                        // failed; hence the check.
                        if (partial != null)
                            partial.delete();
                        throw ex;
                    } finally {
                        try {
                            if (stream != null)
                                stream.close();
                        } finally {
                            if (outstream != null)
                                outstream.close();
                        }
                    }
                    // This point is reached only after a complete copy, because errors were
                    // rethrown above. If the rename fails, the temporary file is deleted and the
                    // emitted text is null unless the target exists.
                    if (!partial.renameTo(target))
                        partial.delete();
                    // A failed copy ends the stream with an error, so success is only reported
                    // after the file was written.
                    if (target.exists())
                        dest[0] = target.getAbsolutePath();
                    TextNetworkEvent e = BaseEvent2.createSuccess(TextNetworkEvent.class);
                    e.setText(dest[0]);
                    return e;
                });
    }

}
