package com.briradex;

public final class R {
    public static final class anim {
        /**
         * 左内
         */
        public static final int tzt_pushleftin = 0x7f040000;
        /**
         * 左外
         */
        public static final int tzt_pushleftout = 0x7f040001;
        /**
         * 右内
         */
        public static final int tzt_pushrightin = 0x7f040002;
        /**
         * 右外
         */
        public static final int tzt_pushrightout = 0x7f040003;
    }

    public static final class array {
        /**
         * 工具栏显示切换
         */
        public static final int tzt_rt_dialog_screenswitch_items = 0x7f050000;
        /**
         * 自选股配置
         */
        public static final int tzt_rt_dialog_selfstockconfig_items = 0x7f050001;
    }

    public static final class attr {

    }

    public static final class color {
        /**
         * 透明
         */
        public static final int tzt_trans = 0x7f060000;
        /**
         * 黑色
         */
        public static final int tzt_black = 0x7f060001;
        /**
         * 绿色
         */
        public static final int tzt_green = 0x7f060002;
        /**
         * 对话框背景颜色
         */
        public static final int tzt_dlgBackgound = 0x7f060003;
        public static final int tztlogintip = 0x7f060004;
        /**
         * 灰色
         */
        public static final int tzt_gravy = 0x7f060005;
        /**
         * 蓝色
         */
        public static final int tzt_blue = 0x7f060006;
        /**
         * 深灰色
         */
        public static final int tzt_colshengravy = 0x7f060007;
        public static final int tzt_white3 = 0x7f060008;
        /**
         * 默认字体颜色
         */
        public static final int tzt_default = 0x7f060009;
        public static final int tzt_white2 = 0x7f06000a;
        /**
         * 土黄色
         */
        public static final int tzt_tuhuang = 0x7f06000b;
        /**
         * 红色
         */
        public static final int tzt_red = 0x7f06000c;
        /**
         * 灰黄色
         */
        public static final int tzt_huihuang = 0x7f06000d;
        /**
         * 橙色
         */
        public static final int tzt_orange = 0x7f06000e;
        /**
         * 黄色
         */
        public static final int tzt_yellow = 0x7f06000f;
        /**
         * 白色
         */
        public static final int tzt_white = 0x7f060010;
    }

    public static final class drawable {
        public static final int tzt_addservice = 0x7f020000;
        public static final int tzt_addservice01 = 0x7f020001;
        public static final int tzt_arrowdown = 0x7f020002;
        public static final int tzt_arrowdown1 = 0x7f020003;
        public static final int tzt_arrowdown2 = 0x7f020004;
        public static final int tzt_arrowup = 0x7f020005;
        public static final int tzt_arrowup1 = 0x7f020006;
        public static final int tzt_arrowup2 = 0x7f020007;
        public static final int tzt_delservice = 0x7f020008;
        public static final int tzt_delservice01 = 0x7f020009;
        public static final int tzt_jydetail_item_wxzk = 0x7f02000a;
        public static final int tzt_jyil_item_arrow0 = 0x7f02000b;
        public static final int tzt_jyil_item_arrow1 = 0x7f02000c;
        public static final int tzt_jyil_item_ico = 0x7f02000d;
        public static final int tzt_numeric_del = 0x7f02000e;
        public static final int tzt_spinnerdown = 0x7f02000f;
        public static final int tzt_spinnerup = 0x7f020010;
        public static final int tzt_table_xk = 0x7f020011;
        public static final int tzt_table_xkz = 0x7f020012;
        public static final int tzt_transbg = 0x7f020092;
        public static final int tzt_vk_button = 0x7f020013;
        public static final int tzt_vk_button_selected = 0x7f020014;
        public static final int tzt_vk_button_toggle_selected = 0x7f020015;
        public static final int tzt_white2 = 0x7f02008e;
        public static final int tztaddressbg = 0x7f020016;
        public static final int tztaddressdelbg = 0x7f020017;
        public static final int tztbackgroundblack = 0x7f020090;
        public static final int tztbank2card = 0x7f020018;
        public static final int tztbankcard = 0x7f020019;
        public static final int tztbankcardbig = 0x7f02001a;
        public static final int tztbankhistory = 0x7f02001b;
        public static final int tztbankyue = 0x7f02001c;
        /**
         * 黑色字体
         */
        public static final int tztblack = 0x7f020096;
        /**
         * 蓝色字体
         */
        public static final int tztblue = 0x7f02008a;
        public static final int tztbuysell01 = 0x7f02001d;
        public static final int tztbuysell02 = 0x7f02001e;
        public static final int tztbuysellh02 = 0x7f02001f;
        public static final int tztbuysellh03 = 0x7f020020;
        public static final int tztbuysellh04 = 0x7f020021;
        public static final int tztbuysellh05 = 0x7f020022;
        public static final int tztbuysellupbg = 0x7f020023;
        public static final int tztcard2bank = 0x7f020024;
        public static final int tztchangepw = 0x7f020025;
        public static final int tztdefault = 0x7f020026;
        public static final int tztdialogbg = 0x7f020027;
        public static final int tztdialogicon = 0x7f020028;
        public static final int tztdialogline = 0x7f020029;
        public static final int tztdialoglinewhite = 0x7f02002a;
        public static final int tztdialogtitlebg = 0x7f02002b;
        public static final int tztedittextbg = 0x7f02002c;
        public static final int tztfengexian = 0x7f02002d;
        public static final int tztfundquery01 = 0x7f02002e;
        public static final int tztfundquery02 = 0x7f02002f;
        public static final int tztfundqueryh02 = 0x7f020030;
        public static final int tztfundqueryh03 = 0x7f020031;
        public static final int tztfundqueryh04 = 0x7f020032;
        public static final int tztfundqueryh05 = 0x7f020033;
        public static final int tztfundqueryh06 = 0x7f020034;
        public static final int tztfundqueryh07 = 0x7f020035;
        /**
         * 灰色字体
         */
        public static final int tztgray = 0x7f020094;
        /**
         * 绿色文字
         */
        public static final int tztgreen = 0x7f02008b;
        public static final int tzthuibai = 0x7f02009a;
        public static final int tzticon = 0x7f020036;
        public static final int tztindextrend = 0x7f020037;
        public static final int tztinfoaboutback = 0x7f020038;
        public static final int tztinfoaboutlogo = 0x7f020039;
        public static final int tztinfoaboutnet = 0x7f02003a;
        public static final int tztinfoaboutphone = 0x7f02003b;
        public static final int tztinfonews = 0x7f02003c;
        public static final int tztkeybtncolor = 0x7f02008d;
        public static final int tztkeybuttonbg = 0x7f02003d;
        public static final int tztkeybuttontogbg = 0x7f02003e;
        public static final int tztkeybuttontogbglp = 0x7f02003f;
        public static final int tztlistback = 0x7f020040;
        public static final int tztlistfgx = 0x7f020041;
        public static final int tztlistselect = 0x7f020042;
        public static final int tztlistselectbg = 0x7f020043;
        public static final int tztloginbg = 0x7f020044;
        public static final int tztlogindown = 0x7f020045;
        public static final int tztloginup = 0x7f020046;
        public static final int tztmystock = 0x7f020047;
        public static final int tztnavbarbackbg = 0x7f020048;
        public static final int tztnavbarbackdownbg = 0x7f020049;
        public static final int tztnavbarbg = 0x7f02004a;
        public static final int tztnavbardownbg = 0x7f02004b;
        public static final int tztnavbardownleftbg = 0x7f02004c;
        public static final int tztnavbardownrightbg = 0x7f02004d;
        public static final int tztnavbarinfo = 0x7f02004e;
        public static final int tztnavbarinfodown = 0x7f02004f;
        public static final int tztnavbarlogbg = 0x7f020050;
        public static final int tztnavbarlogdownbg = 0x7f020051;
        public static final int tztnavbarwhitebg = 0x7f020052;
        public static final int tztnews = 0x7f020053;
        public static final int tztquerystock_srk = 0x7f020054;
        public static final int tztquerystock_srk1 = 0x7f020055;
        public static final int tztquerystock_srk2 = 0x7f020056;
        public static final int tztquerystock_zjcx = 0x7f020057;
        public static final int tztquerystocklistitem = 0x7f020058;
        public static final int tztrecent = 0x7f020059;
        /**
         * 红色文字
         */
        public static final int tztred = 0x7f020089;
        public static final int tztreportdownbg = 0x7f02005a;
        public static final int tztreportdownbg1 = 0x7f02005b;
        public static final int tztreportupbg = 0x7f02005c;
        public static final int tztreportupbg1 = 0x7f02005d;
        public static final int tztrootbg = 0x7f02005e;
        public static final int tztrootselectbg = 0x7f02005f;
        public static final int tztselcolor = 0x7f020099;
        public static final int tztselectdatabg = 0x7f020060;
        public static final int tztselectdateback = 0x7f020061;
        public static final int tztsettoolbarbg = 0x7f020062;
        public static final int tztshengravy = 0x7f020098;
        public static final int tztshenred = 0x7f020097;
        public static final int tztspinnerbg = 0x7f020063;
        public static final int tztstockbuy = 0x7f020064;
        public static final int tztstocksale = 0x7f020065;
        public static final int tztsyssetting = 0x7f020066;
        public static final int tzttablegroupcellcenter = 0x7f020067;
        public static final int tzttablegroupcellfooter = 0x7f020068;
        public static final int tzttablegroupcellheader = 0x7f020069;
        public static final int tzttabletitlebg = 0x7f02006a;
        public static final int tzttextviewbg = 0x7f02006b;
        public static final int tzttitlebaraboutbg = 0x7f02006c;
        public static final int tzttitlebardown = 0x7f02006d;
        public static final int tzttitlebariconbg = 0x7f02006e;
        public static final int tzttitlebarleftbg = 0x7f02006f;
        public static final int tzttitlebarreturnbg = 0x7f020070;
        public static final int tzttitlebarrightbg = 0x7f020071;
        public static final int tzttitleviewbg = 0x7f020072;
        public static final int tzttoggle_off = 0x7f020073;
        public static final int tzttoggle_on = 0x7f020074;
        public static final int tzttogglebuttonbg = 0x7f020075;
        public static final int tzttoolbarbg = 0x7f020076;
        public static final int tzttoolbarselect = 0x7f020077;
        public static final int tzttrade = 0x7f020078;
        public static final int tzttradecxgp = 0x7f020079;
        public static final int tzttradecxjg = 0x7f02007a;
        public static final int tzttradecxph = 0x7f02007b;
        public static final int tzttradecxzj = 0x7f02007c;
        public static final int tzttradedrcj = 0x7f02007d;
        public static final int tzttradedrwt = 0x7f02007e;
        public static final int tzttradegdzl = 0x7f02007f;
        public static final int tzttradeout = 0x7f020080;
        public static final int tzttradeselectaccount = 0x7f020081;
        public static final int tzttradewithdraw = 0x7f020082;
        public static final int tzttradezjls = 0x7f020083;
        /**
         * 半透明背景
         */
        public static final int tzttranslucent_background = 0x7f020091;
        /**
         * 透明背景
         */
        public static final int tzttransparent_background = 0x7f020093;
        public static final int tzttuhuang = 0x7f020095;
        public static final int tztuserstockbar = 0x7f020084;
        /**
         * 白色字体
         */
        public static final int tztwhite = 0x7f02008f;
        public static final int tztwindowback = 0x7f020085;
        public static final int tztwtmore = 0x7f020086;
        /**
         * 黄色文字
         */
        public static final int tztyellow = 0x7f02008c;
        public static final int tztzonghepaiming = 0x7f020087;
        public static final int tztzuijinliulan = 0x7f020088;
    }

