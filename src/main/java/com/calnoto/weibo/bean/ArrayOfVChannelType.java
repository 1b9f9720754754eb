/*
 * Holds one channel entry: a type id, an optional alias name, a channel name and an icon URL. The
 * two constants are the wrapper and entry tag names used for parsing. There are two constructors:
 * an empty one for field-by-field filling, and one for a channel known only by name and icon.
 */
package com.calnoto.weibo.bean;

public class ArrayOfVChannelType {
    /**
     * Wrapper tag name used to find the channel list in the reply.
     */
    public static final String ArrayOfVChannelType = "ArrayOfVChannelType";
    public static final String vChannelType = "vChannelType";

//     <ArrayOfvChannelType xmlns=""> 
//    <vChannelType>
//          <TypeId>0</TypeId>
//          <TypeName /> 频道展示别名用此字段
//          <ChannelName>全部</ChannelName>
//          <Icon>http://files.example/icon_all_h.png</Icon>
//    </vChannelType>
//    <vChannelType>
//          <TypeId>43</TypeId>
//          <TypeName>省台</TypeName>
//          <ChannelName>湖南卫视</ChannelName>
//          <Icon>http://files.example/icon_channel_h.png</Icon>
//    </vChannelType>

	public int TypeId;
	public String typeName;  	
	public String channelName;		//媒体名称
	public String icon;
	
	public ArrayOfVChannelType() {
		
	}
	
	/**
	 * Sets only the name and icon. TypeId stays 0 and typeName stays null.
	 */
	public ArrayOfVChannelType(String channelName,String icon) {
		this.channelName=channelName;
		this.icon=icon;
	}
}
