package pl.evdedex.mojedziecko.timer;

import android.os.SystemClock;
import android.widget.Chronometer;

import java.util.Locale;

/**
 * Count-up stopwatch on a Chronometer that shows its time as HH:mm:ss (the breast feeding screen
 * parses that text). Offsets are the milliseconds already counted before a start.
 */
public class Timer implements Chronometer.OnChronometerTickListener {

    public Timer(Chronometer chronometer) {
        chronometer.setText(format(0));
    }

    /**
     * Starts counting with offsetMs already elapsed, e.g. 120000 shows 00:02:00 at once.
     */
    public void startTimer(Chronometer chronometer, long offsetMs) {
        chronometer.setBase(SystemClock.elapsedRealtime() - offsetMs);
        chronometer.start();
        // setBase writes the chronometer's own MM:SS text after notifying the listener, so the
        // text is set here until the first tick.
        chronometer.setText(format(offsetMs));
    }

    /**
     * Stops the chronometer and returns the milliseconds counted so far, to be passed to the next
     * startTimer. The chronometer's base already includes the start offset, so offsetMs is not
     * needed for the result.
     */
    public long stopTimer(Chronometer chronometer, long offsetMs) {
        return stopTimer(chronometer);
    }

    public long stopTimer(Chronometer chronometer) {
        chronometer.stop();
        long elapsed = SystemClock.elapsedRealtime() - chronometer.getBase();
        chronometer.setText(format(elapsed));
        return elapsed;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        chronometer.setText(format(SystemClock.elapsedRealtime() - chronometer.getBase()));
    }

    private static String format(long elapsedMs) {
        long seconds = elapsedMs / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }
}
