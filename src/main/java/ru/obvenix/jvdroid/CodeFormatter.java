/*
 * Formats the current editor document with the bundled astyle tool on a background task. The text
 * is written to a temporary file, astyle rewrites that file in place, and the result is read back
 * before the file is deleted. On the UI thread the new text then replaces the document and the old
 * cursor offset is put back.
 */
package ru.obvenix.jvdroid;

import lsp.messages.ServerMessage;

import app.shell.AsyncTaskX;
import app.menu.EditorDocument;
import app.shell.util.SystemUtils;
import app.files.FileOpener;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public class CodeFormatter extends AsyncTaskX
{
    // Intentionally does nothing.
    public static void onResult(JvActivity activity, ServerMessage result)
    {
    }

    public static void formatCode(JvActivity activity)
    {
            // Captured before the task starts, so the result goes to the document that was active
            // when formatting was requested.
            final EditorDocument curEditorTab = activity.getCurrentDocument();
            AsyncTaskX.run(activity, new AsyncTaskX.Task()
            {
                @Override
                public Object doInBackground() throws IOException
                {
                    setMessage(activity.getString(R.string.formatting_code));
                    String code = curEditorTab.getText();
                    File tmpCodeFile = new File(ToolPaths.getFormatTempFilePath(activity));
                    FileUtils.writeStringToFile(tmpCodeFile, code, Charset.defaultCharset());

                    // -n stops astyle from leaving a backup copy beside the temporary file, and
                    // the file path is the last argument.
                    String cmd = ToolPaths.getAstylePath(activity) + " -n --mode=java --style=java --indent=force-tab --pad-oper --pad-header --unpad-paren --max-code-length=200" + " " + tmpCodeFile.getAbsolutePath();
                    if (SystemUtils.runCommand(activity, cmd, tmpCodeFile.getParentFile()))
                    {
                        String formatted = FileOpener.readFile(tmpCodeFile.getAbsolutePath());
                        tmpCodeFile.delete();
                        return formatted;
                    }
                    // When the command fails, the temporary file is still removed and null is
                    // returned, which leaves the editor text untouched in onPostExecute.
                    tmpCodeFile.delete();
                    return null;
                }
                @Override
                public void onPostExecute(Object result) {
                    if(result instanceof String) {
                        // Only the numeric offset is restored, so if formatting added or removed
                        // characters before it, the cursor lands on different text.
                        final int cursorPosition = curEditorTab.getCursorOffset();
                        curEditorTab.setText((String)result);
                        curEditorTab.setCursorPosition(cursorPosition);
                    }
                }
            });
    }
}
