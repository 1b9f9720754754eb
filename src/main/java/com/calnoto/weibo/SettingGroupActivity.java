/*
 * Lets the user tick which of the logged-in account's follower groups the user userId belongs to,
 * and create new groups along the way. onCreate reads the extras, builds the views and the
 * create-group dialog, then asks for the account's groups. Each reply goes to a listener object
 * built around this activity, and the static accessors below expose its private state. The groups
 * list and adapter are shared this way, and saveGroups later reads each group's isGrouped flag
 * from that same list to build the update request.
 */
package com.calnoto.weibo;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnoto.weibo.adapter.SettingGroupAdapter;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.List;

import unnamed.CreateGroupClickListener;
import unnamed.SettingGroupDismissDialogClickListener;
import unnamed.FollowerGroupErrorListener;
import unnamed.SettingGroupListListener;
import unnamed.FollowerGroupListener;
import unnamed.GroupListErrorListener;
import unnamed.SettingGroupNameWatcher;
import unnamed.GroupRefreshErrorListener;
import unnamed.GroupRefreshListener;
import unnamed.SettingGroupErrorListener;
import unnamed.SettingGroupSaveListener;

/**
 * 设置关注用户所在的分组 (关注后打开; flag 为 1 时先读出已在的分组)
 */
public class SettingGroupActivity extends BaseActivity {

	private int userId;
	private String userName;
	private int flag;
	/**
	 * Set from outside through setGroups and null until then; saveGroups allows for the null.
	 */
	private List<ArrayOfTMicroBlogFollowerGroup> groups;
	private SettingGroupAdapter adapter;
	private ListView listView;
	private ProgressBar progressBar;
	private ProgressDialog progressDialog;
	private Dialog createGroupDialog;
	private View emptyView;
	private Button createGroupButton;
	private ImageButton backButton;
	private TextView saveButton, newGroupButton, titleText;

	/**
	 * This accessor and getGroupList return the same field, so both see the same list object.
	 */
	public static List<ArrayOfTMicroBlogFollowerGroup> getGroups(SettingGroupActivity a) {
		return a.groups;
	}

	public static List<ArrayOfTMicroBlogFollowerGroup> setGroups(SettingGroupActivity a,
			List<ArrayOfTMicroBlogFollowerGroup> groups) {
		a.groups = groups;
		return groups;
	}

	public static List<ArrayOfTMicroBlogFollowerGroup> getGroupList(SettingGroupActivity a) {
		return a.groups;
	}

	public static SettingGroupAdapter getAdapter(SettingGroupActivity a) {
		return a.adapter;
	}

	public static SettingGroupAdapter getGroupAdapter(SettingGroupActivity a) {
		return a.adapter;
	}

	public static SettingGroupAdapter setAdapter(SettingGroupActivity a, SettingGroupAdapter adapter) {
		a.adapter = adapter;
		return adapter;
	}

	public static ListView getListView(SettingGroupActivity a) {
		return a.listView;
	}

	public static ProgressBar getProgressBar(SettingGroupActivity a) {
		return a.progressBar;
	}

	public static ProgressDialog getProgressDialog(SettingGroupActivity a) {
		return a.progressDialog;
	}

	public static Dialog getCreateGroupDialog(SettingGroupActivity a) {
		return a.createGroupDialog;
	}

	public static View getEmptyView(SettingGroupActivity a) {
		return a.emptyView;
	}

	public static Button getCreateGroupButton(SettingGroupActivity a) {
		return a.createGroupButton;
	}

	/**
	 * Exposes the flag extra, which is 0 when the intent lacks it; nothing in this class reads it.
	 */
	public static int getFlag(SettingGroupActivity a) {
		return a.flag;
	}

