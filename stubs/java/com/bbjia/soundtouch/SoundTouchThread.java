// Stand-in for the SoundTouch JNI wrapper (com.bbjia.soundtouch; not served by any registry):
// the shared pitch/rate/tempo settings. No native voice changer is available, so they are only kept.
package com.bbjia.soundtouch;

public class SoundTouchThread {
    public static float newPitch;
    public static float newRate;
    public static float newTempo;
}
