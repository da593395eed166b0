package com.evbebex.weather;

/**
 * Where feedback and the privacy policy live. Both are placeholders on reserved example
 * addresses: set the app's real ones here.
 */
public final class AppUrls {
    private AppUrls() {
    }

    public static String getFeedbackEmail() {
        return "feedback@example.com";
    }

    public static String getPrivacyPolicyUrl() {
        return "https://example.com/privacy-policy";
    }
}
