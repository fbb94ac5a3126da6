package com.zentevia.switcher;

public final class R {
	public static final class attr {
        public static final int checked = 0x7f010164;
        public static final int duration = 0x7f01016c;
        public static final int spotOffColor = 0x7f010168;
        public static final int spotOnColor = 0x7f010167;
        public static final int spotPadding = 0x7f01016b;
        public static final int switchOffColor = 0x7f010166;
        public static final int switchOffStrokeColor = 0x7f01016a;
        public static final int switchOnColor = 0x7f010165;
        public static final int switchOnStrokeColor = 0x7f010169;
    }
	public static final class string {
		public static final int app_name = 0x7f09002f;
    }
	public static final class styleable {
		/** Attributes that can be used with a Switch; the Switch_* constants are offsets into this array. */
        public static final int[] Switch = {
            0x7f010164, 0x7f010165, 0x7f010166, 0x7f010167,
            0x7f010168, 0x7f010169, 0x7f01016a, 0x7f01016b,
            0x7f01016c
        };
        public static final int Switch_checked = 0;
        public static final int Switch_duration = 8;
        public static final int Switch_spotOffColor = 4;
        public static final int Switch_spotOnColor = 3;
        public static final int Switch_spotPadding = 7;
        public static final int Switch_switchOffColor = 2;
        public static final int Switch_switchOffStrokeColor = 6;
        public static final int Switch_switchOnColor = 1;
        public static final int Switch_switchOnStrokeColor = 5;
    }
}
