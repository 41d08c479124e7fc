package pl.evdedex.mojedziecko.service;

/**
 * One per object graph (ApplicationModule provides it). The screens that show adverts inject it;
 * none calls a member of it yet, so it holds none.
 */
public class AdvertService {
}
