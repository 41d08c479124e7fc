package pl.evdedex.mojedziecko.util;

/**
 * Listed in ApplicationModule's injects for the centile screens; nothing calls a member of it
 * yet, so it holds none. The centile tables and calculations live in centile.CentileChart.
 */
public class CentileUtils {
}
