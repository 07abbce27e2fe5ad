package com.calvafen.attendancev2.activity;

/**
 * Wrapper class for the application resources
 *
 */
public final class R {
	public static final class color {
		public static final int viewfinder_mask = 0x7f070003;
		public static final int viewfinder_frame = 0x7f070002;
		public static final int status_view = 0x7f070000;
		public static final int status_text = 0x7f070001;
		public static final int yellow1 = 0x7f070004;
		public static final int yellow2 = 0x7f070005;
		public static final int orange5 = 0x7f070007;
		public static final int orange4 = 0x7f070006;
		public static final int white2 = 0x7f07000c;
		public static final int white1 = 0x7f07000b;
		public static final int blue25 = 0x7f070009;
		public static final int blue2 = 0x7f070008;
		public static final int grey05 = 0x7f07000a;

		public static final int Crimson = 0x7f070043;

		public static final int Pink = 0x7f07001e;

		public static final int LightPink = 0x7f07001f;

		public static final int lightpink = 0x7f0700ac;
		public static final int pink = 0x7f0700ab;
		public static final int crimson = 0x7f0700d0;

		public static final int MediumVioletRed = 0x7f07004d;
		public static final int DeepPink = 0x7f070027;
		public static final int PaleVioletRed = 0x7f070044;
		public static final int HotPink = 0x7f070024;
		public static final int LightSalmon = 0x7f070021;
		public static final int Coral = 0x7f070023;
		public static final int Tomato = 0x7f070025;
		public static final int OrangeRed = 0x7f070026;
		public static final int DarkOrange = 0x7f070022;
		public static final int Orange = 0x7f070020;

		public static final int lightsalmon = 0x7f0700ae;
		public static final int coral = 0x7f0700b0;
		public static final int tomato = 0x7f0700b2;
		public static final int orangered = 0x7f0700b3;
		public static final int deeppink = 0x7f0700b4;

		public static final int Gold = 0x7f07001d;
		public static final int Yellow = 0x7f07000f;
		public static final int LightYellow = 0x7f07000e;
		public static final int LemonChiffon = 0x7f070012;
		public static final int LightGoldenrodYellow = 0x7f07002c;
		public static final int PapayaWhip = 0x7f070016;
		public static final int Moccasin = 0x7f07001a;
		public static final int PeachPuff = 0x7f07001c;
		public static final int PaleGoldenrod = 0x7f07003b;
		public static final int Khaki = 0x7f070039;
		public static final int DarkKhaki = 0x7f07004f;

		public static final int DarkOliveGreen = 0x7f070079;
		public static final int MediumAquamarine = 0x7f070076;
		public static final int Green = 0x7f070091;
		public static final int SeaGreen = 0x7f070083;
		public static final int ForestGreen = 0x7f070084;
		public static final int LightSeaGreen = 0x7f070085;
		public static final int DodgerBlue = 0x7f070086;
		public static final int MidnightBlue = 0x7f070087;
		public static final int Aqua = 0x7f070088;
		public static final int Cyan = 0x7f070089;

		public static final int Teal = 0x7f070090;

		public static final int YellowGreen = 0x7f07005c;
		public static final int Chartreuse = 0x7f07006e;
		public static final int LawnGreen = 0x7f07006f;

		public static final int aqua = 0x7f07011b;

		public static final int lightgreen = 0x7f0700ef;

		public static final int Navy = 0x7f070096;
		public static final int MediumBlue = 0x7f070094;
		public static final int Blue = 0x7f070093;

		public static final int MediumSlateBlue = 0x7f070070;
		public static final int LightSlateGray = 0x7f070071;
		public static final int SlateGray = 0x7f070072;
		public static final int OliveDrab = 0x7f070073;
		public static final int SlateBlue = 0x7f070074;
		public static final int DimGray = 0x7f070075;
		public static final int CornflowerBlue = 0x7f070077;
		public static final int CadetBlue = 0x7f070078;
		public static final int MediumTurquoise = 0x7f07007b;
		public static final int DarkSlateBlue = 0x7f07007c;
		public static final int DarkSlateGray = 0x7f070082;
		public static final int LimeGreen = 0x7f070081;
		public static final int MediumSeaGreen = 0x7f070080;
		public static final int Turquoise = 0x7f07007f;
		public static final int RoyalBlue = 0x7f07007e;
		public static final int SteelBlue = 0x7f07007d;
		public static final int DarkBlue = 0x7f070095;
		public static final int DarkCyan = 0x7f07008f;
		public static final int Black = 0x7f070097;

		public static final int darkcyan = 0x7f070122;
		public static final int black = 0x7f07012a;
		public static final int green = 0x7f070124;
		public static final int teal = 0x7f070123;
		public static final int mediumblue = 0x7f070127;
		public static final int navy = 0x7f070129;
		public static final int darkblue = 0x7f070128;

