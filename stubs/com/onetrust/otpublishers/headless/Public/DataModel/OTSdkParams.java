// Stand-in for com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams of the OneTrust
// consent SDK (not served): the country code and API version handed to startSDK.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTSdkParams {

    private final String countryCode;
    private final String apiVersion;

    private OTSdkParams(SdkParamsBuilder builder) {
        this.countryCode = builder.countryCode;
        this.apiVersion = builder.apiVersion;
    }

    public String getOTCountryCode() {
        return countryCode;
    }

    public String getAPIVersion() {
        return apiVersion;
    }

    public static class SdkParamsBuilder {
        private String countryCode;
        private String apiVersion;

        private SdkParamsBuilder() {
        }

        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public SdkParamsBuilder setOTCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public SdkParamsBuilder setAPIVersion(String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        public OTSdkParams build() {
            return new OTSdkParams(this);
        }
    }
}
