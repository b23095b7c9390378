/*
 * Holds PositionConfigItem, an empty nested type that BaseAd keeps as its position model.
 */
package com.xiang.yun.major.adcore.ad.data;

/**
 * 广告位配置
 */
public class PositionConfigBean {
    public static class PositionConfigItem {
    }
}
