/*
 * Shows a copy menu when a system message is long-pressed.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.SystemMsgAdapter;
import com.calnoto.weibo.bean.SystemMessage;

public final class SystemMessageLongClickListener implements View.OnLongClickListener {

				final SystemMsgAdapter adapter;
				final SystemMessage message;
				
				public SystemMessageLongClickListener(SystemMsgAdapter adapter, SystemMessage message) {
					this.adapter = adapter;
					this.message = message; 
					// The builder and the message text are prepared once per listener, so the menu
					// copies the content as it was when the listener was made.
					dialogBuilder = new AlertDialog.Builder(SystemMsgAdapter.getContext(this.adapter));
					contentString = this.message.getContent();
				}

				AlertDialog.Builder dialogBuilder;
				String contentString;

				@Override
				public final boolean onLongClick(View arg0) {
					// Each press reuses the same builder to show a new dialog;
					// CopyContentClickListener handles the picked item.
					dialogBuilder.setItems(R.array.pop_menu_system_content,
							new CopyContentClickListener(this)).show();
					// Returning false reports the long press as not consumed.
					return false;
				}
				
			}
