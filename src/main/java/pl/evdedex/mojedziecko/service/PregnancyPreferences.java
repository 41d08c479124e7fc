/*
 * Holds a user name and a birth date kept as a long; both are set once in the constructor and only
 * read after that.
 */
package pl.evdedex.mojedziecko.service;

public class PregnancyPreferences {

    private String userName;
    private long birthDate;

    public PregnancyPreferences(String userName, long birthDate) {
        this.userName = userName;
        this.birthDate = birthDate;
    }

    public String getUserName() {
        return userName;
    }

    public long getBirthDate() {
        return birthDate;
    }
}
