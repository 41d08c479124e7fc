/*
 * Binds one settings entry and routes its tap. populateView sets the label from the type's string
 * resource and installs a click listener that captures that type. onRowClicked then opens the
 * matching screen, posts a credentials request on the bus, or hands an intent to another app, and
 * afterwards logs the tap with the label. showDescription is the shared path to text screens, and
 * openExternal is the shared path to other apps.
 */
package pl.evdedex.mojedziecko.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.BaseMojeDzieckoActivity;
import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.SettingsLicensesActivity;
import pl.evdedex.mojedziecko.SettingsNotificationsActivity;
import pl.evdedex.mojedziecko.StandardDescriptionActivity;
import pl.evdedex.mojedziecko.StartActivity;
import pl.evdedex.mojedziecko.adapter.SettingsListAdapter;
import pl.evdedex.mojedziecko.event.RequestUserCredentialsEvent;
import pl.evdedex.mojedziecko.model.StandardDescriptionItem;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.Injector;

/**
 * A plain settings row: its label, and on tap the screen or action of its type.
 */
public class SettingsTextViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set by Injector.inject in the constructor; only the BACKUP case uses it.
     */
    @Inject EventBus bus;

    private final TextView labelTextView;

    public SettingsTextViewHolder(View itemView) {
        super(itemView);
        labelTextView = (TextView) itemView.findViewById(R.id.settings_item_label);
        Injector.inject(this);
    }

    public void populateView(final SettingsListAdapter.SettingsType type) {
        labelTextView.setText(type.getResourceId());
        // The listener is replaced on every bind, so a recycled row acts on its current type
        // rather than the one it first showed.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRowClicked(v.getContext(), type);
            }
        });
    }

    private void onRowClicked(Context context, SettingsListAdapter.SettingsType type) {
        // Resolved once and used for both the chooser title and the analytics action; for a label
        // L the action is "otwarcie ekranu -> L".
        String label = context.getString(type.getResourceId());
        switch (type) {
            case MY_PROFILE:
                Intent profileIntent = new Intent(context, StartActivity.class);
                // The extra's key must match the key StartActivity reads.
                profileIntent.putExtra("EDIT_MODE", true);
                context.startActivity(profileIntent);
                break;
            case BACKUP:
                // No screen is started here; whichever subscriber holds the bus handles the
                // request.
                bus.post(new RequestUserCredentialsEvent());
                break;
            case NOTIFICATIONS:
                context.startActivity(new Intent(context, SettingsNotificationsActivity.class));
                break;
            case ABOUT:
                showDescription(context, label, context.getString(R.string.settings_about_text));
                break;
            case PRIVACY:
                showDescription(context, label, context.getString(R.string.settings_privacy_text));
                break;
            case OUR_APPS:
                // Sent through openExternal because the device may have no app that can open the
                // URL.
                openExternal(context, new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.settings_our_apps_url))));
                break;
            case OPEN_SOURCE_LICENSE:
                context.startActivity(new Intent(context, SettingsLicensesActivity.class));
                break;
            case CONTACT:
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", context.getString(R.string.settings_contact_email), null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.settings_contact_subject));
                // A mailto SENDTO intent matches only apps that handle that scheme; the chooser
                // takes the row label as its title.
                openExternal(context, Intent.createChooser(emailIntent, label));
                break;
            // A type with no case still reaches the analytics call below.
            default:
                break;
        }
        // Runs after every case, default included, and like the consent row it requires the
        // context to be a BaseMojeDzieckoActivity.
        AnalyticsHelper.send(context, ((BaseMojeDzieckoActivity) context).getIdentifier(),
                "Ustawienia", "Tap - Kliknięcie", "otwarcie ekranu -> " + label);
    }

    private void showDescription(Context context, String title, String text) {
        Intent intent = new Intent(context, StandardDescriptionActivity.class);
        // The extra key must match the key StandardDescriptionActivity reads.
        intent.putExtra("serial_standard_description_item", new StandardDescriptionItem(title, text));
        context.startActivity(intent);
    }

    private void openExternal(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.settings_no_application, Toast.LENGTH_SHORT).show();
        }
    }
}
