/*
 * Holds a server's showMessage payload as a numeric severity and its text.
 */
package lsp.messages;

/**
 * A message the language server sent for the user, as in LSP window/showMessage params.
 */
public class ServerMessage {
    /**
     * 1 error, 2 warning, 3 info, 4 log.
     */
    public int type;
    /**
     * The text to show the user.
     */
    public String message;
}
