// Stand-in for the ByteDance short-drama SDK's configuration.
package com.bytedance.sdk.djx;

public class DJXSdkConfig {
    private IDJXPrivacyController privacyController;
    private IDJXRouter router;

    private DJXSdkConfig() {
    }

    public void setPrivacyController(IDJXPrivacyController privacyController) {
        this.privacyController = privacyController;
    }

    public void setRouter(IDJXRouter router) {
        this.router = router;
    }

    public static class Builder {
        private boolean debug;
        private boolean newUser;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder newUser(boolean newUser) {
            this.newUser = newUser;
            return this;
        }

        public DJXSdkConfig build() {
            // Unlike the SDK's builder, this stub's build() drops the debug and newUser flags.
            return new DJXSdkConfig();
        }
    }
}
