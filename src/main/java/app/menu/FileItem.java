/*
 * Menu entry titled "File", with an empty subtitle and one child from MenuItemFactory("file")
 * shifted by setOffset(-5, -1).
 */
package app.menu;

public class FileItem extends MenuBuilder.MenuItemBase {

    public FileItem() {
        super("File", "", new MenuNode[]{
                new MenuItemFactory("file").build().setOffset(-5, -1)
        });
    }

    @Override
    public String getSubtitle() {
        return "";
    }

}
