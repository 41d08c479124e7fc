// Stand-in for com.onetrust.otpublishers.headless.Public.Response.OTResponse of the OneTrust
// consent SDK (not served): the outcome handed to OTCallback (the app reads nothing from it).
package com.onetrust.otpublishers.headless.Public.Response;

public class OTResponse {
}
