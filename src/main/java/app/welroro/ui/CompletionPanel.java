/*
 * Shows completion results in a horizontal list and hands a tapped item back to the autocompleter
 * to insert. Item updates are posted through a Handler, so the adapter changes on the thread that
 * built the panel even when results arrive from elsewhere.
 */
package app.welroro.ui;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import app.shell.EditorActivity;
import app.shell.ViewIds;
import app.ui.RecyclerItemTouchListener;

import qwe.qweqwe.texteditor.editor.welroro.models.CompletionItem;
import qwe.qweqwe.texteditor.editor.welroro.models.CompletionList;

public class CompletionPanel {
	
	private final RecyclerView recyclerView;
	private final CompletionAdapter adapter;
	/**
	 * The no-argument constructor binds it to the looper of the constructing thread.
	 */
	private final Handler handler = new Handler();
	
	public CompletionPanel(final WelroRoAutocompleter autocompleter, EditorActivity editor){
		recyclerView = editor.findViewById(ViewIds.completionList);
		recyclerView.setLayoutManager(new LinearLayoutManager(editor, LinearLayoutManager.HORIZONTAL, false));
		adapter = new CompletionAdapter(new ArrayList<CompletionItem>(), editor);
		recyclerView.setAdapter(adapter);
	    
	    recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(editor, recyclerView, new RecyclerItemTouchListener.OnItemClickListener(){

				@Override
				public void onItemClick(View view, int pos) {
					CompletionItem item = adapter.getItem(pos);
					if(item != null)
						autocompleter.applyCompletion(item);
				}
					
				@Override
				public void onItemLongClick(View view, int pos) {
					
				}
			}));
	}
	
	private void clearItems(){
		// notifyDataSetChanged follows each set so the RecyclerView redraws with the new list.
		adapter.setItems(new ArrayList<CompletionItem>());
		adapter.notifyDataSetChanged();
	}
	
	private void showItems(CompletionList items){
		adapter.setItems(Arrays.asList(items.items));
		adapter.notifyDataSetChanged();
	}
	
	public void clear(){
		handler.post(() -> clearItems());
	}
	
	public void setVisible(boolean flag){
		// GONE rather than INVISIBLE, so the hidden list takes no layout space.
		recyclerView.setVisibility(flag ? View.VISIBLE : View.GONE);
	}

	public void setItems(final CompletionList result) {
		// Posted rather than run inline, because results arrive through a response callback.
		handler.post(() -> showItems(result));
	}

}
