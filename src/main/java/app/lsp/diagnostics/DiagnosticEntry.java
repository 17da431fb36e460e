/*
 * Holds one diagnostic as the editor shows it: a severity letter, message and position, plus the
 * source Diagnostic and any code actions attached after the server replies. The setters return
 * this so calls can chain.
 */
package app.lsp.diagnostics;

import java.util.ArrayList;
import java.util.List;

import qwe.qweqwe.texteditor.editor.welroro.models.Diagnostic;
import qwe.qweqwe.texteditor.editor.welroro.models.DiagnosticSeverity;
import qwe.qweqwe.texteditor.editor.welroro.models.EclipseCodeAction;

public class DiagnosticEntry {
	public final char severity;
	public final String hint;
	public final String source;
	
	public final String message;
	
	public final int line;
	public final int column;
	
	public Diagnostic diagnostic;
	public List<EclipseCodeAction> actions = new ArrayList<EclipseCodeAction>();
	
	public DiagnosticEntry(String message, Integer severity, int line, int column){
		// Severities other than the four known values stay 'W'.
		char severityLv = 'W';
		if (severity == DiagnosticSeverity.Error) severityLv = 'E';
		else if (severity == DiagnosticSeverity.Warning) severityLv = 'W';
		else if (severity == DiagnosticSeverity.Information) severityLv = 'I';
		else if (severity == DiagnosticSeverity.Hint) severityLv = 'H';
		this.severity = severityLv;
		this.message = message;
		this.line = line;
		this.column = column;
		// Hint and source are always empty for entries built here.
		this.hint = "";
		this.source = "";
	}

	public DiagnosticEntry addAction(EclipseCodeAction action){
		actions.add(action);
		return this;
	}
	
	public DiagnosticEntry setDiagnostic(Diagnostic diagnostic) {
		this.diagnostic = diagnostic;
		return this;
	}
}
