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
        // split drops trailing empty strings, so "a\nb\n" gives 2 lines and empty text gives 1.
        String[] t = doc.getText().split("\n");
        // Spans from line 1 to the last line index: 5 lines give 1..4, one line gives 1..0.
        range = new Range(new Position(1,0), new Position(t.length-1,0));
        context = new CodeActionContext(diagnostics);
    }
}
