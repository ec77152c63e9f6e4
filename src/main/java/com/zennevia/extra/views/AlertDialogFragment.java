package com.zennevia.extra.views;

/**
 * The dialog content fragment under the name most screens use. It is SDDialogFragment, so
 * AlertDialogFragment.ButtonClickEvent and DialogContentEvent are the events that SDDialogFragment
 * and SDDialogActivity post and read. A tap and the host's close both post a ButtonClickEvent (the
 * result of a dialog): the button code, the owner that opened the dialog as class name, and on close
 * the host's result code.
 */
public class AlertDialogFragment extends SDDialogFragment {
}
