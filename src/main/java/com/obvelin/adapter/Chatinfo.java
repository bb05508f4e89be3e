/*
 * One chat row, filled by Gson from its chat_ keys and passed between screens as a Serializable
 * extra.
 */
package com.obvelin.adapter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Chatinfo implements Serializable {
	@SerializedName("chat_id")
	public String id;
	
	@SerializedName("chat_title")
	public String name;

	@SerializedName("chat_desc")
	public String content;
}
