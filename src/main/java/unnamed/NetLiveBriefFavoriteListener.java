/*
 * Handles the reply to favoriting a live item. It parses the "result" field into a StringBean,
 * lets the error info handle any failure, and otherwise toasts the outcome and sets the collect
 * button accordingly.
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

public final class NetLiveBriefFavoriteListener implements Listener
{
	final NetLiveBriefFragment fragment;

	public NetLiveBriefFavoriteListener(NetLiveBriefFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(Object response, Request info)
	{
		String json = (String) response;
		LogUtil.i("NetLiveBriefFragment_arg0 : " + json);
		// A null or empty body gets a fetch-failure toast. A parse failure leaves strBean null, so
		// the button is left untouched.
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

					// A false result from dealError triggers an access-token fetch through
					// addGetAccesstokenService, passing the collect-error string. The host
					// activity must be a BaseActivity for this cast.
					if (!strBean.getErrorInfo().dealError(fragment.getActivity()))
					{
						((BaseActivity) fragment.getActivity()).addGetAccesstokenService(fragment.getActivity().getString(R.string.friends_collect_error));
					}
				}
				else
				{
					LogUtil.i("NetLiveBriefFragment_strBean : " + strBean.getString() + "/" + strBean.getErrorInfo());
					// Only the exact string "true" marks the item collected, and any other string
					// sets the button to not-collected.
					if (strBean.getString().equals("true"))
					{
						Toast.makeText(fragment.getActivity(), "收藏成功", Toast.LENGTH_SHORT).show();
						NetLiveBriefFragment.updateCollectButton(fragment, true);
					}
					else
					{
						Toast.makeText(fragment.getActivity(), "收藏失败", Toast.LENGTH_SHORT).show();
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
