package pl.evdedex.mojedziecko.model;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * One weight and/or height measurement of a day; 0 means "not measured". The date is kept as
 * epoch millis, so Gson and Java serialization store it plainly. Two measurements are equal when
 * they fall on the same day, which is what merging and the overwrite question rely on. Lists sort
 * them by date, oldest first.
 */
public class Measurement implements Serializable, Comparable<Measurement> {

    private long measurementDate;
    private float weight;
    private float height;
    private boolean isAdvert = false;

    public Measurement(DateTime measurementDate, float weight, float height) {
        this.measurementDate = measurementDate.getMillis();
        this.weight = weight;
        this.height = height;
    }

    public DateTime getMeasurementDate() {
        return new DateTime(measurementDate);
    }

    public float getWeight() {
        return weight;
    }

    public float getHeight() {
        return height;
    }

    public boolean isAdvert() {
        return isAdvert;
    }

    public void setIsAdvert(boolean isAdvert) {
        this.isAdvert = isAdvert;
    }

    @Override
    public int compareTo(Measurement other) {
        return Long.compare(measurementDate, other.measurementDate);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Measurement)) {
            return false;
        }
        Measurement other = (Measurement) o;
        return isAdvert == other.isAdvert
                && new LocalDate(measurementDate).equals(new LocalDate(other.measurementDate));
    }

    @Override
    public int hashCode() {
        return new LocalDate(measurementDate).hashCode();
    }
}
