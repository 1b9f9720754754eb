/*
 * Edits the user's follower groups as rows of editable names inside groupContainer. onCreate
 * requests the group list, and populateGroups inflates one row per group and keeps the add row as
 * the last child. Saving first validates the rows with meetToCondition. collectGroupChanges then
 * fills comma-ended buffers of changed names, their ids and new names, and saveGroups sends them
 * with deletedIds in one request before emptying them. Leaving compares the current rows with
 * originalCount and originalNames to choose between finishing at once and offering the save
 * dialog. Both pending requests are cancelled in onDestroy.
 */
package com.calnoto.weibo;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.StringUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.List;

import unnamed.GroupNameWatcher;
import unnamed.GroupMemberRemoveListener;
import unnamed.GroupRemoveListener;
import unnamed.FollowerGroupListListener;
import unnamed.SaveGroupResponseListener;
import unnamed.SaveGroupErrorListener;
import unnamed.SaveGroupClickListener;
import unnamed.FinishClickListener;
import unnamed.DismissDialogClickListener;

/**
 * 编辑分组
 */
public class EditGroupActivity extends BaseActivity{

	/**
	 * Marks groups created on this screen that have no server id. Such groups stay editable and
	 * are sent as added names.
	 */
	public static int GROUP_UNKOWN_ID=-200;
	
	//返回
	private ImageButton backButton;
	//储存
	private TextView saveButton;
	//结构
	private LinearLayout groupContainer;
	//加号
	private View addGroupView;
	//警告
	private TextView errorView;
	//转圈
	private ProgressBar progressBar;
	private List<ArrayOfTMicroBlogFollowerGroup> groups;
	//id
	private StringBuffer groupIds=new StringBuffer();
	//删除的id
	private StringBuffer deletedIds=new StringBuffer();
	//修改名
	private StringBuffer modifiedNames=new StringBuffer();
	//增加名
	private StringBuffer addedNames=new StringBuffer();
	//原始名
	private StringBuffer originalNames;
	//原始数
	private int originalCount;
	private Request groupsRequest,modifyRequest;
	
	
	public static int setOriginalCount(EditGroupActivity editGroupActivity,
			int originalCount) {
		editGroupActivity.originalCount = originalCount;
		return editGroupActivity.originalCount;
	}




	public static LinearLayout getGroupContainer(
			EditGroupActivity editGroupActivity) {
		return editGroupActivity.groupContainer;
	}




	public static StringBuffer setOriginalNames(
			EditGroupActivity editGroupActivity, StringBuffer originalNames) {
		editGroupActivity.originalNames = originalNames;
		return editGroupActivity.originalNames;
	}




	public static List setGroups(EditGroupActivity editGroupActivity,
			List groups) {
		editGroupActivity.groups = groups;
		return editGroupActivity.groups;
	}




	public static StringBuffer getDeletedIds(EditGroupActivity editGroupActivity) {
		return editGroupActivity.deletedIds;
	}

	/**
	 * populateGroups calls inflate on this field, so it must not run before onCreate assigns it.
	 */
	private LayoutInflater inflater=null;
	/**
	 * 填充分组列表
	 */
	public static void populateGroups
	(EditGroupActivity editGroupActivity,List<ArrayOfTMicroBlogFollowerGroup> groups){

		// Rows are added in list order, so the row index matches the group index.
		for (int i=0;i<groups.size();i++) {
			
			ArrayOfTMicroBlogFollowerGroup item=groups.get(i);
			
			View view=editGroupActivity.inflater.inflate(R.layout.edit_group_item, null);
			
			EditText editText=(EditText) view.findViewById(R.id.group_member_name_id);
			ImageView imageView=(ImageView) view.findViewById(R.id.delete_group_member);
			
			editText.setText(item.getGroupName());
			//固定分组不可编辑
			if (item.getGroupID()<=0&&item.getGroupID()!=GROUP_UNKOWN_ID) 
			{
				view.findViewById(R.id.delete_group_member).setVisibility(View.INVISIBLE);
				editText.setTextColor(editGroupActivity.getResources().getColor(R.color.color_cccccc));
				editText.setEnabled(false);
			}
			editText.addTextChangedListener(new GroupNameWatcher(editGroupActivity,editText));
			// The remove listener is attached even to locked rows, whose icon is only invisible.
			imageView.setOnClickListener(new GroupMemberRemoveListener(editGroupActivity,view,groups,item));
			
			editGroupActivity.groupContainer.addView(view);
		}

		// Keeping the add row last matters because meetToCondition and confirmExit count rows as
		// getChildCount()-1.
		editGroupActivity.groupContainer.addView(editGroupActivity.addGroupView);
	
	}




