/*
 * Declares a screen that reuses the library barcode capture activity without changes.
 */
package com.zennevia.myallianz.ui.meldetor.view;

import com.journeyapps.barcodescanner.CaptureActivity;

public class QRCodeCaptureActivity extends CaptureActivity {
}
