/*
 * Inflates the first-launch welcome overlay and wires its start button. A tap records in
 * SettingsService that the welcome screen was seen, then posts OverlayClosedEvent so that the
 * screen showing the overlay can close it.
 */
package pl.evdedex.mojedziecko.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.event.OverlayClosedEvent;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.Injector;

/**
 * Welcome overlay shown on the first launch above the child's data form. Its button closes it.
 */
public class WelcomeFragment extends Fragment {

    @Inject SettingsService settings;
    @Inject EventBus bus;

    /**
     * Empty public constructor, which Android needs to create the fragment again.
     */
    public WelcomeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        view.findViewById(R.id.welcome_start_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the post, so the flag is already set when subscribers handle the
                // close.
                settings.setWelcomeScreenSeen(true);
                bus.post(new OverlayClosedEvent());
            }
        });
        return view;
    }
}
