/*
 * Builds a bar of clickable chips, one per diagnostic on a given line of the current document, and
 * turns their code actions into fix dialogs. showActions clears the container, sorts the line's
 * entries by severity, keeps only the actions of each entry that edit the open document alone, and
 * adds one labelled TextView per shown entry. Tapping a chip opens a message dialog whose fix
 * button opens a sorted list of action titles, and picking one hands the action to the
 * ActionListener. scheduleRefresh posts refreshCurrent, which refreshes the document and redraws
 * the bar for the cursor line.
 */
package app.welroro.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.editor.core.ColorIds;
import app.shell.EditorActivity;
import app.shell.StringIds;
import app.editor.core.ViewIds;
import app.lsp.diagnostics.DiagnosticEntry;
import app.menu.EditorDocument;
import editorkit.lint.theme.core.SeverityColors;

import qwe.qweqwe.texteditor.editor.welroro.models.EclipseCodeAction;

// Row of diagnostic chips for the current line, with dialogs offering their code actions.
class CodeActionMenu {
  private final EditorActivity activity;
  private final LinearLayout container;
  private final float density;
  /**
   * Receives the action picked in the choice dialog; this class never applies edits itself.
   */
  private final ActionListener listener;
  /**
   * Created with the no-argument constructor, so it posts to the looper of the thread that builds
   * this menu; scheduleRefresh relies on that.
   */
  private final Handler handler;
  // When false, only diagnostics that offer an import action are shown.
  private boolean importsOnly = true;

  public CodeActionMenu(
      WelroRoAutocompleter welroro, EditorActivity activity, ActionListener listener) {
    container = activity.findViewById(ViewIds.diagnosticBar);
    this.activity = activity;
    // Pixels per dp, used to size chips: at density 2.0 a 32dp chip height becomes 64 px.
    density = activity.getResources().getDisplayMetrics().density;
    this.listener = listener;
    handler = new Handler();
  }

  /**
   * True when every changed document key across all arguments equals uri; an action with no
   * arguments or with empty change maps also passes. The first foreign key found returns false at
   * once.
   */
  private boolean changesOnlyFile(String uri, EclipseCodeAction action) {
    EclipseCodeAction.Argument[] args = action.arguments;

    int length = args.length;

    int idx;
    for(idx = 0; idx < length; ++idx) {
      Map changes = args[idx].changes;
      Iterator iterator = changes.keySet().iterator();

      while(iterator.hasNext()) {
        String docUri = (String)iterator.next();
        if (!docUri.equals(uri)) {
          return false;
        }
      }
    }

    return true;
  }

  /**
   * Reduces Boolean.compare to -1, 0 or 1, so each package test in the title sort adds exactly one
   * step to the score; true ranks above false.
   */
  private int compareBooleans(boolean x, boolean y) {
    int result = Boolean.compare(x, y);
    if (result == 0) {
      return result;
    } else {
      return result > 0 ? 1 : -1;
    }
  }

  /**
   * Colors the whole text; used for the "[FixIt] " prefix.
   */
  private Spannable createColoredLabel(int color, String text) {
    return createColoredSpan(color, text, "");
  }

  /**
   * Only text is colored, addonText keeps the default color; for "Error" + " : msg" the span
   * covers 0..5.
   */
  private Spannable createColoredSpan(int color, String text, String addonText) {
    Spannable spannable = new SpannableString(text + addonText);
    spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    return spannable;
  }

  /**
   * Maps a one-letter severity to a localized label; any other letter gives an empty string, so
   * the chip's colored part is empty and only " : message" remains.
   */
  private String getLabelForKind(char kind) {
    int resId;
    switch(kind) {
      case 'C':
        resId = StringIds.convention;
        break;
      case 'R':
        resId = StringIds.refactor;
        break;
      case 'W':
        resId = StringIds.warning;
        break;
      case 'E':
        resId = StringIds.error;
        break;
      case 'F':
        resId = StringIds.fatal;
        break;
      default:
        return "";
    }

    return activity.getString(resId);
  }

  /**
   * Lower sorts first: F 0, E 1, W 2, C 3, R 4, any other letter 5. Boxed so compareByKind can use
   * Integer.compareTo.
   */
  private Integer getKindOrder(char type) {
    int order = 5;
    switch(type) {
      case 'C':
        order = 3;
        break;
      case 'R':
        order = 4;
        break;
      case 'W':
        order = 2;
        break;
      case 'E':
        order = 1;
        break;
      case 'F':
        order = 0;
    }

    return order;
  }

