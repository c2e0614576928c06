package com.baijiahulian.common.crop;

public final class  R {
	public static final class anim {
		public static final int common_crop_in_bottom_to_up = 0x7f05000a;
		public static final int common_crop_in_fade = 0x7f05000b;
		public static final int common_crop_in_top_to_bottom = 0x7f05000c;
		public static final int common_crop_out_bottom_to_top = 0x7f05000d;
		public static final int common_crop_out_fade = 0x7f05000e;
		public static final int common_crop_out_up_to_bottom = 0x7f05000f;
	}
	public static final class attr {
		public static final int layoutManager = 0x7f010089;
		public static final int stackFromEnd = 0x7f01008c;
		public static final int spanCount = 0x7f01008a;
		public static final int reverseLayout = 0x7f01008b;
		public static final int actualImageScaleType = 0x7f01006c;
		public static final int backgroundImage = 0x7f01006d;
		public static final int fadeDuration = 0x7f010061;
		public static final int failureImage = 0x7f010067;
		public static final int failureImageScaleType = 0x7f010068;
		public static final int fillColor = 0x7f010029;
		public static final int intervalColor = 0x7f01002a;
		public static final int overlayImage = 0x7f01006e;
		public static final int placeholderImage = 0x7f010063;
		public static final int placeholderImageScaleType = 0x7f010064;
		public static final int pressedStateOverlayImage = 0x7f01006f;
		public static final int progressBarAutoRotateInterval = 0x7f01006b;
		public static final int progressBarImage = 0x7f010069;
		public static final int progressBarImageScaleType = 0x7f01006a;
		public static final int retryImage = 0x7f010065;
		public static final int retryImageScaleType = 0x7f010066;
		public static final int roundAsCircle = 0x7f010070;
		public static final int roundBottomLeft = 0x7f010075;
		public static final int roundBottomRight = 0x7f010074;
		public static final int roundTopLeft = 0x7f010072;
		public static final int roundTopRight = 0x7f010073;
		public static final int roundWithOverlayColor = 0x7f010076;
		public static final int roundedCornerRadius = 0x7f010071;
		public static final int roundingBorderColor = 0x7f010078;
		public static final int roundingBorderWidth = 0x7f010077;
		public static final int viewAspectRatio = 0x7f010062;
	}
	public static final class styleable {
		public static final int[] GenericDraweeView = { 0x7f010061, 0x7f010062,
    0x7f010063, 0x7f010064, 0x7f010065, 0x7f010066,0x7f010067,
    0x7f010068,0x7f010069,0x7f01006a,0x7f01006b,0x7f01006c,0x7f01006d,
    0x7f01006e,0x7f01006f,0x7f010070,0x7f010071,0x7f010072,0x7f010073
    ,0x7f010074,0x7f010075,0x7f010076,0x7f010077,0x7f010078 };
		public static final int GenericDraweeView_actualImageScaleType = 11;
		public static final int GenericDraweeView_backgroundImage = 12;
		public static final int GenericDraweeView_fadeDuration = 0;
		public static final int GenericDraweeView_failureImage = 6;
		public static final int GenericDraweeView_failureImageScaleType = 7;
		public static final int GenericDraweeView_overlayImage = 13;
		public static final int GenericDraweeView_placeholderImage = 2;
		public static final int GenericDraweeView_placeholderImageScaleType = 3;
		public static final int GenericDraweeView_pressedStateOverlayImage = 14;
		public static final int GenericDraweeView_progressBarAutoRotateInterval = 10;
		public static final int GenericDraweeView_progressBarImage = 8;
		public static final int GenericDraweeView_progressBarImageScaleType = 9;
		public static final int GenericDraweeView_retryImage = 4;
		public static final int GenericDraweeView_retryImageScaleType = 5;
		public static final int GenericDraweeView_roundAsCircle = 15;
		public static final int GenericDraweeView_roundBottomLeft = 20;
		public static final int GenericDraweeView_roundBottomRight = 19;
		public static final int GenericDraweeView_roundTopLeft = 17;
		public static final int GenericDraweeView_roundTopRight = 18;
		public static final int GenericDraweeView_roundWithOverlayColor = 21;
		public static final int GenericDraweeView_roundedCornerRadius = 16;
		public static final int GenericDraweeView_roundingBorderColor = 23;
		public static final int GenericDraweeView_roundingBorderWidth = 22;
		public static final int GenericDraweeView_viewAspectRatio = 1;
		public static final int[] RecyclerView = { android.R.attr.orientation,
			R.attr.layoutManager,
			R.attr.spanCount,
			R.attr.reverseLayout,
			R.attr.stackFromEnd };
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_layoutManager = 1;
		public static final int RecyclerView_reverseLayout = 3;
		public static final int RecyclerView_spanCount = 2;
		public static final int RecyclerView_stackFromEnd = 4;
    
