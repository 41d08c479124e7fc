package pl.evdedex.mojedziecko.model;

import java.util.ArrayList;
import java.util.List;

/**
 * All doctor's advices, read with Gson from doctor_advices.json, plus the names of the popular
 * ones shown on the advice start page.
 */
public class DoctorAdvices {

    private ArrayList<DoctorAdviceItem> advices;
    private ArrayList<String> popular;

    /**
     * The names of every advice, in file order.
     */
    public List<String> getAdvicesNames() {
        List<String> names = new ArrayList<>();
        if (advices != null) {
            for (DoctorAdviceItem advice : advices) {
                names.add(advice.getName());
            }
        }
        return names;
    }

    /**
     * The popular names that name an existing advice, in file order.
     */
    public List<String> getPopularAdvicesNames() {
        List<String> names = new ArrayList<>();
        if (popular != null) {
            for (String name : popular) {
                if (getAdviceByName(name) != null) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    /**
     * The advice with exactly this name, or null.
     */
    public DoctorAdviceItem getAdviceByName(String name) {
        if (advices != null && name != null) {
            for (DoctorAdviceItem advice : advices) {
                if (name.equals(advice.getName())) {
                    return advice;
                }
            }
        }
        return null;
    }
}
