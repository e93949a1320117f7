package com.dranolix.quickchat;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static int about = 2131230841;
        public static int active_notification = 2131230842;
        public static int add_bg = 2131230843;
        public static int add_person = 2131230844;
        public static int add_text = 2131230845;
        public static int add_with_round = 2131230846;
        public static int app_icon = 2131230847;
        public static int attachment = 2131230848;
        public static int audio = 2131230849;
        public static int audio_bg = 2131230850;
        public static int audio_type = 2131230851;
        public static int back = 2131230854;
        public static int background_invite_friend = 2131230855;
        public static int baseline_mic_24 = 2131230856;
        public static int bg_notification_circle = 2131230857;
        public static int block = 2131230858;
        public static int boarder = 2131230859;
        public static int boarder_bg = 2131230860;
        public static int bottom_line = 2131230861;
        public static int bottom_nav_background = 2131230862;
        public static int bottom_nav_call = 2131230863;
        public static int bottom_nav_chat = 2131230864;
        public static int bottom_nav_group = 2131230865;
        public static int button_bg = 2131230874;
        public static int calender = 2131230875;
        public static int call = 2131230876;
        public static int call_add = 2131230877;
        public static int call_primary = 2131230878;
        public static int camera = 2131230879;
        public static int camera_bg = 2131230880;
        public static int change_password_success = 2131230881;
        public static int chat = 2131230882;
        public static int chat_add = 2131230883;
        public static int chat_primary = 2131230884;
        public static int circle_primary = 2131230885;
        public static int close = 2131230886;
        public static int close_bottom = 2131230887;
        public static int close_round = 2131230888;
        public static int cnc = 2131230889;
        public static int delete_account = 2131230932;
        public static int doc_bg = 2131230938;
        public static int document = 2131230939;
        public static int done_circle_primary = 2131230940;
        public static int done_primary = 2131230941;
        public static int done_round = 2131230942;
        public static int download = 2131230943;
        public static int download_arrow = 2131230944;
        public static int download_chat = 2131230945;
        public static int edit_chat_bg = 2131230946;
        public static int edit_text_bg = 2131230947;
        public static int fb = 2131231020;
        public static int gallery_bg = 2131231023;
        public static int gender = 2131231024;
        public static int google = 2131231025;
        public static int group = 2131231028;
        public static int group_bg = 2131231029;
        public static int group_primary = 2131231030;
        public static int group_two = 2131231031;
        public static int group_white_grey = 2131231032;
        public static int ic_check = 2131231040;
        public static int ic_keyboard = 2131231043;
        public static int ic_launcher_background = 2131231045;
        public static int ic_launcher_foreground = 2131231046;
        public static int ic_otp_view = 2131231055;
        public static int ic_photo_black = 2131231058;
        public static int ic_un_check = 2131231060;
        public static int image_placeholder = 2131231061;
        public static int image_type = 2131231062;
        public static int invisible_pass = 2131231064;
        public static int invite_friend = 2131231065;
        public static int loader = 2131231066;
        public static int location_bg = 2131231067;
        public static int logo_name = 2131231068;
        public static int logout = 2131231069;
        public static int mail = 2131231081;
        public static int map = 2131231082;
        public static int map_dummy = 2131231083;
        public static int message = 2131231094;
        public static int more = 2131231104;
        public static int name_user = 2131231142;
        public static int notification = 2131231144;
        public static int otp_view = 2131231158;
        public static int ovel_bg_primary = 2131231159;
        public static int password = 2131231160;
        public static int pause = 2131231161;
        public static int person = 2131231162;
        public static int person_add = 2131231163;
        public static int play = 2131231167;
        public static int popup_background = 2131231168;
        public static int privacy = 2131231169;
        public static int radio_sign_up_selector = 2131231174;
        public static int rateus_corner = 2131231175;
        public static int rateus_corner_solid = 2131231176;
        public static int rateus_dialoug_bg = 2131231177;
        public static int recv_basket_animated = 2131231178;
        public static int recv_bg_mic = 2131231179;
        public static int recv_ic_arrow = 2131231180;
        public static int recv_ic_delete = 2131231181;
        public static int recv_ic_mic = 2131231182;
        public static int recv_ic_mic_white = 2131231183;
        public static int recv_ic_send = 2131231184;
        public static int recv_lock_bottom = 2131231185;
        public static int recv_lock_top = 2131231186;
        public static int right_arrow = 2131231187;
        public static int round_bg_primary = 2131231188;
        public static int search = 2131231189;
        public static int send_message = 2131231190;
        public static int setting = 2131231191;
        public static int setting_user = 2131231192;
        public static int smile = 2131231193;
        public static int splash_screen = 2131231194;
        public static int squre_bg_primary = 2131231195;
        public static int star = 2131231196;
        public static int toast_background = 2131231198;
        public static int up_corner_round = 2131231201;
        public static int user_placeholder = 2131231202;
        public static int visible_pass = 2131231203;
        public static int white_boarder = 2131231204;

        private drawable() {
        }
    }

    public static final class animator {
        public static int basket_path = 2130837504;
        public static int delete_mic_animation = 2130837505;

        private animator() {
        }
    }

    public static final class style {
        public static int BottomSheetDialogTheme = 2132082975;
        public static int BottomSheetStyle = 2132082976;
        public static int DialogAnimation = 2132082981;
        public static int DialogAnimationImage = 2132082982;
        public static int MyDialogTheme = 2132083017;
        public static int Theme_QuickChat = 2132083348;
        public static int TransparentProgressDialog = 2132083463;
        public static int text_10_poppins_medium = 2132083860;
        public static int text_10_poppins_medium_italic = 2132083861;
        public static int text_12_poppins_bold = 2132083862;
        public static int text_12_poppins_medium = 2132083863;
        public static int text_12_poppins_regular = 2132083864;
        public static int text_14_poppins_medium = 2132083865;
        public static int text_14_poppins_regular = 2132083866;
        public static int text_15_poppins_regular = 2132083867;
        public static int text_16_poppins_medium = 2132083868;
        public static int text_16_poppins_regular = 2132083869;
        public static int text_16_poppins_semi_bold = 2132083870;
        public static int text_18_poppins_medium = 2132083871;
        public static int text_18_poppins_regular = 2132083872;
        public static int text_20_poppins_bold = 2132083873;
        public static int text_20_poppins_medium = 2132083874;
        public static int text_25_lobster_regular = 2132083875;
        public static int text_28_poppins_semi_bold = 2132083876;
        public static int text_8_poppins_medium = 2132083877;
        public static int text_8_poppins_regular = 2132083878;

        private style() {
        }
    }

    public static final class layout {
        public static int activity_dashboard = 2131558428;
        public static int activity_main = 2131558429;
        public static int auth_toolbar = 2131558430;
        public static int change_password_success = 2131558433;
        public static int chat_toolbar = 2131558434;
        public static int component_single_choice_popup = 2131558440;
        public static int custom_dialog = 2131558441;
        public static int custom_loader = 2131558442;
        public static int custom_menu_item = 2131558443;
        public static int custom_notification_view = 2131558444;
        public static int custom_popup_menu = 2131558445;
        public static int custom_toast = 2131558446;
        public static int dashboard_toolbar = 2131558447;
        public static int dialog_choose_app = 2131558463;
        public static int dialog_invite_friend = 2131558464;
        public static int dialog_rate_app = 2131558465;
        public static int dialog_zoom_image = 2131558466;
        public static int fragment_add_friend = 2131558475;
        public static int fragment_block_user = 2131558476;
        public static int fragment_call_list = 2131558477;
        public static int fragment_change_password = 2131558478;
        public static int fragment_chat_list = 2131558479;
        public static int fragment_contact_list = 2131558480;
        public static int fragment_create_group = 2131558481;
        public static int fragment_dashboard = 2131558482;
        public static int fragment_forgot_password = 2131558483;
        public static int fragment_getstarted = 2131558484;
        public static int fragment_group_details = 2131558485;
        public static int fragment_invite_friend = 2131558486;
        public static int fragment_location_select = 2131558487;
        public static int fragment_login = 2131558488;
        public static int fragment_name = 2131558489;
        public static int fragment_one_to_one_chat = 2131558490;
        public static int fragment_otp = 2131558491;
        public static int fragment_policy = 2131558492;
        public static int fragment_profile = 2131558493;
        public static int fragment_receive = 2131558494;
        public static int fragment_reset_password = 2131558495;
        public static int fragment_sent = 2131558496;
        public static int fragment_setting = 2131558497;
        public static int fragment_signup = 2131558498;
        public static int fragment_splash = 2131558499;
        public static int fragment_user_details = 2131558500;
        public static int fragment_user_list = 2131558501;
        public static int inner_toolbar = 2131558504;
        public static int item_audio_message_received = 2131558505;
        public static int item_audio_message_sent = 2131558506;
        public static int item_date_label = 2131558507;
        public static int item_document_message_received = 2131558508;
        public static int item_document_message_sent = 2131558509;
        public static int item_group_audio_message_received = 2131558510;
        public static int item_group_document_message_received = 2131558511;
        public static int item_group_image_message_received = 2131558512;
        public static int item_group_location_message_received = 2131558513;
        public static int item_group_text_message_received = 2131558514;
        public static int item_image_message_received = 2131558515;
        public static int item_image_message_sent = 2131558516;
        public static int item_location_message_received = 2131558517;
        public static int item_location_message_sent = 2131558518;
        public static int item_shimmer_chat = 2131558519;
        public static int item_single_choice = 2131558520;
        public static int item_text_message_received = 2131558521;
        public static int item_text_message_sent = 2131558522;
        public static int popup_selector = 2131558603;
        public static int raw_add_friend = 2131558604;
        public static int raw_block_users = 2131558605;
        public static int raw_call_list = 2131558606;
        public static int raw_chat_list = 2131558607;
        public static int raw_common_group_list = 2131558608;
        public static int raw_contact_list = 2131558609;
        public static int raw_create_group_list = 2131558610;
        public static int raw_group_details_user_list = 2131558611;
        public static int raw_group_list = 2131558612;
        public static int raw_received = 2131558613;
        public static int raw_sent = 2131558614;
        public static int raw_setting_list = 2131558615;
        public static int record_view_layout = 2131558616;

        private layout() {
        }
    }

    public static final class dimen {
        public static int header_height = 2131165354;
        public static int header_text_size = 2131165355;

        private dimen() {
        }
    }

    public static final class font {
        public static int lobster_regular = 2131296256;
        public static int poppins_black = 2131296257;
        public static int poppins_black_italic = 2131296258;
        public static int poppins_bold = 2131296259;
        public static int poppins_bold_italic = 2131296260;
        public static int poppins_extra_bold = 2131296261;
        public static int poppins_extra_bold_italic = 2131296262;
        public static int poppins_extra_light = 2131296263;
        public static int poppins_extra_light_italic = 2131296264;
        public static int poppins_italic = 2131296265;
        public static int poppins_light = 2131296266;
        public static int poppins_light_italic = 2131296267;
        public static int poppins_medium = 2131296268;
        public static int poppins_medium_italic = 2131296269;
        public static int poppins_regular = 2131296270;
        public static int poppins_semi_bold = 2131296271;
        public static int poppins_semi_bold_italic = 2131296272;
        public static int poppins_thin = 2131296273;
        public static int poppins_thin_italic = 2131296274;

        private font() {
        }
    }

    public static final class id {
        public static int animationView = 2131361877;
        public static int appBar = 2131361880;
        public static int appCompatImageView = 2131361881;
        public static int arrow = 2131361883;
        public static int audioProgress = 2131361886;
        public static int basket_img = 2131361895;
        public static int blockUsersFragment = 2131361900;
        public static int bottomNavigation = 2131361904;
        public static int btnAddFriends = 2131361916;
        public static int btnInviteFriends = 2131361917;
        public static int btnRateNow = 2131361918;
        public static int btnSendCode = 2131361919;
        public static int btnSignin = 2131361920;
        public static int btnSignup = 2131361921;
        public static int btnVerifyOtp = 2131361922;
        public static int card = 2131361929;
        public static int cardImage = 2131361930;
        public static int cardInvite = 2131361931;
        public static int cardStatus = 2131361932;
        public static int cardView = 2131361933;
        public static int cardView2 = 2131361934;
        public static int chatToolbar = 2131361944;
        public static int chkTermsCondition = 2131361947;
        public static int circleImageView = 2131361949;
        public static int conCard = 2131361970;
        public static int conCurrentLocation = 2131361971;
        public static int conMessage = 2131361972;
        public static int conPasswordVisibility = 2131361973;
        public static int conPlay = 2131361974;
        public static int conProfile = 2131361975;
        public static int conSearch = 2131361976;
        public static int conWholeSend = 2131361977;
        public static int cons = 2131361980;
        public static int constraintAddMember = 2131361982;
        public static int constraintLayout = 2131361983;
        public static int contactListFragment = 2131361984;
        public static int coordinatorLayout = 2131361991;
        public static int counter_tv = 2131361993;
        public static int createGroupFragment = 2131361996;
        public static int crlAddInviteFriends = 2131361997;
        public static int dashboardNavigationHost = 2131362003;
        public static int dashboard_nav = 2131362004;
        public static int dashboard_nav_main = 2131362005;
        public static int dateLabelTextView = 2131362006;
        public static int divider = 2131362028;
        public static int edtAbout = 2131362046;
        public static int edtCity = 2131362047;
        public static int edtConPassword = 2131362048;
        public static int edtCountry = 2131362049;
        public static int edtDOB = 2131362050;
        public static int edtEmail = 2131362051;
        public static int edtFName = 2131362052;
        public static int edtFirstName = 2131362053;
        public static int edtGender = 2131362054;
        public static int edtGroupName = 2131362055;
        public static int edtLName = 2131362056;
        public static int edtLastName = 2131362057;
        public static int edtMessage = 2131362058;
        public static int edtOldPassword = 2131362059;
        public static int edtPassword = 2131362060;
        public static int edtSearch = 2131362061;
        public static int edtState = 2131362062;
        public static int edtUserName = 2131362063;
        public static int fragmentAddFriend = 2131362100;
        public static int fragmentChangePassword = 2131362101;
        public static int fragmentChangePasswordSuccess = 2131362102;
        public static int fragmentChat = 2131362103;
        public static int fragmentDashboard = 2131362104;
        public static int fragmentForgot = 2131362105;
        public static int fragmentGetStarted = 2131362106;
        public static int fragmentGroup = 2131362107;
        public static int fragmentInviteFriend = 2131362108;
        public static int fragmentLocation = 2131362109;
        public static int fragmentLogin = 2131362110;
        public static int fragmentName = 2131362111;
        public static int fragmentOneToGroupChat = 2131362112;
        public static int fragmentOneToOneChat = 2131362113;
        public static int fragmentOtp = 2131362114;
        public static int fragmentPolicy = 2131362115;
        public static int fragmentProfile = 2131362116;
        public static int fragmentResetPassword = 2131362117;
        public static int fragmentSetting = 2131362118;
        public static int fragmentSignup = 2131362119;
        public static int frmNotification = 2131362121;
        public static int glowing_mic = 2131362127;
        public static int groupDetailsFragment = 2131362132;
        public static int imageView = 2131362155;
        public static int imgAdd = 2131362156;
        public static int imgAudioSend = 2131362157;
        public static int imgBack = 2131362158;
        public static int imgCall = 2131362159;
        public static int imgChangePassword = 2131362160;
        public static int imgChatAdd = 2131362161;
        public static int imgClose = 2131362162;
        public static int imgDelete = 2131362163;
        public static int imgDocument = 2131362164;
        public static int imgDone = 2131362165;
        public static int imgDown = 2131362166;
        public static int imgDownload = 2131362167;
        public static int imgInvite = 2131362168;
        public static int imgLocation = 2131362169;
        public static int imgMore = 2131362170;
        public static int imgNotification = 2131362171;
        public static int imgPhoto = 2131362172;
        public static int imgPlay = 2131362173;
        public static int imgProfile = 2131362174;
        public static int imgRightArrow = 2131362175;
        public static int imgRound = 2131362176;
        public static int imgSearch = 2131362177;
        public static int imgSearchCancel = 2131362178;
        public static int imgSelected = 2131362179;
        public static int imgSetting = 2131362180;
        public static int imgTypeMessage = 2131362181;
        public static int imgUp = 2131362182;
        public static int ivAttachment = 2131362193;
        public static int ivCACameraIcon = 2131362194;
        public static int ivCaGalleryIcon = 2131362195;
        public static int ivCamera = 2131362196;
        public static int ivFacebook = 2131362197;
        public static int ivGoogle = 2131362198;
        public static int ivSmile = 2131362199;
        public static int ivUserPhoto = 2131362200;
        public static int llAudio = 2131362216;
        public static int llBlockRemove = 2131362217;
        public static int llCamera = 2131362218;
        public static int llDocument = 2131362219;
        public static int llFirst = 2131362220;
        public static int llGallery = 2131362221;
        public static int llLocation = 2131362222;
        public static int llOTPView = 2131362223;
        public static int llSecond = 2131362224;
        public static int main = 2131362228;
        public static int mainNavigationHost = 2131362229;
        public static int main_nav = 2131362230;
        public static int map = 2131362231;
        public static int menu_container = 2131362258;
        public static int menu_delete = 2131362259;
        public static int menu_item_text = 2131362260;
        public static int message = 2131362261;
        public static int navigateToAddFriend = 2131362298;
        public static int navigateToBlockUser = 2131362299;
        public static int navigateToChangePassword = 2131362300;
        public static int navigateToChangePasswordSuccess = 2131362301;
        public static int navigateToContactList = 2131362302;
        public static int navigateToCreateGroup = 2131362303;
        public static int navigateToDashboard = 2131362304;
        public static int navigateToForgot = 2131362305;
        public static int navigateToGetStarted = 2131362306;
        public static int navigateToGroupDetails = 2131362307;
        public static int navigateToInviteFriend = 2131362308;
        public static int navigateToLocation = 2131362309;
        public static int navigateToLogin = 2131362310;
        public static int navigateToName = 2131362311;
        public static int navigateToOneToGroupChat = 2131362312;
        public static int navigateToOneToOneChat = 2131362313;
        public static int navigateToOtherUserProfile = 2131362314;
        public static int navigateToOtp = 2131362315;
        public static int navigateToPolicy = 2131362316;
        public static int navigateToProfile = 2131362317;
        public static int navigateToResetPassword = 2131362318;
        public static int navigateToSetting = 2131362319;
        public static int navigateToSignup = 2131362320;
        public static int navigateToUserList = 2131362321;
        public static int otherUserProfile = 2131362362;
        public static int otpDigit1 = 2131362363;
        public static int otpDigit2 = 2131362364;
        public static int otpDigit3 = 2131362365;
        public static int otpDigit4 = 2131362366;
        public static int parent_layout = 2131362376;
        public static int passwordVisibility = 2131362378;
        public static int profile_image = 2131362408;
        public static int record_button = 2131362416;
        public static int record_view = 2131362417;
        public static int record_view_relative_layout = 2131362418;
        public static int recv_tv_cancel = 2131362420;
        public static int recycler = 2131362421;
        public static int recyclerChat = 2131362422;
        public static int recyclerCommon = 2131362423;
        public static int recyclerContact = 2131362424;
        public static int recyclerView = 2131362425;
        public static int rvData = 2131362442;
        public static int scroll = 2131362449;
        public static int searchView = 2131362454;
        public static int shimmer_layout = 2131362471;
        public static int slide_to_cancel = 2131362481;
        public static int smile_rating = 2131362485;
        public static int sticky_date_header = 2131362513;
        public static int swipeRefreshLayout = 2131362519;
        public static int tab = 2131362520;
        public static int textAbout = 2131362538;
        public static int textBlock = 2131362539;
        public static int textBlockMessage = 2131362540;
        public static int textCancel = 2131362541;
        public static int textCity = 2131362542;
        public static int textCountry = 2131362543;
        public static int textDOB = 2131362544;
        public static int textDes = 2131362545;
        public static int textEmail = 2131362546;
        public static int textFirstName = 2131362548;
        public static int textGender = 2131362549;
        public static int textGroup = 2131362550;
        public static int textGroupCount = 2131362551;
        public static int textIsOnline = 2131362552;
        public static int textLastName = 2131362553;
        public static int textNoReceived = 2131362554;
        public static int textPasswordInfo = 2131362555;
        public static int textQuickAdd = 2131362556;
        public static int textReceiverName = 2131362557;
        public static int textRemindMeLatter = 2131362558;
        public static int textRemove = 2131362559;
        public static int textSave = 2131362560;
        public static int textSelectLocation = 2131362561;
        public static int textStarted = 2131362565;
        public static int textState = 2131362566;
        public static int textStatus = 2131362567;
        public static int textTitle = 2131362568;
        public static int textUnBlock = 2131362570;
        public static int textUpdate = 2131362571;
        public static int textWelcome = 2131362573;
        public static int title = 2131362584;
        public static int toastTextView = 2131362587;
        public static int toolBar = 2131362589;
        public static int toolbar = 2131362590;
        public static int tvAvailable = 2131362606;
        public static int tvCACamera = 2131362607;
        public static int tvCAGallery = 2131362608;
        public static int tvChangePasswordDes = 2131362609;
        public static int tvChatmessage = 2131362610;
        public static int tvDate = 2131362611;
        public static int tvEmailTitle = 2131362612;
        public static int tvForgotDes = 2131362613;
        public static int tvIsAdmin = 2131362614;
        public static int tvMessageCount = 2131362615;
        public static int tvMessageText = 2131362616;
        public static int tvNoOfMember = 2131362617;
        public static int tvNotificationCount = 2131362618;
        public static int tvOr = 2131362619;
        public static int tvPrivacy = 2131362620;
        public static int tvResend = 2131362621;
        public static int tvSignin = 2131362622;
        public static int tvStatus = 2131362623;
        public static int tvUserName = 2131362624;
        public static int txtAddInviteLabel = 2131362625;
        public static int txtFlDoNotHaveAccount = 2131362626;
        public static int txtInviteFriends = 2131362627;
        public static int txtNoData = 2131362628;
        public static int txtTitle = 2131362629;
        public static int txt_message = 2131362630;
        public static int txt_negative = 2131362631;
        public static int txt_positive = 2131362632;
        public static int txt_title = 2131362633;
        public static int userListFragment = 2131362640;
        public static int view = 2131362643;
        public static int viewHighLite = 2131362644;
        public static int viewLine = 2131362645;
        public static int viewPager = 2131362646;
        public static int viewSecond = 2131362647;
        public static int viewTop = 2131362648;
        public static int viewverti = 2131362655;
        public static int waterProgress = 2131362658;
        public static int webView = 2131362659;
        public static int zoomImageView = 2131362672;

        private id() {
        }
    }

    public static final class color {
        public static int app_logo_background = 2131099677;
        public static int black = 2131099683;
        public static int black_15 = 2131099684;
        public static int black_30 = 2131099685;
        public static int black_35 = 2131099686;
        public static int blue_047B96 = 2131099687;
        public static int blue_106DD5 = 2131099688;
        public static int bottom_nav_color = 2131099689;
        public static int color000 = 2131099708;
        public static int colorAccent = 2131099709;
        public static int colorPrimary = 2131099710;
        public static int colorPrimaryLight = 2131099711;
        public static int colorPrimaryalpha = 2131099712;
        public static int colorSecondary = 2131099713;
        public static int color_005151 = 2131099714;
        public static int edit_text_bg_efefef = 2131099785;
        public static int email_no_hint = 2131099786;
        public static int gray_30 = 2131099799;
        public static int gray_33 = 2131099800;
        public static int gray_7c = 2131099801;
        public static int gray_85 = 2131099802;
        public static int gray_bb = 2131099803;
        public static int gray_e8 = 2131099804;
        public static int gray_ee = 2131099805;
        public static int green = 2131099806;
        public static int ic_app_icon_background = 2131099809;
        public static int loaderbg = 2131099810;
        public static int orange = 2131100468;
        public static int pink = 2131100469;
        public static int purple = 2131100495;
        public static int textColor = 2131100852;
        public static int white = 2131100855;
        public static int white_f1 = 2131100856;
        public static int white_f3 = 2131100857;

        private color() {
        }
    }

    public static final class anim {
        public static int anim_recording_cancel = 2130771980;
        public static int anim_recording_start = 2130771981;
        public static int dialog_enter = 2130771998;
        public static int dialog_exit = 2130771999;
        public static int slide_in_bottom = 2130772020;
        public static int slide_in_left = 2130772021;
        public static int slide_in_right = 2130772022;
        public static int slide_left = 2130772023;
        public static int slide_left_fifty = 2130772024;
        public static int slide_out_bottom = 2130772025;
        public static int slide_out_left = 2130772026;
        public static int slide_out_right = 2130772027;
        public static int slide_right = 2130772028;
        public static int slide_right_fifty = 2130772029;

        private anim() {
        }
    }

    public static final class mipmap {
        public static int ic_app_icon = 2131755008;
        public static int ic_app_icon_foreground = 2131755009;
        public static int ic_app_icon_notification = 2131755010;
        public static int ic_launcher = 2131755011;
        public static int ic_launcher_round = 2131755012;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int dashboard_main_nav = 2131820544;
        public static int dashboard_nav = 2131820545;
        public static int main_nav = 2131820546;

        private navigation() {
        }
    }

    public static final class string {
        public static int about = 2132017179;
        public static int action_cancel = 2132017180;
        public static int add_and_invite_friend_label = 2132017181;
        public static int add_friend = 2132017182;
        public static int add_friends = 2132017183;
        public static int add_members = 2132017184;
        public static int already_account = 2132017185;
        public static int app_name = 2132017189;
        public static int app_name_space = 2132017190;
        public static int audio = 2132017192;
        public static int available = 2132017193;
        public static int block = 2132017194;
        public static int block_user = 2132017195;
        public static int block_user_msg = 2132017196;
        public static int blocked_tap_to_unblock = 2132017197;
        public static int calls = 2132017211;
        public static int cancel = 2132017212;
        public static int cancel_request = 2132017213;
        public static int change_password = 2132017214;
        public static int change_password_des = 2132017215;
        public static int chat = 2132017219;
        public static int city = 2132017220;
        public static int clear_chat = 2132017221;
        public static int clear_chat_msg = 2132017222;
        public static int clear_chat_question_mark = 2132017223;
        public static int close = 2132017225;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2132017226;
        public static int con_password = 2132017268;
        public static int continues = 2132017270;
        public static int country = 2132017272;
        public static int create_acc = 2132017273;
        public static int create_group = 2132017274;
        public static int date_of_birth = 2132017275;
        public static int dd_mm_yyyy = 2132017276;
        public static int default_web_client_id = 2132017278;
        public static int delete = 2132017279;
        public static int delete_account = 2132017280;
        public static int delete_message_msg = 2132017281;
        public static int delete_message_question_mark = 2132017282;
        public static int delete_msg = 2132017283;
        public static int do_not_have_account = 2132017285;
        public static int document = 2132017286;
        public static int done = 2132017287;
        public static int email = 2132017288;
        public static int email_add = 2132017289;
        public static int email_small = 2132017290;
        public static int enter_con_password = 2132017295;
        public static int enter_details = 2132017296;
        public static int enter_email_id = 2132017297;
        public static int enter_g_name = 2132017298;
        public static int enter_group_name = 2132017299;
        public static int enter_name = 2132017300;
        public static int enter_otp = 2132017301;
        public static int enter_password = 2132017302;
        public static int enter_valid_your_otp = 2132017303;
        public static int enter_verify_code = 2132017304;
        public static int enter_your_email = 2132017305;
        public static int enter_your_email_address = 2132017306;
        public static int enter_your_fName = 2132017307;
        public static int enter_your_first_name = 2132017308;
        public static int enter_your_lName = 2132017309;
        public static int enter_your_last_name = 2132017310;
        public static int enter_your_otp = 2132017311;
        public static int enter_your_password = 2132017312;
        public static int error_password_match = 2132017315;
        public static int error_terms_condition = 2132017316;
        public static int error_valid_email = 2132017317;
        public static int error_valid_password = 2132017318;
        public static int error_valid_phone = 2132017319;
        public static int exit_group = 2132017320;
        public static int exit_msg = 2132017321;
        public static int facebook_app_id = 2132017325;
        public static int facebook_client_token = 2132017326;
        public static int fb_login_protocol_scheme = 2132017330;
        public static int firebase_database_url = 2132017339;
        public static int fname = 2132017340;
        public static int forgot_des = 2132017341;
        public static int forgot_enter_email_address = 2132017342;
        public static int forgot_password = 2132017343;
        public static int forgot_password_des = 2132017344;
        public static int forgot_password_title = 2132017345;
        public static int gcm_defaultSenderId = 2132017346;
        public static int gender = 2132017347;
        public static int get_start_title = 2132017351;
        public static int get_started = 2132017352;
        public static int go_back_to_sign_in = 2132017353;
        public static int google_api_key = 2132017354;
        public static int google_app_id = 2132017355;
        public static int google_crash_reporting_api_key = 2132017356;
        public static int google_storage_bucket = 2132017357;
        public static int group = 2132017358;
        public static int hello_nwelcome_back = 2132017359;
        public static int image = 2132017362;
        public static int invitation = 2132017363;
        public static int invite = 2132017364;
        public static int invite_friends = 2132017365;
        public static int invite_your_friends = 2132017366;
        public static int invite_your_friendss = 2132017367;
        public static int lname = 2132017369;
        public static int location = 2132017370;
        public static int logout_account = 2132017371;
        public static int logout_msg = 2132017372;
        public static int name_value = 2132017474;
        public static int new_pass = 2132017477;
        public static int new_password = 2132017478;
        public static int no = 2132017479;
        public static int noDueDate = 2132017480;
        public static int no_internet_connection = 2132017481;
        public static int no_received = 2132017482;
        public static int no_record_found = 2132017483;
        public static int no_result_found = 2132017484;
        public static int not_available = 2132017485;
        public static int not_match_password = 2132017486;
        public static int ok = 2132017487;
        public static int old_pass = 2132017488;
        public static int or = 2132017489;
        public static int otp_des = 2132017490;
        public static int otp_des_second = 2132017491;
        public static int password = 2132017492;
        public static int policy = 2132017506;
        public static int profile = 2132017507;
        public static int project_id = 2132017508;
        public static int public_profile = 2132017509;
        public static int quick_add = 2132017510;
        public static int readAgree = 2132017511;
        public static int received = 2132017512;
        public static int remove = 2132017513;
        public static int remove_contact = 2132017514;
        public static int remove_friend = 2132017515;
        public static int remove_friend_msg = 2132017516;
        public static int remove_group = 2132017517;
        public static int remove_group_message = 2132017518;
        public static int remove_question_mark = 2132017519;
        public static int resend_code = 2132017520;
        public static int reset_password = 2132017521;
        public static int reset_your_password = 2132017522;
        public static int save = 2132017523;
        public static int search = 2132017524;
        public static int search_ = 2132017525;
        public static int search_call = 2132017526;
        public static int search_chat = 2132017527;
        public static int search_group = 2132017528;
        public static int select = 2132017533;
        public static int select_city = 2132017534;
        public static int select_contact = 2132017535;
        public static int select_country = 2132017536;
        public static int select_g_member = 2132017537;
        public static int select_gender = 2132017538;
        public static int select_location = 2132017539;
        public static int select_media = 2132017540;
        public static int select_state = 2132017541;
        public static int select_your_dob = 2132017542;
        public static int select_your_gender = 2132017543;
        public static int send_code = 2132017544;
        public static int sent = 2132017545;
        public static int serverClientId = 2132017546;
        public static int server_connect_error = 2132017547;
        public static int server_connection_timeout_error = 2132017548;
        public static int setting = 2132017549;
        public static int sign_in = 2132017552;
        public static int sign_up = 2132017553;
        public static int something_went_wrong = 2132017554;
        public static int state = 2132017555;
        public static int title_choose_image_provider = 2132017557;
        public static int type_a_message = 2132017558;
        public static int un_block = 2132017559;
        public static int un_block_account = 2132017560;
        public static int unauthorized = 2132017561;
        public static int unblock = 2132017562;
        public static int unblock_message = 2132017563;
        public static int update = 2132017564;
        public static int update_group = 2132017565;
        public static int verify_otp = 2132017566;
        public static int welcome = 2132017567;
        public static int withdraw = 2132017568;
        public static int yes = 2132017569;
        public static int you_cannot_send_messages_to_this_user_as_you_have_blocked_them = 2132017570;

        private string() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132213761;
        public static int data_extraction_rules = 2132213762;
        public static int file_paths = 2132213763;
        public static int network_security_config = 2132213765;

        private xml() {
        }
    }

    public static final class attr {
        public static int cancel_text = 2130968749;
        public static int cancel_text_color = 2130968750;
        public static int cancel_text_margin_right = 2130968751;
        public static int circle_color = 2130968810;
        public static int circle_locked_color = 2130968811;
        public static int counter_time_color = 2130968970;
        public static int lock_color = 2130969389;
        public static int mic_icon = 2130969466;
        public static int scale_up_to = 2130969633;
        public static int send_icon = 2130969650;
        public static int slide_to_cancel_arrow = 2130969714;
        public static int slide_to_cancel_arrow_color = 2130969715;
        public static int slide_to_cancel_bounds = 2130969716;
        public static int slide_to_cancel_margin_right = 2130969717;
        public static int slide_to_cancel_text = 2130969718;

        private attr() {
        }
    }

    public static final class raw {
        public static int record_error = 2131951619;
        public static int record_finished = 2131951620;
        public static int record_start = 2131951621;

        private raw() {
        }
    }

    public static final class menu {
        public static int dashboard_menu = 2131689472;
        public static int selection_menu = 2131689473;

        private menu() {
        }
    }

    public static final class styleable {
        public static int[] RecordButton;
        public static int RecordButton_mic_icon;
        public static int RecordButton_scale_up_to = 1;
        public static int RecordButton_send_icon = 2;
        public static int[] RecordLockView;
        public static int RecordLockView_circle_color;
        public static int RecordLockView_circle_locked_color = 1;
        public static int RecordLockView_lock_color = 2;
        public static int[] RecordView;
        public static int RecordView_cancel_text;
        public static int RecordView_cancel_text_color = 1;
        public static int RecordView_cancel_text_margin_right = 2;
        public static int RecordView_counter_time_color = 3;
        public static int RecordView_slide_to_cancel_arrow = 4;
        public static int RecordView_slide_to_cancel_arrow_color = 5;
        public static int RecordView_slide_to_cancel_bounds = 6;
        public static int RecordView_slide_to_cancel_margin_right = 7;
        public static int RecordView_slide_to_cancel_text = 8;

        private styleable() {
        }

        static {
            int[] recordButtonAttrs = {R.attr.mic_icon, R.attr.scale_up_to, R.attr.send_icon};
            RecordButton = recordButtonAttrs;
            int[] recordLockViewAttrs = {R.attr.circle_color, R.attr.circle_locked_color, R.attr.lock_color};
            RecordLockView = recordLockViewAttrs;
            int[] recordViewAttrs = {R.attr.cancel_text, R.attr.cancel_text_color, R.attr.cancel_text_margin_right, R.attr.counter_time_color, R.attr.slide_to_cancel_arrow, R.attr.slide_to_cancel_arrow_color, R.attr.slide_to_cancel_bounds, R.attr.slide_to_cancel_margin_right, R.attr.slide_to_cancel_text};
            RecordView = recordViewAttrs;
        }
    }
}