    public static final class id {
        public static final int ViewFlipper01 = 0x7f0a01c3;
        public static final int testaccount = 0x7f0a01ad;
        public static final int testaccounttype = 0x7f0a01ae;
        public static final int testactionlist = 0x7f0a01b5;
        public static final int testblacktog = 0x7f0a01ac;
        public static final int testbtnOK = 0x7f0a01b6;
        public static final int testcardno = 0x7f0a01af;
        public static final int testcardnopass = 0x7f0a01b0;
        public static final int testmobile = 0x7f0a01b4;
        public static final int teststockcode = 0x7f0a01b1;
        public static final int teststockmark = 0x7f0a01b2;
        public static final int testuserdate = 0x7f0a01ab;
        public static final int testusertog = 0x7f0a01aa;
        public static final int testzjfundcode = 0x7f0a01b3;
        public static final int tztBGText = 0x7f0a0126;
        public static final int tztBiaoTiText = 0x7f0a0122;
        public static final int tztBuyInText = 0x7f0a012c;
        public static final int tztBuyOutText = 0x7f0a012e;
        public static final int tztComXYText = 0x7f0a0138;
        public static final int tztDayTextText = 0x7f0a011a;
        public static final int tztDayXYText = 0x7f0a0118;
        public static final int tztDuanKouAdd = 0x7f0a009a;
        public static final int tztDuanKouText = 0x7f0a00a1;
        public static final int tztFSBotText = 0x7f0a0136;
        public static final int tztFSCenterText = 0x7f0a0134;
        public static final int tztFSPriceText = 0x7f0a0130;
        public static final int tztGDTextText = 0x7f0a011c;
        public static final int tztInBGText = 0x7f0a0144;
        public static final int tztInBKText = 0x7f0a0146;
        public static final int tztItem = 0x7f0a01b8;
        public static final int tztItemImage = 0x7f0a0151;
        public static final int tztItemText = 0x7f0a01b9;
        public static final int tztKXTCText = 0x7f0a0148;
        public static final int tztMONText = 0x7f0a014a;
        public static final int tztPPText = 0x7f0a012a;
        public static final int tztScrollView01 = 0x7f0a0095;
        public static final int tztSerAddDel = 0x7f0a0195;
        public static final int tztSerHQDKText = 0x7f0a019a;
        public static final int tztSerHQSerText = 0x7f0a0199;
        public static final int tztSerJYDKText = 0x7f0a0198;
        public static final int tztSerJYText = 0x7f0a0197;
        public static final int tztSerQZHBOL = 0x7f0a0196;
        public static final int tztSerViceSZ = 0x7f0a0096;
        public static final int tztSerViceSZAlert = 0x7f0a009e;
        public static final int tztSerViceSZAlert1 = 0x7f0a00a0;
        public static final int tztSerViceSZText = 0x7f0a009f;
        public static final int tztShZhText = 0x7f0a011e;
        public static final int tztTabXianText = 0x7f0a0124;
        public static final int tztTableLayout = 0x7f0a01bf;
        public static final int tztXSText = 0x7f0a014c;
        public static final int tztXiaDieText = 0x7f0a0120;
        public static final int tztZBJX1Text = 0x7f0a013a;
        public static final int tztZBJX2Text = 0x7f0a013c;
        public static final int tztZBJX3Text = 0x7f0a013e;
        public static final int tztZBJX4Text = 0x7f0a0140;
        public static final int tztZBJX5Text = 0x7f0a0142;
        public static final int tztZSTText = 0x7f0a0132;
        public static final int tztZSText = 0x7f0a014e;
        public static final int tzt_CompanyInfo_InNameNum = 0x7f0a0041;
        public static final int tzt_CompanyInfo_NameNum = 0x7f0a0040;
        public static final int tzt_ab_agencytransaction = 0x7f0a01d1;
        public static final int tzt_ab_big = 0x7f0a01da;
        public static final int tzt_ab_cycleindex = 0x7f0a01cf;
        public static final int tzt_ab_f10 = 0x7f0a01d8;
        public static final int tzt_ab_index = 0x7f0a01d4;
        public static final int tzt_ab_inselfstock = 0x7f0a01cd;
        public static final int tzt_ab_options = 0x7f0a01cb;
        public static final int tzt_ab_orders = 0x7f0a01d7;
        public static final int tzt_ab_out = 0x7f0a01d5;
        public static final int tzt_ab_outselfstock = 0x7f0a01ce;
        public static final int tzt_ab_refresh = 0x7f0a01dc;
        public static final int tzt_ab_revocation = 0x7f0a01d2;
        public static final int tzt_ab_screenswitch = 0x7f0a01d0;
        public static final int tzt_ab_selfstock = 0x7f0a01cc;
        public static final int tzt_ab_small = 0x7f0a01db;
        public static final int tzt_ab_stockentrust = 0x7f0a01d3;
        public static final int tzt_ab_tech = 0x7f0a01d6;
        public static final int tzt_ab_trend = 0x7f0a01d9;
        public static final int tzt_addaccount_edit_account = 0x7f0a005a;
        public static final int tzt_addaccount_edit_compass = 0x7f0a0060;
        public static final int tzt_addaccount_edit_password = 0x7f0a005d;
        public static final int tzt_addaccount_label_account = 0x7f0a0059;
        public static final int tzt_addaccount_label_compass = 0x7f0a005f;
        public static final int tzt_addaccount_label_password = 0x7f0a005c;
        public static final int tzt_addaccount_label_title = 0x7f0a004e;
        public static final int tzt_addaccount_label_yyb = 0x7f0a0053;
        public static final int tzt_addaccount_label_zhkind = 0x7f0a0056;
        public static final int tzt_addaccount_layout_account = 0x7f0a0058;
        public static final int tzt_addaccount_layout_compass = 0x7f0a005e;
        public static final int tzt_addaccount_layout_currency = 0x7f0a004f;
        public static final int tzt_addaccount_layout_password = 0x7f0a005b;
        public static final int tzt_addaccount_layout_yyb = 0x7f0a0052;
        public static final int tzt_addaccount_layout_zhkind = 0x7f0a0055;
        public static final int tzt_addaccount_spinner_qslist = 0x7f0a0051;
        public static final int tzt_addaccount_spinner_yyb = 0x7f0a0054;
        public static final int tzt_addaccount_spinner_zhkind = 0x7f0a0057;
        public static final int tzt_addaccountlay = 0x7f0a004b;
        public static final int tzt_adddialog_click = 0x7f0a00a4;
        public static final int tzt_adddialog_return = 0x7f0a00a5;
        public static final int tzt_addressbtn_duankou = 0x7f0a009d;
        public static final int tzt_addressbtn_service = 0x7f0a0099;
        public static final int tzt_addresstext_duankou = 0x7f0a009c;
        public static final int tzt_addresstext_service = 0x7f0a0098;
        public static final int tzt_browser = 0x7f0a014f;
        public static final int tzt_btngetactive = 0x7f0a0153;
        /**
         * 注册按钮
         */
        public static final int tzt_btnreg = 0x7f0a0155;
        /**
         * 注册用户
         */
        public static final int tzt_btnreguser = 0x7f0a0158;
        public static final int tzt_ci_button_cancel = 0x7f0a0175;
        public static final int tzt_ci_button_ok = 0x7f0a0174;
        public static final int tzt_ci_image = 0x7f0a0171;
        public static final int tzt_ci_layout = 0x7f0a016d;
        public static final int tzt_ci_spinner1 = 0x7f0a0170;
        public static final int tzt_ci_spinner2 = 0x7f0a0173;
        public static final int tzt_ci_text1 = 0x7f0a016f;
        public static final int tzt_ci_text2 = 0x7f0a0172;
        public static final int tzt_cleanusers = 0x7f0a00e1;
        public static final int tzt_companyinfo_href_text = 0x7f0a0044;
        public static final int tzt_companyinfo_phone_text = 0x7f0a0042;
        public static final int tzt_companyinfo_phone_text1 = 0x7f0a0043;
        public static final int tzt_config_listhost = 0x7f0a0097;
        public static final int tzt_config_listport = 0x7f0a009b;
        public static final int tzt_fhfs_edit_dqsz = 0x7f0a00af;
        public static final int tzt_fhfs_edit_name = 0x7f0a00b2;
        public static final int tzt_fhfs_label_dqsz = 0x7f0a00ae;
        public static final int tzt_fhfs_label_name_title = 0x7f0a00b1;
        public static final int tzt_fhfs_layout_dqsz = 0x7f0a00ad;
        public static final int tzt_fhfs_layout_name = 0x7f0a00b0;
        public static final int tzt_fhsz_edit_code = 0x7f0a00a9;
        public static final int tzt_fhsz_edit_fhfs = 0x7f0a00ac;
        public static final int tzt_fhsz_label_code = 0x7f0a00a8;
        public static final int tzt_fhsz_label_fhfs = 0x7f0a00ab;
        public static final int tzt_fhsz_label_title = 0x7f0a00a6;
        public static final int tzt_fhsz_layout_code = 0x7f0a00a7;
        public static final int tzt_fhsz_layout_fhfs = 0x7f0a00aa;
        public static final int tzt_fq_listcol1 = 0x7f0a003b;
        public static final int tzt_fq_listcol2 = 0x7f0a003c;
        public static final int tzt_fq_refreshfile = 0x7f0a01de;
        public static final int tzt_fundopen_edit_account = 0x7f0a00d4;
        public static final int tzt_fundopen_edit_code = 0x7f0a00ce;
        public static final int tzt_fundopen_edit_type = 0x7f0a00d1;
        public static final int tzt_fundopen_label_account = 0x7f0a00d3;
        public static final int tzt_fundopen_label_code = 0x7f0a00cd;
        public static final int tzt_fundopen_label_title = 0x7f0a00cb;
        public static final int tzt_fundopen_label_type = 0x7f0a00d0;
        public static final int tzt_fundopen_layout_account = 0x7f0a00d2;
        public static final int tzt_fundopen_layout_code = 0x7f0a00cc;
        public static final int tzt_fundopen_layout_type = 0x7f0a00cf;
        public static final int tzt_htable_linearlayout = 0x7f0a003f;
        public static final int tzt_htable_lock = 0x7f0a003e;
        public static final int tzt_htable_vscroll = 0x7f0a003d;
        public static final int tzt_ic_agencytransaction = 0x7f0a01e4;
        public static final int tzt_ic_index = 0x7f0a01e6;
        public static final int tzt_ic_inselfstock = 0x7f0a01e1;
        public static final int tzt_ic_next = 0x7f0a01e8;
        public static final int tzt_ic_options = 0x7f0a01df;
        public static final int tzt_ic_orders = 0x7f0a01e9;
        public static final int tzt_ic_outselfstock = 0x7f0a01e2;
        public static final int tzt_ic_priv = 0x7f0a01e7;
        public static final int tzt_ic_refresh = 0x7f0a01ea;
        public static final int tzt_ic_return = 0x7f0a01dd;
        public static final int tzt_ic_revocation = 0x7f0a01e5;
        public static final int tzt_ic_screenswitch = 0x7f0a01e3;
        public static final int tzt_ic_selfstock = 0x7f0a01e0;
        public static final int tzt_ic_text = 0x7f0a0045;
        public static final int tzt_il_agencytransaction = 0x7f0a01f0;
        public static final int tzt_il_index = 0x7f0a01f2;
        public static final int tzt_il_inselfstock = 0x7f0a01ed;
        public static final int tzt_il_listview = 0x7f0a0046;
        public static final int tzt_il_next = 0x7f0a01f4;
        public static final int tzt_il_options = 0x7f0a01eb;
        public static final int tzt_il_outselfstock = 0x7f0a01ee;
        public static final int tzt_il_priv = 0x7f0a01f3;
        public static final int tzt_il_refresh = 0x7f0a01f5;
        public static final int tzt_il_revocation = 0x7f0a01f1;
        public static final int tzt_il_screenswitch = 0x7f0a01ef;
        public static final int tzt_il_selfstock = 0x7f0a01ec;
        public static final int tzt_jjss_edit_account = 0x7f0a00bb;
        public static final int tzt_jjss_edit_amount = 0x7f0a00be;
        public static final int tzt_jjss_edit_code = 0x7f0a00b8;
        public static final int tzt_jjss_label_account = 0x7f0a00ba;
        public static final int tzt_jjss_label_amount = 0x7f0a00bd;
        public static final int tzt_jjss_label_code = 0x7f0a00b7;
        public static final int tzt_jjss_label_funds_content = 0x7f0a00c7;
        public static final int tzt_jjss_label_funds_title = 0x7f0a00c6;
        public static final int tzt_jjss_label_name_content = 0x7f0a00c1;
        public static final int tzt_jjss_label_name_title = 0x7f0a00c0;
        public static final int tzt_jjss_label_netvalue_content = 0x7f0a00ca;
        public static final int tzt_jjss_label_netvalue_title = 0x7f0a00c9;
        public static final int tzt_jjss_label_status_content = 0x7f0a00c4;
        public static final int tzt_jjss_label_status_title = 0x7f0a00c3;
        public static final int tzt_jjss_label_title = 0x7f0a00b5;
        public static final int tzt_jjss_layout_account = 0x7f0a00b9;
        public static final int tzt_jjss_layout_amount = 0x7f0a00bc;
        public static final int tzt_jjss_layout_code = 0x7f0a00b6;
        public static final int tzt_jjss_layout_funds = 0x7f0a00c5;
        public static final int tzt_jjss_layout_name = 0x7f0a00bf;
        public static final int tzt_jjss_layout_netvalue = 0x7f0a00c8;
        public static final int tzt_jjss_layout_status = 0x7f0a00c2;
        public static final int tzt_jpil_item = 0x7f0a0047;
        public static final int tzt_jy_detail_down = 0x7f0a01f7;
        public static final int tzt_jy_detail_listview = 0x7f0a0061;
        public static final int tzt_jy_detail_up = 0x7f0a01f6;
        public static final int tzt_jyil_item_arrow = 0x7f0a004a;
        public static final int tzt_jyil_item_icon = 0x7f0a0048;
        public static final int tzt_jyil_item_text = 0x7f0a0049;
        public static final int tzt_jyquery_apply = 0x7f0a01fa;
        public static final int tzt_jyquery_detail = 0x7f0a01fd;
        public static final int tzt_jyquery_down = 0x7f0a0200;
        public static final int tzt_jyquery_newuser = 0x7f0a01ca;
        public static final int tzt_jyquery_redemption = 0x7f0a01f8;
        public static final int tzt_jyquery_refresh = 0x7f0a01fe;
        public static final int tzt_jyquery_revocation = 0x7f0a01f9;
        public static final int tzt_jyquery_sell = 0x7f0a01fb;
        public static final int tzt_jyquery_setting = 0x7f0a01fc;
        public static final int tzt_jyquery_up = 0x7f0a01ff;
        public static final int tzt_keybtn11 = 0x7f0a0180;
        public static final int tzt_keybtn12 = 0x7f0a0181;
        public static final int tzt_keybtn13 = 0x7f0a0182;
        public static final int tzt_keybtn14 = 0x7f0a0183;
        public static final int tzt_keybtn21 = 0x7f0a0184;
        public static final int tzt_keybtn22 = 0x7f0a0185;
        public static final int tzt_keybtn23 = 0x7f0a0186;
        public static final int tzt_keybtn24 = 0x7f0a0187;
        public static final int tzt_keybtn31 = 0x7f0a0188;
        public static final int tzt_keybtn32 = 0x7f0a0189;
        public static final int tzt_keybtn33 = 0x7f0a018a;
        public static final int tzt_keybtn34 = 0x7f0a018b;
        public static final int tzt_keybtn41 = 0x7f0a018c;
        public static final int tzt_keybtn42 = 0x7f0a018d;
        public static final int tzt_keybtn43 = 0x7f0a018e;
        public static final int tzt_keybtn44 = 0x7f0a018f;
        public static final int tzt_keybtn51 = 0x7f0a0190;
        public static final int tzt_keybtn52 = 0x7f0a0191;
        public static final int tzt_keybtn54 = 0x7f0a0192;
        public static final int tzt_keyimagebtn43 = 0x7f0a0193;
        public static final int tzt_lefttext = 0x7f0a0176;
        public static final int tzt_list_item_1_text = 0x7f0a00f1;
        public static final int tzt_login_click = 0x7f0a00dd;
        public static final int tzt_login_mobilecode = 0x7f0a0152;
        public static final int tzt_login_passcode = 0x7f0a0154;
        public static final int tzt_login_return = 0x7f0a00de;
        public static final int tzt_login_tishi = 0x7f0a00d7;
        public static final int tzt_loginbtn_layout = 0x7f0a00dc;
        public static final int tzt_logincheck_layout = 0x7f0a00df;
        public static final int tzt_loginregtip = 0x7f0a0156;
        public static final int tzt_logintext = 0x7f0a00e3;
        public static final int tzt_logintext2 = 0x7f0a00e5;
        public static final int tzt_logintip1_layout = 0x7f0a00e2;
        public static final int tzt_logintip2_layout = 0x7f0a00e4;
        /**
         * 帐号输入框
         */
        public static final int tzt_logname_in = 0x7f0a00d9;
        /**
         * 帐号输入框
         */
        public static final int tzt_logname_layout = 0x7f0a00d8;
        public static final int tzt_menu_no = 0x7f0a021a;
        public static final int tzt_menu_query = 0x7f0a021b;
        public static final int tzt_menu_yes = 0x7f0a0219;
        public static final int tzt_midletext = 0x7f0a0177;
        public static final int tzt_pwd_edit_confirm = 0x7f0a006e;
        public static final int tzt_pwd_edit_new = 0x7f0a006c;
        public static final int tzt_pwd_edit_old = 0x7f0a006a;
        /**
         * 密码
         */
        public static final int tzt_pwd_in = 0x7f0a00db;
        /**
         * 密码
         */
        public static final int tzt_pwd_in_layout = 0x7f0a00da;
        public static final int tzt_pwd_label_title = 0x7f0a0066;
        public static final int tzt_pwd_layout_confirm = 0x7f0a006d;
        public static final int tzt_pwd_layout_new = 0x7f0a006b;
        public static final int tzt_pwd_layout_old = 0x7f0a0069;
        public static final int tzt_pwd_layout_type = 0x7f0a0067;
        public static final int tzt_pwd_spinner_type = 0x7f0a0068;
        public static final int tzt_querystock_list_col1 = 0x7f0a00f3;
        public static final int tzt_querystock_list_col2 = 0x7f0a00f4;
        public static final int tzt_querystock_list_tablerow = 0x7f0a00f2;
        public static final int tzt_quick_buy = 0x7f0a0201;
        public static final int tzt_quick_inselfstock = 0x7f0a0203;
        public static final int tzt_quick_outselfstock = 0x7f0a0204;
        public static final int tzt_quick_sell = 0x7f0a0202;
        public static final int tzt_remuserpwd = 0x7f0a00e0;
        public static final int tzt_righttext = 0x7f0a0178;
        public static final int tzt_rt_agencytransaction = 0x7f0a020d;
        public static final int tzt_rt_clean = 0x7f0a0210;
        public static final int tzt_rt_col1 = 0x7f0a0159;
        public static final int tzt_rt_col2 = 0x7f0a015a;
        public static final int tzt_rt_col3 = 0x7f0a015b;
        public static final int tzt_rt_col4 = 0x7f0a015c;
        public static final int tzt_rt_index = 0x7f0a020f;
        public static final int tzt_rt_inselfstock = 0x7f0a0208;
        public static final int tzt_rt_layout_title = 0x7f0a015f;
        public static final int tzt_rt_listview = 0x7f0a0164;
        public static final int tzt_rt_options = 0x7f0a0205;
        public static final int tzt_rt_orders = 0x7f0a0211;
        public static final int tzt_rt_outselfstock = 0x7f0a0209;
        public static final int tzt_rt_rankparam = 0x7f0a020b;
        public static final int tzt_rt_refresh = 0x7f0a0212;
        public static final int tzt_rt_reversesequence = 0x7f0a020c;
        public static final int tzt_rt_revocation = 0x7f0a020e;
        public static final int tzt_rt_screenswitch = 0x7f0a020a;
        public static final int tzt_rt_selfstock = 0x7f0a0206;
        public static final int tzt_rt_selfstockconfig = 0x7f0a0207;
        public static final int tzt_rt_title1 = 0x7f0a0160;
        public static final int tzt_rt_title2 = 0x7f0a0161;
        public static final int tzt_rt_title3 = 0x7f0a0162;
        public static final int tzt_rt_title4 = 0x7f0a0163;
        public static final int tzt_savepwd = 0x7f0a0157;
        public static final int tzt_seekbarclick = 0x7f0a01a8;
        public static final int tzt_seekbarreturn = 0x7f0a01a9;
        public static final int tzt_spinner_item_1_text = 0x7f0a0150;
        public static final int tzt_tip = 0x7f0a0194;
        /**
         * Toolbar布局
         */
        public static final int tzt_toolbarlayout = 0x7f0a0179;
        /**
         * 按钮1
         */
        public static final int tzt_toolbtn1 = 0x7f0a017a;
        /**
         * 按钮2
         */
        public static final int tzt_toolbtn2 = 0x7f0a017b;
        /**
         * 按钮3
         */
        public static final int tzt_toolbtn3 = 0x7f0a017c;
        /**
         * 按钮4
         */
        public static final int tzt_toolbtn4 = 0x7f0a017d;
        /**
         * 按钮5
         */
        public static final int tzt_toolbtn5 = 0x7f0a017e;
        /**
         * 按钮6
         */
        public static final int tzt_toolbtn6 = 0x7f0a017f;
        public static final int tzt_user_edit_add = 0x7f0a0082;
        public static final int tzt_user_edit_email = 0x7f0a0079;
        public static final int tzt_user_edit_mobile = 0x7f0a0076;
        public static final int tzt_user_edit_name = 0x7f0a0073;
        public static final int tzt_user_label_add = 0x7f0a0081;
        public static final int tzt_user_label_city = 0x7f0a007e;
        public static final int tzt_user_label_email = 0x7f0a0078;
        public static final int tzt_user_label_mobile = 0x7f0a0075;
        public static final int tzt_user_label_name = 0x7f0a0072;
        public static final int tzt_user_label_province = 0x7f0a007b;
        public static final int tzt_user_label_title = 0x7f0a0070;
        public static final int tzt_user_layout_add = 0x7f0a0080;
        public static final int tzt_user_layout_city = 0x7f0a007d;
        public static final int tzt_user_layout_email = 0x7f0a0077;
        public static final int tzt_user_layout_mobile = 0x7f0a0074;
        public static final int tzt_user_layout_name = 0x7f0a0071;
        public static final int tzt_user_layout_province = 0x7f0a007a;
        public static final int tzt_user_spinner_city = 0x7f0a007f;
        public static final int tzt_user_spinner_province = 0x7f0a007c;
        public static final int tzt_userstockbarlayout = 0x7f0a0166;
        public static final int tzt_userstockbtn1 = 0x7f0a0167;
        public static final int tzt_userstockbtn2 = 0x7f0a0168;
        public static final int tzt_userstockbtn3 = 0x7f0a0169;
        public static final int tzt_userstockbtn4 = 0x7f0a016a;
        public static final int tzt_userstockbtn5 = 0x7f0a016b;
        public static final int tzt_userstockbtn6 = 0x7f0a016c;
        /**
         * 帐号删除按钮
         */
        public static final int tzt_webuserdel = 0x7f0a019d;
        public static final int tzt_webusertext = 0x7f0a019c;
        public static final int tzt_wtjy_buy = 0x7f0a0213;
        public static final int tzt_wtjy_chedan = 0x7f0a0217;
        public static final int tzt_wtjy_clear = 0x7f0a0215;
        public static final int tzt_wtjy_refresh = 0x7f0a0214;
        public static final int tzt_wtjy_return = 0x7f0a0218;
        public static final int tzt_wtjy_switch = 0x7f0a0216;
        public static final int tzt_yj_detail_key = 0x7f0a0062;
        public static final int tzt_yj_detail_value = 0x7f0a0063;
        public static final int tzt_yzzz_edit_amount = 0x7f0a008d;
        public static final int tzt_yzzz_edit_bankpassword = 0x7f0a0090;
        public static final int tzt_yzzz_edit_password = 0x7f0a0093;
        public static final int tzt_yzzz_label_amount = 0x7f0a008c;
        public static final int tzt_yzzz_label_bank = 0x7f0a0089;
        public static final int tzt_yzzz_label_bankpassword = 0x7f0a008f;
        public static final int tzt_yzzz_label_currency = 0x7f0a0050;
        public static final int tzt_yzzz_label_password = 0x7f0a0092;
        public static final int tzt_yzzz_label_title = 0x7f0a0085;
        public static final int tzt_yzzz_layout_amount = 0x7f0a008b;
        public static final int tzt_yzzz_layout_bank = 0x7f0a0088;
        public static final int tzt_yzzz_layout_bankpassword = 0x7f0a008e;
        public static final int tzt_yzzz_layout_currency = 0x7f0a0086;
        public static final int tzt_yzzz_layout_password = 0x7f0a0091;
        public static final int tzt_yzzz_spinner_bank = 0x7f0a008a;
        public static final int tzt_yzzz_spinner_currency = 0x7f0a0087;
        public static final int tztaddaccountlayout = 0x7f0a004d;
        public static final int tztaddaccountscroll = 0x7f0a004c;
        public static final int tztadddialogtitle = 0x7f0a00a3;
        public static final int tztaddservicelayout = 0x7f0a00a2;
        public static final int tztbeginDatePicker = 0x7f0a00eb;
        public static final int tztbeginDatePickerwhite = 0x7f0a00e7;
        public static final int tztbegindate_view = 0x7f0a00ea;
        public static final int tztbegindate_viewwhite = 0x7f0a00e6;
        public static final int tztbtnSelectStock = 0x7f0a0007;
        public static final int tztbtnSelectZH = 0x7f0a0005;
        public static final int tztbtncountdown = 0x7f0a000e;
        public static final int tztbtncountup = 0x7f0a0010;
        public static final int tztbtnpricedown = 0x7f0a000a;
        public static final int tztbtnpriceup = 0x7f0a000c;
        public static final int tztbuy1 = 0x7f0a001f;
        public static final int tztbuy2 = 0x7f0a0025;
        public static final int tztbuy3 = 0x7f0a002b;
        public static final int tztbuy4 = 0x7f0a0031;
        public static final int tztbuy5 = 0x7f0a0037;
        public static final int tztbuy_page_in = 0x7f0a0002;
        public static final int tztbuy_page_in_bottom = 0x7f0a0013;
        public static final int tztbuy_page_in_top = 0x7f0a0003;
        public static final int tztbuycount1 = 0x7f0a0021;
        public static final int tztbuycount2 = 0x7f0a0027;
        public static final int tztbuycount3 = 0x7f0a002d;
        public static final int tztbuycount4 = 0x7f0a0033;
        public static final int tztbuycount5 = 0x7f0a0039;
        public static final int tztbuyselllayout = 0x7f0a0000;
        public static final int tztciimage = 0x7f0a016e;
        public static final int tztclocktext = 0x7f0a00fc;
        public static final int tztcolorBG = 0x7f0a0125;
        public static final int tztcolorBiaoTi = 0x7f0a0121;
        public static final int tztcolorBuyIn = 0x7f0a012b;
        public static final int tztcolorBuyOut = 0x7f0a012d;
        public static final int tztcolorComXY = 0x7f0a0137;
        public static final int tztcolorDayText = 0x7f0a0119;
        public static final int tztcolorDayXY = 0x7f0a0117;
        public static final int tztcolorFSBot = 0x7f0a0135;
        public static final int tztcolorFSCenter = 0x7f0a0133;
        public static final int tztcolorFSPrice = 0x7f0a012f;
        public static final int tztcolorGDText = 0x7f0a011b;
        public static final int tztcolorInBG = 0x7f0a0143;
        public static final int tztcolorInBK = 0x7f0a0145;
        public static final int tztcolorKXTC = 0x7f0a0147;
        public static final int tztcolorMON = 0x7f0a0149;
        public static final int tztcolorPP = 0x7f0a0129;
        public static final int tztcolorShZh = 0x7f0a011d;
        public static final int tztcolorTabXian = 0x7f0a0123;
        public static final int tztcolorTitle = 0x7f0a0116;
        public static final int tztcolorTraceBG = 0x7f0a0127;
        public static final int tztcolorXS = 0x7f0a014b;
        public static final int tztcolorXiaDie = 0x7f0a011f;
        public static final int tztcolorZBJX1 = 0x7f0a0139;
        public static final int tztcolorZBJX2 = 0x7f0a013b;
        public static final int tztcolorZBJX3 = 0x7f0a013d;
        public static final int tztcolorZBJX4 = 0x7f0a013f;
        public static final int tztcolorZBJX5 = 0x7f0a0141;
        public static final int tztcolorZS = 0x7f0a014d;
        public static final int tztcolorZST = 0x7f0a0131;
        public static final int tztcommitcoutext = 0x7f0a0100;
        public static final int tztcurrfonttext = 0x7f0a0104;
        public static final int tztdefault = 0x7f0a00f6;
        public static final int tztdrawfonttext = 0x7f0a0115;
        public static final int tztedtcount = 0x7f0a000f;
        public static final int tztedtprice = 0x7f0a000b;
        public static final int tztedtstockcode = 0x7f0a0006;
        public static final int tztendDatePicker = 0x7f0a00ed;
        public static final int tztendDatePickerwhite = 0x7f0a00e9;
        public static final int tztenddate_view = 0x7f0a00ec;
        public static final int tztenddate_viewwhite = 0x7f0a00e8;
        public static final int tztfenpingtext = 0x7f0a010f;
        public static final int tztfskxclock = 0x7f0a00fb;
        public static final int tztfskxcommitcou = 0x7f0a00ff;
        public static final int tztfskxcurrfont = 0x7f0a0103;
        public static final int tztfskxindierock = 0x7f0a010b;
        public static final int tztfskxjishu = 0x7f0a00fd;
        public static final int tztfskxjoumallog = 0x7f0a0109;
        public static final int tztfskxkeymodel = 0x7f0a00f7;
        public static final int tztfskxleftprice = 0x7f0a00f9;
        public static final int tztfskxleftscale = 0x7f0a0105;
        public static final int tztfskxpostlimi = 0x7f0a0107;
        public static final int tztfskxtitle = 0x7f0a00f5;
        public static final int tztfskxtitlefont = 0x7f0a0101;
        public static final int tztfundjjsslayout = 0x7f0a00b4;
        public static final int tztgallery = 0x7f0a015d;
        public static final int tztgridview = 0x7f0a01c2;
        public static final int tztimagegallery = 0x7f0a015e;
        public static final int tztindierocktext = 0x7f0a010c;
        public static final int tztjishutext = 0x7f0a00fe;
        public static final int tztjjssscroll = 0x7f0a00b3;
        public static final int tztjoumallogtext = 0x7f0a010a;
        public static final int tztjyandhqlayout = 0x7f0a0094;
        public static final int tztjyhqadddellayout = 0x7f0a019b;
        public static final int tztjyloginlayout = 0x7f0a00d5;
        public static final int tztkefutitle = 0x7f0a00ee;
        public static final int tztkeymodeltext = 0x7f0a00f8;
        public static final int tztleftpricetext = 0x7f0a00fa;
        public static final int tztleftscaletext = 0x7f0a0106;
        public static final int tztlogin = 0x7f0a00d6;
        public static final int tztmaxprice = 0x7f0a0018;
        public static final int tztminprice = 0x7f0a001a;
        public static final int tztmodifypwdlayout = 0x7f0a0064;
        public static final int tztmodifypwdscroll = 0x7f0a0065;
        public static final int tztmodifyuserinfolayout = 0x7f0a006f;
        public static final int tztnewCountLable = 0x7f0a0011;
        public static final int tztnewcount = 0x7f0a0016;
        public static final int tztnewprice = 0x7f0a0015;
        public static final int tztnineitem = 0x7f0a01b7;
        public static final int tztphonebtn = 0x7f0a00ef;
        public static final int tztphonebtnreturn = 0x7f0a00f0;
        public static final int tztpostlimitext = 0x7f0a0108;
        public static final int tztquerystock_lastvisit = 0x7f0a01be;
        public static final int tztquerystocklayout = 0x7f0a01bb;
        public static final int tztreportdrawfont = 0x7f0a0114;
        public static final int tztreportfenping = 0x7f0a010e;
        public static final int tztreportshengxu = 0x7f0a0112;
        public static final int tztreporttitle = 0x7f0a010d;
        public static final int tztreportupdown = 0x7f0a0110;
        public static final int tztseekbar_b = 0x7f0a01a6;
        public static final int tztseekbar_g = 0x7f0a01a4;
        public static final int tztseekbar_r = 0x7f0a01a1;
        public static final int tztseekbartext_b = 0x7f0a01a7;
        public static final int tztseekbartext_g = 0x7f0a01a5;
        public static final int tztseekbartext_r = 0x7f0a01a2;
        public static final int tztseekbartitle_g = 0x7f0a01a3;
        public static final int tztseekbartitle_r = 0x7f0a01a0;
        public static final int tztsell1 = 0x7f0a001c;
        public static final int tztsell2 = 0x7f0a0022;
        public static final int tztsell3 = 0x7f0a0028;
        public static final int tztsell4 = 0x7f0a002e;
        public static final int tztsell5 = 0x7f0a0034;
        public static final int tztsellcount1 = 0x7f0a001e;
        public static final int tztsellcount2 = 0x7f0a0024;
        public static final int tztsellcount3 = 0x7f0a002a;
        public static final int tztsellcount4 = 0x7f0a0030;
        public static final int tztsellcount5 = 0x7f0a0036;
        public static final int tztshengxutext = 0x7f0a0113;
        public static final int tztsplitImage = 0x7f0a01c0;
        public static final int tztsplitview = 0x7f0a01c1;
        public static final int tzttechlayout = 0x7f0a01c7;
        public static final int tzttextcolorid = 0x7f0a019e;
        public static final int tzttextcolorvalue = 0x7f0a019f;
        public static final int tzttexttip = 0x7f0a01bd;
        public static final int tzttip = 0x7f0a01bc;
        public static final int tzttiptext = 0x7f0a01c9;
        public static final int tzttitle = 0x7f0a0001;
        public static final int tzttitlefonttext = 0x7f0a0102;
        public static final int tzttoast_layout_root = 0x7f0a01c8;
        public static final int tzttoolbar = 0x7f0a003a;
        public static final int tzttraceBGText = 0x7f0a0128;
        public static final int tzttxtaccount = 0x7f0a0004;
        public static final int tzttxtbuy1 = 0x7f0a0020;
        public static final int tzttxtbuy2 = 0x7f0a0026;
        public static final int tzttxtbuy3 = 0x7f0a002c;
        public static final int tzttxtbuy4 = 0x7f0a0032;
        public static final int tzttxtbuy5 = 0x7f0a0038;
        public static final int tzttxtcancount = 0x7f0a0012;
        public static final int tzttxtcount = 0x7f0a000d;
        public static final int tzttxtmaxprice = 0x7f0a0019;
        public static final int tzttxtminprice = 0x7f0a001b;
        public static final int tzttxtnewcount = 0x7f0a0017;
        public static final int tzttxtnewprice = 0x7f0a0014;
        public static final int tzttxtprice = 0x7f0a0009;
        public static final int tzttxtsell1 = 0x7f0a001d;
        public static final int tzttxtsell2 = 0x7f0a0023;
        public static final int tzttxtsell3 = 0x7f0a0029;
        public static final int tzttxtsell4 = 0x7f0a002f;
        public static final int tzttxtsell5 = 0x7f0a0035;
        public static final int tzttxtstockname = 0x7f0a0008;
        public static final int tztupdowntext = 0x7f0a0111;
        public static final int tztusergallery = 0x7f0a0165;
        public static final int tztviewhortech = 0x7f0a01c6;
        public static final int tztviewprice = 0x7f0a01ba;
        public static final int tztviewtech = 0x7f0a01c4;
        public static final int tztviewtrend = 0x7f0a01c5;
        public static final int tztyzzzlayout = 0x7f0a0084;
        public static final int tztyzzzscroll = 0x7f0a0083;
    }