	/** 读出该用户已在的分组 */
	public static void loadMembersPosition(SettingGroupActivity a) {
		// Sends userId with the account token; GroupRefreshListener receives the reply and
		// GroupRefreshErrorListener any failure, each built around the given activity.
		VolleyTools.requestString(UrlConstants.URL_FRIENDSHIPS_GROUPS_MEMBERS_POSITION + "?"
				+ UrlConstants.friendshipsGroupsMemebersPosition(a.userId, MainConstants.getAccount().getAccess_token()),
				new GroupRefreshListener(a), new GroupRefreshErrorListener(a));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_group);
		// userId falls back to 0 when the extra is absent, and that 0 is then sent in the member
		// requests.
		userId = getIntent().getIntExtra("userId", 0);
		userName = getIntent().getStringExtra("userName");
		flag = getIntent().getIntExtra("flag", 0);
		backButton = (ImageButton) findViewById(R.id.setting_group_back);
		titleText = (TextView) findViewById(R.id.setting_group_title);
		saveButton = (TextView) findViewById(R.id.setting_group_save);
		newGroupButton = (TextView) findViewById(R.id.setting_group_new);
		listView = (ListView) findViewById(R.id.setting_group_list);
		progressBar = (ProgressBar) findViewById(R.id.setting_group_progress);
		emptyView = findViewById(R.id.setting_group_empty);
		createGroupButton = (Button) findViewById(R.id.setting_group_create);
		titleText.setText("设置" + userName + "的分组");
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		newGroupButton.setOnClickListener(this);
		createGroupButton.setOnClickListener(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));

		createGroupDialog = new Dialog(this, R.style.MyDialog);
		createGroupDialog.setContentView(R.layout.dialog_create_group);
		EditText nameInput = (EditText) createGroupDialog.findViewById(R.id.create_group_name);
		// The watcher and the two dialog buttons are wired once here, so every later show() reuses
		// the same EditText and listeners.
		nameInput.addTextChangedListener(new SettingGroupNameWatcher(this));
		createGroupDialog.findViewById(R.id.create_group_ok).setOnClickListener(
				new CreateGroupClickListener(this, nameInput));
		createGroupDialog.findViewById(R.id.create_group_cancel).setOnClickListener(
				new SettingGroupDismissDialogClickListener(this));

		// Shown just before the group request; nothing in this class hides it again.
		progressBar.setVisibility(View.VISIBLE);
		// Lists the groups owned by the logged-in account (its own user id), not those of userId;
		// SettingGroupListListener receives the reply.
		VolleyTools.requestString(UrlConstants.URL_FRIENDSHIPS_GROUPS + "?"
				+ UrlConstants.FollowerGroup(MainConstants.getAccount().getUserId(),
						MainConstants.getAccount().getAccess_token()),
				new SettingGroupListListener(this), new GroupListErrorListener(this));
	}

	/** 新建分组 */
	public void addCreateGroupService(String name) {
		// The dialog closes before the progress dialog appears, so only one of them is on screen
		// while the create request runs.
		createGroupDialog.dismiss();
		progressDialog.show();
		VolleyTools.requestString(UrlConstants.URL_FRIENDSHIPS_GROUPS_CREATE + "?"
				+ UrlConstants.friendshipsGroupsCreate(name, 0, "", MainConstants.getAccount().getAccess_token()),
				new FollowerGroupListener(this), new FollowerGroupErrorListener(this));
	}

	/** 保存勾选的分组 */
	private void saveGroups() {
		// Joins the IDs of every ticked group with commas and no trailing separator: with groups
		// 5, 7 and 9 where 5 and 9 are ticked, ids becomes "5,9".
		StringBuffer ids = new StringBuffer();
		// A null list skips the loop, so the update is sent with an empty ID string, just as when
		// nothing is ticked.
		for (int i = 0; groups != null && i < groups.size(); i++) {
			if (groups.get(i).isGrouped()) {
				ids.append(ids.length() > 0 ? "," : "").append(groups.get(i).getGroupID());
			}
		}
		VolleyTools.requestString(UrlConstants.URL_FRIENDSHIPS_GROUPS_MEMBERS_UPDATE + "?"
				+ UrlConstants.friendshipsGroupsMembersUpdate(userId, ids.toString(),
						MainConstants.getAccount().getAccess_token()),
				new SettingGroupSaveListener(this), new SettingGroupErrorListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == saveButton) {
			saveGroups();
		} else if (v == newGroupButton || v == createGroupButton) {
			createGroupDialog.show();
		}
	}

	@Override
	public void onDestroy() {
		// Dismissing both dialogs before super.onDestroy() keeps their windows from outliving the
		// activity.
		createGroupDialog.dismiss();
		progressDialog.dismiss();
		super.onDestroy();
	}
}
