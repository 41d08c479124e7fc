package pl.evdedex.mojedziecko.model;

/**
 * Application settings from the configuration server, stored as JSON by
 * SettingsService.setApplicationConfig and bundled as res/raw/config. Nothing reads a field of it
 * yet, so it holds none.
 */
public class ApplicationConfig {
}
