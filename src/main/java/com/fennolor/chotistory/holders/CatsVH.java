/*
 * Shows a horizontal row of categories inside one cell of an outer list: the constructor finds the
 * inner list, and bind gives it a horizontal layout and a new adapter over the given categories.
 */
package com.fennolor.chotistory.holders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.chotistory.R;
import com.fennolor.chotistory.adapters.CatsAdapter;
import com.fennolor.chotistory.models.CategoryModel;

import java.util.List;

public class CatsVH extends RecyclerView.ViewHolder {
    private RecyclerView rvCats;
    private CatsAdapter catsAdapter;
    /**
     * Context from the item view, used to build both the layout manager and the adapter.
     */
    private Context ctx;

    public CatsVH(View view) {
        super(view);
        ctx = view.getContext();
        rvCats = view.findViewById(R.id.rvCats);
    }

    public void bind(List<CategoryModel> catList) {
        //LayoutManager
        rvCats.setLayoutManager(new LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false));
        // Keeps the inner row from taking part in nested scrolling with the outer list.
        rvCats.setNestedScrollingEnabled(false);

        // Each bind builds a fresh adapter, so rebinding replaces the whole row rather than
        // updating it.
        catsAdapter = new CatsAdapter(ctx, catList);
        rvCats.setAdapter(catsAdapter);
    }
}