    public static final int[] CircleColorView = {
        0x7f010029, 0x7f01002a
    };
    public static final int CircleColorView_fillColor = 0;
    public static final int CircleColorView_intervalColor = 1;
    }

	public static final class style {
		public static final int CCAnimationActivity = 0x7f0900b3;
		public static final int CCAppBaseTheme = 0x7f0900b4;
		public static final int CCAppTheme = 0x7f0900b5;
		public static final int common_crop_checkbox = 0x7f09014c;
		public static final int common_crop_devider = 0x7f09014d;
		public static final int common_crop_text_3c_18 = 0x7f09014e;
		public static final int common_crop_text_99_14 = 0x7f09014f;
		public static final int common_crop_text_white_base = 0x7f090150;
		public static final int common_crop_text_white_button = 0x7f090151;
	}

	public static final class dimen {
		public static final int common_corp_size_text_sub = 0x7f08004e;
		public static final int common_crop_height_bottom_bar = 0x7f08004f;
		public static final int common_crop_height_divider = 0x7f080050;
		public static final int common_crop_height_title_bar = 0x7f080051;
		public static final int common_crop_height_title_button = 0x7f080052;
		public static final int common_crop_size_button_text = 0x7f080053;
		public static final int common_crop_size_text_normal = 0x7f080054;
		public static final int common_crop_space_between_element_h = 0x7f080055;
		public static final int common_crop_space_between_element_v = 0x7f080056;
		public static final int common_crop_width_folder_img = 0x7f080057;
		public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f080073;
	}
	public static final class color {
		public static final int common_crop_color_divider = 0x7f0b0028;
		public static final int common_crop_color_black = 0x7f0b0027;
		public static final int common_crop_color_gray_dd = 0x7f0b002b;
		public static final int common_crop_color_title_bar_background = 0x7f0b002c;
		public static final int common_crop_color_title_bar_bg = 0x7f0b002d;
		public static final int common_crop_color_gray_3c = 0x7f0b0029;
		public static final int common_crop_color_gray_99 = 0x7f0b002a;
		public static final int common_crop_color_transparent = 0x7f0b0031;
		public static final int common_crop_color_white = 0x7f0b0032;
		public static final int common_crop_color_translucent_black_AA = 0x7f0b0030;
		public static final int common_crop_color_translucent_black_33 = 0x7f0b002e;
		public static final int common_crop_color_translucent_black_66 = 0x7f0b002f;
		public static final int common_crop_selector_text_white = 0x7f0b00bc;
	}
	public static final class layout {
		public static final int activity_photo_edit = 0x7f04001b;
		public static final int activity_photo_selected = 0x7f04001c;
		public static final int activity_preview_photos = 0x7f04001d;
		public static final int item_photo_folder_list = 0x7f04002b;
		public static final int item_photo_list_camera = 0x7f04002c;
		public static final int item_photo_list_photo = 0x7f04002d;
		public static final int item_preview_photo = 0x7f04002e;
		public static final int layout_common_crop_title_bar = 0x7f04002f;
	}
	public static final class id {
		public static final int id_photo_avatar = 0x7f0c009e;
		public static final int none = 0x7f0c0010;
		public static final int title_bar_back_button_ib = 0x7f0c00a6;
		public static final int title_bar_title_tv = 0x7f0c00a7;
		public static final int title_bar_right_button_cb = 0x7f0c00a8;
		public static final int activity_photo_edit_crop_photo = 0x7f0c0088;
		public static final int activity_photo_selected_photos_list = 0x7f0c0089;
		public static final int activit_photo_selected_folders_container_fl = 0x7f0c008a;
		public static final int activity_photo_selected_preview_tv = 0x7f0c008e;
		public static final int activity_photo_selected_toggle_folders_tv = 0x7f0c008d;
		public static final int activity_photo_selected_folders_list = 0x7f0c008b;
		public static final int fitCenter = 0x7f0c003e;
		public static final int activity_preview_photos_checkbox = 0x7f0c0091;
		public static final int item_photo_folder_name_tv = 0x7f0c00a0;
		public static final int common_crop_title_bar = 0x7f0c00a5;
		public static final int item_touch_helper_previous_elevation = 0x7f0c0005;
		public static final int center = 0x7f0c001d;
		public static final int item_photo_folder_checked_cc = 0x7f0c00a2;
		public static final int item_photo_folder_img_ci = 0x7f0c009f;
		public static final int item_photo_list_photo_checkbox = 0x7f0c00a4;
		public static final int item_photo_list_photo_ci = 0x7f0c00a3;
		public static final int fitStart = 0x7f0c0040;
		public static final int fitEnd = 0x7f0c003f;
		public static final int item_photo_folder_num_tv = 0x7f0c00a1;
		public static final int activity_preview_bottom_bar = 0x7f0c0090;
		public static final int centerCrop = 0x7f0c003c;
		public static final int centerInside = 0x7f0c003d;
		public static final int vp_pager = 0x7f0c008f;
		public static final int focusCrop = 0x7f0c0042;
		public static final int fitXY = 0x7f0c0041;
		public static final int activity_photo_selected_toggler_folder_container_ll = 0x7f0c008c;
	}
	public static final class drawable {
		public static final int common_crop_selector_checkbox_bg = 0x7f02004c;
		public static final int common_crop_image_placeholder = 0x7f02004b;
		public static final int common_crop_ic_checkbox_checked = 0x7f020047;
		public static final int common_crop_ic_checkbox_unchecked = 0x7f020048;
		public static final int common_crop_ic_photo_folder_bg = 0x7f020049;
		public static final int common_crop_ic_trangle = 0x7f02004a;
		public static final int common_crop_ic_camera = 0x7f020046;
		public static final int common_crop_ic_back = 0x7f020045;
	}
	public static final class string {
		public static final int common_crop_take_photo = 0x7f060024;
		public static final int common_crop_reselecte = 0x7f060022;
		public static final int common_crop_pic_number = 0x7f06001d;
		public static final int common_crop_choose = 0x7f060019;
		public static final int common_crop_picture = 0x7f06001e;
		public static final int common_crop_all_photo = 0x7f060018;
		public static final int common_crop_take_photo_fail = 0x7f060025;
		public static final int app_name = 0x7f060015;
		public static final int common_crop_tips_saving = 0x7f060027;
		public static final int common_crop_photo_list_empty = 0x7f06001c;
		public static final int common_crop_please_reopen_gf = 0x7f06001f;
		public static final int common_crop_rotate = 0x7f060023;
		public static final int common_crop_permissions_tips_gallery = 0x7f06001b;
		public static final int common_crop_preview = 0x7f060020;
		public static final int common_crop_preview_p2 = 0x7f060021;
		public static final int common_crop_tips_waiting = 0x7f060028;
		public static final int common_crop_use_pic = 0x7f060029;
		public static final int common_crop_completed = 0x7f06001a;
		public static final int common_crop_tips_max_count = 0x7f060026;
	}
}
