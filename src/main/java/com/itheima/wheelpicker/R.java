package com.itheima.wheelpicker;

public final class R {
    public static final class attr {
        public static final int wheel_atmospheric = 0x7f0401d8;
        public static final int wheel_curtain = 0x7f0401d9;
        public static final int wheel_curtain_color = 0x7f0401da;
        public static final int wheel_curved = 0x7f0401db;
        public static final int wheel_cyclic = 0x7f0401dc;
        public static final int wheel_data = 0x7f0401dd;
        public static final int wheel_indicator = 0x7f0401de;
        public static final int wheel_indicator_color = 0x7f0401df;
        public static final int wheel_indicator_size = 0x7f0401e0;
        public static final int wheel_item_align = 0x7f0401e1;
        public static final int wheel_item_space = 0x7f0401e2;
        public static final int wheel_item_text_color = 0x7f0401e3;
        public static final int wheel_item_text_size = 0x7f0401e4;
        public static final int wheel_maximum_width_text = 0x7f0401e5;
        public static final int wheel_maximum_width_text_position = 0x7f0401e6;
        public static final int wheel_same_width = 0x7f0401e7;
        public static final int wheel_selected_item_position = 0x7f0401e8;
        public static final int wheel_selected_item_text_color = 0x7f0401e9;
        public static final int wheel_visible_item_count = 0x7f0401ea;
    }
    public static final class dimen {
        public static final int WheelIndicatorSize = 0x7f070000;
        public static final int WheelItemSpace = 0x7f070001;
        public static final int WheelItemTextSize = 0x7f070002;
        public static final int WheelMargins = 0x7f070003;
    }
    public static final class array {
        public static final int WheelArrayDefault = 0x7f030000;
        public static final int WheelArrayWeek = 0x7f030001;
    }
    public static final class string {
        public static final int Day = 0x7f0e0000;
        public static final int Month = 0x7f0e0001;
        public static final int Year = 0x7f0e0002;
    }
    public static final class layout {
        public static final int view_wheel_date_picker = 0x7f0b00b6;
    }
    public static final class id {
        public static final int center = 0x7f090085;
        public static final int left = 0x7f09010c;
        public static final int right = 0x7f090180;
        public static final int wheel_date_picker_day = 0x7f090276;
        public static final int wheel_date_picker_day_tv = 0x7f090277;
        public static final int wheel_date_picker_month = 0x7f090278;
        public static final int wheel_date_picker_month_tv = 0x7f090279;
        public static final int wheel_date_picker_year = 0x7f09027a;
        public static final int wheel_date_picker_year_tv = 0x7f09027b;
    }
    public static final class styleable {
        public static final int[] WheelPicker;
        public static final int WheelPicker_wheel_atmospheric = 0;
        public static final int WheelPicker_wheel_curtain = 1;
        public static final int WheelPicker_wheel_curtain_color = 2;
        public static final int WheelPicker_wheel_curved = 3;
        public static final int WheelPicker_wheel_cyclic = 4;
        public static final int WheelPicker_wheel_data = 5;
        public static final int WheelPicker_wheel_indicator = 6;
        public static final int WheelPicker_wheel_indicator_color = 7;
        public static final int WheelPicker_wheel_indicator_size = 8;
        public static final int WheelPicker_wheel_item_align = 9;
        public static final int WheelPicker_wheel_item_space = 10;
        public static final int WheelPicker_wheel_item_text_color = 11;
        public static final int WheelPicker_wheel_item_text_size = 12;
        public static final int WheelPicker_wheel_maximum_width_text = 13;
        public static final int WheelPicker_wheel_maximum_width_text_position = 14;
        public static final int WheelPicker_wheel_same_width = 15;
        public static final int WheelPicker_wheel_selected_item_position = 16;
        public static final int WheelPicker_wheel_selected_item_text_color = 17;
        public static final int WheelPicker_wheel_visible_item_count = 18;
        static {
            WheelPicker = new int[] {
                    0x7f0401d8,        0x7f0401d9,        0x7f0401da,        0x7f0401db,        0x7f0401dc,        0x7f0401dd,        0x7f0401de,        0x7f0401df,        0x7f0401e0,        0x7f0401e1,        0x7f0401e2,        0x7f0401e3,        0x7f0401e4,        0x7f0401e5,        0x7f0401e6,        0x7f0401e7,        0x7f0401e8,        0x7f0401e9,        0x7f0401ea
            };
        }
    }
}
