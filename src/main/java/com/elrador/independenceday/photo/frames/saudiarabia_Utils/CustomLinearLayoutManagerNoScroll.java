/*
 * Vertical linear layout manager that reports it can never scroll vertically, so the RecyclerView
 * it lays out does not scroll up or down.
 */
package com.elrador.independenceday.photo.frames.saudiarabia_Utils;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManagerNoScroll extends LinearLayoutManager {

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    /**
     * Creates a vertical LinearLayoutManager
     */
    protected CustomLinearLayoutManagerNoScroll() {
        super(null);
    }
}
