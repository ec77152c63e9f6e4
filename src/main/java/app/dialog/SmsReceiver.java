/*
 * Turns SMS Retriever broadcasts into listener calls. onReceive drops any intent that is not
 * SMS_RETRIEVED_ACTION or has no extras or status. On SUCCESS it hands the first standalone run of
 * 4 to 8 digits to onOtpReceived, and on TIMEOUT it calls onSmsTimeout. The one listener is fixed
 * at construction and serves every broadcast.
 */
package app.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS that the SMS Retriever API hands over while it waits for an OTP, and passes the
 * code it carries, or the end of the wait, to its listener.
 */
public class SmsReceiver extends BroadcastReceiver {
    /**
     * The word boundaries reject runs that are too long or too short: "code 123456 expires" yields
     * 123456, while 123456789 and 123 yield no match.
     */
    private static final Pattern OTP = Pattern.compile("\\b\\d{4,8}\\b");

    public interface SmsListener {
        void onOtpReceived(String otp);

        void onSmsTimeout();
    }

    private final SmsListener listener;

    public SmsReceiver(SmsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || intent.getExtras() == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
            // A null message becomes the empty string, so the matcher never gets null; the empty
            // text finds nothing and no callback runs.
            Matcher matcher = OTP.matcher(message == null ? "" : message);
            if (matcher.find()) {
                // Only the first match is passed, so "Ref 4411 code 5678" yields 4411. Status
                // codes other than SUCCESS and TIMEOUT trigger no callback at all.
                listener.onOtpReceived(matcher.group());
            }
        } else if (status.getStatusCode() == CommonStatusCodes.TIMEOUT) {
            listener.onSmsTimeout();
        }
    }
}
