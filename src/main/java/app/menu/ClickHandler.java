/*
 * Binds one menu row's click to MenuBuilder.handleItemClick. The dialog, the sibling items, the
 * row container, the row's position, its item and the item listener are all captured at
 * construction, so the host receives them together with the clicked view. Every field is final, so
 * each row needs its own handler instance.
 */
package app.menu;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

public final class ClickHandler implements View.OnClickListener {

    public final MenuBuilder host;
    public final AlertDialog dialog;
    public final MenuNode[] items;
    public final LinearLayout container;
    public final int position;
    public final MenuNode item;
    public final MenuBuilder.ItemListener listener;

    public ClickHandler(MenuBuilder host, AlertDialog dialog, MenuNode[] items, LinearLayout container, int position, MenuNode item, MenuBuilder.ItemListener listener) {

        this.host = host;
        this.dialog = dialog;
        this.items = items;
        this.container = container;
        this.position = position;
        this.item = item;
        this.listener = listener;

    }

    @Override
    public final void onClick(View view) {

        host.handleItemClick(dialog, items, container, position, item, listener, view);

    }
}
