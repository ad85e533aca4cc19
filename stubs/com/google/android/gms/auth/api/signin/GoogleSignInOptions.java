/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (Google Sign-In is a plain
 * stand-in here): the options keep nothing; the stand-in account has every field.
 * Replaces the obfuscated names: f -> DEFAULT_SIGN_IN, Builder.a(String) -> requestIdToken,
 * Builder.a() -> requestEmail, Builder.b() -> requestProfile, Builder.c() -> build.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {

        public Builder(GoogleSignInOptions googleSignInOptions) {
        }

        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder requestProfile() {
            return this;
        }

        /**
         * Every requested option is dropped here, and the Builder ignores the options it was
         * given.
         */
        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
