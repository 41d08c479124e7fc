/*
 * RecyclerView row holding a single lead text view, which ButterKnife binds from the row view; the
 * row view is also kept in a public field.
 */
package pl.evdedex.mojedziecko.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.evdedex.mojedziecko.R;

public class AdviceLeadViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.lead)
    public TextView lead;

    public View view;

    public AdviceLeadViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        this.view = view;
    }
}
