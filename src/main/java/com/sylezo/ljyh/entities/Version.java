/*
 * Read-only update description. Split desc on "#" to get the separate notes.
 */
package com.sylezo.ljyh.entities;

/**新版本信息
 */
public class Version {
	private int code;// 版本号
	private String name;// 版本名
	private String desc;// 更新说明，以"#"分隔
	private String url;// 下载地址

	public int getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getUrl() {
		return url;
	}
}
