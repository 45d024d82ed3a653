// Stand-in for the Umeng analytics SDK (com.umeng.analytics): an analytics service is not rebuilt;
// it sends nothing.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
