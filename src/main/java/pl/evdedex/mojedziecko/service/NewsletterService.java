package pl.evdedex.mojedziecko.service;

/**
 * Retrofit client of the newsletter server (endpoint set in ApplicationModule). Nothing calls it
 * yet, so it declares no request.
 */
public interface NewsletterService {
}
