/*
 * Turns single taps on RecyclerView items into onItemClick calls that carry the child view and its
 * adapter position.
 */
package com.elrador.independenceday.photo.frames.saudiarabia_Utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private OnItemClickListener itemClickListener;
    GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // Only onSingleTapUp returns true, so the detector reports true for the up event that ends
        // a tap, not for scroll moves.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e)
            {

                return true;
            }
        });
    }


    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Events reach the detector only when they land on a child, because the && stops at the
        // first false test.
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if(child!=null && itemClickListener!=null && gestureDetector.onTouchEvent(e)){
            // The position can be RecyclerView.NO_POSITION if the child is no longer bound, so
            // listeners should check it.
            itemClickListener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false leaves every event to the RecyclerView and its children, and it means
        // onTouchEvent below is never called.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position) ;
    }
}
