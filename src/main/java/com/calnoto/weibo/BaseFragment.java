/*
 * An empty abstract base that all fragments in the package can extend.
 */
package com.calnoto.weibo;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
