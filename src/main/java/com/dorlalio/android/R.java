package com.dorlalio.android;

public final class R {
	public static final class attr {
	}

	public static final class bool {
		public static final int ga_autoActivityTracking = 0x7f060000;
		public static final int ga_reportUncaughtExceptions = 0x7f060001;
	}

	public static final class drawable {
		public static final int icon = 0x7f020000;
		public static final int icon_notif = 0x7f020001;
		public static final int p1 = 0x7f020002;
	}

	public static final class id {
		public static final int btn = 0x7f070002;
		public static final int helloworld_gl_surfaceview = 0x7f070001;
		public static final int textField = 0x7f070000;
	}

	public static final class layout {
		public static final int helloworld_demo = 0x7f030000;
		public static final int widget = 0x7f030001;
	}

	public static final class string {
		public static final int alarm_content = 0x7f050005;
		public static final int app_name = 0x7f050001;
		public static final int applicationId = 0x7f050002;
		public static final int ga_trackingId = 0x7f050000;
		public static final int wallpaper_cube1 = 0x7f050004;
		public static final int wallpaper_desc = 0x7f050003;
	}

	public static final class xml {
		public static final int app_widget = 0x7f040000;
		public static final int cube1 = 0x7f040001;
	}
}
