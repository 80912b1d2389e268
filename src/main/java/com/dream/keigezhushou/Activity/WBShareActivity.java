/*
 * Empty subclass; all behavior comes from the library's WBShareCallBackActivity.
 */
package com.dream.keigezhushou.Activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends  WBShareCallBackActivity
{
}
