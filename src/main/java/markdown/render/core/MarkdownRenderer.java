/*
 * Converts Markdown to styled text in two steps: commonmark parses it and renders HTML, then
 * Android turns that HTML into spans.
 */
package markdown.render.core;

import android.content.Context;
import android.text.Html;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

/**
 * Turns Markdown into styled text for a TextView.
 */
public class MarkdownRenderer {

    /**
     * Renders the Markdown to HTML with commonmark, then to spans with Html.fromHtml.
     */
    public static CharSequence render(Context context, String markdown) {
        // A new parser and renderer are built on every call; nothing is cached between calls.
        String html = HtmlRenderer.builder().build().render(Parser.builder().build().parse(markdown));
        return Html.fromHtml(html);
    }
}
