/*
 * Stand-in for the support library's AlertDialog as the app names it (c, with its builder a_2),
 * which no served jar holds: the members the app calls, handed on to the Android framework's
 * AlertDialog.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class c extends AlertDialog {

	protected c(Context context) {
		super(context);
	}

	public static class a_2 {

		private final c dialog;

		public a_2(Context context) {
			dialog = new c(context);
		}

		/** Title. */
		public a_2 a(CharSequence title) {
			dialog.setTitle(title);
			return this;
		}

		/** Message. */
		public a_2 b(CharSequence message) {
			dialog.setMessage(message);
			return this;
		}

		/** Positive button. */
		public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
			dialog.setButton(BUTTON_POSITIVE, text, listener);
			return this;
		}

		public a_2 a(int textId, DialogInterface.OnClickListener listener) {
			return a(dialog.getContext().getText(textId), listener);
		}

		/** Negative button. */
		public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
			dialog.setButton(BUTTON_NEGATIVE, text, listener);
			return this;
		}

		public a_2 b(int textId, DialogInterface.OnClickListener listener) {
			return b(dialog.getContext().getText(textId), listener);
		}

		public a_2 a(DialogInterface.OnCancelListener listener) {
			dialog.setOnCancelListener(listener);
			return this;
		}

		/** Creates the dialog that show() shows. */
		public c c() {
			return dialog;
		}
	}
}
