/*
 * Binds one vaccination row and can flash its background. populateView sets the name and tick from
 * the model, then uses the same checked flag to pick the greyed ("off") or normal ("on") text
 * colour and menu icon. animateBackground is a separate call that changes only the row background.
 * The context passed in supplies the colours and drawables.
 */
package pl.evdedex.mojedziecko.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.model.organizer.Vaccination;

/**
 * Row of one vaccination: tick box, name and "more" button. A ticked vaccination is greyed.
 */
public class OrganizerVaccinationViewHolder extends RecyclerView.ViewHolder {

    /**
     * Duration of the highlight fade in milliseconds, the unit ValueAnimator uses.
     */
    private static final int HIGHLIGHT_DURATION = 1500;

    public CheckBox checkBox;
    public ImageView moreButton;

    private TextView name;
    private Context context;

    public OrganizerVaccinationViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        checkBox = (CheckBox) view.findViewById(R.id.check_box);
        moreButton = (ImageView) view.findViewById(R.id.more_button);
        name = (TextView) view.findViewById(R.id.name);
    }

    public void populateView(Vaccination vaccination) {
        name.setText(vaccination.getName());
        // setChecked also fires any checked-change listener already set on the box, so a listener
        // attached before binding sees this change.
        checkBox.setChecked(vaccination.isChecked());

        // Both branches set the colour and the icon, so a recycled row never keeps the previous
        // vaccination's look.
        if (vaccination.isChecked()) {
            name.setTextColor(ContextCompat.getColor(context, R.color.organizer_text_color_off));
            moreButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_more_vert_off));
        } else {
            name.setTextColor(ContextCompat.getColor(context, R.color.organizer_text_color_on));
            moreButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_more_vert_on));
        }
    }

    /**
     * Flashes the row in the accent colour, fading back to transparent.
     */
    public void animateBackground() {
        // ArgbEvaluator interpolates every channel, alpha included, so the row goes from the solid
        // accent colour to fully transparent.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(),
                ContextCompat.getColor(context, R.color.accent), Color.TRANSPARENT);
        animator.setDuration(HIGHLIGHT_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame paints the interpolated colour on the whole row; the last frame
                // leaves it transparent.
                itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
