/*
 * Empty Activity subclass that adds nothing to Android's default Activity behaviour.
 */
package com.calnoto.weibo;

import android.app.Activity;

public class MyBackground extends Activity {
}
