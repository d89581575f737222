package cn.sharesdk.framework;

/** Stand-in for ShareSDK's Platform (sharing service, no registry): a share target by name, e.g. "Wechat". */
public class Platform {

	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Stand-in for ShareSDK's Platform.ShareParams: what is shared to one platform. */
	public static class ShareParams {

		public String title;

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
