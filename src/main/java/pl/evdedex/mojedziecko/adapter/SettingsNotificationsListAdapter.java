/*
 * Shows one notification-settings row for each SettingsNotificationsType constant, with a header,
 * a description and an on/off switch. Each row's holder gets its views from ButterKnife and a
 * SettingsService through the injector. When bound, the row reads its switch state from one or
 * more notification keys, and the new listener writes the same keys back. Every toggle also sends
 * an analytics event tagged with ON or OFF. The context passed to the constructor is used both for
 * string resources and for analytics, which casts it to BaseMojeDzieckoActivity.
 */
package pl.evdedex.mojedziecko.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.BaseMojeDzieckoActivity;
import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.Injector;

public class SettingsNotificationsListAdapter extends RecyclerView.Adapter<SettingsNotificationsListAdapter.ViewHolder> {
    private Context context;

    public SettingsNotificationsListAdapter(Context context) {
        this.context= context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_settings_nofification_item,
                        parent, false);

        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position n maps to values()[n], so rows follow enum declaration order.
        SettingsNotificationsType type = SettingsNotificationsType.values()[position];
        holder.populateView(context,type);
    }

    @Override
    public int getItemCount() {
        return SettingsNotificationsType.values().length;
    }

    /**
     * Each constant holds a header and a description string resource. Its declaration order fixes
     * the row order and count.
     */
    public enum SettingsNotificationsType {
        MEASURE(R.string.settings_notifications_list_measure_header, R.string.settings_notifications_list_measure_desc),
        DEVELOPMENT(R.string.settings_notifications_list_development_header, R.string.settings_notifications_list_development_desc),
        EXTERNAL(R.string.settings_notifications_list_external_header, R.string.settings_notifications_list_external_desc);

        private final int headerResId;
        private final int descriptionResId;

        SettingsNotificationsType(int headerRes, int descriptionRes) {
          this.headerResId = headerRes;
          this.descriptionResId = descriptionRes;
        }

        private int getHeaderResId() {
            return headerResId;
        }

        private int getDescriptionResId() {
            return descriptionResId;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.settings_item_label_header)
        TextView headerTextView;

        @BindView(R.id.settings_item_label_desc)
        TextView descriptionTextView;

        @BindView(R.id.notification_switch)
        SwitchCompat onOffSwitch;

        @Inject
        SettingsService settings;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Injection happens after view binding, so settings is set before populateView can be
            // called.
            Injector.inject(this);
        }

        public void populateView(final Context context, SettingsNotificationsType type) {
            String header = context.getResources().getString(type.getHeaderResId());
            String description =  context.getResources().getString(type.getDescriptionResId());

            headerTextView.setText(header);
            descriptionTextView.setText(description);

            // Each type wires the switch to its own group of notification keys.
            switch (type) {
                case MEASURE:
                    switchMeasureNotification(context);
                    break;

                case DEVELOPMENT:
                    switchDevelopmentNotification(context);
                    break;

                case EXTERNAL:
                    switchExternalNotification(context);
                    // External rows show only the header text.
                    descriptionTextView.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }

        private void switchMeasureNotification(final Context context) {
            // The switch shows the stored state of the single key growth_chart_no_data, and
            // toggling writes only that key.
            onOffSwitch.setChecked(settings.isNotificationEnabled(
                    "growth_chart_no_data"));
            onOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    settings.setNotificationEnabled("growth_chart_no_data", isChecked);
                    sendAnalytics(context, isChecked, "Siatki centylowe -> ");
                }
            });
        }

        private void switchDevelopmentNotification(final Context context) {
            // The switch shows on only when all four keys are enabled. For example, if diet alone
            // is off, it shows off, and switching it on then writes true to all four keys.
            if(settings.isNotificationEnabled("development")
                    && settings.isNotificationEnabled("care")
                    && settings.isNotificationEnabled("diet")
                    && settings.isNotificationEnabled("growth_chart")) {

                onOffSwitch.setChecked(true);
            } else {
                onOffSwitch.setChecked(false);
            }

            onOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    settings.setNotificationEnabled("development", isChecked);
                    settings.setNotificationEnabled("care", isChecked);
                    settings.setNotificationEnabled("diet", isChecked);
                    settings.setNotificationEnabled("growth_chart", isChecked);
                    sendAnalytics(context, isChecked, "Informacje nt. wieku niemowlęcego -> ");
                }
            });
        }

        private void switchExternalNotification(final Context context) {
            // The switch is on only when both gcm_push and user_photo are enabled, and a toggle
            // sets both to the same value.
            if(settings.isNotificationEnabled("gcm_push")
                    && settings.isNotificationEnabled("user_photo")) {

                onOffSwitch.setChecked(true);
            } else {
                onOffSwitch.setChecked(false);
            }

            onOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    settings.setNotificationEnabled("gcm_push", isChecked);
                    settings.setNotificationEnabled("user_photo", isChecked);
                    sendAnalytics(context, isChecked, "Ciekawostki -> ");
                }
            });
        }

        /**
         * Logs a switch event under a fixed category and action, using label as the event label.
         */
        private void sendAnalytics(Context context, String label) {
            AnalyticsHelper.send(context, ((BaseMojeDzieckoActivity) context).getIdentifier(),
                    "Powiadomienia",
                    "Switch - Przełączenie",
                    label);
        }

        /**
         * Appends the ON or OFF suffix to the given prefix, so each event label names both the row
         * and the new state.
         */
        private void sendAnalytics(Context context, boolean isChecked, String label) {
            if(isChecked) {
                sendAnalytics(context, label+"Włączone (ON)");
            } else {
                sendAnalytics(context, label+"Wyłączone (OFF)");
            }
        }
    }
}
