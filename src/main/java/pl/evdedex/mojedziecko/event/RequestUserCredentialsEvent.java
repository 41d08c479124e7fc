package pl.evdedex.mojedziecko.event;

/**
 * Posted when the user asks for the Google Drive backup, which needs access to the accounts.
 */
public class RequestUserCredentialsEvent {
}
