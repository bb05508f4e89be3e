/*
 * One soup row, filled by Gson from its sup_ keys and passed between screens as a Serializable
 * extra.
 */
package com.obvelin.adapter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Soupinfo implements Serializable {
	@SerializedName("sup_id")
	public String id;
	
	@SerializedName("sup_title")
	public String name;

	@SerializedName("sup_desc")
	public String content;
}
