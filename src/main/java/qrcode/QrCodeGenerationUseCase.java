/*
 * Checks a bundle for text, height and width, and returns an Observable that encodes the text as a
 * QR code bitmap of that size. The bitmap is wrapped in a BitmapEvent marked with an ok status.
 * buildArguments builds a bundle with exactly the keys read here.
 */
package qrcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.dialog.AppComponent;
import app.event.BitmapEvent;
import io.reactivex.Observable;
import presenter.base.ErrorHandlingPresenter;

/**
 * Draws the QR code of a text at the size of the view that shows it.
 */
public class QrCodeGenerationUseCase extends ErrorHandlingPresenter<BitmapEvent> {
    private static final Logger logger = LoggerFactory.getLogger(QrCodeGenerationUseCase.class);

    private static final String KEY_TEXT = "QrCodeGenerationUseCase.Bundle.Text";

    private static final String KEY_HEIGHT = "QrCodeGenerationUseCase.Bundle.Height";

    private static final String KEY_WIDTH = "QrCodeGenerationUseCase.Bundle.Width";

    public QrCodeGenerationUseCase(AppComponent appComponent) {
        super(appComponent, logger);
    }

    /**
     * This method takes height before width, while the encoder below takes width before height;
     * buildArguments("abc", 200, 300) gives a bitmap 300 wide and 200 high.
     */
    public static Bundle buildArguments(String text, int height, int width) {
        Bundle arguments = new Bundle(3);
        arguments.putString(KEY_TEXT, text);
        arguments.putInt(KEY_HEIGHT, height);
        arguments.putInt(KEY_WIDTH, width);
        return arguments;
    }

    @Override
    protected Observable<BitmapEvent> buildUseCaseObservable(Bundle arguments) {
        // A missing int key reads as 0 and fails the <= 0 check, and an empty or missing text
        // fails isEmpty. Either way the error goes to the subscriber and is not thrown here.
        if (arguments == null || TextUtils.isEmpty(arguments.getString(KEY_TEXT))
                || arguments.getInt(KEY_HEIGHT) <= 0 || arguments.getInt(KEY_WIDTH) <= 0) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }
        // fromCallable delays the encoding until subscription, and an exception from encodeBitmap
        // reaches the subscriber as onError.
        return Observable.fromCallable(() -> {
            Bitmap image = new BarcodeEncoder().encodeBitmap(arguments.getString(KEY_TEXT), BarcodeFormat.QR_CODE,
                    arguments.getInt(KEY_WIDTH), arguments.getInt(KEY_HEIGHT));
            BitmapEvent event = new BitmapEvent(image, null);
            event.setStatus("base.status.ok");
            return event;
        });
    }
}