    public static final class layout {
        public static final int tzt_buy_in_page = 0x7f030000;
        public static final int tzt_fq_items = 0x7f030001;
        public static final int tzt_htable = 0x7f030002;
        public static final int tzt_infoabout = 0x7f030003;
        public static final int tzt_infocontent = 0x7f030004;
        public static final int tzt_infolist = 0x7f030005;
        public static final int tzt_jp_infolist_items = 0x7f030006;
        public static final int tzt_jy_addaccount = 0x7f030007;
        public static final int tzt_jy_detail = 0x7f030008;
        public static final int tzt_jy_detail_items = 0x7f030009;
        public static final int tzt_jy_detailwhite = 0x7f03000a;
        public static final int tzt_jy_modifypwd = 0x7f03000b;
        public static final int tzt_jy_modifyuserinfo = 0x7f03000c;
        public static final int tzt_jy_yzzz = 0x7f03000d;
        public static final int tzt_jyandhq_add = 0x7f03000e;
        public static final int tzt_jyandhq_add_alert = 0x7f03000f;
        public static final int tzt_jyandhq_add_alert1 = 0x7f030010;
        public static final int tzt_jyandhq_add_dialog = 0x7f030011;
        public static final int tzt_jyfund_fhsz = 0x7f030012;
        public static final int tzt_jyfund_jjss = 0x7f030013;
        public static final int tzt_jyfund_open = 0x7f030014;
        public static final int tzt_jylogin = 0x7f030015;
        public static final int tzt_jylogintzt = 0x7f030016;
        public static final int tzt_jyqueryselectdate = 0x7f030017;
        public static final int tzt_jyselectdate = 0x7f030018;
        public static final int tzt_kefubtn = 0x7f030019;
        public static final int tzt_list_item_1 = 0x7f03001a;
        public static final int tzt_querystock_list_items = 0x7f03001b;
        public static final int tzt_servicesz = 0x7f03001c;
        public static final int tzt_showinfo = 0x7f03001d;
        public static final int tzt_spinner_text = 0x7f03001e;
        public static final int tzt_systemlogin = 0x7f03001f;
        public static final int tzt_systemlogintzt = 0x7f030020;
        public static final int tzt_table_item3 = 0x7f030021;
        public static final int tzt_tablelist = 0x7f030022;
        public static final int tzt_tableuserstocklist = 0x7f030023;
        public static final int tzt_tech_cycleindex_spinner = 0x7f030024;
        public static final int tzt_titlebar = 0x7f030025;
        public static final int tzt_titlebarfund = 0x7f030026;
        public static final int tzt_toolbar = 0x7f030027;
        public static final int tzt_vk_keyviewnew = 0x7f030028;
        /**
         * 数字键盘
         */
        public static final int tzt_vk_keyviewnum = 0x7f030029;
        public static final int tzt_vk_keyviewnumlow = 0x7f03002a;
        public static final int tzt_vk_keyviewnumlowlp = 0x7f03002b;
        public static final int tzt_webservicesz = 0x7f03002c;
        public static final int tzt_webuserlayout = 0x7f03002d;
        public static final int tztcolordialogrgb = 0x7f03002e;
        public static final int tztmain = 0x7f03002f;
        public static final int tztnineitem = 0x7f030030;
        public static final int tztpriceviewactivity = 0x7f030031;
        public static final int tztquerystockactivity = 0x7f030032;
        public static final int tztreportimagespilt = 0x7f030033;
        public static final int tztreportlistactivitynew = 0x7f030034;
        public static final int tztreportspilt = 0x7f030035;
        public static final int tztrootactivity = 0x7f030036;
        /**
         * 闪屏
         */
        public static final int tztsclidescreen = 0x7f030037;
        public static final int tzttechhorviewactivity = 0x7f030038;
        public static final int tzttechviewactivity = 0x7f030039;
        public static final int tzttipitem = 0x7f03003a;
        public static final int tzttrendviewactivity = 0x7f03003b;
    }

