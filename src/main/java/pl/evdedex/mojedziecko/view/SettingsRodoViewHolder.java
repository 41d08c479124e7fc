/*
 * Sets up the click for the whole row in the constructor, so binding needs no data. A tap starts
 * the consent screen from the row's own context and then reports the tap to analytics.
 */
package pl.evdedex.mojedziecko.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import pl.evdedex.mojedziecko.BaseMojeDzieckoActivity;
import pl.evdedex.mojedziecko.ConsentActivity;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;

/**
 * The consent (RODO) row of the settings; a tap opens the consent screen.
 */
public class SettingsRodoViewHolder extends RecyclerView.ViewHolder {

    public SettingsRodoViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                context.startActivity(new Intent(context, ConsentActivity.class));
                // The row's context must be a BaseMojeDzieckoActivity, because the cast is needed
                // to get the screen identifier.
                AnalyticsHelper.send(context, ((BaseMojeDzieckoActivity) context).getIdentifier(),
                        "Ustawienia", "Tap - Kliknięcie", "otwarcie ekranu -> RODO");
            }
        });
    }
}
