/*
 * Maps several hundred names to fixed int identifiers through public static final fields, with no
 * methods, no mutable state and no required call order. Each field is a compile-time constant, so
 * any class naming it gets the literal copied into its own class file and can use it as a switch
 * case label. A switch listing two names with equal values fails to compile. A changed number here
 * reaches other classes only once they are recompiled, and names that differ only by case or
 * separator still carry separate values.
 */
package com.dorrera.wxy;

/**
 * Declared final, so no subclass can add to or shadow the table. No constructor is written, so
 * Java supplies a default public one, but an instance holds nothing because every member is static
 * and is read through the class name.
 */
public final class R$id
{
	/**
	 * 2131623936 starts a run that climbs by one per name in name order, through the date_picker_
	 * and decode entries, up to webview at 2131623971. Here, unlike most later stretches, numeric
	 * order and name order agree.
	 */
	public static final int about_version_code = 2131623936;
	/**
	 * action0 is 2131624461, 525 above the entry before it, so name order and number order part
	 * ways here. By number it sits with cancel_action 2131624462, media_actions 2131624464 and
	 * action_divider 2131624465, not with the other action names.
	 */
	public static final int action0 = 2131624461;
	/**
	 * action_bar_root 2131624212, action_mode_bar_stub 2131624213, action_mode_bar 2131624214,
	 * decor_content_parent 2131624215, action_bar_container 2131624216, this entry at 2131624217
	 * and action_context_bar 2131624218 form one unbroken run of seven numbers whose names are
	 * spread across the alphabet.
	 */
	public static final int action_bar = 2131624217;
	public static final int action_bar_activity_content = 2131623937;
	public static final int action_bar_container = 2131624216;
	public static final int action_bar_root = 2131624212;
	public static final int action_bar_spinner = 2131623938;
	public static final int action_bar_subtitle = 2131624187;
	public static final int action_bar_title = 2131624186;
	public static final int action_context_bar = 2131624218;
	public static final int action_divider = 2131624465;
	public static final int action_menu_divider = 2131623939;
	public static final int action_menu_presenter = 2131623940;
	public static final int action_mode_bar = 2131624214;
	public static final int action_mode_bar_stub = 2131624213;
	public static final int action_mode_close_button = 2131624188;
	public static final int activity_chooser_view_content = 2131624189;
	/**
	 * addMarker 2131624338 and deleteMarker 2131624339 are adjacent numbers. The run carries on
	 * through options1 to options3 at 2131624340 to 2131624342, then year, month, day, hour and
	 * min at 2131624343 to 2131624347.
	 */
	public static final int addMarker = 2131624338;
	public static final int alertTitle = 2131624201;
	/**
	 * alignBounds 2131624012, alignMargins 2131624013, beginning 2131624014 and middle 2131624015
	 * are consecutive, and always follows directly at 2131624016.
	 */
	public static final int alignBounds = 2131624012;
	public static final int alignMargins = 2131624013;
	/**
	 * always 2131624016, collapseActionView 2131624017, ifRoom 2131624018, never 2131624019 and
	 * withText 2131624020 rise in name order, so a range check from 2131624016 to 2131624020 takes
	 * in all five.
	 */
	public static final int always = 2131624016;
	public static final int animator = 2131623941;
	/**
	 * app_name_title 2131624349 comes before app_logo 2131624350, so the two orders disagree even
	 * inside this group. From m_background 2131624348 the numbers run without a gap through the
	 * app_, upload, update, download-click and recommend entries up to close at 2131624396.
	 */
	public static final int app_logo = 2131624350;
	public static final int app_logo_province = 2131624351;
	public static final int app_name = 2131624352;
	public static final int app_name_title = 2131624349;
	/**
	 * app_size 2131624354 and app_need_size 2131624355 are one apart, so using one name in place
	 * of the other compiles but yields the neighbouring value.
	 */
	public static final int app_need_size = 2131624355;
	public static final int app_progress = 2131624356;
	public static final int app_size = 2131624354;
	public static final int app_version = 2131624353;
	public static final int auto_focus = 2131623942;
	public static final int backImage = 2131624476;
	public static final int beginning = 2131624014;
	/**
	 * bottom 2131623990 starts ten consecutive values ending at top 2131623999. In name order,
	 * center, center_horizontal, center_vertical, end, fill_vertical, left, right and start fill
	 * 2131623991 to 2131623998.
	 */
	public static final int bottom = 2131623990;
	public static final int bottomBar = 2131624337;
	public static final int bottomlayout = 2131624479;
	/**
	 * datePicker 2131624181, timePicker 2131624182, btn1 2131624183, btn2 2131624184 and
	 * searchView 2131624185 are consecutive numbers, though their names are far apart in the
	 * listing.
	 */
	public static final int btn1 = 2131624183;
	public static final int btn2 = 2131624184;
	/**
	 * btnAcceptFalse is listed before btnAcceptTrue but is the larger number, 2131624082 against
	 * 2131624081. llAccept 2131624080 comes just before both, and llDeal 2131624083 just after.
	 */
	public static final int btnAcceptFalse = 2131624082;
	public static final int btnAcceptTrue = 2131624081;
	public static final int btnBd = 2131624406;
	public static final int btnBdDevice = 2131624312;
	public static final int btnCancel = 2131624259;
	/**
	 * From llDeal 2131624083 the run goes btnZj 2131624084, btnOrderDealTel 2131624085, btnDdSign
	 * 2131624086, llLeave 2131624087, btnWWDX 2131624088, this entry at 2131624089 and btnOkBdJc
	 * 2131624090.
	 */
	public static final int btnCompleteRepair = 2131624089;
	public static final int btnDdSign = 2131624086;
	/**
	 * etMobileNum 2131624139 through btnReg 2131624149 form an unbroken run of eleven. etPwd,
	 * etPwd2, etName, etYanzhengCode, this entry at 2131624144, spinnerPt, spinnerCompanyName,
	 * ivAgreeBxxx and tvBxxx sit in between.
	 */
	public static final int btnGetYanzhengCode = 2131624144;
	/**
	 * userNameEdit 2131624130, passwordEdit 2131624131, btnYanzheng 2131624132 and btnLogin
	 * 2131624133 are consecutive. btnLogin and button_login at 2131624424 are different constants,
	 * so picking the wrong spelling still compiles but gives another number.
	 */
	public static final int btnLogin = 2131624133;
	/**
	 * etOldPassword 2131624091, etNewPassword1 2131624092, etNewPassword2 2131624093 and btnOk
	 * 2131624094 are consecutive. btnOk does not equal dialog_ok at 2131624429.
	 */
	public static final int btnOk = 2131624094;
	public static final int btnOkBdJc = 2131624090;
	public static final int btnOkShStatus = 2131624411;
	public static final int btnOrderDealTel = 2131624085;
	public static final int btnReg = 2131624149;
	public static final int btnShStatus = 2131624311;
	public static final int btnSubmit = 2131624489;
	/**
	 * btnTestMultipartRequest 2131624179 and btnTestSignActivity 2131624180 lie between tvTime
	 * 2131624178 and datePicker 2131624181.
	 */
	public static final int btnTestMultipartRequest = 2131624179;
	public static final int btnTestSignActivity = 2131624180;
	public static final int btnThird = 2131624264;
	public static final int btnWWDX = 2131624088;
	public static final int btnYanzheng = 2131624132;
	public static final int btnZj = 2131624084;
	public static final int buttonLayout = 2131624474;
	/**
	 * buttonPanel 2131624196, spacer 2131624197, parentPanel 2131624198, topPanel 2131624199,
	 * title_template 2131624200, alertTitle 2131624201 and contentPanel 2131624202 are
	 * consecutive. The run continues through scrollIndicatorUp 2131624203 to radio 2131624211.
	 */
	public static final int buttonPanel = 2131624196;
	public static final int button_back = 2131624241;
	public static final int button_function = 2131624243;
	public static final int button_login = 2131624424;
	public static final int cancelImage = 2131624269;
	public static final int cancel_action = 2131624462;
	public static final int cb_remember_pwd = 2131624422;
	public static final int center = 2131623991;
	public static final int center_horizontal = 2131623992;
	public static final int center_vertical = 2131623993;
	public static final int checkbox = 2131624209;
	public static final int chronometer = 2131624468;
	public static final int clear = 2131624164;
	public static final int click_down = 2131624368;
	public static final int click_down_img = 2131624369;
	public static final int click_upload = 2131624357;
	public static final int clip_horizontal = 2131624005;
	public static final int clip_vertical = 2131624006;
	public static final int close = 2131624396;
	public static final int collapseActionView = 2131624017;
	public static final int contentPanel = 2131624202;
	public static final int currentTv = 2131624434;
	public static final int custom = 2131624207;
	public static final int customPanel = 2131624206;
	public static final int datePicker = 2131624181;
	public static final int date_picker_day = 2131623943;
	public static final int date_picker_header = 2131623944;
	public static final int date_picker_month = 2131623945;
	public static final int date_picker_month_and_day = 2131623946;
	public static final int date_picker_year = 2131623947;
	public static final int day = 2131624345;
	public static final int day_picker_selected_date_layout = 2131623948;
	public static final int decode = 2131623949;
	public static final int decode_failed = 2131623950;
	public static final int decode_succeeded = 2131623951;
	public static final int decor_content_parent = 2131624215;
	public static final int default_activity_button = 2131624192;
	public static final int deleteMarker = 2131624339;
	/**
	 * touch_outside 2131624246, design_bottom_sheet 2131624247, snackbar_text 2131624248,
	 * snackbar_action 2131624249, navigation_header_container 2131624250 and
	 * design_navigation_view 2131624251 run in this numeric order. The design_menu_item entries
	 * follow at 2131624252 to 2131624254.
	 */
	public static final int design_bottom_sheet = 2131624247;
	public static final int design_menu_item_action_area = 2131624254;
	public static final int design_menu_item_action_area_stub = 2131624253;
	public static final int design_menu_item_text = 2131624252;
	public static final int design_navigation_view = 2131624251;
	/**
	 * Cancel-like names each carry their own number: dialog_cancel 2131624430, btnCancel
	 * 2131624259, cancel_action 2131624462, tv_cancel 2131624494 and txt_cancel 2131624498.
	 * Choosing between them by meaning alone does not pick the value.
	 */
	public static final int dialog_cancel = 2131624430;
	public static final int dialog_loading_img = 2131624260;
	public static final int dialog_ok = 2131624429;
	public static final int dialog_txt = 2131624261;
	public static final int disableHome = 2131623975;
	public static final int done = 2131623952;
	public static final int down_click_linearLayout = 2131624363;
	/**
	 * From download_layout 2131624448 the values step through status 2131624449, status_img,
	 * status_txt, download_app_name and download_app_version to this entry at 2131624454. The
	 * setup_ entries then continue from setup_layout 2131624455 to setup_text 2131624460.
	 */
	public static final int downlaod_progress_horizontal = 2131624454;
	public static final int download_app_name = 2131624452;
	public static final int download_app_version = 2131624453;
	public static final int download_layout = 2131624448;
	public static final int edit_query = 2131624219;
	public static final int edit_tabs = 2131624267;
	public static final int edittext = 2131624268;
	public static final int encode_failed = 2131623953;
	public static final int encode_succeeded = 2131623954;
	public static final int end = 2131623994;
	/**
	 * action0 2131624461 through end_padder 2131624472 run unbroken. cancel_action,
	 * status_bar_latest_event_content, media_actions, action_divider, line1, time, chronometer,
	 * text2, line3 and info fill 2131624462 to 2131624471 in that numeric order.
	 */
	public static final int end_padder = 2131624472;
	/**
	 * enterAlways 2131623982, enterAlwaysCollapsed 2131623983, exitUntilCollapsed 2131623984,
	 * scroll 2131623985, snap 2131623986, wrap_content 2131623987, parallax 2131623988 and pin
	 * 2131623989 are consecutive, and bottom follows at 2131623990.
	 */
	public static final int enterAlways = 2131623982;
	public static final int enterAlwaysCollapsed = 2131623983;
	public static final int etDescription = 2131624171;
	public static final int etDescriptionShStatus = 2131624410;
	public static final int etMobileNum = 2131624139;
	public static final int etName = 2131624142;
	public static final int etNewPassword1 = 2131624092;
	public static final int etNewPassword2 = 2131624093;
	public static final int etOldPassword = 2131624091;
	public static final int etPwd = 2131624140;
	public static final int etPwd2 = 2131624141;
	public static final int etSearch = 2131624116;
	public static final int etYanzhengCode = 2131624143;
	public static final int exitUntilCollapsed = 2131623984;
	public static final int expand_activities_button = 2131624190;
	public static final int expanded_menu = 2131624208;
	public static final int fill = 2131624007;
	public static final int fill_horizontal = 2131624008;
	public static final int fill_vertical = 2131623995;
	public static final int fixed = 2131624021;
	/**
	 * flowLayout 2131624061, flowLayout2Kf 2131624071 and flowLayout2Wxy 2131624079 are three
	 * separate constants despite the shared stem.
	 */
	public static final int flowLayout = 2131624061;
	public static final int flowLayout2Kf = 2131624071;
	public static final int flowLayout2Wxy = 2131624079;
	public static final int frameLayout = 2131624265;
	public static final int getquestion = 2131624480;
	/**
	 * The getui_ names fill 2131624271 through 2131624306 without a gap, from
	 * getui_notification_bg to getui_big_bigtext_defaultView. Name order and number order differ:
	 * getui_big_defaultView is 2131624297, while getui_big_default_Content is 2131624296.
	 */
	public static final int getui_big_bigtext_defaultView = 2131624306;
	public static final int getui_big_bigview_defaultView = 2131624305;
	public static final int getui_big_defaultView = 2131624297;
	public static final int getui_big_default_Content = 2131624296;
	public static final int getui_big_imageView_headsup = 2131624294;
	public static final int getui_big_imageView_headsup2 = 2131624289;
	public static final int getui_big_notification = 2131624301;
	public static final int getui_big_notification_content = 2131624304;
	public static final int getui_big_notification_date = 2131624299;
	public static final int getui_big_notification_icon = 2131624298;
	public static final int getui_big_notification_icon2 = 2131624300;
	public static final int getui_big_notification_title = 2131624302;
	public static final int getui_big_notification_title_center = 2131624303;
	public static final int getui_big_text_headsup = 2131624295;
	public static final int getui_bigview_banner = 2131624286;
	public static final int getui_bigview_expanded = 2131624285;
	public static final int getui_headsup_banner = 2131624288;
	public static final int getui_icon_headsup = 2131624290;
	public static final int getui_message_headsup = 2131624293;
	/**
	 * The doubled underscore sorts this name before getui_notification_bg, because the
	 * underscore's character code is lower than any lowercase letter. By number it lies between
	 * getui_notification_style2 2131624278 and getui_notification_style3 2131624280.
	 */
	public static final int getui_notification__style2_title = 2131624279;
	public static final int getui_notification_bg = 2131624271;
	public static final int getui_notification_date = 2131624273;
	public static final int getui_notification_download_content = 2131624283;
	public static final int getui_notification_download_progressbar = 2131624284;
	public static final int getui_notification_headsup = 2131624287;
	public static final int getui_notification_icon = 2131624272;
	public static final int getui_notification_icon2 = 2131624274;
	public static final int getui_notification_style1 = 2131624275;
	public static final int getui_notification_style1_content = 2131624277;
	public static final int getui_notification_style1_title = 2131624276;
	public static final int getui_notification_style2 = 2131624278;
	public static final int getui_notification_style3 = 2131624280;
	public static final int getui_notification_style3_content = 2131624281;
	public static final int getui_notification_style4 = 2131624282;
	public static final int getui_time_headsup = 2131624292;
	public static final int getui_title_headsup = 2131624291;
	public static final int gridview = 2131623955;
	public static final int hello_world_tv = 2131624239;
	public static final int home = 2131623956;
	public static final int homeAsUp = 2131623976;
	public static final int horizontal = 2131624010;
	public static final int hour = 2131624346;
	public static final int icon = 2131624194;
	public static final int id_btn_Guide = 2131624240;
	public static final int id_del_mark = 2131624110;
	public static final int id_reSign = 2131624172;
	public static final int id_save = 2131624111;
	public static final int ifRoom = 2131624018;
	public static final int image = 2131624191;
	/**
	 * imageView 2131624397 and imageview 2131624431 differ only in letter case. Java treats them
	 * as two constants 34 apart, so a case slip quietly selects the other number.
	 */
	public static final int imageView = 2131624397;
	public static final int image_item = 2131624484;
	public static final int imageview = 2131624431;
	public static final int include1 = 2131624238;
	public static final int info = 2131624471;
	public static final int item_touch_helper_previous_elevation = 2131623957;
	public static final int ivAgreeBxxx = 2131624147;
	public static final int ivArrowRight = 2131624327;
	public static final int ivImg = 2131624060;
	public static final int ivIndexDjs = 2131624119;
	public static final int ivIndexWwdx = 2131624125;
	public static final int ivIndexYjs = 2131624122;
	public static final int ivNoData = 2131624413;
	public static final int ivTh = 2131624262;
	public static final int ivVoice = 2131624043;
	public static final int iv_fault = 2131624270;
	public static final int lLayout_content = 2131624497;
	public static final int launch_product_query = 2131623958;
	public static final int left = 2131623996;
	public static final int left_button = 2131624488;
	public static final int left_menu_button = 2131624233;
	public static final int line = 2131624175;
	public static final int line1 = 2131624466;
	public static final int line3 = 2131624470;
	/**
	 * listMode 2131623972, normal 2131623973 and tabMode 2131623974 follow webview 2131623971
	 * directly. disableHome 2131623975 through useLogo 2131623981 then come in name order.
	 */
	public static final int listMode = 2131623972;
	public static final int list_item = 2131624193;
	public static final int llAccept = 2131624080;
	public static final int llAcceptPerson = 2131624256;
	public static final int llAddressSh = 2131624024;
	public static final int llBD = 2131624401;
	public static final int llBDPerson = 2131624307;
	public static final int llBdJc = 2131624161;
	public static final int llBdSh = 2131624160;
	public static final int llBdShZt = 2131624407;
	public static final int llBdTime = 2131624309;
	public static final int llBdXx = 2131624162;
	public static final int llChangePassword = 2131624157;
	public static final int llCompleteTime = 2131624048;
	public static final int llContent = 2131624174;
	public static final int llContentBc = 2131624056;
	public static final int llContentCancel = 2131624050;
	public static final int llContentCompleteMethod = 2131624052;
	public static final int llContentZD = 2131624054;
	public static final int llDeal = 2131624083;
	public static final int llDescriptionShStatus = 2131624409;
	public static final int llDeviceAndSN = 2131624402;
	public static final int llDeviceCode = 2131624314;
	public static final int llDeviceName = 2131624313;
	public static final int llDo = 2131624310;
	public static final int llExit = 2131624163;
	public static final int llHelp = 2131624159;
	public static final int llIOrderbxDevice = 2131624039;
	/**
	 * llIndexDjs 2131624118, ivIndexDjs 2131624119 and tvIndexDjsNum 2131624120 form an ll, iv, tv
	 * triple. The pattern repeats for Yjs at 2131624121 to 2131624123 and Wwdx at 2131624124 to
	 * 2131624126, then llIndexJdcx, llIndexZd and llIndexSettings take 2131624127 to 2131624129.
	 */
	public static final int llIndexDjs = 2131624118;
	public static final int llIndexJdcx = 2131624127;
	public static final int llIndexSettings = 2131624129;
	public static final int llIndexWwdx = 2131624124;
	public static final int llIndexYjs = 2131624121;
	public static final int llIndexZd = 2131624128;
	public static final int llLeave = 2131624087;
	public static final int llList = 2131624030;
	public static final int llLocation = 2131624326;
	public static final int llMerchantAddress = 2131624316;
	public static final int llMerchantName = 2131624319;
	public static final int llMerchantStatus = 2131624324;
	public static final int llMerchantTelNum = 2131624322;
	public static final int llNoData = 2131624412;
	public static final int llOkShStatus = 2131624318;
	public static final int llOrderCode = 2131624334;
	public static final int llOrderStatus = 2131624032;
	public static final int llOrderType = 2131624315;
	/**
	 * llPjContent 2131624062 and tvOrderPjContent 2131624063 come before llPjSmsd 2131624064,
	 * which is followed by tvPjSmsdS1 to S5 at 2131624065 to 2131624069 and llPjSmsdFlowLayout
	 * 2131624070. The Fwtd block repeats that layout from llPjFwtd 2131624072 to
	 * llPjFwtdFlowLayout 2131624078.
	 */
	public static final int llPjContent = 2131624062;
	public static final int llPjFwtd = 2131624072;
	public static final int llPjFwtdFlowLayout = 2131624078;
	public static final int llPjSmsd = 2131624064;
	public static final int llPjSmsdFlowLayout = 2131624070;
	/**
	 * llPointGroup 2131624115 and ll_point_group 2131624106 differ only in case and separators yet
	 * are nine apart, so the spelling chosen decides the value.
	 */
	public static final int llPointGroup = 2131624115;
	/**
	 * llRoot2 2131624095 is one below llRoot 2131624096, the reverse of name order. tvBC
	 * 2131624097, tvDeviceName, tvDeviceCode, tvBdTime, tvM, tvScan and tvBz follow up to
	 * 2131624103, and rl_root is a separate value at 2131624104.
	 */
	public static final int llRoot = 2131624096;
	public static final int llRoot2 = 2131624095;
	public static final int llSN = 2131624404;
	public static final int llSignInfo = 2131624058;
	public static final int llTab = 2131624151;
	public static final int llTelBx = 2131624037;
	public static final int llTelSh = 2131624027;
	public static final int llTimeDd = 2131624044;
	public static final int llTvNoData = 2131624414;
	public static final int llUsername = 2131624155;
	public static final int llVersionCheck = 2131624158;
	public static final int llVoice = 2131624042;
	public static final int llWxy = 2131624046;
	public static final int ll_bottom = 2131624109;
	public static final int ll_buttons = 2131624428;
	public static final int ll_parent = 2131624426;
	public static final int ll_point_group = 2131624106;
	public static final int ll_remember_pwd = 2131624421;
	public static final int llbdSb = 2131624400;
	public static final int loading = 2131624399;
	public static final int login_layout = 2131624416;
	public static final int login_passwd_edit = 2131624420;
	public static final int login_user_edit = 2131624418;
	public static final int m_background = 2131624348;
	
