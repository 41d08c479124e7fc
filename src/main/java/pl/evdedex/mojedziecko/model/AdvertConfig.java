package pl.evdedex.mojedziecko.model;

/**
 * Advert settings of one week range, stored as JSON by SettingsService.setAdvertConfig. Nothing
 * reads a field of it yet, so it holds none: stored as "{}", which SettingsService reads back as
 * "no advert" for that range.
 */
public class AdvertConfig {
}
