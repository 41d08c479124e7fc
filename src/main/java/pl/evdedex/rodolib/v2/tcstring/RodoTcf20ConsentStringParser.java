package pl.evdedex.rodolib.v2.tcstring;

import android.util.Base64;

import pl.evdedex.rodolib.RodoPreferencesRepository;

/**
 * Reads the IAB TCF 2.0 TC string that the consent page hands back and stores whether the user
 * agreed to personalised ads: consent for purposes 1 (store and access information on a device),
 * 3 (create a personalised ads profile) and 4 (select personalised ads). A string that cannot be
 * read counts as no agreement.
 */
public class RodoTcf20ConsentStringParser {

    private static final int SUPPORTED_VERSION = 2;
    private static final int VERSION_OFFSET = 0;
    private static final int VERSION_LENGTH = 6;
    // Version 6, Created 36, LastUpdated 36, CmpId 12, CmpVersion 12, ConsentScreen 6,
    // ConsentLanguage 12, VendorListVersion 12, TcfPolicyVersion 6, IsServiceSpecific 1,
    // UseNonStandardStacks 1, SpecialFeatureOptIns 12 bits come before PurposesConsent.
    private static final int PURPOSES_CONSENT_OFFSET = 152;
    private static final int PURPOSES_CONSENT_LENGTH = 24;
    private static final int[] REQUIRED_PURPOSES = {1, 3, 4};

    private final RodoPreferencesRepository rodoPreferences;

    public RodoTcf20ConsentStringParser(RodoPreferencesRepository rodoPreferences) {
        this.rodoPreferences = rodoPreferences;
    }

    public void parse(String consentString) {
        rodoPreferences.setRodoAgreementAccepted(isPersonalisedAdsConsentGiven(consentString));
    }

    private boolean isPersonalisedAdsConsentGiven(String consentString) {
        if (consentString == null || consentString.isEmpty()) {
            return false;
        }
        // The core segment comes first; optional segments follow after dots.
        String coreSegment = consentString.split("\\.")[0];
        byte[] bits;
        try {
            bits = Base64.decode(coreSegment, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (bits.length * 8 < PURPOSES_CONSENT_OFFSET + PURPOSES_CONSENT_LENGTH) {
            return false;
        }
        if (readInt(bits, VERSION_OFFSET, VERSION_LENGTH) != SUPPORTED_VERSION) {
            return false;
        }
        for (int purpose : REQUIRED_PURPOSES) {
            if (!readBit(bits, PURPOSES_CONSENT_OFFSET + purpose - 1)) {
                return false;
            }
        }
        return true;
    }

    private static boolean readBit(byte[] bytes, int bitIndex) {
        return (bytes[bitIndex / 8] & (0x80 >>> (bitIndex % 8))) != 0;
    }

    private static int readInt(byte[] bytes, int offset, int length) {
        int value = 0;
        for (int i = 0; i < length; i++) {
            value = (value << 1) | (readBit(bytes, offset + i) ? 1 : 0);
        }
        return value;
    }
}
