/*
 * Reads the server's favorite status for a live item and sets the collect button from it. It takes
 * the same parse and error path as the favorite listeners but shows no success or failure toast.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.StringBean;
import com.calnoto.weibo.fragments.NetLiveBriefFragment;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class NetLiveBriefStatusListener implements Listener
{
	final NetLiveBriefFragment fragment;

	public NetLiveBriefStatusListener(NetLiveBriefFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(Object response, Request info)
	{
		String json = (String) response;
		LogUtil.i("NetLiveBriefFragment_arg0 : " + json);
		// Only a null or empty body produces a toast here. An unparsable body leaves strBean null
		// and changes nothing.
		if (json != null && !"".equals(json))
		{
			StringBean strBean = null;
			try
			{
				strBean = ParserJson.parseString(json, "result");

			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			if (strBean != null)
			{
				if (strBean.getErrorInfo() != null)
				{

					// When dealError returns false, the BaseActivity host is asked to fetch an
					// access token through addGetAccesstokenService.
					if (!strBean.getErrorInfo().dealError(fragment.getActivity()))
					{
						((BaseActivity) fragment.getActivity()).addGetAccesstokenService(fragment.getActivity().getString(R.string.friends_collect_error));
					}
				}
				else
				{
					LogUtil.i("NetLiveBriefFragment_strBean : " + strBean.getString() + "/" + strBean.getErrorInfo());
					// The string "true" means collected, and every other value sets the button to
					// not-collected.
					if (strBean.getString().equals("true"))
					{
						NetLiveBriefFragment.updateCollectButton(fragment, true);
					}
					else
					{
						NetLiveBriefFragment.updateCollectButton(fragment, false);
					}
				}
			}
		}
		else
		{
			Toast.makeText(fragment.getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
		}
	}
}
