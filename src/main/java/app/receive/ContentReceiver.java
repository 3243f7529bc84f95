/*
 * Receive-content handler for a text view. It inserts each clip item into the view's editable
 * text: the first item replaces the current selection, and each later item is appended after a
 * newline. Content from the input method is returned untouched, and all other content is consumed.
 */
package app.receive;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

import com.fullstory.instrumentation.InstrumentInjector;

public final class ContentReceiver implements OnReceiveContentListener {

    private static final String TAG = "ReceiveContent";

    @Nullable
    @Override
    public ContentInfoCompat onReceiveContent(
            @NonNull View view, @NonNull ContentInfoCompat payload) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            InstrumentInjector.log_d(TAG, "onReceive: " + payload);
        }

        // Content committed by the input method is not handled here.
        if (payload.getSource() == ContentInfoCompat.SOURCE_INPUT_METHOD) {
            return payload;
        }

        ClipData clip = payload.getClip();
        int flags = payload.getFlags();
        // The view must be a TextView whose text is an Editable; otherwise these casts throw
        // ClassCastException.
        TextView target = (TextView) view;
        Editable editable = (Editable) target.getText();
        Context context = target.getContext();
        boolean haveReplaced = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item item = clip.getItemAt(i);
            CharSequence text;
            // With the plain-text flag, styled text is flattened by toString(), so its spans are
            // dropped. Without the flag, styling is kept.
            if ((flags & ContentInfoCompat.FLAG_CONVERT_TO_PLAIN_TEXT) != 0) {
                text = item.coerceToText(context);
                text = (text instanceof Spanned) ? text.toString() : text;
            } else {
                text = item.coerceToStyledText(context);
            }
            // Items with no text are skipped and do not count as the first item, so the next item
            // with text still replaces the selection.
            if (text == null) {
                continue;
            }
            if (!haveReplaced) {
                // For the first item in the clip, replace the selection.
                int selStart = Math.max(0, Selection.getSelectionStart(editable));
                int selEnd = Math.max(0, Selection.getSelectionEnd(editable));
                int startIndex = Math.min(selStart, selEnd);
                int endIndex = Math.max(selStart, selEnd);
                Selection.setSelection(editable, endIndex);
                editable.replace(startIndex, endIndex, text);
                haveReplaced = true;
            } else {
                // For each additional item in the clip, insert a newline and then
                // the content.
                int newlineIndex = Selection.getSelectionEnd(editable);
                editable.insert(newlineIndex, "\n");
                int textIndex = Selection.getSelectionEnd(editable);
                editable.insert(textIndex, text);
            }
        }
        // Return null; all of the content has been consumed.
        return null;
    }
}
