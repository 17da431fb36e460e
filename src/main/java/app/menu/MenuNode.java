/*
 * Base for menu entries, holding only a final name set at construction.
 */
package app.menu;

public abstract class MenuNode {

    public final String name;

    public MenuNode(String name) {
        this.name = name;
    }
}
