package pl.evdedex.mojedziecko.service;

import pl.evdedex.mojedziecko.model.DoctorAdvices;
import pl.evdedex.mojedziecko.model.MonthItem;
import pl.evdedex.mojedziecko.util.Ln;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Refreshes the stored content from the content server: the twelve months and the doctor's
 * advices. Each answer that arrives replaces the stored copy; a failed request leaves it (or the
 * bundled raw resource) in place. Not in ApplicationModule's injects (so it cannot be injected
 * itself): the caller hands over the content client and the settings it has injected.
 */
public class ContentService {

    public static final int MONTHS_COUNT = 12;

    public void downloadContent(ServerContentService server, final SettingsService settings) {
        for (int month = 1; month <= MONTHS_COUNT; month++) {
            final int requestedMonth = month;
            server.getMonthContent(requestedMonth, new Callback<MonthItem>() {
                @Override
                public void success(MonthItem monthItem, Response response) {
                    settings.setMonthItem(monthItem, requestedMonth);
                }

                @Override
                public void failure(RetrofitError error) {
                    Ln.w("cannot download content for month: " + requestedMonth, error);
                }
            });
        }

        server.getDoctorAdvicesContent(new Callback<DoctorAdvices>() {
            @Override
            public void success(DoctorAdvices doctorAdvices, Response response) {
                settings.setDoctorAdvices(doctorAdvices);
            }

            @Override
            public void failure(RetrofitError error) {
                Ln.w("cannot download doctor advices", error);
            }
        });
    }
}
