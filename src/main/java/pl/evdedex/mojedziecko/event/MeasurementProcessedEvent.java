/*
 * Carries two separate lists of Measurement objects, weights and heights, both stored as passed.
 * Each list can be swapped independently through its setter, and the fields are package-private,
 * so classes in this package can also read or replace them directly.
 */
package pl.evdedex.mojedziecko.event;

import java.util.ArrayList;

import pl.evdedex.mojedziecko.model.Measurement;

public class MeasurementProcessedEvent {

    ArrayList<Measurement> weights;
    ArrayList<Measurement> heights;

    public MeasurementProcessedEvent(ArrayList<Measurement> weights, ArrayList<Measurement> heights) {
        this.weights = weights;
        this.heights = heights;
    }

    public ArrayList<Measurement> getWeights() {
        return weights;
    }

    public void setWeights(ArrayList<Measurement> weights) {
        this.weights = weights;
    }

    public ArrayList<Measurement> getHeights() {
        return heights;
    }

    public void setHeights(ArrayList<Measurement> heights) {
        this.heights = heights;
    }
}