	public static final int main = 2131624244;
	public static final int manage_app = 2131624365;

	public static final int markerTexts = 2131624266;
	public static final int maybe = 2131624370;
	public static final int maybe_list = 2131624371;
	public static final int media_actions = 2131624464;
	public static final int message = 2131624483;
	public static final int middle = 2131624015;
	public static final int min = 2131624347;
	public static final int mini = 2131624009;
	public static final int month = 2131624344;
	public static final int month_text_view = 2131623959;
	/**
	 * multiply 2131624000, screen 2131624001, src_atop 2131624002, src_in 2131624003 and src_over
	 * 2131624004 continue straight on from top 2131623999, with clip_horizontal next at
	 * 2131624005.
	 */
	public static final int multiply = 2131624000;
	public static final int navigation_header_container = 2131624250;
	public static final int never = 2131624019;
	public static final int next = 2131624165;
	public static final int next_time = 2131624367;
	public static final int none = 2131623977;
	public static final int normal = 2131623973;
	/**
	 * notification_background 2131624435 opens a run to notification_update_text 2131624447 that
	 * does not follow name order. notification_name 2131624441 and notification_version 2131624442
	 * fall between notification_right_top_left 2131624440 and notification_right_under_left
	 * 2131624443.
	 */
	public static final int notification_background = 2131624435;
	public static final int notification_diffsize = 2131624445;
	public static final int notification_fullsize = 2131624444;
	public static final int notification_icon = 2131624437;
	public static final int notification_layout = 2131624436;
	public static final int notification_name = 2131624441;
	public static final int notification_right = 2131624438;
	public static final int notification_right_left = 2131624439;
	public static final int notification_right_top_left = 2131624440;
	public static final int notification_right_under_left = 2131624443;
	public static final int notification_update_icon = 2131624446;
	public static final int notification_update_text = 2131624447;
	public static final int notification_version = 2131624442;
	public static final int obtain_list = 2131624482;
	public static final int obtainagain = 2131624481;
	public static final int options1 = 2131624340;
	public static final int options2 = 2131624341;
	public static final int options3 = 2131624342;
	public static final int optionspicker = 2131624490;
	public static final int other_operation = 2131624364;
	public static final int parallax = 2131623988;
	public static final int parentPanel = 2131624198;
	public static final int passwordEdit = 2131624131;
	public static final int photoView = 2131624487;
	public static final int pin = 2131623989;
	public static final int preview_view = 2131624236;
	public static final int progress_circular = 2131623960;
	public static final int progress_horizontal = 2131623961;
	public static final int quit = 2131623962;
	public static final int radio = 2131624211;
	public static final int rec_install1 = 2131624374;
	public static final int rec_install2 = 2131624380;
	public static final int rec_install3 = 2131624386;
	public static final int rec_install4 = 2131624392;
	public static final int recommend1 = 2131624377;
	public static final int recommend2 = 2131624383;
	public static final int recommend3 = 2131624389;
	public static final int recommend4 = 2131624395;
	/**
	 * Each of the four recommend groups takes six consecutive values in the order recommend_lin,
	 * recommend_logo, rec_install, recommend_pro, status, recommend. Group n starts at 2131624372
	 * + 6 × (n − 1); for example, recommend_lin4 = 2131624372 + 18 = 2131624390.
	 */
	public static final int recommend_lin1 = 2131624372;
	public static final int recommend_lin2 = 2131624378;
	public static final int recommend_lin3 = 2131624384;
	public static final int recommend_lin4 = 2131624390;
	public static final int recommend_logo1 = 2131624373;
	public static final int recommend_logo2 = 2131624379;
	public static final int recommend_logo3 = 2131624385;
	public static final int recommend_logo4 = 2131624391;
	public static final int recommend_pro1 = 2131624375;
	public static final int recommend_pro2 = 2131624381;
	public static final int recommend_pro3 = 2131624387;
	public static final int recommend_pro4 = 2131624393;
	public static final int refresh = 2131624235;
	public static final int relParam = 2131624245;
	public static final int rel_passwd = 2131624419;
	public static final int rel_username = 2131624417;
	public static final int restart_preview = 2131623963;
	public static final int return_scan_result = 2131623964;
	public static final int right = 2131623997;
	public static final int rlM = 2131624167;
	public static final int rlSignInfo = 2131624168;
	public static final int rlTitle = 2131624232;
	public static final int rl_dialog_content = 2131624425;
	public static final int rl_root = 2131624104;
	public static final int sLayout_content = 2131624496;
	public static final int save = 2131624166;
	public static final int saveText = 2131624478;
	public static final int screen = 2131624001;
	public static final int scroll = 2131623985;
	public static final int scrollIndicatorDown = 2131624205;
	public static final int scrollIndicatorUp = 2131624203;
	public static final int scrollView = 2131624154;
	public static final int scrollable = 2131624022;
	public static final int searchView = 2131624185;
	/**
	 * edit_query 2131624219 and search_bar 2131624220 begin a block where search_badge through
	 * search_src_text (2131624221 to 2131624226) follow name order. search_close_btn 2131624227,
	 * submit_area 2131624228, search_go_btn 2131624229 and search_voice_btn 2131624230 do not.
	 */
	public static final int search_badge = 2131624221;
	public static final int search_bar = 2131624220;
	public static final int search_book_contents_failed = 2131623965;
	public static final int search_book_contents_succeeded = 2131623966;
	public static final int search_button = 2131624222;
	public static final int search_close_btn = 2131624227;
	public static final int search_edit_frame = 2131624223;
	public static final int search_go_btn = 2131624229;
	public static final int search_mag_icon = 2131624224;
	public static final int search_plate = 2131624225;
	public static final int search_src_text = 2131624226;
	public static final int search_voice_btn = 2131624230;
	public static final int selectImage = 2131624485;
	public static final int select_dialog_listview = 2131624231;
	public static final int setup_app_name = 2131624456;
	public static final int setup_app_version = 2131624457;
	public static final int setup_icon = 2131624459;
	public static final int setup_layout = 2131624455;
	public static final int setup_message = 2131624458;
	public static final int setup_text = 2131624460;
	public static final int shortcut = 2131624210;
	public static final int showCustom = 2131623978;
	public static final int showHome = 2131623979;
	public static final int showTitle = 2131623980;
	public static final int snackbar_action = 2131624249;
	public static final int snackbar_text = 2131624248;
	public static final int snap = 2131623986;
	public static final int spacer = 2131624197;
	public static final int spinnerAcceptPerson = 2131624258;
	public static final int spinnerCompanyName = 2131624146;
	public static final int spinnerPt = 2131624145;
	public static final int spinnerSN = 2131624403;
	public static final int spinnerShStatus = 2131624408;
	public static final int split = 2131623967;
	public static final int split_action_bar = 2131623968;
	public static final int src_atop = 2131624002;
	public static final int src_in = 2131624003;
	public static final int src_over = 2131624004;
	public static final int start = 2131623998;
	/**
	 * status 2131624449 has no numeric tie to status1 through status4 (2131624376, 2131624382,
	 * 2131624388, 2131624394), which step by six together with the recommend groups.
	 */
	public static final int status = 2131624449;
	public static final int status1 = 2131624376;
	public static final int status2 = 2131624382;
	public static final int status3 = 2131624388;
	public static final int status4 = 2131624394;
	public static final int status_bar_latest_event_content = 2131624463;
	public static final int status_img = 2131624450;
	public static final int status_txt = 2131624451;
	public static final int submit_area = 2131624228;
	/**
	 * surfaceView 2131624473 begins a run through buttonLayout, takepicture, backImage, titleText,
	 * saveText and bottomlayout to 2131624479. getquestion 2131624480, obtainagain 2131624481 and
	 * obtain_list 2131624482 continue it.
	 */
	public static final int surfaceView = 2131624473;
	public static final int swipeRefreshLayout = 2131624112;
	public static final int tabMode = 2131623974;
	public static final int takepicture = 2131624475;
	public static final int text = 2131624427;
	public static final int text2 = 2131624469;
	public static final int textSpacerNoButtons = 2131624204;
	/**
	 * textView 2131624398 and textview 2131624432 differ only in case and are 34 apart, the same
	 * gap as imageView and imageview.
	 */
	public static final int textView = 2131624398;
	public static final int textview = 2131624432;
	public static final int textview_title = 2131624242;
	public static final int time = 2131624467;
	/**
	 * timePicker 2131624182 and timepicker 2131624491 differ only in case and are 309 apart.
	 */
	public static final int timePicker = 2131624182;
	public static final int timepicker = 2131624491;
	/**
	 * Title-like names carry separate values: title 2131624195, alertTitle 2131624201, tvTitle
	 * 2131624234, textview_title 2131624242, titleText 2131624477, tv_title 2131624492 and
	 * txt_title 2131624495.
	 */
	public static final int title = 2131624195;
	public static final int titleText = 2131624477;
	public static final int title_template = 2131624200;
	public static final int top = 2131623999;
	public static final int topPanel = 2131624199;
	public static final int totalTv = 2131624433;
	public static final int touch_outside = 2131624246;
	public static final int tvAcceptPerson = 2131624257;
	public static final int tvAddressSh = 2131624331;
	public static final int tvBC = 2131624097;
	public static final int tvBDPerson = 2131624308;
	public static final int tvBdTime = 2131624100;
	public static final int tvBxxx = 2131624148;
	public static final int tvBz = 2131624103;
	public static final int tvCodeS = 2131624335;
	public static final int tvCompleteTime = 2131624049;
	public static final int tvCurrentPosition = 2131624150;
	public static final int tvCurrentUsername = 2131624156;
	public static final int tvDescription = 2131624170;
	public static final int tvDeviceCode = 2131624099;
	public static final int tvDeviceName = 2131624098;
	public static final int tvDistance = 2131624328;
	public static final int tvIOrderBxContent = 2131624041;
	public static final int tvIOrderBxContentBC = 2131624057;
	public static final int tvIOrderBxContentCancel = 2131624051;
	public static final int tvIOrderBxContentCompleteMethod = 2131624053;
	public static final int tvIOrderBxContentZD = 2131624055;
	public static final int tvIOrderBxTelNum = 2131624038;
	public static final int tvIOrderCode = 2131624034;
	public static final int tvIOrderDatetime = 2131624035;
	public static final int tvIOrderMerchantAddress = 2131624025;
	public static final int tvIOrderMerchantBC = 2131624036;
	public static final int tvIOrderMerchantName = 2131624023;
	public static final int tvIOrderMerchantTelNum = 2131624028;
	public static final int tvIOrderStatus = 2131624033;
	public static final int tvIOrderType = 2131624333;
	public static final int tvIOrderbxDevice = 2131624040;
	public static final int tvIndexDjsNum = 2131624120;
	public static final int tvIndexWwdxNum = 2131624126;
	public static final int tvIndexYjsNum = 2131624123;
	public static final int tvKM = 2131624329;
	public static final int tvM = 2131624101;
	public static final int tvMainDeviceNum = 2131624321;
	public static final int tvMap = 2131624026;
	public static final int tvMerchantAddress = 2131624317;
	public static final int tvMerchantName = 2131624320;
	public static final int tvMerchantStatus = 2131624325;
	/**
	 * tvMerchantStatusOld 2131624029 lies far from tvMerchantStatus 2131624325. It sits in the run
	 * llTelSh 2131624027, tvIOrderMerchantTelNum 2131624028, this entry, llList 2131624030 and
	 * xListView 2131624031.
	 */
	public static final int tvMerchantStatusOld = 2131624029;
	public static final int tvMerchantTelNum = 2131624323;
	public static final int tvNameSh = 2131624330;
	public static final int tvNoData = 2131624415;
	public static final int tvOC = 2131624336;
	public static final int tvOrderCode = 2131624173;
	public static final int tvOrderPjContent = 2131624063;
	public static final int tvPjFwtdS1 = 2131624073;
	public static final int tvPjFwtdS2 = 2131624074;
	public static final int tvPjFwtdS3 = 2131624075;
	public static final int tvPjFwtdS4 = 2131624076;
	public static final int tvPjFwtdS5 = 2131624077;
	public static final int tvPjSmsdS1 = 2131624065;
	public static final int tvPjSmsdS2 = 2131624066;
	public static final int tvPjSmsdS3 = 2131624067;
	public static final int tvPjSmsdS4 = 2131624068;
	public static final int tvPjSmsdS5 = 2131624069;
	public static final int tvProgressWPX = 2131624152;
	public static final int tvProgressWPXBelow = 2131624153;
	public static final int tvProgressWWC = 2131624135;
	public static final int tvProgressWWCBelow = 2131624136;
	public static final int tvProgressYWC = 2131624137;
	public static final int tvProgressYWCBelow = 2131624138;
	public static final int tvRefresh = 2131624113;
	public static final int tvSN = 2131624405;
	public static final int tvScan = 2131624102;
	public static final int tvSearch = 2131624117;
	public static final int tvSign = 2131624169;
	public static final int tvSignInfo = 2131624059;
	public static final int tvStatusName = 2131624177;
	public static final int tvTelSh = 2131624332;
	public static final int tvTh = 2131624263;
	public static final int tvTiTleDialog = 2131624255;
	public static final int tvTime = 2131624178;
	public static final int tvTimeDd = 2131624045;
	public static final int tvTitle = 2131624234;
	public static final int tvVersion = 2131624134;
	public static final int tvWxy = 2131624047;
	public static final int tvYuandian = 2131624176;
	public static final int tv_cancel = 2131624494;
	public static final int tv_remember_pwd = 2131624423;
	public static final int tv_sure = 2131624493;
	public static final int tv_title = 2131624492;
	public static final int txt_cancel = 2131624498;
	public static final int txt_title = 2131624495;
	public static final int up = 2131623969;
	public static final int update = 2131624359;
	public static final int update_msg = 2131624360;
	public static final int update_msg1 = 2131624361;
	public static final int update_msg2 = 2131624362;
	public static final int upload_status = 2131624358;
	public static final int useLogo = 2131623981;
	public static final int userNameEdit = 2131624130;
	public static final int vertical = 2131624011;
	/**
	 * viewPager 2131624114 and viewpager 2131624486 differ only in case and are 372 apart.
	 * viewpager1 at 2131624105 is a third, separate value.
	 */
	public static final int viewPager = 2131624114;
	public static final int viewRedPoint = 2131624107;
	public static final int viewfinder_view = 2131624237;
	public static final int viewpager = 2131624486;
	public static final int viewpager1 = 2131624105;
	public static final int view_offset_helper = 2131623970;
	public static final int webview = 2131623971;
	public static final int wifi_download = 2131624366;
	public static final int withText = 2131624020;
	public static final int wrap_content = 2131623987;
	public static final int write = 2131624108;
	public static final int xListView = 2131624031;
	/**
	 * The nine xlistview entries fill 2131624499 to 2131624507 with the footer first, in the order
	 * footer_content, footer_progressbar, footer_hint_textview, header_content, header_text,
	 * header_hint_textview, header_time, header_arrow, header_progressbar. That is not the order
	 * in which the names are listed.
	 */
	public static final int xlistview_footer_content = 2131624499;
	public static final int xlistview_footer_hint_textview = 2131624501;
	public static final int xlistview_footer_progressbar = 2131624500;
	public static final int xlistview_header_arrow = 2131624506;
	public static final int xlistview_header_content = 2131624502;
	public static final int xlistview_header_hint_textview = 2131624504;
	public static final int xlistview_header_progressbar = 2131624507;
	public static final int xlistview_header_text = 2131624503;
	public static final int xlistview_header_time = 2131624505;
	/**
	 * year 2131624343 sits about 15.8 million below Integer.MAX_VALUE 2147483647 (the gap is
	 * 15859304), so adding small offsets to these ints cannot overflow. month_text_view 2131623959
	 * and the date_picker_ names are separate from year, month and day.
	 */
	public static final int year = 2131624343;

}
