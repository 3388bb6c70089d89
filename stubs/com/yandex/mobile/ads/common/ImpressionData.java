// Stand-in for the Yandex Mobile Ads SDK (ImpressionData): loads no ad; a load reports "no fill" to the listener the code registers.
package com.yandex.mobile.ads.common;

public interface ImpressionData {
    String getRawData();
}
