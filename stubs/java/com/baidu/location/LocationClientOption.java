// Stand-in for the Baidu location SDK (not served by any registry): request options.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    boolean needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** No effect: the device fix is reported as the platform gives it (WGS84), not converted. */
    public void setCoorType(String coorType) {
    }

    /** No effect: the stand-in reports once per start(). */
    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
