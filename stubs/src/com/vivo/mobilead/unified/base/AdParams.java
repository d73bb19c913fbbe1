package com.vivo.mobilead.unified.base;

/**
 * Stand-in for the vivo ads SDK's ad request parameters. The stand-in fetches nothing, so only
 * the position id is kept.
 */
public class AdParams {
    public String posId;

    public static class Builder {
        private final AdParams params = new AdParams();

        public Builder(String posId) {
            params.posId = posId;
        }

        public Builder setFetchTimeout(int timeout) {
            return this;
        }

        public Builder setAppTitle(String title) {
            return this;
        }

        public Builder setAppDesc(String desc) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public Builder setVideoPolicy(int policy) {
            return this;
        }

        public AdParams build() {
            return params;
        }
    }
}
