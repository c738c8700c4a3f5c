/* Stand-in for Firebase Auth's UserProfileChangeRequest (sign-in service, not rebuilt here). */
package com.google.firebase.auth;

import android.net.Uri;

public class UserProfileChangeRequest {
    final String displayName;
    final Uri photoUri;

    private UserProfileChangeRequest(Builder builder) {
        displayName = builder.displayName;
        photoUri = builder.photoUri;
    }

    public static class Builder {
        private String displayName;
        private Uri photoUri;

        /**
         * An explicit null is stored just like an unset field, so clearing cannot be asked for.
         */
        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setPhotoUri(Uri photoUri) {
            this.photoUri = photoUri;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(this);
        }
    }
}