  /**
   * Returns a new list in input order holding only actions that touch docUri alone, so the fix
   * dialog never offers edits to other files.
   */
  private List<EclipseCodeAction> filterActionsByFile(String docUri, List<EclipseCodeAction> actions) {
    List<EclipseCodeAction> filteredActions = new ArrayList<>();
    Iterator<EclipseCodeAction> iterator = actions.iterator();

    while(iterator.hasNext()) {
      EclipseCodeAction action = iterator.next();
      if (this.changesOnlyFile(docUri, action)) {
        filteredActions.add(action);
      }
    }

    return filteredActions;
  }

  /**
   * The cursor line is read before refresh, and its one-based number is the key passed to
   * showActions.
   */
  private void refreshCurrent() {
    EditorDocument doc = activity.getCurrentDocument();
    if(doc != null){
      int selectedLine = doc.getCursorPosition().getOneBasedLine();
      doc.refresh();
      this.showActions(selectedLine);
    }
  }

  /**
   * The button's dialog and index are ignored; the positive button only opens the action chooser.
   */
  private void onDialogAction(
      EditorDocument doc, List list, DialogInterface dialog, int which) {
    showChoiceDialog(doc, list);
  }

  private void showActionDialog(
      String diagnostic, String kind, List list, EditorDocument doc, View view) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setCancelable(true);
    builder.setMessage(diagnostic);
    builder.setTitle(kind);
    // Without applicable actions the dialog gets no fix button and only shows the message.
    if (!list.isEmpty()) {
      builder.setPositiveButton(StringIds.fixIt, (dialog, which) -> onDialogAction(doc, list, dialog, which));
    }

