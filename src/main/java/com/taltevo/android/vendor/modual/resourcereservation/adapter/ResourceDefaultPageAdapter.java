/*
 * Shows the caller's site list as rows, followed by one footer row whose text says whether more is
 * loading or nothing is left. The list is held by reference, so the caller adds pages to it and
 * notifies the adapter. setStopLoadingMore switches the footer text and rebinds. A row click
 * reports the site's position to an optional listener.
 */
package com.taltevo.android.vendor.modual.resourcereservation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.rest.rentalv2.RentalSiteDTO;

import java.util.List;

/**
 * The rental sites, then a load-more footer; a count of 1 or less means no site.
 */
public class ResourceDefaultPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int TYPE_SITE = 0;
    private static final int TYPE_FOOTER = 1;

    private final List<RentalSiteDTO> mSites;
    private OnItemClickListener mOnItemClickListener;
    private boolean mStopLoadingMore;

    public ResourceDefaultPageAdapter(List<RentalSiteDTO> sites) {
        mSites = sites;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public boolean isStopLoadingMore() {
        return mStopLoadingMore;
    }

    public void setStopLoadingMore(boolean stopLoadingMore) {
        mStopLoadingMore = stopLoadingMore;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Sites come first, so with 3 sites positions 0 to 2 are site rows and position 3 is the
        // footer.
        return position < mSites.size() ? TYPE_SITE : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_SITE ? R.layout.item_rental_site : R.layout.item_load_more_footer;
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The
        // child views are looked up at bind time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            ((TextView) holder.itemView).setText(mStopLoadingMore ? R.string.load_more_none : R.string.load_more_loading);
            return;
        }
        RentalSiteDTO site = mSites.get(position);
        ((TextView) holder.itemView.findViewById(R.id.site_name)).setText(site.getSiteName());
        ((TextView) holder.itemView.findViewById(R.id.site_address)).setText(site.getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time and equals the index in mSites, because
                    // every row before the footer is a site. With no listener set, the tap is
                    // ignored.
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSites.size() + 1;
    }
}
