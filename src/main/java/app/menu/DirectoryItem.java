/*
 * Menu entry titled "Directory", with an empty subtitle and one child built by MenuItemFactory
 * from "directory".
 */
package app.menu;

public class DirectoryItem extends MenuBuilder.MenuItemBase {

    public DirectoryItem() {
        super("Directory", "", new MenuNode[]{
                new MenuItemFactory("directory").build()
        });
    }

    @Override
    public String getSubtitle() {
        return "";
    }

}