		public static final int mediumaquamarine = 0x7f070108;
		public static final int cornflowerblue = 0x7f070109;
		public static final int cadetblue = 0x7f07010a;
		public static final int darkolivegreen = 0x7f07010b;
		public static final int mediumturquoise = 0x7f07010d;
		public static final int darkslateblue = 0x7f07010e;
		public static final int darkslategray = 0x7f070114;
		public static final int darkslategrey = 0x7f070115;
		public static final int dimgray = 0x7f070106;
		public static final int dimgrey = 0x7f070107;
		public static final int slateblue = 0x7f070105;
		public static final int olivedrab = 0x7f070104;
		public static final int slategray = 0x7f070102;
		public static final int slategrey = 0x7f070103;
		public static final int lightslategray = 0x7f070100;
		public static final int lightslategrey = 0x7f070101;
		public static final int mediumslateblue = 0x7f0700ff;
		public static final int lawngreen = 0x7f0700fe;
		public static final int chartreuse = 0x7f0700fd;

		public static final int GreenYellow = 0x7f070057;
		public static final int PaleTurquoise = 0x7f070056;
		public static final int LightBlue = 0x7f070058;
		public static final int PowderBlue = 0x7f070054;
		public static final int LightSteelBlue = 0x7f070055;
		public static final int Cornsilk = 0x7f070013;
		public static final int AntiqueWhite = 0x7f07002e;
		public static final int Linen = 0x7f07002d;
		public static final int LavenderBlush = 0x7f070015;
		public static final int OldLace = 0x7f07002b;
		public static final int Ivory = 0x7f07000d;
		public static final int Seashell = 0x7f070014;
		public static final int Honeydew = 0x7f070037;
		public static final int AliceBlue = 0x7f070038;
		public static final int Lavender = 0x7f07003e;
		public static final int MistyRose = 0x7f070018;
		public static final int DarkGray = 0x7f070059;
		public static final int Silver = 0x7f07004e;
		public static final int LightGrey = 0x7f070048;
		public static final int Gainsboro = 0x7f070042;
		public static final int WhiteSmoke = 0x7f070032;

		public static final int aquamarine = 0x7f0700fc;
		public static final int lightcyan = 0x7f0700cc;
		public static final int powderblue = 0x7f0700e2;
		public static final int lightblue = 0x7f0700e6;
		public static final int lightsteelblue = 0x7f0700e3;
		public static final int moccasin = 0x7f0700a7;
		public static final int peachpuff = 0x7f0700a9;
		public static final int oldlace = 0x7f0700b8;
		public static final int lavenderblush = 0x7f0700a2;
		public static final int linen = 0x7f0700ba;
		public static final int antiquewhite = 0x7f0700bb;
		public static final int papayawhip = 0x7f0700a3;
		public static final int blanchedalmond = 0x7f0700a4;
		public static final int mistyrose = 0x7f0700a5;
		public static final int bisque = 0x7f0700a6;
		public static final int snow = 0x7f07009d;
		public static final int floralwhite = 0x7f07009e;
		public static final int lemonchiffon = 0x7f07009f;
		public static final int cornsilk = 0x7f0700a0;
		public static final int ivory = 0x7f07009a;
		public static final int seaShell = 0x7f0700a1;
		public static final int honeydew = 0x7f0700c4;
		public static final int aliceblue = 0x7f0700c5;
		public static final int lavender = 0x7f0700cb;
		public static final int white = 0x7f070099;

		public static final int transparent = 0x7F070098;
		public static final int lightyellow = 0x7F07009b;
		public static final int yellow = 0x7F07009c;
		public static final int gold = 0x7F0700aa;
		public static final int tan = 0x7F0700d7;
		public static final int goldenrod = 0x7F0700d2;
		public static final int darkgoldenrod = 0x7F0700e0;
		public static final int orange = 0x7F0700ad;
		public static final int darkorange = 0x7F0700af;
		public static final int ghostwhite = 0x7F0700bd;
		public static final int salmon = 0x7F0700bc;
		public static final int darksalmon = 0x7F0700ca;
		public static final int khaki = 0x7F0700c6;
		public static final int chocolate = 0x7F0700d8;
		public static final int wheat = 0x7F0700c1;
		public static final int darkorchid = 0x7F0700eb;
		public static final int firebrick = 0x7F0700e1;
		public static final int brown = 0x7F0700e9;
		public static final int magenta = 0x7F0700b6;
		public static final int violet = 0x7F0700c9;
		public static final int plum = 0x7F0700ce;
		public static final int indianred = 0x7F0700da;
		public static final int indigo = 0x7F07010c;
		public static final int mediumorchid = 0x7F0700df;
		public static final int hotpink = 0x7F0700b1;
		public static final int mediumpurple = 0x7F0700ee;
		public static final int darkviolet = 0x7F0700ed;
		public static final int lightgray = 0x7F0700d5;
		public static final int lightgrey = 0x7F0700d6;
		public static final int darkgrey = 0x7F0700e8;
		public static final int greenyellow = 0x7F0700e5;
		public static final int forestgreen = 0x7F070117;
		public static final int limegreen = 0x7F070113;
		public static final int palegreen = 0x7F0700ec;
		public static final int paleturquoise = 0x7F0700e4;
		public static final int turquoise = 0x7F070111;
		public static final int cyan = 0x7F07011c;
		public static final int blue = 0x7F070126;
		public static final int red = 0x7F0700b7;
		public static final int palevioletred = 0x7F0700d1;
		public static final int gray = 0x7F0700f7;

