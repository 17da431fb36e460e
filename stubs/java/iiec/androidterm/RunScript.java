// Stand-in for the terminal emulator app (iiec.androidterm), which can't be had here.
// It runs the intent's initial command in a plain sh, shows what sh prints and passes typed lines
// to sh's input. A clear screen (cursor home, then erase below) drops what was shown before it.
package iiec.androidterm;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class RunScript extends Activity {

    private static final String CLEAR_SCREEN = "\033[H\033[J";

    private TextView outputView;
    private Process process;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outputView = new TextView(this);
        outputView.setTypeface(android.graphics.Typeface.MONOSPACE);
        final ScrollView scroll = new ScrollView(this);
        scroll.addView(outputView);
        final EditText input = new EditText(this);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEND);
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEND && (event == null || event.getAction() != KeyEvent.ACTION_DOWN))
                return false;
            write(input.getText() + "\n");
            input.setText("");
            return true;
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);

        try {
            process = new ProcessBuilder("sh").redirectErrorStream(true).start();
        } catch (IOException e) {
            outputView.setText(String.valueOf(e.getMessage()));
            return;
        }
        new Thread(() -> {
            try (Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
                char[] buffer = new char[4096];
                int n;
                while ((n = reader.read(buffer)) > 0) {
                    final String text = new String(buffer, 0, n);
                    runOnUiThread(() -> {
                        // Only this exact clear-screen pair is acted on, and only when it arrives
                        // within one read. Every other escape sequence shows as raw text, where a
                        // real terminal emulator would interpret it.
                        int clear = text.lastIndexOf(CLEAR_SCREEN);
                        if (clear >= 0)
                            outputView.setText(text.substring(clear + CLEAR_SCREEN.length()));
                        else
                            outputView.append(text);
                        scroll.post(() -> scroll.fullScroll(ScrollView.FOCUS_DOWN));
                    });
                }
            } catch (IOException ignored) {
                // The process was killed.
            }
        }).start();
        String command = getIntent().getStringExtra("iiec.androidterm.iInitialCommand");
        if (command != null)
            write(command + "\n");
    }

    /**
     * Everything shown so far.
     */
    public String getOutput() {
        return outputView.getText().toString();
    }

    private void write(String line) {
        if (process == null)
            return;
        try {
            OutputStream stdin = process.getOutputStream();
            stdin.write(line.getBytes(StandardCharsets.UTF_8));
            stdin.flush();
        } catch (IOException e) {
            outputView.append(String.valueOf(e.getMessage()) + "\n");
        }
    }

    @Override
    protected void onDestroy() {
        if (process != null)
            process.destroy();
        super.onDestroy();
    }
}
