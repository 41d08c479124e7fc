/*
 * Retrofit description of two asynchronous requests for calendar content; each result goes to the
 * supplied callback instead of being returned.
 */
package pl.evdedex.mojedziecko.service;

import pl.evdedex.mojedziecko.model.DoctorAdvices;
import pl.evdedex.mojedziecko.model.MonthItem;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface ServerContentService {

    /**
     * The month number is put into the file name, so month 3 requests month3.json.
     */
    @GET("/aliasy/edziecko/calendar/month{month}.json")
    public void getMonthContent(@Path("month") int month, Callback<MonthItem> callback);

    @GET("/aliasy/edziecko/calendar/doctor_advices.json")
    public void getDoctorAdvicesContent(Callback<DoctorAdvices> callback);
}
