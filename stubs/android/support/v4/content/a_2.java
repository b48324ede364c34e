/*
 * Stand-in for the support library's ContextCompat as the app names it (a_2), which no served jar
 * holds: the member the app calls, handed on to the Android framework.
 */
package android.support.v4.content;

import android.content.Context;

public class a_2 {

	public static int checkSelfPermission(Context context, String permission) {
		return context.checkSelfPermission(permission);
	}
}
