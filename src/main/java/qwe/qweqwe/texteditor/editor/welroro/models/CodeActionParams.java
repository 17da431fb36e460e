package qwe.qweqwe.texteditor.editor.welroro.models;

import app.menu.EditorDocument;

//CodeActionParams.java
public class CodeActionParams 
{
    TextDocumentIdentifier textDocument;
    Range range;
    CodeActionContext context;

    public CodeActionParams(EditorDocument doc, Diagnostic[] diagnostics)
    {
        textDocument = new TextDocumentIdentifier(doc);
        // The -1 limit keeps trailing empty lines, so "a\nb\n" gives 3 lines and empty text gives 1.
        String[] lines = doc.getText().split("\n", -1);
        // Spans the whole text, from the first line's start to the last line's end (zero-based).
        range = new Range(new Position(0,0), new Position(lines.length-1,lines[lines.length-1].length()));
        context = new CodeActionContext(diagnostics);
    }
}