		public static final int Aquamarine = 0x7f07006d;
		public static final int Azure = 0x7f070036;
		public static final int Beige = 0x7f070033;
		public static final int Bisque = 0x7f070019;
		public static final int BlanchedAlmond = 0x7f070017;
		public static final int BlueViolet = 0x7f070066;
		public static final int Brown = 0x7f07005a;
		public static final int BurlyWood = 0x7f070040;
		public static final int Chocolate = 0x7f07004a;
		public static final int DarkGoldenrod = 0x7f070052;
		public static final int DarkGreen = 0x7f070092;
		public static final int DarkMagenta = 0x7f070064;
		public static final int DarkOrchid = 0x7f07005d;
		public static final int DarkRed = 0x7f070065;
		public static final int DarkSalmon = 0x7f07003d;
		public static final int DarkSeaGreen = 0x7f070062;
		public static final int DarkTurquoise = 0x7f07008d;
		public static final int DarkViolet = 0x7f07005f;
		public static final int DeepSkyBlue = 0x7f07008e;
		public static final int FireBrick = 0x7f070053;
		public static final int FloralWhite = 0x7f070011;
		public static final int Fuchsia = 0x7f070028;
		public static final int GhostWhite = 0x7f070030;
		public static final int Goldenrod = 0x7f070045;
		public static final int Gray = 0x7f070069;
		public static final int IndianRed = 0x7f07004c;
		public static final int Indigo = 0x7f07007a;
		public static final int LightCoral = 0x7f07003a;
		public static final int LightCyan = 0x7f07003f;
		public static final int LightGreen = 0x7f070061;
		public static final int LightSkyBlue = 0x7f070067;
		public static final int Lime = 0x7f07008b;
		public static final int Magenta = 0x7f070029;
		public static final int Maroon = 0x7f07006c;
		public static final int MediumOrchid = 0x7f070051;
		public static final int MediumPurple = 0x7f070060;
		public static final int MediumSpringGreen = 0x7f07008c;
		public static final int MintCream = 0x7f070031;
		public static final int NavajoWhite = 0x7f07001b;
		public static final int Olive = 0x7f07006a;
		public static final int Orchid = 0x7f070046;
		public static final int PaleGreen = 0x7f07005e;
		public static final int Peru = 0x7f07004b;
		public static final int Plum = 0x7f070041;
		public static final int Purple = 0x7f07006b;
		public static final int Red = 0x7f07002a;
		public static final int RosyBrown = 0x7f070050;
		public static final int SaddleBrown = 0x7f070063;
		public static final int Salmon = 0x7f07002f;
		public static final int SandyBrown = 0x7f070035;
		public static final int Sienna = 0x7f07005b;
		public static final int SkyBlue = 0x7f070068;
		public static final int Snow = 0x7f070010;
		public static final int SpringGreen = 0x7f07008a;
		public static final int Tan = 0x7f070049;
		public static final int Thistle = 0x7f070047;
		public static final int Violet = 0x7f07003c;
		public static final int Wheat = 0x7f070034;

		public static final int azure = 0x7f0700c3;
		public static final int beige = 0x7f0700c0;
		public static final int blueviolet = 0x7f0700f4;
		public static final int burlywood = 0x7f0700cd;
		public static final int darkgray = 0x7f0700e7;
		public static final int darkgreen = 0x7f070125;
		public static final int darkkhaki = 0x7f0700dd;
		public static final int darkmagenta = 0x7f0700f2;
		public static final int darkred = 0x7f0700f3;
		public static final int darkseagreen = 0x7f0700f0;
		public static final int darkturquoise = 0x7f070120;
		public static final int deepskyblue = 0x7f070121;
		public static final int dodgerblue = 0x7f070119;
		public static final int fuchsia = 0x7f0700b5;
		public static final int gainsboro = 0x7f0700cf;
		public static final int grey = 0x7f0700f8;
		public static final int lightcoral = 0x7f0700c7;
		public static final int lightgoldenrodyellow = 0x7f0700b9;
		public static final int lightseagreen = 0x7f070118;
		public static final int lightskyblue = 0x7f0700f5;
		public static final int lime = 0x7f07011e;
		public static final int maroon = 0x7f0700fb;
		public static final int mediumseagreen = 0x7f070112;
		public static final int mediumspringgreen = 0x7f07011f;
		public static final int mediumvioletred = 0x7f0700db;
		public static final int midnightblue = 0x7f07011a;
		public static final int mintcream = 0x7f0700be;
		public static final int navajowhite = 0x7f0700a8;
		public static final int olive = 0x7f0700f9;
		public static final int orchid = 0x7f0700d3;
		public static final int palegoldenrod = 0x7f0700c8;
		public static final int peru = 0x7f0700d9;
		public static final int purple = 0x7f0700fa;
		public static final int rosybrown = 0x7f0700de;
		public static final int royalblue = 0x7f070110;
		public static final int saddlebrown = 0x7f0700f1;
		public static final int sandybrown = 0x7f0700c2;
		public static final int seagreen = 0x7f070116;
		public static final int sienna = 0x7f0700ea;
		public static final int silver = 0x7f0700dc;
		public static final int skyblue = 0x7f0700f6;
		public static final int springgreen = 0x7f07011d;
		public static final int steelblue = 0x7f07010f;
		public static final int thistle = 0x7f0700d4;
		public static final int whitesmoke = 0x7f0700bf;
	}

