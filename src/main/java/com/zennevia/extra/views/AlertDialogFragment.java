package com.zennevia.extra.views;

/**
 * The dialog content fragment under the name most screens use. It is SDDialogFragment, so
 * AlertDialogFragment.ButtonClickEvent, DialogContentEvent and DialogResultEvent are the events that
 * SDDialogFragment and SDDialogActivity post and read.
 */
public class AlertDialogFragment extends SDDialogFragment {
}
