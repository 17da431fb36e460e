/*
 * Turns a Gson-parsed hover result into Markdown text and shows it in a dialog. showHover collects
 * HoverContent entries from the result's contents, joins their values, and posts showDialog on the
 * handler, so the dialog is built on the thread that created this object.
 */
package app.welroro.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import app.editor.core.ColorIds;
import app.shell.EditorActivity;
import app.shell.StringIds;
import app.editor.core.util.Dimensions;

import markdown.render.core.MarkdownRenderer;

// Shows Language Server hover contents in a dialog.
class HoverDialog {
  /**
   * For a LinkedTreeMap, language and value are read by key; for a String only value is set; any
   * other type leaves both null.
   */
  public static class HoverContent {
    String language;
    String value;

    HoverContent(Object content) {
      Object raw;
      if (content instanceof LinkedTreeMap) {
        LinkedTreeMap entries = (LinkedTreeMap)content;
        this.language = (String)entries.get("language");
        raw = entries.get("value");
      } else {
        if (!(content instanceof String)) {
          return;
        }

        raw = content;
      }

      this.value = (String)raw;
    }
  }

  private final EditorActivity context;
  private final Handler handler;

  public HoverDialog(EditorActivity context) {
    this.context = context;
    handler = new Handler();
  }

  /**
   * Renders the Markdown into a selectable 18sp TextView with 10 dp padding on every side.
   */
  private void showDialog(StringBuilder message) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    TextView textView = new TextView(context);
    textView.setText(
        MarkdownRenderer.render(context, message.toString()));
    textView.setTextIsSelectable(true);
    textView.setTextSize(18.0F);
    textView.setTextColor(ContextCompat.getColor(context,
            ColorIds.hoverText));
    textView.setPadding(
            Dimensions.dpToPx(context, 10),
            Dimensions.dpToPx(context, 10),
            Dimensions.dpToPx(context, 10),
            Dimensions.dpToPx(context, 10));
    builder.setView(textView);
    builder.show();
  }

  /**
   * contents that is neither an ArrayList nor a LinkedTreeMap adds nothing, so the dialog shows the
   * no-hover text.
   */
  public void showHover(Object rawHover) {
    ArrayList<HoverContent> hovers = new ArrayList<>();
    // Only a map result yields entries, and only when its contents is a list or a single map;
    // contents given as a plain String is not collected.
    if (rawHover instanceof LinkedTreeMap) {
      Object contents = ((LinkedTreeMap) rawHover).get("contents");
      if (contents instanceof ArrayList) {
        for (Object content : (ArrayList<?>) contents) {
          hovers.add(new HoverContent(content));
        }
      } else if (contents instanceof LinkedTreeMap) {
        hovers.add(new HoverContent(contents));
      }
    }

    StringBuilder text = new StringBuilder();

    // A blank line follows each value once the text is non-empty: values "a" and "b" give
    // "a\n\nb\n\n", while an empty first value adds no separator.
    for (HoverContent content : hovers) {
      text.append(content.value);
      if (text.length() > 0) {
        text.append("\n\n");
      }
    }

    // Also covers a result with no usable contents, so the dialog is never blank.
    if (text.length() == 0) {
      text.append(context.getString(StringIds.noHoverInfo));
    }

    // Showing is posted to the handler, so showHover may be called from a worker thread.
    handler.post(() -> showDialog(text));
  }
}