	public static final class dimen {
		public static final int size_5 = 0x7F080000;
		public static final int size_10 = 0x7F080001;
		public static final int size_20 = 0x7F080002;
		public static final int size_30 = 0x7F080003;
		public static final int size_40 = 0x7F080004;
		public static final int size_50 = 0x7F080005;
		public static final int size_70 = 0x7F080006;
		public static final int size_80 = 0x7F080007;
		public static final int size_100 = 0x7F080008;
		public static final int size_120 = 0x7F080009;
		public static final int size_140 = 0x7F08000a;
		public static final int size_150 = 0x7F08000b;
		public static final int size_180 = 0x7F08000c;
		public static final int size_200 = 0x7F08000d;
		public static final int size_250 = 0x7F08000e;
		public static final int size_300 = 0x7F08000f;
		public static final int size_400 = 0x7F080010;
		public static final int size_450 = 0x7F080011;
		public static final int size_500 = 0x7F080012;
		public static final int size_900 = 0x7F080013;
		public static final int size_popup_showtime_width = 0x7F080015;
		public static final int size_popup_showtime_height = 0x7F080014;
		public static final int font_size_60 = 0x7F080016;
	}

	public static final class anim {
		public static final int fadein = 0x7F040000;
		public static final int fadeout = 0x7F040001;
		public static final int paranimation = 0x7F040002;
		public static final int scaleanimation = 0x7F040003;
	}

	public static final class drawable {
		public static final int menu_banner = 0x7F020010;
		public static final int menu_button = 0x7F020011;
		public static final int main_button = 0x7F02000e;
		public static final int normal_button = 0x7F020012;
		public static final int blue_button = 0x7F020001;
		public static final int green_button = 0x7F020004;
		public static final int grey_button = 0x7F020005;
		public static final int red_button = 0x7F020014;
		public static final int yellow_button = 0x7F02001d;
		public static final int delete_button = 0x7F020003;
		public static final int logo_staff = 0x7F02000d;
		public static final int logo_scan_in = 0x7F02000a;
		public static final int logo_scan_out = 0x7F02000b;
		public static final int logo_manual = 0x7F020008;
		public static final int logo_key = 0x7F020007;
		public static final int main_button_purple = 0x7F02000f;
		public static final int logo_setting = 0x7F02000c;
		public static final int logo_refresh = 0x7F020009;
		public static final int icon = 0x7F020006;
		public static final int rounded_background_black = 0x7F020015;
		public static final int rounded_background_green = 0x7F020016;
		public static final int rounded_background_red = 0x7F020018;
		public static final int rounded_background_white = 0x7F020019;
		public static final int rounded_background_grey = 0x7F020017;
		public static final int purple_button = 0x7F020013;
		public static final int break_icon = 0x7F020002;
		public static final int blank = 0x7F020000;
		public static final int sfz_bg = 0x7f02001a;
		public static final int wheel_bg = 0x7f02001b;
		public static final int wheel_val = 0x7f02001c;
	}

	public static final class id {
		public static final int clear_flash = 0x7f0b0037;
		public static final int validate = 0x7F0b0036;
		public static final int register = 0x7F0b0035;
		public static final int spinner = 0x7F0b0034;

		public static final int Main_Button_Logout = 0x7F0b0000;
		public static final int Main_Linear_Login = 0x7f0b0001;
		public static final int Main_TextView_Attendance = 0x7f0b0002;
		public static final int Main_TextView_Date = 0x7f0b0003;
		public static final int Main_TextView_Time = 0x7f0b0004;
		public static final int Main_Linear_Register = 0x7f0b0005;
		public static final int Main_Linear_Register_Refresh = 0x7f0b0006;
		public static final int Main_Linear_Manual_Scan = 0x7f0b0007;
		public static final int Main_Linear_ManagerSetting = 0x7f0b0008;
		public static final int Main_Linear_ScanIn = 0x7f0b0009;
		public static final int Main_Linear_ScanOut = 0x7f0b000a;
		public static final int Main_ImageView_Finger = 0x7f0b000b;
		public static final int Main_TextView_Version = 0x7f0b000c;

		public static final int Adapter_User_List_Linear = 0x7f0b0030;
		public static final int Adapter_User_List_TextView_UserName = 0x7f0b0031;
		public static final int Adapter_User_List_TextView_Status = 0x7f0b0032;
		public static final int Adapter_User_List_Button_ClearData = 0x7f0b0033;
		public static final int Adapter_Scanout_List_TextView_UserName = 0x7f0b002c;
		public static final int Adapter_Scanout_List_TextView_LastScanIn_Date = 0x7f0b002d;
		public static final int Adapter_Scanout_List_TextView_LastScanIn_Time = 0x7f0b002e;
		public static final int Adapter_Scanout_List_Button_Update = 0x7f0b002f;

