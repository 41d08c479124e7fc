/*
 * Keeps a child's measurements sorted and derives two views from them: entries with a positive
 * weight and entries with a positive height. Each mutator ends by calling update(), which re-sorts
 * the main list and rebuilds both views as new lists; removeMeasurement does so only when
 * something was removed. An added entry that equals an existing one replaces it after a
 * field-by-field merge, in which a zero does not wipe out a stored positive value.
 */
package pl.evdedex.mojedziecko.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

public class Measurements {
    private List<Measurement> measurements = new ArrayList<>();
    /**
     * Both views are derived from measurements by update() and are not kept in storage. They are
     * replaced rather than edited, so a list taken earlier from a getter goes stale after the next
     * change.
     */
    private transient  List<Measurement> weightMeasurements = new ArrayList<>(); //Only entries with weight
    private transient List<Measurement> heightMeasurements = new ArrayList<>();// Only entries with height

    /**
     * Returns the live list, so changing it directly skips update() and leaves the weight and
     * height views out of step.
     */
    public List<Measurement> getMeasurements() {
        return measurements;
    }

    /**
     * Returns n unchanged unless it equals p. Otherwise it builds a fresh Measurement with n's
     * date, choosing each value with mergeValue.
     */
    private Measurement mergeMeasurement(Measurement p, Measurement n) {
        if( !n.equals(p) )
            return n;

        float newWeight = n.getWeight();
        float oldWeight = p.getWeight();
        float weight = mergeValue(oldWeight, newWeight);

        float newHeight = n.getHeight();
        float oldHeight = p.getHeight();
        float height = mergeValue(oldHeight, newHeight);

        n = new Measurement(n.getMeasurementDate(), weight, height);
        return n;
    }

    public void addMeasurement(Measurement measurement){
        if (measurements.contains(measurement)){
            // indexOf finds the first equal entry, so when there are duplicates only that one is
            // merged and replaced.
            Measurement merged = mergeMeasurement(measurements.get(measurements.indexOf(measurement)), measurement);
            measurements.set(measurements.indexOf(measurement), merged);
        } else {
            measurements.add(measurement);
        }
        update();
    }

    public void removeMeasurement (Measurement measurement) {
        if (measurements.contains(measurement)){
            measurements.remove(measurement);
            update();
        }
    }

    public void removeOldMeasurements (DateTime firstDateToSave) {
        Iterator<Measurement> iterator = measurements.iterator();
        while (iterator.hasNext()) {
            Measurement measurement = iterator.next();
            // isBefore is strict, so an entry dated exactly at firstDateToSave is kept.
            if (measurement.getMeasurementDate().isBefore(firstDateToSave)){
                iterator.remove();
            }
        }
        update();
    }

    /**
     * Porzadkuje pomiary, oraz zczytuje tylko wpisy z wagami, do pomiarow wagi. Oraz tylko z wzrostem, do heightMeasurement.
     */
    public void update() {
        Collections.sort(measurements);
        weightMeasurements = new ArrayList<>();
        heightMeasurements = new ArrayList<>();
        for (Measurement measurement : measurements){
            // An entry with both values zero stays in measurements but appears in neither view.
            // One with both values positive appears in both.
            if (measurement.getWeight() > 0)
                weightMeasurements.add(measurement);
            if (measurement.getHeight() > 0)
                heightMeasurements.add(measurement);
        }
    }

    public List<Measurement> getWeightMeasurements(){
        return weightMeasurements;
    }

    public List<Measurement> getHeightMeasurements() {
        return heightMeasurements;
    }

    public boolean isMeasurementEnteredThisWeek(DateTime firstDayOfThisWeek, DateTime lastDayOfThisWeek) {
        if(firstDayOfThisWeek==null||lastDayOfThisWeek==null)
            return false;

        for (Measurement measurement : weightMeasurements) {
            DateTime d = measurement.getMeasurementDate();
            // Both bounds are exclusive, so a date equal to either one does not count. This reads
            // the views, so update() must have run since the last change to measurements.
            if (d.isAfter(firstDayOfThisWeek) && d.isBefore(lastDayOfThisWeek))
                return true;
        }

        for (Measurement measurement : heightMeasurements) {
            DateTime d = measurement.getMeasurementDate();
            if (d.isAfter(firstDayOfThisWeek) && d.isBefore(lastDayOfThisWeek))
                return true;
        }

        return false;
    }

    /**
     * Example: o=3.5 and n=0 give 3.5; o=3.5 and n=4 give 4; o=0 and n=0 give 0; any negative n is
     * returned as is.
     */
    private float mergeValue(float o, float n) {
        //Gdy n wynosi 0, a o jest dodatnie, oryginalna wartosc nie zostaje nadpisana, nie zmieniamy zatem pola na 0
        return ((n==0f&&o>0) ? o : n);
    }
}
