/*
 * Runtime exception type for Facebook interactions whose toString returns just the message.
 * Through the single-message constructor, a message can also be saved to the SDK's error-report
 * store when the ErrorReport feature check reports it enabled.
 */
package facebook.core;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.util.Random;

public class FacebookException extends RuntimeException {

    public FacebookException() {
    }

    public FacebookException(String message) {
        super(message);
        Random random = new Random();
        // Only this constructor reports. It needs a non-null message, FacebookSdk.isInitialized() true and
        // nextInt(100) in 51..99, so about 49 calls in 100.
        if (message != null && FacebookSdk.isInitialized() && random.nextInt(100) > 50) {
            // The callback may run after the constructor returns. Any exception from saving is
            // swallowed, so reporting never changes what the caller sees.
            FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, new FeatureManager.Callback(){

                @Override
                public void onCompleted(boolean enabled) {
                    if (enabled) {
                        try {
                            ErrorReportHandler.save(message);
                        } catch (Exception exception) {
                            // empty catch block
                        }
                    }
                }
            });
        }
    }

    public FacebookException(String message, Throwable th) {
        super(message, th);
    }

    public FacebookException(Throwable th) {
        super(th);
    }

    @Override
    public String toString() {
        // For an exception built with no arguments this returns null. For one built from a
        // Throwable alone, it returns the message Throwable derived from the cause.
        return getMessage();
    }


}
