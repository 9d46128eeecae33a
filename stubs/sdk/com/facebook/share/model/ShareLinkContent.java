// Stand-in for the Facebook SDK's link to share: URL, title, description and image.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Facebook's class is Parcelable and can share more, such as a hashtag; this stub keeps only these
 * four fields.
 */
public class ShareLinkContent {

    private final Uri mContentUrl;
    private final String mTitle;
    private final String mDescription;
    private final Uri mImageUrl;

    private ShareLinkContent(Builder b) {
        mContentUrl = b.mContentUrl;
        mTitle = b.mTitle;
        mDescription = b.mDescription;
        mImageUrl = b.mImageUrl;
    }

    /** The fields one a line, for the stand-in screen. */
    @Override
    public String toString() {
        return mTitle + "\n" + mDescription + "\n" + mContentUrl + "\n" + mImageUrl;
    }

    public static class Builder {
        private Uri mContentUrl;
        private String mTitle;
        private String mDescription;
        private Uri mImageUrl;

        public Builder setContentUrl(Uri contentUrl) {
            mContentUrl = contentUrl;
            return this;
        }

        public Builder setContentTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContentDescription(String description) {
            mDescription = description;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            mImageUrl = imageUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
