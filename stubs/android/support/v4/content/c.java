/*
 * Stand-in for the support library's local broadcast manager as the app names it (c), which no
 * served jar holds. The app uses it only as a field's type.
 */
package android.support.v4.content;

public class c {
}
