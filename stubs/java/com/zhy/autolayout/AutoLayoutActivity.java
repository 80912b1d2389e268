// Stand-in for AutoLayout (com.zhy:autolayout; not served by any registry): the base activity.
// Layouts keep the sizes they declare (no screen-ratio scaling).
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
