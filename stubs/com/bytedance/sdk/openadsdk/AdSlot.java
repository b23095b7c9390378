/*
 * 替身（stand-in）：广告服务SDK的替身，没有仓库提供该SDK，这里也不重建广告服务。
 * 只有BannerExpressAd与BaseAd调用的成员。
 */
package com.bytedance.sdk.openadsdk;

/**
 * 广告位参数。替身不处理深度链接与图片尺寸，只保留代码位、数量、模板尺寸（dp）和竞价
 */
public class AdSlot {
    String codeId;
    int adCount;
    float expressWidth;
    float expressHeight;
    String bid;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * The SDK's AdSlot keeps this flag and the image size and returns them from getters.
         */
        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder withBid(String bid) {
            slot.bid = bid;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