		public static final int ManagerSetting_Button_Back = 0x7f0b000d;
		public static final int ManagerSetting_TextView_Title = 0x7f0b000e;
		public static final int ManagerSetting_CheckBox_EnablePurge = 0x7f0b0010;
		public static final int ManagerSetting_Linear_AllEnablePurge = 0x7f0b0011;
		public static final int ManagerSetting_EditText_PurgeDataPeriod = 0x7f0b0012;
		public static final int ManagerSetting_CheckBox_EnableAutoReport = 0x7f0b0013;
		public static final int ManagerSetting_Linear_AllEnableAutoReport = 0x7F0b0014;
		public static final int ManagerSetting_EditText_ScheduleAutoReportTime = 0x7F0b0015;
		public static final int ManagerSetting_Button_AddToEmail = 0x7F0b0017;
		public static final int ManagerSetting_Linear_ToEmail = 0x7F0b0016;
		public static final int ManagerSetting_Button_AddBccEmail = 0x7F0b0019;
		public static final int ManagerSetting_Linear_BccEmail = 0x7F0b0018;
		public static final int ManagerSetting_Button_Save = 0x7F0b000f;

		public static final int SelectUser_TextView_Title = 0x7F0b0028;
		public static final int SelectUser_Button_Back = 0x7F0b0027;
		public static final int SelectUser_EditText_FilterStaffName = 0x7F0b0029;
		public static final int SelectUser_Button_FilterStaffName = 0x7F0b002a;
		public static final int SelectUser_ListView_StaffList = 0x7F0b002b;

		public static final int Register_TextView_Title = 0x7F0b001e;
		public static final int Register_TextView_UserName = 0x7F0b001f;
		public static final int Register_TextView_Instruction = 0x7F0b0020;
		public static final int Register_Button_Back = 0x7F0b001d;
		public static final int Register_Linear_Buttons = 0x7F0b0021;
		public static final int Register_Button_Rescan = 0x7F0b0022;
		public static final int Register_Button_Complete = 0x7F0b0023;
		public static final int Register_ImageView_Finger = 0x7F0b0024;

		public static final int Popup_Login_TextView_Tittle = 0x7F0b003f;
		public static final int Popup_Login_TextView_StaffId = 0x7F0b0040;
		public static final int Popup_Login_TextView_StaffIdValue = 0x7F0b0041;
		public static final int Popup_Login_TextView_StaffPasswordValue = 0x7F0b0042;
		public static final int Popup_Login_CheckBox_ShowPassword = 0x7F0b0043;
		public static final int Popup_Login_Button_Cancel = 0x7F0b0044;
		public static final int Popup_Login_Button_Ok = 0x7F0b0045;

		public static final int Login_Button_One = 0x7F0b0046;
		public static final int Login_Button_Two = 0x7F0b0047;
		public static final int Login_Button_Three = 0x7F0b0048;
		public static final int Login_Button_Four = 0x7F0b0049;
		public static final int Login_Button_Five = 0x7F0b004a;
		public static final int Login_Button_Six = 0x7F0b004b;
		public static final int Login_Button_Seven = 0x7F0b004c;
		public static final int Login_Button_Eight = 0x7F0b004d;
		public static final int Login_Button_Nine = 0x7F0b004e;
		public static final int Login_Button_Clear = 0x7f0b0050;
		public static final int Login_Button_Zero = 0x7f0b004f;

		public static final int Popup_Select_BreakIn = 0x7F0b003c;
		public static final int Popup_Select_ButtonCancel = 0x7f0b003e;
		public static final int Popup_Select_ClockOut = 0x7F0b003d;

		public static final int Popup_Message_Linear_Background = 0x7F0b003b;

		public static final int Popup_Message_Image_Break = 0x7f0b0051;
		public static final int Popup_Message_Image_ClockIn = 0x7f0b0052;
		public static final int Popup_Message_Image_ClockOut = 0x7f0b0053;
		public static final int Popup_Message_TextView_Tittle = 0x7f0b0054;
		public static final int Popup_Message_ButtonOk = 0x7f0b0055;

		public static final int Popup_Number_Picker_Picker = 0x7F0b0056;
		public static final int Popup_Number_Picker_Button_Cancel = 0x7F0b0057;
		public static final int Popup_Number_Picker_Button_OK = 0x7F0b0058;

		// Setting
		public static final int Popup_Setting_EditText_Title = 0x7F0b0059;
		public static final int Popup_Setting_EditText_ServerLink = 0x7F0b005a;
		public static final int Popup_Setting_Button_TestLink = 0x7F0b005b;

		public static final int Popup_Setting_EditText_AdminPassword = 0x7F0b005c;

		public static final int Popup_Setting_Linear_UserGroupList = 0x7f0b005d;
		public static final int Popup_Setting_Linear_SelectedUserGroupList = 0x7f0b005e;

