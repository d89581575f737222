/*
 * Holds one contact-list entry: name, phone number, head picture, a PictureEntity list and its
 * sort letters. The getters and setters store and return values with no checks.
 */
package com.sylezo.ljyh.friend;

import android.graphics.Bitmap;

import com.sylezo.ljyh.entities.PictureEntity;

import java.util.List;

//通讯录列表对象
public class ContactModel {
	
	private List<PictureEntity> picpath;
	
	private String name;
	
	private String tel;
	
	private Bitmap headPic;
	
	//标记当前联系人的汉译拼音首字母
	private String sortLetters;  
	    
	/**
	 * Returns the list stored by setPicpath. The getter and setter names differ, so callers read
	 * it through getList.
	 */
	public List<PictureEntity> getList() {  
		return picpath;
	}

	public void setPicpath(List<PictureEntity> picpath){
		this.picpath=picpath;
	}
	
	public String getName() {  
	        return name;  
	    }  

	    public void setName(String name) {  
	        this.name = name;  
	    }  

	    public String getTel() {  
	        return tel;  
	    }  

	    public void setTel(String tel) {  
	        this.tel = tel;  
	    }

	    public Bitmap getheadPic() {  
	        return headPic;  
	    }

	   public void setheadPic(Bitmap headPic){
		   this.headPic=headPic;
	   }
	    public String getSortLetters() {  
	        return sortLetters;  
	    }  

	    public void setSortLetters(String sortLetters) {  
	        this.sortLetters = sortLetters;  
	    }  
	
}
