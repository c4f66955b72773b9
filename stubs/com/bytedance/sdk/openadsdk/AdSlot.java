// Stand-in for the Pangle ad SDK's ad request: only the code id matters to blank ads.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        // deep links, image size and orientation don't change a blank ad
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