		public static final int Popup_Setting_EditText_EmailSenderName = 0x7f0b005f;
		public static final int Popup_Setting_EditText_EmailAccount = 0x7f0b0060;
		public static final int Popup_Setting_EditText_EmailPassword = 0x7f0b0061;
		public static final int Popup_Setting_EditText_EmailHost = 0x7f0b0062;
		public static final int Popup_Setting_EditText_EmailPort = 0x7f0b0063;
		public static final int Popup_Setting_Button_DemoMode = 0x7f0b0064;
		public static final int Popup_Setting_Button_WifiSetting = 0x7f0b0065;
		public static final int Popup_Setting_Button_ShowSystemBar = 0x7f0b0066;
		public static final int Popup_Setting_Button_HideSystemBar = 0x7f0b0067;
		public static final int Popup_Setting_Button_Cancel = 0x7f0b0068;
		public static final int Popup_Setting_Button_Save = 0x7f0b0069;

		public static final int Popup_Update_Scanout_TextView_StaffName = 0x7f0b006a;
		public static final int Popup_Update_Scanout_TextView_ScanIn_Date = 0x7f0b006b;
		public static final int Popup_Update_Scanout_TextView_ScanIn_Time = 0x7f0b006c;
		public static final int Popup_Update_Scanout_Button_ScanOut_Date = 0x7f0b006d;
		public static final int Popup_Update_Scanout_Button_ScanOut_Time = 0x7f0b006e;
		public static final int Popup_Update_Scanout_Button_Cancel = 0x7f0b006f;
		public static final int Popup_Update_Scanout_Button_Ok = 0x7f0b0070;

		public static final int view_user_Linear = 0x7F0b0073;
		public static final int View_Email_EditText = 0x7f0b0071;
		public static final int View_Email_Button_Delete = 0x7f0b0072;

		public static final int View_Selected_User_Group_TextView_UserGroupName = 0x7f0b0074;
		public static final int View_Selected_User_Group_Button_Delete = 0x7f0b0075;

		public static final int View_User_Group_Button = 0x7f0b0076;

		public static final int View_ScreenSaver_TextView_Date = 0x7F0b0025;
		public static final int View_ScreenSaver_TextView_Time = 0x7F0b0026;

		public static final int Manual_Scanout_Button_Period = 0x7F0b001a;
		public static final int Manual_Scanout_Button_Retrieve = 0x7F0b001b;
		public static final int Manual_Scanout_ListView = 0x7F0b001c;

		public static final int fingerprintImage = 0x7F0b003a;
		public static final int backRegister = 0x7F0b0039;
		public static final int calibration = 0x7f0b0038;
	}

	public static final class raw {
		public static final int barcode = 0x7F050000;
		public static final int ok = 0x7F050001;
	}

	public static final class string {
		public static final int baudrate = 0x7F090012;
		public static final int scan = 0x7F090062;
		public static final int stop = 0x7F09001d;
		public static final int open_serial_fail = 0x7F090001;
		public static final int data_matrix = 0x7F090097;
		public static final int code_128_text = 0x7F090081;
		public static final int issn_ean_text = 0x7F090080;
		public static final int code_93_text = 0x7F090086;
		public static final int code_39_text = 0x7F090084;
		public static final int itf_text = 0x7F090088;
		public static final int msi_text = 0x7F09008b;
		public static final int ctf_text = 0x7F09008c;
		public static final int dtf_text = 0x7F090089;
		public static final int card_number = 0x7F09003c;

		public static final int qr_code_text = 0x7f09009e;

		public static final int postal_codes = 0x7F0900a3;

		public static final int open_fail = 0x7F09005f;
		public static final int set_host = 0x7f090073;

		public static final int button_scan = 0x7F09000c;

		public static final int one_d_symbologies = 0x7f090075;

		public static final int enable_bluetooth = 0x7F090005;

		public static final int inverse_autodetect = 0x7f090092;

