/*
 * Carries a Measurement and an isWeight flag that marks which kind it is. The measurement can be
 * replaced through its setter, while the flag stays fixed after construction.
 */
package pl.evdedex.mojedziecko.event;

import pl.evdedex.mojedziecko.model.Measurement;

public class MeasurementClickedEvent {

    private Measurement measurement;
    private boolean isWeight;

    public MeasurementClickedEvent(Measurement measurement, boolean isWeight) {
        this.measurement = measurement;
        this.isWeight = isWeight;
    }

    public Measurement getMeasurement() {
        return measurement;
    }

    public void setMeasurement(Measurement measurement) {
        this.measurement = measurement;
    }

    public boolean isWeight() {
        return isWeight;
    }
}
