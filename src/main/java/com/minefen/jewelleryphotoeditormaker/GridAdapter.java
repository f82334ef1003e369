/*
 * Shows a list of GridItem records in a RecyclerView, each cell holding a thumbnail loaded by
 * Picasso and an HTML-formatted title. onCreateViewHolder inflates the grid_item layout into a
 * GridViewHolder. onBindViewHolder casts the holder back and passes it to bindItem, which loads
 * the image, sets the title and wires both views to the listener given through
 * setItemClickListener. The list is stored as passed in, not copied, and is read each time a cell
 * is bound.
 */
package com.minefen.jewelleryphotoeditormaker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class GridAdapter extends RecyclerView.Adapter {
    /**
     * Used only to obtain the Picasso instance for image loads.
     */
    private Context context;
    private List<GridItem> items;
    /**
     * Stays null until setItemClickListener is called; it is read when a tap happens, not when a
     * cell is bound.
     */
    private ItemClickListener listener;

    /**
     * Looks up the two child views once, so each rebind of a recycled cell skips the view-tree
     * search.
     */
    class GridViewHolder extends RecyclerView.ViewHolder {
        protected ImageView thumbnail;
        protected TextView titleView;

        public GridViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            this.titleView = (TextView) view.findViewById(R.id.title);
        }
    }

    public GridAdapter(Context context, List<GridItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Binds the item at position i to a holder that may still show an earlier item, so every view
     * it touches is overwritten here.
     */
    public void bindItem(GridViewHolder gridViewHolder, int i) {
        final GridItem gridItem = this.items.get(i);
        // Cells with no image URL skip the load and clear whatever image the recycled holder last
        // showed or was still loading.
        if (!TextUtils.isEmpty(gridItem.getImageUrl())) {
            Picasso.with(this.context).load(gridItem.getImageUrl()).placeholder(R.drawable.loadingbar).error(R.drawable.loadingbar).into(gridViewHolder.thumbnail);
        } else {
            Picasso.with(this.context).cancelRequest(gridViewHolder.thumbnail);
            gridViewHolder.thumbnail.setImageDrawable(null);
        }
        // The title is parsed as HTML, so markup such as bold tags shows as styled text rather
        // than raw tags.
        gridViewHolder.titleView.setText(Html.fromHtml(gridItem.getTitle()));
        // One listener serves both views, so a tap on the image or the title reports the same
        // item; gridItem is final so the anonymous class can capture it.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GridAdapter.this.listener.onItemClick(gridItem);
            }
        };
        gridViewHolder.thumbnail.setOnClickListener(clickListener);
        gridViewHolder.titleView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero cells.
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((GridViewHolder) viewHolder, i);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    public GridViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is ignored, and every cell uses the same layout.
        return new GridViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item, null));
    }
}
