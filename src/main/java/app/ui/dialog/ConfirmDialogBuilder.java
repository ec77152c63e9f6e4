/*
 * Builds a title-less Android dialog showing a title, a message and one button, each taken from a
 * string resource id stored by the chained setters before build() runs. The two static shortcuts
 * fill in fixed resource sets and build at once. The button closes the dialog, then runs the
 * stored positive listener when it is not null.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import com.zennevia.myallianz.R;

public class ConfirmDialogBuilder {

  private final Context  context;
  /**
   * These hold resource ids, not text, and stay 0 until set; build() passes each straight to
   * setText, so each must name a real string.
   */
  private       int      title;
  private       int      message;
  private       int      buttonText;
  private View.OnClickListener positiveClickListener;

  public ConfirmDialogBuilder(Context context) {
    this.context = context;
  }

  public static Dialog createDialog(Context context) {
    return new ConfirmDialogBuilder(context).setTitle(R.string.common_dialog_title)
      .setMessage(R.string.common_dialog_text).setButtonText(R.string.common_dialog_primary_button_text).build();
  }

  public static Dialog createAlternateDialog(Context context) {
    return new ConfirmDialogBuilder(context).setTitle(R.string.common_dialog_title_alternate)
      .setMessage(R.string.common_dialog_text_alternate).setButtonText(R.string.common_dialog_primary_button_text_alternate).build();
  }

  public Dialog build() {
    final Dialog dialog = new Dialog(context);
    // Android accepts window features only before content is added, so this call must come before
    // setContentView.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_delete);
    ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
    ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
    Button okButton = ((Button) dialog.findViewById(R.id.dialog_ok_button));
    okButton.setText(buttonText);
    okButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The dialog is dismissed first, so it is already closed when the listener runs, even if
        // the listener throws.
        dialog.dismiss();
        if (positiveClickListener != null) {
          positiveClickListener.onClick(v);
        }
      }
    });
    return dialog;
  }

  public ConfirmDialogBuilder setButtonText(int buttonText) {
    this.buttonText = buttonText;
    return this;
  }

  public ConfirmDialogBuilder setMessage(int message) {
    this.message = message;
    return this;
  }

  public ConfirmDialogBuilder setTitle(int title) {
    this.title = title;
    return this;
  }
}