    public static final class menu {
        public static final int tzt_jyquery_newuser = 0x7f090000;
        public static final int tztactivitytztbasemenu = 0x7f090001;
        public static final int tztactivitytztbasemenu_newprice = 0x7f090002;
        public static final int tztactivitytztbasemenu_tech = 0x7f090003;
        public static final int tztactivitytztbasemenu_trend = 0x7f090004;
        public static final int tztfundquerymenu = 0x7f090005;
        public static final int tztinfocotentmenu = 0x7f090006;
        /**
         * 资讯菜单
         */
        public static final int tztinfolistmenu = 0x7f090007;
        public static final int tztjydetailmenu = 0x7f090008;
        /**
         * 交易查询菜单
         */
        public static final int tztjyquerymenu = 0x7f090009;
        public static final int tztquickbuysell = 0x7f09000a;
        /**
         * 行情报表菜单
         */
        public static final int tztreporttablemenu = 0x7f09000b;
        public static final int tztsellbuy = 0x7f09000c;
        public static final int tztyesnomenu = 0x7f09000d;
        public static final int tztyesquerymenu = 0x7f09000e;
    }

    public static final class string {
        public static final int tztFundCompany = 0x7f08006b;
        /**
         * 键盘界面使用
         */
        public static final int tztKeyboard = 0x7f080013;
        public static final int tztZjFundCode = 0x7f08006a;
        public static final int tzt_CompanyInfo_Href = 0x7f080011;
        public static final int tzt_CompanyInfo_HrefUrl = 0x7f080012;
        public static final int tzt_CompanyInfo_InNameNumTitle = 0x7f08000a;
        public static final int tzt_CompanyInfo_KeFu = 0x7f08000e;
        public static final int tzt_CompanyInfo_Name = 0x7f08000c;
        public static final int tzt_CompanyInfo_NameNumTitle = 0x7f080009;
        public static final int tzt_CompanyInfo_NameTitle = 0x7f080008;
        public static final int tzt_CompanyInfo_NameWhite = 0x7f08000d;
        public static final int tzt_CompanyInfo_Phone = 0x7f080010;
        public static final int tzt_CompanyInfo_PhoneNet = 0x7f08000f;
        public static final int tzt_CompanyInfo_User = 0x7f08000b;
        public static final int tzt_CompanyInfo_UserTitle = 0x7f080007;
        public static final int tzt_accountkind = 0x7f080017;
        public static final int tzt_addduankou = 0x7f080064;
        public static final int tzt_addfaild = 0x7f080065;
        public static final int tzt_addfaildformat = 0x7f080066;
        public static final int tzt_addfaildycz = 0x7f080067;
        public static final int tzt_addservice = 0x7f080063;
        public static final int tzt_bank = 0x7f08002a;
        public static final int tzt_button_cancel = 0x7f080006;
        public static final int tzt_button_ok = 0x7f080005;
        public static final int tzt_cancle = 0x7f08002c;
        public static final int tzt_ci_spinner_title1 = 0x7f080003;
        public static final int tzt_ci_spinner_title2 = 0x7f080004;
        public static final int tzt_col_back = 0x7f080047;
        public static final int tzt_col_buy = 0x7f08004a;
        public static final int tzt_col_comxy = 0x7f080050;
        public static final int tzt_col_fscenter = 0x7f08004e;
        public static final int tzt_col_fsdibu = 0x7f08004f;
        public static final int tzt_col_fsprice = 0x7f08004c;
        public static final int tzt_col_jine = 0x7f080059;
        public static final int tzt_col_kxtc = 0x7f080058;
        public static final int tzt_col_neibuback = 0x7f080056;
        public static final int tzt_col_neibubk = 0x7f080057;
        public static final int tzt_col_pingpan = 0x7f080049;
        public static final int tzt_col_rixiantext = 0x7f080041;
        public static final int tzt_col_rixianxy = 0x7f080040;
        public static final int tzt_col_sell = 0x7f08004b;
        public static final int tzt_col_shzh = 0x7f080043;
        public static final int tzt_col_tabxian = 0x7f080046;
        public static final int tzt_col_text = 0x7f080042;
        public static final int tzt_col_title = 0x7f080045;
        public static final int tzt_col_traceback = 0x7f080048;
        public static final int tzt_col_xiadie = 0x7f080044;
        public static final int tzt_col_xs = 0x7f08005a;
        public static final int tzt_col_zbjx1 = 0x7f080051;
        public static final int tzt_col_zbjx2 = 0x7f080052;
        public static final int tzt_col_zbjx3 = 0x7f080053;
        public static final int tzt_col_zbjx4 = 0x7f080054;
        public static final int tzt_col_zbjx5 = 0x7f080055;
        public static final int tzt_col_zoushi = 0x7f08004d;
        public static final int tzt_col_zs = 0x7f08005b;
        public static final int tzt_color_sz = 0x7f08003f;
        public static final int tzt_currency = 0x7f080029;
        public static final int tzt_fs_clock = 0x7f080031;
        public static final int tzt_fs_comcount = 0x7f080033;
        public static final int tzt_fs_font = 0x7f080035;
        public static final int tzt_fs_jishu = 0x7f080032;
        public static final int tzt_fs_keymodel = 0x7f08002f;
        public static final int tzt_fs_kxfuquan = 0x7f080037;
        public static final int tzt_fs_leftkedu = 0x7f080036;
        public static final int tzt_fs_leftprice = 0x7f080030;
        public static final int tzt_fs_rzlog = 0x7f080038;
        public static final int tzt_fs_sz = 0x7f08002e;
        public static final int tzt_fs_titlefont = 0x7f080034;
        public static final int tzt_fs_zhutui = 0x7f080039;
        public static final int tzt_fundfhfs = 0x7f080027;
        public static final int tzt_fundopen = 0x7f080028;
        public static final int tzt_jjcompany = 0x7f080025;
        public static final int tzt_jjtype = 0x7f080026;
        public static final int tzt_jpil_mainmenu = 0x7f080061;
        public static final int tzt_ok = 0x7f08002b;
        public static final int tzt_qslist = 0x7f080015;
        public static final int tzt_quick_buysell = 0x7f080062;
        public static final int tzt_rep_drawfont = 0x7f08003e;
        public static final int tzt_rep_fenping = 0x7f08003b;
        public static final int tzt_rep_shengxu = 0x7f08003d;
        public static final int tzt_rep_sz = 0x7f08003a;
        public static final int tzt_rep_updown = 0x7f08003c;
        public static final int tzt_rt_dialog_rankparam_title = 0x7f080000;
        public static final int tzt_rt_dialog_screenswitch_title = 0x7f080001;
        public static final int tzt_rt_dialog_selfstockconfig_title = 0x7f080002;
        public static final int tzt_ser_duankou = 0x7f080060;
        public static final int tzt_ser_hq = 0x7f08005f;
        public static final int tzt_ser_jy = 0x7f08005e;
        public static final int tzt_ser_sz = 0x7f08005c;
        public static final int tzt_ser_use = 0x7f08005d;
        public static final int tzt_szdefault = 0x7f08002d;
        public static final int tzt_yyblist = 0x7f080016;
        public static final int tztapp_name = 0x7f080069;
        public static final int tztapp_tip = 0x7f080068;
        public static final int tztfundfhfslist = 0x7f08006c;
        public static final int tztfundopenlist = 0x7f08006d;
        public static final int tztkeyboardbig = 0x7f08001c;
        public static final int tztkeyboardnum = 0x7f08001e;
        public static final int tztkeyboardnumdot = 0x7f08001f;
        public static final int tztkeyboardquery = 0x7f08001a;
        public static final int tztkeyboardsmall = 0x7f08001b;
        public static final int tztkeyboardstock = 0x7f08001d;
        public static final int tztlephonemodel = 0x7f080020;
        public static final int tztpasssign = 0x7f080018;
        public static final int tztpasstag = 0x7f080014;
        public static final int tztreporttablenull = 0x7f080019;
        public static final int tztwebhqseradd = 0x7f080023;
        public static final int tztwebhqserduankou = 0x7f080024;
        public static final int tztwebjyseradd = 0x7f080021;
        public static final int tztwebjyserduankou = 0x7f080022;
    }

