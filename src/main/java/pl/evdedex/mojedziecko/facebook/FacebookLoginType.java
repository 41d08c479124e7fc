/*
 * Kind of Facebook permission a login request asks for: read or publish.
 */
package pl.evdedex.mojedziecko.facebook;

public enum FacebookLoginType {

	READ,
	PUBLISH
}