	public static boolean isGroupLimitReached(EditGroupActivity editGroupActivity) {
		return editGroupActivity.groupLimitReached;
	}
	public static boolean resetGroupLimit(
			EditGroupActivity editGroupActivity) {
		editGroupActivity.groupLimitReached = false;
		return editGroupActivity.groupLimitReached;
	}




	public static TextView getErrorView(EditGroupActivity editGroupActivity) {
		return editGroupActivity.errorView;
	}




	public static List<ArrayOfTMicroBlogFollowerGroup> getGroups(EditGroupActivity editGroupActivity) {
		return editGroupActivity.groups;
	}




	public static int getOriginalCount(EditGroupActivity editGroupActivity) {
		return editGroupActivity.originalCount;
	}




	public static StringBuffer getOriginalNames(
			EditGroupActivity editGroupActivity) {
		return editGroupActivity.originalNames;
	}




	public static ProgressBar getProgressBar(EditGroupActivity editGroupActivity) {
		return editGroupActivity.progressBar;
	}




	public static TextView getSaveButton(EditGroupActivity editGroupActivity) {
		return editGroupActivity.saveButton;
	}




	public static void runCollectGroupChanges(EditGroupActivity editGroupActivity) {
		editGroupActivity.collectGroupChanges();
	}




	public static void runSaveGroups(EditGroupActivity editGroupActivity) {
		editGroupActivity.saveGroups();
	}
	
	
	private boolean groupLimitReached;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_group);
		
		backButton=(ImageButton)findViewById(R.id.back_edit_member);
		backButton.setOnClickListener(this);
		saveButton=(TextView)findViewById(R.id.textview_weibo_send_message_id);
		saveButton.setOnClickListener(this);
		
		groupContainer=(LinearLayout)findViewById(R.id.container_edit_member);
		// The add row is inflated without a parent and shows up only once populateGroups or
		// onClick adds it; errorView is a child of it.
		addGroupView=LayoutInflater.from(this).inflate(R.layout.edit_group_item_add, null);
		addGroupView.setOnClickListener(this);
		errorView=(TextView)addGroupView.findViewById(R.id.text_error_edit_member);
		progressBar=(ProgressBar)findViewById(R.id.progress_edit_member);
		
		// Kept so onDestroy can cancel it.
		groupsRequest=VolleyTools.requestString(
				UrlConstants.URL_FRIENDSHIPS_GROUPS+"?"+UrlConstants.FollowerGroup(MainConstants.getAccount().getUserId()
						, MainConstants.getAccount().getAccess_token()), new FollowerGroupListListener(this), null);
		inflater=LayoutInflater.from(this);
	}
	
	@Override
	public void onClick(View v) {
		if(v==backButton)
		{
			confirmExit();
		}
		else if(v==addGroupView){
			
			//微博限制分组为20个
			if (groups!=null && groups.size()<=19) {
				
				ArrayOfTMicroBlogFollowerGroup group=new ArrayOfTMicroBlogFollowerGroup();
				// New groups use the unknown id, with the display name copied into reGroupName.
				group.setGroupID(GROUP_UNKOWN_ID);
				group.setGroupName(getString(R.string.newgroup));
				group.setReGroupName(group.getGroupName());
				groups.add(group);
				
				View item=inflater.inflate(R.layout.edit_group_item, null);
				
				EditText editText=(EditText) item.findViewById(R.id.group_member_name_id);
				ImageView imageView=(ImageView)item.findViewById(R.id.delete_group_member);
				
				editText.setText(R.string.newgroup);
				imageView.setOnClickListener(new GroupRemoveListener(this,item,group));
				// The add row is taken out and added back so the new row goes in before it.
				groupContainer.removeView(addGroupView);
				groupContainer.addView(item);
				groupContainer.addView(addGroupView);
				
			}else {
				
				errorView.setText(R.string.exceed_group);
				// Stays set until resetGroupLimit clears it.
				groupLimitReached=true;
			}
			
		}
		else if(v==saveButton){
			
			if (meetToCondition()) {
				
				// Collecting must come before saving, because saveGroups reads and then empties
				// the buffers.
				collectGroupChanges();
				saveGroups();
			}
			else {
				showToast(getString(R.string.group_name_cannot_empty));
			}
		}
	}
	
	/**
	 * 条件判断
	 */
	public boolean meetToCondition(){
			
			// Fails on a null list or more than 20 groups, before any row is looked at.
			if (groups!=null)
			{
				if (groups.size()>20) 
				{
					return false;
				}
			}
			else {
				return false;
			}
			
			List<String> name=new ArrayList<String>();
			
			// Checks the rows in order for empty, too long (over 16 by StringUtils.getStrLength)
			// and repeated, and stops at the first failure with that row's error shown.
			for (int i=0;i<groupContainer.getChildCount()-1;i++) {
				
				View view=groupContainer.getChildAt(i);
				EditText editText=(EditText) view.findViewById(R.id.group_member_name_id);
				TextView textView=(TextView) view.findViewById(R.id.text_error_member_name_repeat);
				
				String content=editText.getText().toString().trim();

				//非空
				if (content.equals("")) {
					textView.setText(R.string.group_name_empty);
					textView.setVisibility(View.VISIBLE);
					return false;
				}
				//限制字标点最大值
				if (StringUtils.getStrLength(content)>16) 
				{
					Toast.makeText(EditGroupActivity.this, R.string.group_name_too_long, Toast.LENGTH_LONG).show();
					return false;
				}
				//检查重复
				if (name.contains(content))
				{
					// Every row that passed added one name, so a name's index is also its row
					// index. With "A", "B", "A", row 2 finds "A" at 0 and marks rows 0 and 2.
					int position=name.indexOf(content);
					TextView textView2=(TextView) groupContainer.getChildAt(position).findViewById(
							R.id.text_error_member_name_repeat);

					TextView textView3=(TextView) groupContainer.getChildAt(i).findViewById(
							R.id.text_error_member_name_repeat);

					textView2.setVisibility(View.VISIBLE);
					
					textView3.setVisibility(View.VISIBLE);

					textView2.setText(R.string.group_name_repeat);
					textView3.setText(R.string.group_name_repeat);
					return false;
				}
				//放入检查
				name.add(content);
			}
			//重置
			for (int i=0;i<groupContainer.getChildCount()-1;i++) 
			{
				TextView textView=(TextView) groupContainer.getChildAt(i).findViewById(
						R.id.text_error_member_name_repeat);
				textView.setVisibility(View.GONE);
			}
			return true;
	}
	
	/**
	 * 信息收集
	 */
	private void collectGroupChanges(){
		
		// Starts at index 2, so the first two groups are never sent, and reads row i for group i.
		// For example, id 31 "Work" and a new "New" give ids "31,", modified "Work," and added
		// "New,".
		for (int i=2;i<groups.size();i++) 
		{
			View view=groupContainer.getChildAt(i);
			EditText editText=(EditText)view.findViewById(R.id.group_member_name_id);
			
			if (groups.get(i).getGroupID()!=GROUP_UNKOWN_ID) 
			{
				modifiedNames.append(editText.getText().toString().trim()+",");
				groupIds.append(groups.get(i).getGroupID()+",");
			}
			else
			{
				addedNames.append(editText.getText().toString().trim()+",");
			}
		}
	}
	
	/**
	 * 信息保存
	 */
	private void saveGroups(){
		
		// The progress bar replaces the save button while the request is in flight.
		progressBar.setVisibility(View.VISIBLE);
		saveButton.setVisibility(View.GONE);
		
		String groupId=groupIds.toString().trim();
		String modified=modifiedNames.toString().trim();
		String added=addedNames.toString().trim();
		String deleted=deletedIds.toString();
		addGroupModified(deleted, added, groupId, modified);
		
		// After this the three buffers are empty, so collectGroupChanges can run again on a later
		// save.
		groupIds=new StringBuffer();
		modifiedNames=new StringBuffer();
		addedNames=new StringBuffer();
	}
	
	/**
	 * 请求服务器保存数据
	 */
	public void addGroupModified(String deleted,String added,
			String id,String modifiedNames){
		
		// One request carries deletions, additions and renames, and the outcome goes to the
		// response and error listeners.
		modifyRequest=VolleyTools.requestString
				(UrlConstants.URL_FRIENDSHIPS_GROUPS_MODIFIED+"?"+UrlConstants.friendshipsGroupsModified(deleted, added, id, modifiedNames, 
						MainConstants.getAccount().getAccess_token()), new SaveGroupResponseListener(this), 
						new SaveGroupErrorListener(this));
	}
	
	/**
	 * 物理返回键监听
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		switch (keyCode) {
			// Back runs the same confirmExit check as the back button instead of super.onKeyDown;
			// every other key goes to super.
			case KeyEvent.KEYCODE_BACK:
				confirmExit();
				return false;

		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 提示对话框
	 */
	private void confirmExit(){
		
		boolean alterInformation=false;
		
		// With originalCount 5 and six children (five rows plus the add row), the counts match and
		// the joined names decide.
		if (originalCount!=groupContainer.getChildCount()-1) 
		{
			alterInformation=true;
		}
		else {
			
			StringBuffer modified=new StringBuffer();
			
			for (int i=0;i<groupContainer.getChildCount()-1;i++) 
			{
				EditText editText=(EditText)groupContainer.getChildAt(i).findViewById(R.id.group_member_name_id);
				modified.append(editText.getText().toString().trim());
			}
			if (!originalNames.toString().equals(modified.toString())) 
			{
				alterInformation=true;
			}
		}
		if (alterInformation) 
		{
			// The dialog is 90% opaque, and it can be dismissed by touching outside it.
			IsSaveGroupDialog saveGroupDialog=
					new IsSaveGroupDialog(EditGroupActivity.this, R.style.MyGroup);
			Window window=saveGroupDialog.getWindow();
			WindowManager.LayoutParams lp=window.getAttributes();
			lp.alpha=0.9f;
			window.setAttributes(lp);
			//点击外部可以取消
			saveGroupDialog.setCanceledOnTouchOutside(true);
			saveGroupDialog.show();
			//显示大小和位置
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
			//设置显示在底部
			window.setGravity(Gravity.BOTTOM);
			TextView save=(TextView) saveGroupDialog.findViewById(R.id.save_weibo_group);
			TextView finish=(TextView) saveGroupDialog.findViewById(R.id.finish_activity);
			TextView cancel=(TextView) saveGroupDialog.findViewById(R.id.cancel_save);
			save.setOnClickListener(new SaveGroupClickListener(this));
			finish.setOnClickListener(new FinishClickListener(this));
			cancel.setOnClickListener(new DismissDialogClickListener(this,saveGroupDialog));
		} else {
			finish();
		}
	}
	
	/**
	 * 销毁
	 */
	protected void onDestroy() {
		// Cancelling stops the listeners from running after the activity is gone.
		if (groupsRequest!=null)
		{
			groupsRequest.cancel();
		}
		if (modifyRequest!=null) 
		{
			modifyRequest.cancel();
		}
		super.onDestroy();
	}
}
