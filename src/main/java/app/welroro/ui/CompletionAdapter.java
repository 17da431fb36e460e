/*
 * Feeds completion items to a RecyclerView and switches between a detailed and a compact display.
 * setItems rebuilds the shared list as a placeholder row, the new items and a footer, flagging
 * repeated insert text and kind pairs. Binding reads showDetails to choose label or insert text
 * and hides flagged repeats in compact mode. getItem turns a tap on the placeholder into a details
 * toggle, which is saved through SettingsActivity and redrawn.
 */
package app.welroro.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.editor.core.LayoutIds;
import app.editor.core.ViewIds;

import qwe.qweqwe.texteditor.editor.welroro.models.CompletionItem;
import qwe.qweqwe.texteditor.editor.welroro.models.CompletionItemKind;
import qwe.qweqwe.texteditor.settings.SettingsActivity;

public class CompletionAdapter extends RecyclerView.Adapter<CompletionAdapter.CompletionViewHolder> {
  private final Context context;
  /**
   * Posts notifyDataSetChanged to the looper of the thread that built the adapter.
   */
  private final Handler handler;
  private boolean showDetails = false;
  /**
   * Held by reference; setItems clears and refills this same list, so the list passed to the
   * constructor changes too.
   */
  private List<CompletionItem> items;

  public CompletionAdapter(List<CompletionItem> items, Context context) {
    this.context = context;
    this.items = items;
    this.showDetails = SettingsActivity.isCompletionDetailsShown(context);
    handler = new Handler();
  }

  public void refreshAsync() {
    handler.post(new Runnable() {
      @Override
      public void run() {
        notifyDataSetChanged();
      }
    });
  }

  @Override
  public void onBindViewHolder(CompletionViewHolder holder, int position) {
    CompletionItem item = items.get(position);

    holder.label.setVisibility(View.VISIBLE);

    // In compact mode the insert text replaces the label, with "()" appended for Function items;
    // items without insertText keep their label.
    String displayText = item.label;
    if (!showDetails && item.insertText != null) {
      displayText = item.insertText;
      if (CompletionItemKind.Function == item.getKind()) {
        displayText += "()";
      }
    }

    holder.label.setText(displayText);
    holder.icon.setVisibility(item instanceof FooterItem ? View.INVISIBLE : View.VISIBLE);
    // Repeats flagged in setItems take no space in compact mode; with details on every overload is
    // listed.
    if (!showDetails && item.sameShitDifferentSignature) {
      holder.icon.setVisibility(View.GONE);
      holder.label.setVisibility(View.GONE);
    }
  }

  /**
   * Returns null for the placeholder and footer rows; a placeholder hit also flips the details
   * mode and schedules a redraw.
   */
  public CompletionItem getItem(int index) {
    CompletionItem item = items.get(index);

    if (item instanceof PlaceholderItem) {
      toggleDetails(context);
      refreshAsync();
      return null;
    }
    if ((item instanceof FooterItem)) {
      return null;
    }

    return item;
  }

  @Override
  public CompletionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.completionItem, parent, false);
    return new CompletionViewHolder(v);
  }

  /**
   * Layout becomes placeholder, items, footer. E.g. two Function items with insert text "print"
   * share one signature, so the second is flagged and hidden in compact mode. A null or empty
   * newItems leaves the list empty.
   */
  public void setItems(List<CompletionItem> newItems) {
    items.clear();
    if (newItems != null) {
      items.add(new PlaceholderItem());
      Set<String> signatures = new HashSet<>();
      boolean filled = false;
      for (CompletionItem item : newItems) {
        items.add(item);

          String signature = item.getInsertText() + "/:/" + item.getKind();
          item.sameShitDifferentSignature = !signatures.add(signature);
        filled = true;
      }

      items.add(new FooterItem());

      // With no real items the placeholder and footer are dropped, so nothing is shown.
      if (!filled) {
        items.clear();
      }
    }

    refreshAsync();
  }

  /**
   * Persists the new mode so later adapters start in it, and returns it.
   */
  public boolean toggleDetails(Context context) {
    showDetails = !showDetails;

    SettingsActivity.setCompletionDetailsShown(context, showDetails);
    notifyDataSetChanged();
    return showDetails;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  class CompletionViewHolder extends RecyclerView.ViewHolder {
    TextView label;
    View icon;

    CompletionViewHolder(View itemView) {
      super(itemView);
      label = itemView.findViewById(ViewIds.completionLabel);
      icon = itemView.findViewById(ViewIds.completionIcon);
    }
  }

  class PlaceholderItem extends CompletionItem {
    public PlaceholderItem() {
      this.label = "f(...)";
      this.insertText = "f(...)";
    }
  }

  class FooterItem extends CompletionItem {
    public FooterItem() {
      this.label = "";
    }
  }
}
