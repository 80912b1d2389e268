// Stand-in for the Umeng social SDK (not served by any registry): Weibo share callback screen.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