		public static final int ack = 0x7f09006c;
		public static final int always = 0x7f09009b;
		public static final int app_name = 0x7f090000;
		public static final int australia_post_text = 0x7f0900a8;
		public static final int auto = 0x7f09009c;
		public static final int aztec_inverse_text = 0x7f0900a2;
		public static final int aztec_text = 0x7f0900a1;
		public static final int back = 0x7f09004d;
		public static final int barcode = 0x7f090018;
		public static final int bluetooth_no_connect = 0x7f09005a;
		public static final int bookland_ean_text = 0x7f09007b;
		public static final int bookland_isbn_format_text = 0x7f09007c;
		public static final int calibration = 0x7f090051;
		public static final int calibration_fail = 0x7f090053;
		public static final int calibration_success = 0x7f090052;
		public static final int card_to_area = 0x7f09004b;
		public static final int clear_flash = 0x7f090050;
		public static final int clear_flash_fail = 0x7f090055;
		public static final int clear_flash_success = 0x7f090054;
		public static final int clear_model = 0x7f09002f;
		public static final int clear_model_fail = 0x7f090032;
		public static final int clear_model_success = 0x7f090031;
		public static final int clear_sfz = 0x7f09001e;
		public static final int close_fail = 0x7f090061;
		public static final int close_scan = 0x7f090064;
		public static final int close_success = 0x7f090060;
		public static final int codabar_text = 0x7f09008a;
		public static final int code_11_text = 0x7f090087;
		public static final int code_128_emulation_text = 0x7f090096;
		public static final int connect_bluetooth = 0x7f090009;
		public static final int connect_fail = 0x7f090003;
		public static final int connect_lost = 0x7f090004;
		public static final int connect_success = 0x7f090002;
		public static final int connecting_bluetooth = 0x7f090008;
		public static final int data_matrix_inverse_text = 0x7f090098;
		public static final int decode_fail = 0x7f09006f;
		public static final int decode_mirror_images_text = 0x7f090099;
		public static final int disable = 0x7f090071;
		public static final int disable_all_symbologies = 0x7f090074;
		public static final int disable_bluetooth = 0x7f090006;
		public static final int down_char_fail = 0x7f09002a;
		public static final int down_store = 0x7f090035;
		public static final int down_store_fail = 0x7f090038;
		public static final int down_store_null = 0x7f09003b;
		public static final int down_store_success = 0x7f090037;
		public static final int ean_13_jan_13_text = 0x7f09007a;
		public static final int ean_8_jan_8_text = 0x7f090079;
		public static final int enable = 0x7f090070;
		public static final int enable_isbn_10 = 0x7f09007d;
		public static final int enable_isbn_13 = 0x7f09007e;
		public static final int enter_id = 0x7f090033;
		public static final int exit_toast = 0x7f09001a;
		public static final int find = 0x7f0900af;
		public static final int find_card_exception = 0x7f090059;
		public static final int find_fail = 0x7f0900b6;
		public static final int find_success = 0x7f0900b5;
		public static final int fingerprint = 0x7f090016;
		public static final int first_card = 0x7f09004c;
		public static final int first_register = 0x7f090056;
		public static final int generate_char_fail = 0x7f090024;
		public static final int gs1_128_text = 0x7f090082;
		public static final int id_model = 0x7f090030;
		public static final int init = 0x7f0900ae;
		public static final int init_fail = 0x7f0900b4;
		public static final int init_success = 0x7f0900b3;
		public static final int inverse_1d_text = 0x7f09008f;
		public static final int inverse_only = 0x7f090091;
		public static final int isbt_128_text = 0x7f090083;
		public static final int japan_postal_text = 0x7f0900a7;
		public static final int ktf_text = 0x7f09008e;
		public static final int loop_read = 0x7f090017;
		public static final int maxicode_text = 0x7f09009d;
		public static final int micro_pdf417_text = 0x7f090095;
		public static final int micro_qr_text = 0x7f0900a0;
		public static final int mtf_text = 0x7f09008d;
		public static final int nak = 0x7f09006d;
		public static final int netherlands_kix_code_text = 0x7f0900a9;
		public static final int never = 0x7f09009a;
		public static final int no_bluetooth = 0x7f090007;
		public static final int no_card_with_data = 0x7f090057;
		public static final int no_card_without_data = 0x7f090058;
		public static final int no_null_toast = 0x7f0900b2;
		public static final int none_found = 0x7f090011;
		public static final int none_paired = 0x7f090010;
		public static final int not_init = 0x7f090066;
		public static final int not_open = 0x7f090067;
		public static final int open_sanner = 0x7f090068;
		public static final int open_success = 0x7f09005e;
		public static final int packetformat = 0x7f09006a;
		public static final int pdf417_text = 0x7f090094;
		public static final int pin = 0x7f090015;
		public static final int prepare_dialog = 0x7f09006e;
		public static final int print_finger = 0x7f090021;
		public static final int print_finger_again = 0x7f090022;
		public static final int processing = 0x7f090023;
		public static final int qr_inverse_text = 0x7f09009f;
		public static final int read_15693 = 0x7f0900b0;
		public static final int read_15693_fail = 0x7f0900b8;
		public static final int read_15693_success = 0x7f0900b7;
		public static final int read_block_num = 0x7f090043;
		public static final int read_card = 0x7f09003d;
		public static final int read_card_fail = 0x7f09001f;
		public static final int read_card_success = 0x7f090020;
		public static final int read_data = 0x7f090044;
		public static final int read_sfz = 0x7f09001b;
		public static final int read_toast = 0x7f09005d;
		public static final int reading_fail = 0x7f09004a;
		public static final int reading_success = 0x7f090049;
		public static final int reading_wait = 0x7f090046;
		public static final int reg_model_fail = 0x7f090026;
		public static final int reg_model_success = 0x7f090025;
		public static final int register3 = 0x7f090034;
		public static final int register_fail = 0x7f090028;
		public static final int register_fingerprint = 0x7f09004e;
		public static final int register_success = 0x7f090027;
		public static final int regular = 0x7f090090;
		public static final int restore = 0x7f090072;
		public static final int rfid = 0x7f090019;
		public static final int scan_parameter = 0x7f090063;
		public static final int scanning = 0x7f09000a;
		public static final int screen_type = 0x7f0900bb;
		public static final int search_fail = 0x7f09003a;
		public static final int search_success = 0x7f090039;
		public static final int select_bluetooth_device = 0x7f09000b;
		public static final int select_device = 0x7f09000f;
		public static final int sequential_sfz = 0x7f09001c;
		public static final int setHost = 0x7f090069;
		public static final int set_fail = 0x7f0900ad;
		public static final int set_success = 0x7f0900ac;
		public static final int setting = 0x7f090065;
		public static final int startdecode = 0x7f09006b;
		public static final int stop_connect = 0x7f090014;
		public static final int title_other_devices = 0x7f09000e;
		public static final int title_paired_devices = 0x7f09000d;
		public static final int trioptic_code_39_text = 0x7f090085;
		public static final int two_d_symbologies = 0x7f090093;
		public static final int ucc_coupon_extended_code_text = 0x7f09007f;
		public static final int uk_postal_text = 0x7f0900a6;
		public static final int up_image_fail = 0x7f09002e;
		public static final int up_image_success = 0x7f09002d;
		public static final int upc_a_text = 0x7f090076;
		public static final int upc_e1_text = 0x7f090078;
		public static final int upc_e_text = 0x7f090077;
		public static final int update_password = 0x7f090040;
		public static final int upu_fics_postal_text = 0x7f0900ab;
		public static final int us_planet_text = 0x7f0900a5;
		public static final int us_postnet_text = 0x7f0900a4;
		public static final int usps_4cb_one_code_intelligent_mail_text = 0x7f0900aa;
		public static final int validate3 = 0x7f090036;
		public static final int validate_fingerprint = 0x7f09004f;
		public static final int verifying_fail = 0x7f09002c;
		public static final int verifying_through = 0x7f09002b;
		public static final int verifying_wait = 0x7f090029;
		public static final int version = 0x7f090013;
		public static final int write_15693 = 0x7f0900b1;
		public static final int write_15693_fail = 0x7f0900ba;
		public static final int write_15693_success = 0x7f0900b9;
		public static final int write_block_num = 0x7f090041;
		public static final int write_card = 0x7f09003e;
		public static final int write_data = 0x7f090042;
		public static final int write_data_toast = 0x7f09005b;
		public static final int write_password = 0x7f09003f;
		public static final int write_toast = 0x7f09005c;
		public static final int writing_fail = 0x7f090048;
		public static final int writing_success = 0x7f090047;
		public static final int writing_wait = 0x7f090045;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7F0a0000;
		public static final int AppTheme = 0x7f0a0001;
		public static final int DialogAnimation = 0x7f0a0002;
		public static final int full_screen_dialog = 0x7F0a0003;
		public static final int Theme_Transparent = 0x7F0a0004;
		public static final int ButtonText = 0x7F0a0005;
		public static final int ButtonTextBlack = 0x7F0a0006;
		public static final int TextWhiteBig = 0x7F0a0007;
		public static final int TextBlackBig = 0x7F0a0008;
		public static final int TextBlackBigBigSmall = 0x7F0a0009;
		public static final int TextBlackBigBig = 0x7F0a000a;
		public static final int TextWhite = 0x7F0a000b;
		public static final int TextBlack = 0x7F0a000c;
		public static final int TextBlackShowTime = 0x7F0a000d;
		public static final int TextBlackSmall = 0x7F0a000e;
		public static final int TextWhiteSmall = 0x7F0a000f;
		public static final int TextBoxBlack = 0x7F0a0010;
		public static final int TextBoxWhite = 0x7F0a0011;
		public static final int QuestionText = 0x7F0a0012;
		public static final int AnswerText = 0x7F0a0013;
		public static final int ThankYouText = 0x7F0a0014;
		public static final int BannerText = 0x7F0a0015;
	}

	public static final class array {
		public static final int baudrates_value = 0x7F060000;
		public static final int fingerprint_size = 0x7F060001;
	}

	public static final class attr {
	}

	public static final class layout {
		public static final int activity_main = 0x7F030000;
		public static final int activity_manager_setting = 0x7F030001;
		public static final int activity_select_user = 0x7F030005;
		public static final int activity_register = 0x7F030003;
		public static final int activity_screensaver = 0x7F030004;
		public static final int activity_manual_scanout = 0x7F030002;
		public static final int adapter_user_list = 0x7F030007;
		public static final int adapter_scanout_list = 0x7F030006;

		public static final int popup_number_picker = 0x7F03000c;
		public static final int popup_login = 0x7F03000a;
		public static final int popup_message = 0x7F03000b;
		public static final int popup_setting = 0x7F03000d;
		public static final int popup_clockout_breakin = 0x7F030009;
		public static final int popup_update_scanout = 0x7F03000e;

		public static final int view_user_group = 0x7F030011;
		public static final int view_email = 0x7F03000f;
		public static final int view_selected_user_group = 0x7F030010;

		public static final int fingerprint = 0x7f030008;
	}
}
