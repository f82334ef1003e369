package com.minefen.jewelleryphotoeditormaker.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.minefen.jewelleryphotoeditormaker.ImageEditorActivity;
import com.minefen.jewelleryphotoeditormaker.R;
import com.minefen.jewelleryphotoeditormaker.sticker.StickerCatalog;
import com.minefen.jewelleryphotoeditormaker.util.SpacingDecoration;

import java.util.ArrayList;

public class TattooFragment extends Fragment {
    /**
     * Set in onCreateView before any adapter exists, then read at bind and tap time to name the
     * asset folder.
     */
    String category;
    RecyclerView recyclerView;

    public class TattooAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Bare file names such as "crown1.png"; the folder prefix is added where each path is
         * built.
         */
        ArrayList<String> items;

        public class TattooViewHolder extends RecyclerView.ViewHolder {
            ImageView image;

            public TattooViewHolder(View view) {
                super(view);
                this.image = (ImageView) view.findViewById(R.id.stickerimage);
                // The listener is made once per holder, not per bind, so it must look up its item
                // only when tapped.
                this.image.setOnClickListener(new TattooClickListener(TattooAdapter.this));
            }

            class TattooClickListener implements View.OnClickListener {
                final TattooAdapter adapter;
                final BitmapTarget target = new BitmapTarget();

                class BitmapTarget implements Target {
                    @Override
                    public void onBitmapFailed(Drawable drawable) {
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // The screen may have been left while the bitmap loaded.
                        if (TattooFragment.this.getActivity() != null) {
                            ((ImageEditorActivity) TattooFragment.this.getActivity()).showBackgroundDialog(bitmap);
                        }
                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {
                    }
                }

                TattooClickListener(TattooAdapter tattooAdapter) {
                    this.adapter = tattooAdapter;
                }

                @Override
                public void onClick(View view) {
                    // The asset path has to match the one built in onBindViewHolder so the tapped
                    // sticker is the one that was shown.
                    // The position is read at tap time so that it reflects the current binding of
                    // the recycled holder.
                    String path = "file:///android_asset/tatoos/" + TattooFragment.this.category + "/"
                            + TattooAdapter.this.items.get(TattooViewHolder.this.getAdapterPosition());

                    // Picasso keeps only a weak reference to the target, so this listener holds it.
                    Picasso.with(TattooFragment.this.getActivity()).load(path).into(target);
                }
            }
        }

        public TattooAdapter(ArrayList<String> arrayList) {
            this.items = arrayList;
        }

        @Override
        public int getItemCount() {
            // The list is never null, since loadStickers starts from an empty list when no
            // category matches.
            return this.items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating against the parent with attach set to false gives the cell the
            // RecyclerView's layout params without adding it twice.
            return new TattooViewHolder(LayoutInflater.from(TattooFragment.this.getContext()).inflate(R.layout.listimageitem, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            Picasso.with(TattooFragment.this.getActivity())
                    .load("file:///android_asset/tatoos/" + TattooFragment.this.category + "/" + this.items.get(i))
                    .into(((TattooViewHolder) viewHolder).image);
        }
    }

    /**
     * Maps a category key to its file-name list; an unknown key keeps the empty list, so the grid
     * shows no cells. Example: "googles" gives google1.png to google27.png, which load from the
     * tatoos/googles folder.
     */
    private void loadStickers(String str) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (str.equals("bindi")) {
            arrayList = StickerCatalog.bindiFiles();
        } else if (str.equals("cap")) {
            arrayList = StickerCatalog.capFiles();
        } else if (str.equals("bindiya")) {
            arrayList = StickerCatalog.bindiyaFiles();
        } else if (str.equals("chain")) {
            arrayList = StickerCatalog.chainFiles();
        } else if (str.equals("googles")) {
            arrayList = StickerCatalog.googleFiles();
        } else if (str.equals("crown")) {
            arrayList = StickerCatalog.crownFiles();
        } else if (str.equals("earing")) {
            arrayList = StickerCatalog.earringFiles();
        } else if (str.equals("necklace")) {
            arrayList = StickerCatalog.necklaceFiles();
        } else if (str.equals("other")) {
            arrayList = StickerCatalog.otherFiles();
        } else if (str.equals("tattoo")) {
            arrayList = StickerCatalog.tattooFiles();
        }
        // A new adapter replaces any earlier one, so calling this again switches the whole grid.
        this.recyclerView.setAdapter(new TattooAdapter(arrayList));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragmentlayout, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_fullscore);
        // Three columns per row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Spacing between cells comes from the _1sdp dimension.
        this.recyclerView.addItemDecoration(new SpacingDecoration(getResources().getDimensionPixelSize(R.dimen._1sdp)));
        // The category has to be stored before loadStickers runs, because the adapter reads it
        // when building paths.
        this.category = getArguments().getString("category");
        loadStickers(this.category);
        return inflate;
    }
}
