/*
 * Builds a vertical RecyclerView whose rows are plain TextViews, one per entry of the SectionList
 * set with addSectionList. That SectionList holds the colours, entries and selected index, and the
 * adapter reads them at bind time, so the view and its owner share it. Callers set the list and
 * then call expand, which sizes the view, paints its background and redraws; clear empties it. A
 * click moves currentSelectedPosition, redraws every row and notifies the listener.
 */
package com.taltevo.android.contacts.widget.view;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * A list to choose one entry of a section from. Choosing calls refresh with the entry chosen first
 * and the one chosen before it second.
 */
public class SectionSelectView<T> {

    public interface RefreshSectionListener<T> {
        void refresh(T oldDT, T newDT);
    }

    /**
     * A section's entries, which one is chosen and its colours.
     */
    public abstract static class SectionList<T> {
        public int listBackgroundColor;
        public int defaultItemColor;
        public int defaultTextColor;
        public int selectedItemColor;
        public int selectedTextColor;
        public int selectedDotColor;
        public List<T> dtoList;
        /**
         * Index into dtoList; a click reads the entry at it, so it must be a valid index before
         * the first click.
         */
        public int currentSelectedPosition;

        public abstract String getName(T dto);
    }

    private final RecyclerView mRecyclerView;
    private RefreshSectionListener<T> mListener;
    private SectionList<T> mSection;
    /**
     * Used as the height only when mIsWrapContent is false.
     */
    private int mHeight;
    private boolean mIsWrapContent;

    public SectionSelectView(Activity activity) {
        mRecyclerView = new RecyclerView(activity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setRefreshSectionListener(RefreshSectionListener<T> listener) {
        mListener = listener;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void setIsWrapContent(boolean isWrapContent) {
        mIsWrapContent = isWrapContent;
    }

    /**
     * With no section, getItemCount returns 0, so the list shows empty.
     */
    public void clear() {
        mSection = null;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only stores the list; nothing is redrawn until expand.
     */
    public void addSectionList(SectionList<T> section) {
        mSection = section;
    }

    /**
     * Needs layout params already set on the RecyclerView, such as after it was added to a parent,
     * and a section set.
     */
    public void expand() {
        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        params.height = mIsWrapContent ? ViewGroup.LayoutParams.WRAP_CONTENT : mHeight;
        mRecyclerView.setLayoutParams(params);
        mRecyclerView.setBackgroundColor(mSection.listBackgroundColor);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Field initializers run before the constructor body, so this adapter already exists when the
     * constructor calls setAdapter.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView item = new TextView(parent.getContext());
            // 16 dp in pixels: at density 2 this is 32 px on every side.
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            item.setPadding(padding, padding, padding, padding);
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            TextView item = (TextView) holder.itemView;
            boolean selected = position == mSection.currentSelectedPosition;
            item.setText(mSection.getName(mSection.dtoList.get(position)));
            item.setBackgroundColor(selected ? mSection.selectedItemColor : mSection.defaultItemColor);
            item.setTextColor(selected ? mSection.selectedTextColor : mSection.defaultTextColor);
            GradientDrawable dot = null;
            if (selected) {
                dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(mSection.selectedDotColor);
                // Half the left padding, so with 32 px padding the dot is 16 by 16 px.
                dot.setSize(item.getPaddingLeft() / 2, item.getPaddingLeft() / 2);
            }
            // Passing null when not selected clears a dot left on a recycled row.
            item.setCompoundDrawablesWithIntrinsicBounds(null, null, dot, null);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, since the bound position can be stale after the data
                    // changes.
                    int chosen = holder.getAdapterPosition();
                    // Taken before the index is overwritten so the listener still gets the earlier
                    // entry.
                    T before = mSection.dtoList.get(mSection.currentSelectedPosition);
                    mSection.currentSelectedPosition = chosen;
                    // Rebinds every row so the highlight and dot move to the new entry.
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.refresh(mSection.dtoList.get(chosen), before);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mSection == null || mSection.dtoList == null ? 0 : mSection.dtoList.size();
        }
    };
}
