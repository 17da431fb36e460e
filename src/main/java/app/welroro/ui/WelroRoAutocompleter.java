/*
 * Connects the editor to a language server process: it turns editor events into protocol messages
 * and server replies into completions, diagnostics, code actions and hovers. Document messages are
 * queued as tasks, and one worker thread, started only after the server answers initialize, runs
 * them in order so that close, open and change reach the server in the order the editor produced
 * them. Restart and destroy clear the running flag and wake the worker with an empty task.
 * Subclasses supply the process, the trigger characters and the diagnostics worth asking code
 * actions for.
 */
package app.welroro.ui;

import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import app.lsp.diagnostics.DiagnosticEntry;
import app.lsp.listener.EditorListener;
import app.menu.EditorDocument;
import app.rpc.ArrayResponseHandler;
import app.rpc.ResponseHandler;
import app.shell.EditorActivity;
import app.shell.Logger;
import app.shell.ViewIds;
import app.shell.env.PathUtils;

import qwe.qweqwe.texteditor.editor.welroro.models.CodeActionParams;
import qwe.qweqwe.texteditor.editor.welroro.models.CompletionItem;
import qwe.qweqwe.texteditor.editor.welroro.models.CompletionItemKind;
import qwe.qweqwe.texteditor.editor.welroro.models.CompletionList;
import qwe.qweqwe.texteditor.editor.welroro.models.CompletionParams;
import qwe.qweqwe.texteditor.editor.welroro.models.Diagnostic;
import qwe.qweqwe.texteditor.editor.welroro.models.DidChangeTextDocumentParams;
import qwe.qweqwe.texteditor.editor.welroro.models.DidChangeWorkspaceFoldersParams;
import qwe.qweqwe.texteditor.editor.welroro.models.DidCloseTextDocumentParams;
import qwe.qweqwe.texteditor.editor.welroro.models.DidOpenTextDocumentParams;
import qwe.qweqwe.texteditor.editor.welroro.models.EclipseCodeAction;
import qwe.qweqwe.texteditor.editor.welroro.models.InitializeParams;
import qwe.qweqwe.texteditor.editor.welroro.models.InitializeResult;
import qwe.qweqwe.texteditor.editor.welroro.models.LanguageStatusParams;
import qwe.qweqwe.texteditor.editor.welroro.models.PublishDiagnosticsParams;
import qwe.qweqwe.texteditor.editor.welroro.models.TextDocumentIdentifier;
import qwe.qweqwe.texteditor.editor.welroro.models.TextDocumentPositionParams;
import qwe.qweqwe.texteditor.editor.welroro.models.TextEdit;

