/*
 * Builds Polish text fragments for display: a gendered past-tense verb chosen by a boolean, and
 * noun forms picked by exact count. Only 1 and 2–4 get special forms; every other number,
 * including 0 and negatives, takes the default plural.
 */
package pl.evdedex.mojedziecko.util;

public class StringConjugation {

    public static String getSexConjugation(boolean sex) {
        return sex ? " skończyła" : " skończył";
    }

    /**
     * Puts the count before the word, e.g. 3 gives "3 momenty" and 5 gives "5 momentów".
     */
    public static String getMomentConjugation(int amount) {
        String result;
        switch (amount) {
            case 1:
                result = amount + " moment";
                break;
            case 2:
            case 3:
            case 4:
                result = amount + " momenty";
                break;
            default: {
                result = amount + " momentów";
                break;
            }
        }
        return result;
    }

    /**
     * Returns only the word with a leading space and no number, so callers append it after the
     * count themselves.
     */
    public static String getMonthConjugation(int years) {
        String result;
        switch (years) {
            case 1:
                result = " miesiąc";
                break;
            case 2:
            case 3:
            case 4:
                result = " miesiące";
                break;
            default: {
                result = " miesięcy";
                break;
            }
        }
        return result;
    }

}
