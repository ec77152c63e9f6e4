/*
 * Returns the local path of a terms PDF that is downloaded once into the app's files directory
 * under a fixed name. An existing file is reported at once in a TextEvent3 without any request, so
 * this code never replaces a stored copy. Otherwise the body from session.getTermsPdf() is
 * streamed into a fixed .part file beside the target. It is renamed onto the final name only after
 * the whole body was written.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;
import org.slf4j.Logger;

import android.os.Bundle;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.event.TextEvent3;

import app.context.AppContext;

import app.event.BaseEvent2;

import presenter.base.ErrorHandlingPresenter;

import app.dialog.AppComponent;

public class TermsPdfUseCase extends ErrorHandlingPresenter<TextEvent3> {

    private static final Logger LOGGER = LoggerFactory.getLogger(TermsPdfUseCase.class);

    public TermsPdfUseCase(AppComponent appComponent) {
        super(appComponent, LOGGER);
    }

    @Override
    protected Observable<TextEvent3> buildUseCaseObservable(Bundle bundle) {
        String filename = "TerminiCondizioni.pdf";
        final String outputfile = AppContext.get().getFilesDir() + File.separator + filename;
        File pdfFile = new File(outputfile);
        // The cache test is existence only: a file that is present counts as done, whatever its
        // size.
        if(pdfFile.exists())
        {
            TextEvent3 e = BaseEvent2.createSuccess(TextEvent3.class);
            e.setText(outputfile);
            return Observable.just(e);
        }
        else {
            return session.getTermsPdf()
                    .map(body -> {
                        final String[] dest = {null};
                        File target = new File(outputfile);
                        // The partial name is fixed, unlike the temporary file used for the
                        // privacy PDF. A .part file left from an earlier run is therefore
                        // truncated and overwritten by FileOutputStream.
                        File partial = new File(outputfile + ".part");
                        InputStream stream = null;
                        FileOutputStream outstream = null;
                        try {
                            byte[] buffer = new byte[4096];
                            // length is -1 when the response gives no size. It is used only in the
                            // trace log.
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
                            // Deleting the partial file before rethrowing leaves no half download
                            // behind. The rethrown error then ends the observable instead of an
                            // event.
                            LOGGER.error("error during download ", ex);
                            partial.delete();
                            throw ex;
                        } finally {
                            // Closing the output stream sits in an inner finally, so it still runs
                            // if closing the input stream throws.
                            try {
                                if (stream != null)
                                    stream.close();
                            } finally {
                                if (outstream != null)
                                    outstream.close();
                            }
                        }
                        // If the rename fails, the partial file is removed, and the emitted text
                        // stays null unless the target exists.
                        if (!partial.renameTo(target))
                            partial.delete();
                        // A failed write ends the stream with an error, so success is only
                        // reported after the write completed.
                        if (target.exists())
                            dest[0] = target.getAbsolutePath();
                        TextEvent3 e = BaseEvent2.createSuccess(TextEvent3.class);
                        e.setText(dest[0]);
                        return e;
                    });
        }
    }
}