public abstract class WelroRoAutocompleter implements
		EditorListener,
		LanguageNotificationHandler.DiagnosticsListener,
		LanguageNotificationHandler.LanguageStatusListener {
	
	/**
	 * Fair, bounded at 512. Tasks queued before the server starts wait here, and when the queue is
	 * full offerTask logs and drops new tasks.
	 */
	private final BlockingQueue<PendingTask> taskQueue = new ArrayBlockingQueue<PendingTask>(512, true);
	private final EditorActivity editor;
	private Process process;
	private WelroRoClient client;
	private final StatusView statusView;
	private final CompletionPanel completionPanel;
	private final HoverDialog hoverView;
	private final CodeActionMenu actionView;
	private File projectRoot;
	private final static ArrayList emptyList = new ArrayList();
	/**
	 * The document last opened through openFile; publishDiagnostics accepts only diagnostics for
	 * its URI.
	 */
	private EditorDocument currentFile = null;
	private String currentUri = null;
	//true if the completion selection causes the text to change.
	//this should be used to ensure we don't show the completion window.
	private boolean suppressCompletion = false;

	private boolean hoverEnabled;

	private String[] triggerCharacters;

	/**
	 * Set once initialize succeeds and cleared on restart or destroy; the worker loop exits when
	 * it is false.
	 */
	private boolean running = false;

	public WelroRoAutocompleter(EditorActivity editor) {
		this.editor = editor;
		hoverEnabled = editor.isHoverEnabled();
		process = createProcess();
		client = new WelroRoClient(process, new LanguageNotificationHandler(editor, this, this));
		statusView = new StatusView(editor.findViewById(ViewIds.serverStatus));
		completionPanel = new CompletionPanel(this, editor);
		hoverView = new HoverDialog(editor);
		actionView = new CodeActionMenu(this, editor, new CodeActionMenu.ActionListener(){
			
			@Override
			public void applyAction(EclipseCodeAction action) {
				applyCodeAction(editor, action);
			}
		});
		setupViews();
	}

	private void changeProjectRoot(final File file) {
		// Tells the server that the previous root is replaced by the new one, then records it.
		// This runs on the worker.
		getClient().didChangeWorkspaceFolders(
				DidChangeWorkspaceFoldersParams.byProjectFiles(projectRoot, file));
		projectRoot = file;
	}

	private void applyCodeAction(EditorActivity editor, EclipseCodeAction action) {
		// Each argument maps document URIs to edits. Only URIs that match an open document which
		// is untitled or currently shown are edited; all others are skipped.
		for (EditorDocument document : editor.tabManager.getOpenDocuments()) {
			for (EclipseCodeAction.Argument arg : action.arguments) {
				Map changes = arg.changes;
				for (String path : (Set<String>) changes.keySet()) {
					if (path.equals(document.getUri())) {
						if (document.isUntitled() || editor.getCurrentDocument() == document) {
							TextEdit[] edits = (TextEdit[]) changes.get(path);
							document.applyEdits(edits);
							editor.tabManager.update(document);
							refreshDocument(document);
						}
					}
				}
			}
		}
		editor.tabManager.commit();
	}
	
	/**
	 * Closes by a URI tracked in refreshDocument, which can differ from the currentFile that
	 * closeDocument uses.
	 */
	private void closeCurrentDocument(String uri){
		getClient().didClose(new DidCloseTextDocumentParams(new TextDocumentIdentifier(uri)));
	}

	private void openDocument(EditorDocument file) {
		getClient().didOpen(new DidOpenTextDocumentParams(file));
	}
	
	private void changeDocument(EditorDocument file) {
		getClient().didChange(new DidChangeTextDocumentParams(file));
	}

	private void requestCompletion(final EditorDocument document, final String prefix) {
		getClient().completion(new CompletionParams(document), new ResponseHandler<CompletionList>(CompletionList.class) {
			@Override
			public void accept(CompletionList list) {
				completionPanel.setItems(
						filterCompletions(prefix, list)
				);
			}
		});
	}

	private void closeDocument() {
		// Reads currentFile when the task runs, so a close queued before openFile still closes the
		// previous file.
		getClient().didClose(new DidCloseTextDocumentParams(currentFile));
	}

	private void openFile(EditorDocument file) {
		getClient().didOpen(new DidOpenTextDocumentParams(file));
		currentFile = file;
	}

	private boolean shouldTriggerCompletion(String text, int cursorPos, String prefix) {
		if(suppressCompletion)
			return false;
		// With no prefix, completion fires only if the character before the cursor is a dot at
		// index 1 or later; any prefix, even an empty one, fires it.
		if(prefix == null)
			return cursorPos - 1 > 0 && cursorPos - 1 < text.length() && text.charAt(cursorPos - 1) == '.';
		else
			return true;
	}

	private void setupViews() {
		// hoverEnabled drives both the completion list's visibility and the action menu's
		// imports-only setting.
		completionPanel.setVisible(hoverEnabled);
		actionView.setImportsOnly(hoverEnabled);
	}

	public abstract Process createProcess();

	private void enqueueTask(final PendingTask.Task task){
		offerTask(new PendingTask(task));
	}
	private void offerTask(PendingTask task){
		if (taskQueue.remainingCapacity() < 1) Logger.warn("WelroRoAutocompleter", "skipping task, low capacity!");
		else taskQueue.add(task);
	}
	public EditorActivity getEditor() {
		return editor;
	}

	public WelroRoClient getClient() {
		return client;
	}

	private void updateProjectRoot(EditorDocument uri) {
		final File file = editor.findProjectRoot(uri);
		// Compared against the root known now; the field itself changes only when the queued task
		// runs.
		if (file != null && !file.equals(projectRoot))
			enqueueTask(() -> changeProjectRoot(file));
	}

	protected String extractPrefix(String text, int cursorPos, boolean dotAsPart){
		int start = 0;
		char prev = '\n';
		int charPos = cursorPos - 1;
		try{
			// Scans left over identifier characters. For "foo.bar" with the cursor at 7 and
			// dotAsPart false, the scan stops at the dot at index 3, giving start 4, prev '.' and
			// prefix "bar"; with dotAsPart true it reaches the start and returns "foo.bar".
			for(; charPos >= 0 ; charPos--){
				char ch = text.charAt(charPos);
				if(Character.isLetter(ch) || Character.isDigit(ch) || ch == '_' || ch == '$' || (dotAsPart && ch == '.'))
					continue;
				
				start = charPos + 1;
				prev = ch;
				break;
			}
			
			String s =  text.substring(start, cursorPos);
			// An empty prefix is kept only after a trigger character: "a." at cursor 2 gives "",
			// while "a " gives null.
			if(s.length() == 0 && !isTriggerChar(prev))
				return null;
			return s;
		}catch(Exception ex){
			return null;
		}
	}
	
	protected String extractPrefixAt(EditorDocument doc, boolean dotAsPart){
		return extractPrefix(doc.getText(), doc.getCursorOffset(), dotAsPart);
	}

	protected void startServer() {
		String project = PathUtils.getProjectDirectory(editor).getPath();
		getClient().initialize(new InitializeParams(
						0, project, LanguageUtils.toFileUri(project)),
				new ResponseHandler<InitializeResult>(InitializeResult.class) {
					@Override
					public void accept(InitializeResult body) {
						statusView.setVisibilityLater(View.GONE);
						client.initialized();
						// running must be true before onFileOpened, which returns early otherwise,
						// and the worker is started after the open task is queued.
						running = true;
						try {
							// A missing link in this chain throws and is only logged, leaving
							// triggerCharacters unset.
							triggerCharacters = body.capabilities.completionProvider.triggerCharacters;
						} catch (Exception e) {
							Logger.warn("WelroRoAutocompleter", "no triggerCharacters was found");
						}
						onFileOpened(editor.getCurrentDocument());
						// Starts the single worker that drains taskQueue; take blocks until a task
						// arrives.
						new Thread(this::runTasks).start();
					}
					private void runTasks() {
						while (running) {
							try {
								PendingTask task = taskQueue.take();
								task.run();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}
	
	protected abstract List getTriggerChars();
	
	protected boolean isTriggerChar(char ch){
		return ch == '.';
	}

	public abstract boolean isActionableDiagnostic(Diagnostic diagnostic);

	public void publishDiagnostics(final PublishDiagnosticsParams params) {
		// Read once so the whole method uses one file. A null currentFile throws here, and
		// onDiagnostics reports it.
		EditorDocument file = currentFile;
		if (params.uri.equals(file.getUri())) {
			// Groups entries by one-based start line, so several diagnostics on one line share a
			// list; the result replaces the file's earlier diagnostics.
			final HashMap<Integer, ArrayList<DiagnosticEntry>> map = new HashMap<Integer, ArrayList<DiagnosticEntry>>();
			for (Diagnostic diagnostic : params.diagnostics) {
				Integer line = diagnostic.range.start.getOneBasedLine();
				Integer column = diagnostic.range.start.character;
				if (!map.containsKey(line)) {
					map.put(line, new ArrayList<DiagnosticEntry>());
				}
				map.get(line).add(new DiagnosticEntry(diagnostic.message, diagnostic.severity, line, column).setDiagnostic(diagnostic));
			}
			file.setDiagnostics(map);
			actionView.scheduleRefresh();
			// Only diagnostics the subclass accepts are sent; the server's command strings refer
			// back to their positions in this list.
			final ArrayList<Diagnostic> eclipseDiagnostics = new ArrayList<Diagnostic>();
			for (Diagnostic diagnostic : params.diagnostics){
				if(isActionableDiagnostic(diagnostic))
					eclipseDiagnostics.add(diagnostic);
			}
			getClient().codeAction(
					new CodeActionParams(
							file, eclipseDiagnostics.toArray(
                            new Diagnostic[eclipseDiagnostics.size()]
                    )), new ArrayResponseHandler<EclipseCodeAction>(EclipseCodeAction[].class) {
						@Override
						public void accept(EclipseCodeAction[] eclipseCodeActions) {
							for (EclipseCodeAction action : eclipseCodeActions) {
								final String command = action.command;
								final Diagnostic diagnostic;
								try {
									// The text after the last '/' indexes eclipseDiagnostics, so
									// "/2" picks the third actionable diagnostic. A bad index or
									// format returns at once, which drops the remaining actions
									// and the refresh below.
									int i = Integer.parseInt(command.substring(command.lastIndexOf('/') + 1, command.length()));
									diagnostic = eclipseDiagnostics.get(i);
								} catch (Exception e) {
									e.printStackTrace();
									return;
								}
								for (ArrayList<DiagnosticEntry> dl : map.values()) {
									for (DiagnosticEntry d : dl) {
										if (diagnostic.equals(d.diagnostic)) {
											d.addAction(action);
										}
									}
								}
							}
							actionView.scheduleRefresh();
						}
					});
		}
	}
	
	public void applyCompletion(CompletionItem item){
		// While this is true, shouldTriggerCompletion returns false, so a refresh during these
		// edits does not request new completions.
		suppressCompletion = true;
		EditorDocument file = editor.getCurrentDocument();
		String complText = item.getInsertText();
		// Dots count as part of the prefix when the insert text contains one, so a dotted
		// completion replaces the whole dotted word typed.
		String prefix = extractPrefixAt(file, complText.contains("."));
		// Selects the typed prefix so replaceSelection overwrites it; a null prefix selects
		// nothing and the text goes in at the cursor.
		file.setSelection(file.getCursorOffset() - (prefix == null ? 0 : prefix.length()), file.getCursorOffset());
		boolean doReplaceTriggerChar = false;
		boolean doMoveLeft = false;
		if (CompletionItemKind.Function == item.getKind()) { // functions get call parentheses
			// If '(' already follows, the bare name is inserted and the cursor steps over the '('.
			// Otherwise "()" is appended, so "pri" completed to println becomes "println()" with
			// the cursor between the parentheses.
			if(file.view.buffer.charAt(file.getCursorOffset()) == '('){
				doReplaceTriggerChar = true;
			}
			else{
				complText = complText + "()";
				doMoveLeft = true;
			}
		}
		// A completion that is itself a trigger character gets a trailing space, or steps over an
		// existing one.
		if(getTriggerChars().contains(complText)){
			if(file.view.buffer.charAt(file.getCursorOffset()) != ' '){
				complText += ' ';
			}
			else{
				doReplaceTriggerChar = true;
			}
		}
		file.replaceSelection(complText);
		if(doReplaceTriggerChar)
			file.moveCursorRight();
		if(doMoveLeft)
			file.moveCursorLeft();
		completionPanel.clear();
		suppressCompletion = false;
	}
	
	@Override
	public void onDocumentRefresh(){
		refreshDocument(getEditor().getCurrentDocument());
	}
	
	public void refreshDocument(EditorDocument current) {
		final EditorDocument file = current;
		String uri = file.getUri();
		// Untitled documents never change currentUri, so they cause no close or open.
		if(!file.isUntitled() && !uri.equals(currentUri)){
			// For the first titled URI no didOpen is queued here; only the URI is recorded.
			if(currentUri != null){
				// The old URI is taken now, before currentUri moves on to the new one.
				final String oldUri = currentUri;
				enqueueTask(() -> closeCurrentDocument(oldUri));
				enqueueTask(() -> openDocument(file));
			}
			currentUri = uri;
		}
		
		enqueueTask(() -> changeDocument(file));

		final String text = file.getText();
		final int cursorPos = file.getCursorOffset();
		final String prefix = extractPrefix(text, cursorPos, false);
		if (shouldTriggerCompletion(text, cursorPos, prefix)) {
			enqueueTask(() -> requestCompletion(file, prefix));
		} else {
			// Hide the completion list since there is nothing to show
			completionPanel.clear();
		}
	}
	
	@Override
	public void onLineSelected(int line){
		actionView.showActions(line);
	}
	
	protected CompletionList filterCompletions(String prefix, CompletionList completions){
		return completions;
	}
	
	@Override
	public void onFileOpened(EditorDocument dm) {
		completionPanel.clear();
		actionView.scheduleRefresh();
		// Before initialize completes only the views are reset; startServer calls this again for
		// the current document once running.
		if (!running) return;
		updateProjectRoot(dm);
		if (currentFile != null) {
			// Close is queued before open, so the worker closes the previous currentFile before
			// openFile replaces it.
			enqueueTask(this::closeDocument);
		}
		enqueueTask(() -> openFile(dm));
	}

	@Override
	public void onFileClosed(EditorDocument dm) {

	}
	
	@Override
	public void onLanguageStatus(LanguageStatusParams languageStatus) {
		// That exact message starts the initialize handshake; other statuses of type "Starting"
		// are shown as progress text.
		if ("Main thread launched".equals(languageStatus.message)) startServer();
		else if (languageStatus.type.equals("Starting")) statusView.showStatus(languageStatus.message);
	}

	@Override
	public void onProcessRestart() {
		running = false;
		// The empty task wakes the old worker, so it exits before the new server starts its own.
		enqueueTask(() -> {});
		// Cleared so the next opened file sends its project root to the new server.
		projectRoot = null;
		if (process != null)
			process.destroy();
		process = createProcess();
		statusView.showRestarting();
		client = new WelroRoClient(process, new LanguageNotificationHandler(editor, this, this));
	}

	@Override
	public void onDiagnostics(PublishDiagnosticsParams params) {
		try {
			publishDiagnostics(params);
		} catch (NullPointerException e){
			editor.reportError(e);
			e.printStackTrace();
		}
	}

	@Override
	public void onEnabledChanged(boolean enabled) {
		hoverEnabled = enabled;
		setupViews();
	}

	@Override
	public void onRefreshRequested() {
		completionPanel.clear();
		actionView.scheduleRefresh();
	}

    @Override
    public void onHoverRequested() {
        getClient().hover(new TextDocumentPositionParams(getEditor().getCurrentDocument()),
				new ResponseHandler<Object>(Object.class) {
					@Override
					public void accept(Object result) {
						hoverView.showHover(result);
					}
				});
    }

	@Override
	public void onFileChanged(EditorDocument file) {
		final String name = new File(file.getPath()).getName();
		// A changed pom.xml resends the current root as both the old and the new workspace folder.
		if ("pom.xml".equals(name)){
			getClient().didChangeWorkspaceFolders(
					DidChangeWorkspaceFoldersParams.byProjectFiles(projectRoot, projectRoot));
		}
	}


    @Override
    public void onDestroy() {
		// Pending tasks are dropped first, so the worker wakes only on the empty task below and
		// then exits.
		taskQueue.clear();
		running = false;
        enqueueTask(() -> {});
		if (process != null)
			process.destroy();
    }
}
