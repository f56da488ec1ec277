package com.dalmevia.google.topModelSportsEdition;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bkgrnd=0x7f020000;
        public static final int close=0x7f020001;
        public static final int close_button_normal=0x7f020002;
        public static final int close_button_pressed=0x7f020003;
        public static final int default_video_poster=0x7f020004;
        public static final int facebook_icon=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int icon=0x7f020007;
        public static final int leftarrow=0x7f020008;
        public static final int refresh=0x7f020009;
        public static final int rightarrow=0x7f02000a;
        public static final int unleftarrow=0x7f02000b;
        public static final int unrightarrow=0x7f02000c;
    }
    public static final class id {
        public static final int browserBackButton=0x7f050002;
        public static final int browserCloseButton=0x7f050005;
        public static final int browserForwardButton=0x7f050003;
        public static final int browserRefreshButton=0x7f050004;
        public static final int linearLayout1=0x7f050001;
        public static final int progress_indicator=0x7f050007;
        public static final int relativeLayout1=0x7f050000;
        public static final int webView=0x7f050006;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int mraid_browser=0x7f030001;
        public static final int video_loading_progress=0x7f030002;
    }
    public static final class raw {
        public static final int mraid=0x7f040000;
        public static final int galnofen=0x7f040001;
    }
    public static final class string {
        public static final int addenergy=0x7f070010;
        public static final int addpoints=0x7f07000e;
        public static final int addtokens=0x7f070011;
        public static final int antmwinner=0x7f070028;
        public static final int app_name=0x7f070000;
        public static final int beautyblogger=0x7f070026;
        public static final int bonusexpired=0x7f070039;
        public static final int bonusgained=0x7f070032;
        public static final int boothbabe=0x7f070027;
        public static final int buytokens=0x7f07000d;
        public static final int camnotsaved=0x7f070013;
        public static final int camsaved=0x7f070012;
        public static final int claimprize=0x7f07004a;
        public static final int coffee=0x7f070036;
        public static final int comebacktmrw=0x7f07003a;
        public static final int confirmpurchase=0x7f070033;
        public static final int congrats=0x7f07002e;
        public static final int covergirl=0x7f070029;
        public static final int covergirlmag=0x7f07001d;
        public static final int dojobstolevelup=0x7f070030;
        public static final int earnedpoints_1=0x7f07003b;
        public static final int earnedpoints_2=0x7f07003c;
        public static final int energyfull=0x7f07003d;
        public static final int facialtreatment=0x7f070035;
        public static final int facialtreatmentdone=0x7f07003f;
        public static final int fashionicon=0x7f07002b;
        public static final int fbcompleted=0x7f070017;
        public static final int fbfail=0x7f070018;
        public static final int fblogin=0x7f070016;
        public static final int fbuploading=0x7f070015;
        public static final int firstfblogin=0x7f070023;
        public static final int gift_glasses=0x7f070055;
        public static final int gift_necklace=0x7f070054;
        public static final int gift_top=0x7f070052;
        public static final int gift_wig=0x7f070053;
        public static final int go=0x7f070024;
        public static final int jewelphotoshoot=0x7f07001b;
        public static final int jobs=0x7f07004d;
        public static final int levelup=0x7f070020;
        public static final int lipstickbooth=0x7f070019;
        public static final int missedday_1=0x7f07004e;
        public static final int missedday_2=0x7f07004f;
        public static final int movieactress=0x7f07002c;
        public static final int galnofen_apiKey=0x7f070001;
        public static final int newseasonsphotoshoot=0x7f07001c;
        public static final int nonetwork=0x7f070014;
        public static final int notenoughenergy=0x7f070031;
        public static final int notenoughpoints=0x7f07002d;
        public static final int nothanks=0x7f070025;
        public static final int one_free_token=0x7f07000b;
        public static final int outoftokens=0x7f07000f;
        public static final int pasta=0x7f070038;
        public static final int perfumeproducticon=0x7f07001f;
        public static final int points=0x7f07004c;
        public static final int prizes=0x7f07000c;
        public static final int quest0text=0x7f070040;
        public static final int quest1text=0x7f070041;
        public static final int quest2text=0x7f070042;
        public static final int quest3text=0x7f070043;
        public static final int quest4text=0x7f070044;
        public static final int quest5text=0x7f070045;
        public static final int quest6text=0x7f070046;
        public static final int quest7text=0x7f070047;
        public static final int quest8text=0x7f070048;
        public static final int quest9text=0x7f070049;
        public static final int questscomplete=0x7f07004b;
        public static final int rate=0x7f070021;
        public static final int rateme=0x7f070022;
        public static final int receivedgift_1=0x7f070050;
        public static final int receivedgift_2=0x7f070051;
        public static final int requirement=0x7f07002f;
        public static final int runwayqueen=0x7f07002a;
        public static final int sandwich=0x7f070037;
        public static final int spa=0x7f070034;
        public static final int tapface=0x7f07003e;
        public static final int teenagermag=0x7f07001a;
        public static final int tut1_1_agency_2=0x7f070002;
        public static final int tut1_2_agency=0x7f070003;
        public static final int tut2_1_shop_entered=0x7f070004;
        public static final int tut3_1_leftshop=0x7f070005;
        public static final int tut5_1_street=0x7f070006;
        public static final int tut5_2_agency=0x7f070007;
        public static final int tut6_1_job=0x7f070008;
        public static final int tut6_2_job=0x7f070009;
        public static final int tut6_3_job=0x7f07000a;
        public static final int tvtalkshow=0x7f07001e;
    }
}
