/*
 * RecyclerView adapter that shows one row per entry of a fixed title array. Each row is inflated
 * from useredstore_livesort_item and gets the title at its own index.
 */
package com.fast.licheng.cloud.ui.activity.newmian.useredstore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.licheng.cloud.R;

public class LiveSortAdapter extends RecyclerView.Adapter<LiveSortAdapter.SortViewHolder> {

    private Context context;
    /**
     * Kept as given; its length is the item count, so it must not be null.
     */
    private String[] sorttitle;


    public LiveSortAdapter(Context context, String[] sorttitle) {
        this.context = context;
        this.sorttitle = sorttitle;


    }

    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated against the parent without attaching, so the RecyclerView adds the view itself
        // and the parent's layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.useredstore_livesort_item, viewGroup,false);
        SortViewHolder virusViewHolder = new SortViewHolder(view);



        return virusViewHolder;
    }

    @Override
    public void onBindViewHolder(final SortViewHolder virusViewHolder, final int i) {

        // Index i is always within the array because getItemCount returns its length.
        virusViewHolder.livesort_text.setText(sorttitle[i]);
      
    }

    @Override
    public int getItemCount() {
        return sorttitle.length;
    }


    public class SortViewHolder extends RecyclerView.ViewHolder {

        private TextView livesort_text, livesort_line;


        public SortViewHolder(View itemView) {
            super(itemView);

            livesort_text = (TextView) itemView.findViewById(R.id.livesort_text);
            livesort_line = (TextView) itemView.findViewById(R.id.livesort_line);

        }
    }
}
