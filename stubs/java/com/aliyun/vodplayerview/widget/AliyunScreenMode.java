// Stand-in for the Aliyun VOD player view (not served by any registry): screen modes.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {
    Small, Full
}
