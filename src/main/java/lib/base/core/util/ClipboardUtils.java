/*
 * Reads and writes plain text on the system clipboard through the application context; copy
 * replaces the current clip with one item labelled "text".
 */
package lib.base.core.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.android.base.application.BaseApp;

public class ClipboardUtils {

    private static ClipboardManager clipboard() {
        return (ClipboardManager) BaseApp.instance().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static void copy(String text) {
        clipboard().setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** The text on the clipboard, or "" when it holds none. */
    public static String getText() {
        ClipData clip = clipboard().getPrimaryClip();
        // Only the first item is read; an item that carries a URI or an intent and no text also
        // yields "".
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }
}
