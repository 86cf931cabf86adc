/*
 * Stand-in for the Android data-binding runtime (com.android.databinding:library, served only by
 * Google's repository): the members that the app's generated binding classes call.
 */
package android.databinding;

public interface DataBindingComponent {
}
