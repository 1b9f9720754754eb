/*
 * Backs a list of saved login accounts: each row shows the user name, an icon for the account's
 * source value, a default-login marker and either an edit icon or a delete button. The constructor
 * stores the list, prepares a Dialog titled prompt_info and stores itself in the static instance
 * field. Each row's delete button gets an AccountDeleteClickListener built with this adapter, the
 * row's info and its position, and the static getters expose the context, list and dialog.
 */
package com.calnoto.weibo.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.utils.LogUtil;

import java.util.List;

import unnamed.AccountDeleteClickListener;

public class AccountAdapter extends BaseAdapter { 
	
	private LayoutInflater inflater = null;
	private Context context = null;
	/**
	 * Overwritten by every constructor call, so it holds the most recently built adapter.
	 */
	public static AccountAdapter instance = null;
	/**
	 * true shows the edit icon and hides delete buttons; false does the reverse.
	 */
	public boolean isEdit = true;
	private List  infos;
	private Dialog dialog;
	
	public AccountAdapter(
			Context context,
			List infos) {
		this.context = context;
		this.infos = infos;
		inflater = LayoutInflater.from(context);
		instance = this;
		dialog = new Dialog(context);
		dialog.setTitle(R.string.prompt_info);
	}

	public static Context getContext(AccountAdapter adapter) {
		return adapter.context;
	}

	public static List<UserLoginInfo> getInfos(AccountAdapter adapter) {
		return adapter.infos;
	}

	public static Dialog getDialog(AccountAdapter adapter) {
		return adapter.dialog;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return infos == null ? 0 : infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos == null ? null : infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Rewritten on every getView call, so these fields only refer to the row built last.
	 */
	private TextView nameView;
	private ImageView editIcon; 
	private ImageButton deleteButton;
	private ImageView sourceIcon;
	private ImageView defaultIcon;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null entry yields a null view for that position.
		final UserLoginInfo info = (UserLoginInfo) infos.get(position);
		if (info == null) {
			return null;
		}
		LogUtil.e("name="+info.getUserName()+"==="+info.getFrom());
        // Each call inflates a new row rather than reusing convertView.
        convertView = inflater.inflate(R.layout.account_cell, null);
        defaultIcon = (ImageView) convertView.findViewById(R.id.account_default_iv);
       
        sourceIcon = (ImageView) convertView.findViewById(R.id.account_from_iv);
        // Source 1, 2 and 3 show the share_tag_sina, share_tag_tecent and share_tag_renren images;
        // any other value hides the icon.
        if (info.getFrom() == 1) {
        	sourceIcon.setVisibility(View.VISIBLE);
        	sourceIcon.setImageResource(R.drawable.share_tag_sina);
        } else if (info.getFrom() == 2) {
        	sourceIcon.setVisibility(View.VISIBLE);
        	sourceIcon.setImageResource(R.drawable.share_tag_tecent);
        } else if (info.getFrom() == 3) {
        	sourceIcon.setVisibility(View.VISIBLE);
        	sourceIcon.setImageResource(R.drawable.share_tag_renren);
        } else {
        	sourceIcon.setVisibility(View.GONE);
        } 
        // Values other than 1 or 0 leave the layout's own image.
        if (info.getDefaultLogin() == 1) {
        	defaultIcon.setImageResource(R.drawable.account_selected);
        }
        else if (info.getDefaultLogin() == 0) {
        	defaultIcon.setImageResource(R.drawable.account_not_selected);

        }
        nameView = (TextView) convertView.findViewById(R.id.account_name_tv);
        editIcon = (ImageView) convertView.findViewById(R.id.account_state_iv);
        deleteButton = (ImageButton) convertView.findViewById(R.id.account_delete_btn);
        deleteButton.setOnClickListener(new AccountDeleteClickListener(
        		this, info, position));
        deleteButton.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        editIcon.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        convertView.setTag(info);
        nameView.setText(info.getUserName());
        
		return convertView;
	}

}
