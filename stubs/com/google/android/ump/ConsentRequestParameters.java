// Stand-in for Google User Messaging Platform (an ad consent service): no consent server, so requests and form loads fail.
package com.google.android.ump;

public class ConsentRequestParameters {
    private final boolean tagForUnderAgeOfConsent;

    ConsentRequestParameters(boolean tagForUnderAgeOfConsent) {
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public boolean isTagForUnderAgeOfConsent() { return tagForUnderAgeOfConsent; }

    public static final class Builder {
        private boolean tagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            tagForUnderAgeOfConsent = tag;
            return this;
        }

        public ConsentRequestParameters build() { return new ConsentRequestParameters(tagForUnderAgeOfConsent); }
    }
}