    public static final class style {
        public static final int tztTheme_Black = 0x7f070000;
        public static final int tztTheme_White = 0x7f070001;
        public static final int tztbuttonfillstyle = 0x7f070022;
        public static final int tztbuysellimgbtnstyle = 0x7f070032;
        public static final int tztbuyselltipstyle = 0x7f070034;
        public static final int tztbuysellviewstyle = 0x7f070033;
        /**
         * 弹出对话框的标题
         */
        public static final int tztdialogtitleviewstyle = 0x7f070009;
        public static final int tzteditfillenablestyle = 0x7f07001e;
        public static final int tzteditfillenablestylewhite = 0x7f07001f;
        public static final int tzteditfillstyle = 0x7f07001c;
        public static final int tzteditfillstylewhite = 0x7f07001d;
        public static final int tzteditnopadfillstyle = 0x7f070019;
        public static final int tzteditnopadstyle = 0x7f070017;
        public static final int tzteditnopadstylewhite = 0x7f070018;
        public static final int tzteditstyle = 0x7f07001a;
        public static final int tzteditstylewhite = 0x7f07001b;
        public static final int tzthqszcolortextviewstyle = 0x7f07002e;
        public static final int tzthqszfontviewstyle = 0x7f07002d;
        public static final int tzthqszlayouttextstyle = 0x7f070029;
        public static final int tzthqszlayouttextstylewhite = 0x7f07002a;
        public static final int tzthqsztextviewstyle = 0x7f07002b;
        public static final int tzthqsztextviewstylewhite = 0x7f07002c;
        public static final int tzthqsztogglebuttonstyle = 0x7f07002f;
        public static final int tztinfoaboutlayoustyle = 0x7f070031;
        public static final int tztkeybtnstyle = 0x7f070037;
        public static final int tztkeybtntogstyle = 0x7f070038;
        public static final int tztkeynumbtnlowstyle = 0x7f07003b;
        public static final int tztkeynumbtnstyle = 0x7f070039;
        public static final int tztkeynumbtntoglowlpstyle = 0x7f07003d;
        public static final int tztkeynumbtntoglowstyle = 0x7f07003c;
        public static final int tztkeynumbtntogstyle = 0x7f07003a;
        public static final int tztspinnerfillstyle = 0x7f070027;
        public static final int tztspinnerfillstylewhite = 0x7f070028;
        public static final int tztspinnernopadfillstyle = 0x7f070024;
        public static final int tztspinnernopadstyle = 0x7f070020;
        public static final int tztspinnernopadstylewhite = 0x7f070021;
        public static final int tztspinnerstyle = 0x7f070025;
        public static final int tztspinnerstylewhite = 0x7f070026;
        public static final int tztszvaluestyle = 0x7f070023;
        public static final int tzttexteditcenterstyle = 0x7f070005;
        public static final int tzttexteditfooterstyle = 0x7f070006;
        public static final int tzttexteditheaderstyle = 0x7f070004;
        public static final int tzttexteditlayoutnopadstyle = 0x7f070002;
        public static final int tzttexteditlayoutstyle = 0x7f070003;
        public static final int tzttextnopadstyle = 0x7f070015;
        public static final int tzttextvaluestyle = 0x7f070016;
        public static final int tzttextviewnopadstyle = 0x7f07000c;
        public static final int tzttextviewnopadstylewhite = 0x7f07000d;
        public static final int tzttextviewstyle = 0x7f07000e;
        public static final int tzttextviewstylewhite = 0x7f07000f;
        public static final int tzttextviewtipstyle = 0x7f070008;
        public static final int tzttextviewwidth4style = 0x7f070011;
        public static final int tzttextviewwidthstyle = 0x7f070010;
        public static final int tzttextviewwidthstylewhite = 0x7f070012;
        public static final int tzttitlelinelaystyle = 0x7f070007;
        public static final int tzttitleviewstyle = 0x7f07000a;
        public static final int tzttitleviewstylewhite = 0x7f07000b;
        public static final int tzttoolbarstyle = 0x7f070030;
        public static final int tztvaluebasestyle = 0x7f070013;
        public static final int tztvaluenopadviewstyle = 0x7f070014;
        public static final int tztzjpaddingstylewhite = 0x7f070035;
        public static final int tztzjtextviewwidthstylewhite = 0x7f070036;
    }
}
