/*
 * Binds a caller-owned list of GridItem cells to a grid of thumbnails, each with a check view.
 * Each bind loads the image from the item's file path and shows the item's index on the check only
 * while it is checked. Both click targets report back to the listener, which decides what checking
 * means and changes the items. The list is held by reference, so after changing it the caller must
 * notify the adapter.
 */
package com.taltevo.android.sdk.widget.multiimagechooser;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevo.android.R;

import java.io.File;
import java.util.List;

/**
 * The image chooser's grid: each path's thumbnail with its check and its number.
 */
public class AlbumMediaAdapter extends RecyclerView.Adapter<AlbumMediaAdapter.MediaViewHolder> {

    public interface OnMediaGridClickListener {
        void onThumbnailClicked(int position, String uri);

        void onCheckViewClicked(int position);
    }

    private final LayoutInflater mInflater;
    private final List<GridItem> mItems;
    private final OnMediaGridClickListener mListener;

    public AlbumMediaAdapter(Context context, List<GridItem> items, OnMediaGridClickListener listener) {
        mInflater = LayoutInflater.from(context);
        mItems = items;
        mListener = listener;
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaViewHolder(mInflater.inflate(R.layout.item_media_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(final MediaViewHolder holder, int position) {
        final GridItem item = mItems.get(position);
        holder.thumbnail.setImageURI(Uri.fromFile(new File(item.path)));
        holder.checkView.setSelected(item.isChecked);
        // Unchecked cells get an empty label so that a recycled view does not keep an old number.
        holder.checkView.setText(item.isChecked ? String.valueOf(item.index) : "");
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind time, so it stays current if
                // rows move without a rebind. The listener must be non-null, because both click
                // handlers call it without a check.
                mListener.onThumbnailClicked(holder.getAdapterPosition(), item.path);
            }
        });
        holder.checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCheckViewClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class MediaViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView checkView;

        MediaViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.media_thumbnail);
            checkView = itemView.findViewById(R.id.check_view);
        }
    }
}
