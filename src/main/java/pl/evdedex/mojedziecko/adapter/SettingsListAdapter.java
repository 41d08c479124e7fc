/*
 * Lists one settings row for each SettingsType constant, in declaration order, so the enum alone
 * sets both the rows and their count. The RODO constant gets its own layout and view holder. Every
 * other constant is shown as a text row populated from its enum value.
 */
package pl.evdedex.mojedziecko.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.view.SettingsRodoViewHolder;
import pl.evdedex.mojedziecko.view.SettingsTextViewHolder;

public class SettingsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Declaration order is the on-screen order: position n shows values()[n]. Each constant
     * carries the string resource used for its label.
     */
    public enum SettingsType{
        MY_PROFILE(R.string.settings_list_my_profile),
        BACKUP(R.string.settings_list_backup),
        NOTIFICATIONS(R.string.settings_list_notifications),
        ABOUT(R.string.settings_list_about),
        RODO(R.string.settings_rodo),
        PRIVACY(R.string.settings_privacy),
        OUR_APPS(R.string.settings_list_our_apps),
        OPEN_SOURCE_LICENSE(R.string.settings_list_open_source),
        CONTACT(R.string.settings_list_contact);

        private final int resourceId;

        SettingsType(int res) {
            this.resourceId = res;
        }

        public int getResourceId() {
            return resourceId;
        }
    }

    private static final int TYPE_TEXT = 1;
    private static final int TYPE_RODO= 2;

    public SettingsListAdapter() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case TYPE_RODO:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_settings_rodo_item,
                                parent, false);
                holder = new SettingsRodoViewHolder(v);
                break;

            case TYPE_TEXT:
            // Any type other than TYPE_RODO falls through to the text layout.
            default:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_settings_item,
                                parent, false);
                holder = new SettingsTextViewHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_RODO:
                // RODO rows get no data here; whatever they show comes from their layout and view
                // holder.
                break;

            case TYPE_TEXT:
            default:
                SettingsTextViewHolder h = (SettingsTextViewHolder) holder;
                SettingsType type = SettingsType.values()[position];
                h.populateView(type);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 4 maps to RODO, the fifth constant, and returns TYPE_RODO.
        // Positions 0–3 and 5–8 return TYPE_TEXT.
        SettingsType type = SettingsType.values()[position];

        if(type == SettingsType.RODO) {
            return TYPE_RODO;
        } else {
            return TYPE_TEXT;
        }
    }

    @Override
    public int getItemCount() {
        // Adding or reordering an enum constant changes the row count and positions with no other
        // edits.
        return SettingsType.values().length;
    }
}