    builder.create().show();
  }

  /**
   * i indexes the list after showChoiceDialog sorted it, which matches the titles array because
   * titles are read from the sorted list.
   */
  private void onChoiceSelected(List list, DialogInterface dialog, int i) {
    EclipseCodeAction action = (EclipseCodeAction)list.get(i);
    this.listener.applyAction(action);
  }

  /**
   * Orders by getKindOrder of each severity, e.g. an E entry (1) before a W entry (2).
   */
  private int compareByKind(DiagnosticEntry left, DiagnosticEntry right) {
    return getKindOrder(left.severity).compareTo(getKindOrder(right.severity));
  }

  private void showChoiceDialog(EditorDocument doc, final List<EclipseCodeAction> list) {
    List<CharSequence> titleList = new ArrayList<>();
    // Sorts the given list in place before titles are read, so the dialog order and the indexes
    // passed to onChoiceSelected agree.
    Collections.sort(list, new Comparator<EclipseCodeAction>() {
      @Override
      public int compare(EclipseCodeAction first, EclipseCodeAction second) {
        String firstTitle = first.title;
        String secondTitle = second.title;
        // Negated so titles starting with "Import " come before others; two imports or two
        // non-imports fall through to the package score.
        int importOrder = -Boolean.compare(firstTitle.startsWith("Import "), secondTitle.startsWith("Import "));
        if (importOrder != 0) {
          return importOrder;
        } else {
          int score = 0;
          // importOrder is zero here, so both titles are imports or neither is; two non-imports
          // score 0 and keep their relative order, since Collections.sort is stable.
          boolean isImport = firstTitle.startsWith("Import ");
          if (isImport) {
            // Common JDK packages come first, internal ones last.
            String[] preferred = new String[]{"(java.lang", "(java.util", "(java.io", "(java.net"};
            int idx;

            // Each preferred package found in first but not second subtracts one. E.g. "Import
            // List (java.util)" vs "Import List (java.awt)": java.util adds -1 and the rest add 0,
            // so the java.util title sorts first.
            for(idx = 0; idx < preferred.length; ++idx) {
              String pkg = preferred[idx];
              score += -compareBooleans(firstTitle.contains(pkg), secondTitle.contains(pkg));
            }

            String[] internal = new String[]{"(com.sun", "(sun.", "(jdk."};

            // Internal packages push a title later: a first title containing "(sun." while the
            // second does not adds +1.
            for(idx = 0; idx < internal.length; ++idx) {
              String pkg = internal[idx];
              score += compareBooleans(firstTitle.contains(pkg), secondTitle.contains(pkg));
            }
          }

          return score;
        }
      }
    });
    Iterator<EclipseCodeAction> iterator = list.iterator();

    while(iterator.hasNext()) {
      EclipseCodeAction action = iterator.next();
      titleList.add(action.title);
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
    CharSequence[] titles = titleList.toArray(new CharSequence[titleList.size()]);
    builder.setItems(titles, (dialog, which) -> CodeActionMenu.this.onChoiceSelected(list, dialog, which)).show();
  }

  private void sortEntries(ArrayList<DiagnosticEntry> entryList) {
    // Collections.sort is stable, so entries of equal severity keep their order from the map.
    Collections.sort(entryList, (left, right) -> this.compareByKind(left, right));
  }

  public void setImportsOnly(boolean onlyImports) {
    this.importsOnly = onlyImports;
  }

  /**
   * Runs refreshCurrent later on the handler's thread rather than immediately.
   */
  public void scheduleRefresh() {
    handler.post(() -> refreshCurrent());
  }

  /**
   * selectionIndex is the key into the document's line diagnostics map; refreshCurrent passes the
   * one-based cursor line. The bar is cleared first, so a line with no entries leaves it empty.
   */
  public void showActions(int selectionIndex) {
    container.removeAllViews();

    EditorDocument doc = activity.getCurrentDocument();
    ArrayList<DiagnosticEntry> entries = doc.getLineDiagnostics().get(selectionIndex);

    if (entries != null && entries.size() != 0) {
      this.sortEntries(entries);
      boolean addEmptyTextView = false;
      Iterator<DiagnosticEntry> entryIterator = entries.iterator();

      // The nested loops only walk the iterator: the do-while skips filtered entries, and the
      // method leaves through the return once the iterator is exhausted.
      while(true) {
        while(true) {
          DiagnosticEntry entry;
          boolean skip;
          do {
            if (!entryIterator.hasNext()) {
              // A fixed 96x32 dp spacer is appended only when at least one chip was added.
              if (addEmptyTextView) {
                try {
                  TextView emptyTextView = new TextView(this.activity);
                  emptyTextView.setBackgroundColor(ContextCompat.getColor(
                          this.activity, ColorIds.diagnosticBackground));
                  emptyTextView.setWidth((int)(96.0F * this.density));
                  emptyTextView.setHeight((int)(32.0F * this.density));
                  emptyTextView.setGravity(Gravity.CENTER);
                  this.container.addView(emptyTextView);
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }

              return;
            }

            entry = entryIterator.next();
            skip = false;
            if (!this.importsOnly) {
              // Entries without an import action are hidden in this mode.
              skip = true;
              for (EclipseCodeAction action : entry.actions) {
                if (action.title.contains("Import")) {
                  skip = false;
                }
              }
            }
          } while(skip);

          // Computed per entry against the current document's URI and captured by this chip's
          // click listener.
          List<EclipseCodeAction> fixActions = this.filterActionsByFile(doc.getUri(), entry.actions);
          TextView msgView = new TextView(this.activity);
          msgView.setMinWidth((int)(64.0F * this.density));
          msgView.setHeight((int)(32.0F * this.density));
          msgView.setBackgroundColor(ContextCompat.getColor(this.activity, ColorIds.diagnosticBackground));
          msgView.setTextColor(ContextCompat.getColor(this.activity, ColorIds.diagnosticText));
          msgView.setGravity(Gravity.CENTER);
          // Left padding is half the right: at density 2.0 that is 15 px left, 30 px right, and 6
          // px top and bottom.
          msgView.setPadding(
                  (int)(15.0F * this.density / 2.0F),
                  (int)(3.0F * this.density),
                  (int)(15.0F * this.density),
                  (int)(3.0F * this.density));
          CharSequence msgLabel;
          // The "[FixIt] " prefix appears only when the entry has actions that edit this file
          // alone.
          if (fixActions.isEmpty()) {
            msgLabel = "";
          } else {
            msgLabel = this.createColoredLabel(
                    SeverityColors.colorFor(this.activity, entry.severity), "[FixIt] ");
          }

          // Yields e.g. "[FixIt] Error : msg", with the prefix and the severity word in the
          // severity color and the message in the chip's default text color.
          msgView.setText(TextUtils.concat(msgLabel,
                  this.createColoredSpan(
                          SeverityColors.colorFor(this.activity, entry.severity),
                          this.getLabelForKind(entry.severity),
                          " : " + entry.message)), TextView.BufferType.SPANNABLE);
          final String message = entry.message;
          final String kind = this.getLabelForKind(entry.severity);
          msgView.setOnClickListener((v) -> this.showActionDialog(message, kind, fixActions, doc, v));
          this.container.addView(msgView);
          addEmptyTextView = true;
        }
      }
    }
  }

  /**
   * Implemented by the owner to apply a code action the user chose.
   */
  interface ActionListener {
    void applyAction(EclipseCodeAction action);
  }
}
