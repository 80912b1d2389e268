// Stand-in for the Umeng social SDK (not served by any registry): WeChat callback screen.
package com.umeng.weixin.callback;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
