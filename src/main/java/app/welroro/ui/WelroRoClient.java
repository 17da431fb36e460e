/*
 * Sends Language Server Protocol messages to the server process: requests expect a reply passed to
 * a handler, while notifications such as didOpen or didChange expect none. Completion requests are
 * tracked so that each new one cancels those still recorded.
 */
package app.welroro.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.rpc.ArrayResponseHandler;
import app.rpc.JsonRpcClient;
import app.rpc.RequestId;
import app.rpc.ResponseHandler;
import app.rpc.RpcCaller;

import qwe.qweqwe.texteditor.editor.welroro.models.CancelParams;
import qwe.qweqwe.texteditor.editor.welroro.models.CodeActionParams;
import qwe.qweqwe.texteditor.editor.welroro.models.CompletionList;
import qwe.qweqwe.texteditor.editor.welroro.models.CompletionParams;
import qwe.qweqwe.texteditor.editor.welroro.models.DidChangeTextDocumentParams;
import qwe.qweqwe.texteditor.editor.welroro.models.DidChangeWorkspaceFoldersParams;
import qwe.qweqwe.texteditor.editor.welroro.models.DidCloseTextDocumentParams;
import qwe.qweqwe.texteditor.editor.welroro.models.DidOpenTextDocumentParams;
import qwe.qweqwe.texteditor.editor.welroro.models.EclipseCodeAction;
import qwe.qweqwe.texteditor.editor.welroro.models.InitializeParams;
import qwe.qweqwe.texteditor.editor.welroro.models.InitializeResult;
import qwe.qweqwe.texteditor.editor.welroro.models.TextDocumentPositionParams;

public class WelroRoClient extends RpcCaller {

	/**
	 * Ids of completion requests sent and not yet cancelled; only completion() adds to it.
	 */
	List<String> pendingRequestIds = new ArrayList<String>();

	public WelroRoClient(Process process, JsonRpcClient.NotificationListener listener) {
		super(process, listener);
	}

	public void cancelRequest(String id) {
		removePending(id);
		// $/cancelRequest is the protocol notification that asks the server to drop a request by
		// its id.
		notify("$/cancelRequest", new CancelParams(id));
	}

	public RequestId codeAction(CodeActionParams params,
			ArrayResponseHandler<EclipseCodeAction> cb) {
		return requestArray("textDocument/codeAction", params, cb);
	}

	public RequestId completion(CompletionParams params, ResponseHandler<CompletionList> cb) {
		// Cancels every recorded id before sending, so when this method returns the list holds
		// just the new request's id.
		Iterator<String> iterator = pendingRequestIds.iterator();
		while (iterator.hasNext()) {
			cancelRequest(iterator.next());
			// Removal goes through the iterator, which keeps the loop valid.
			iterator.remove();
		}
		RequestId requestId = request("textDocument/completion", params, cb);
		pendingRequestIds.add(requestId.id);
		return requestId;
	}

	public RequestId hover(TextDocumentPositionParams position, ResponseHandler<Object> cb) {
		return request("textDocument/hover", position, cb);
	}

	public RequestId initialize(InitializeParams init, ResponseHandler<InitializeResult> cb) {
		return request("initialize", init, cb);
	}

	public void initialized() {
		// Sent once the initialize reply arrives, with an empty object as the params.
		notify("initialized", new Object());
	}

	public void didChange(final DidChangeTextDocumentParams params) {
		notify("textDocument/didChange", params);
	}

	public void didClose(final DidCloseTextDocumentParams params) {
		notify("textDocument/didClose", params);
	}

	public void didOpen(final DidOpenTextDocumentParams params) {
		notify("textDocument/didOpen", params);
	}

	public void didChangeWorkspaceFolders(DidChangeWorkspaceFoldersParams params) {
		// Used both for root switches and for refreshes in which the old and new roots are the
		// same.
		notify("workspace/didChangeWorkspaceFolders", params);
	}
}
