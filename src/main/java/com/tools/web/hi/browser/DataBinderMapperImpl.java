/*
 * Turns a layout resource id plus the tag on an inflated root view into the generated data-binding
 * object for one of 155 layouts. The static block fills INTERNAL_LAYOUT_ID_LOOKUP, keyed by
 * R.layout id, with internal numbers 1 to 155. getDataBinder reads that number, picks one of four
 * switch methods by blocks of fifty, and the switch builds a binding only if the tag equals that
 * layout's "layout/<name>_0" string. getLayoutId goes the other way, from a tag back to an
 * R.layout id through reflection, and returns 0 for tags this mapper does not own. The table is
 * shared static state, written only in the static block here.
 */
package com.tools.web.hi.browser;

import ai.LayoutIdNames;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.AboutBindingImpl;
import binding.ActivityAiCenterBinding;
import app.ui.binding.AiChatBindingImpl;
import app.ui.binding.ListFragmentBindingImpl;
import app.ui.binding.BookmarkBinding;
import app.ui.binding.BookmarkEditBindingImpl;
import app.ui.binding.BookmarkFolderBinding;
import app.ui.binding.FolderSelectBinding;
import app.ui.binding.PagerScreenBindingImpl;
import app.ui.binding.GestureVideoBinding;
import app.ui.binding.CameraBindingImpl;
import app.ui.binding.DownloadFragmentBinding;
import app.ui.binding.DownloadGuideBindingImpl;
import binding.ActivityDownloadHistoryBinding;
import app.ui.binding.FeedbackBindingImpl;
import app.ui.binding.FileCategoryBindingImpl;
import app.ui.binding.FocusBinding;
import app.ui.binding.FocusDemoBindingImpl;
import app.ui.binding.FocusGuideBindingImpl;
import app.ui.binding.BrowserHomeBinding;
import binding.ActivityFragmentBinding;
import binding.ActivityGuideFragmentBinding;
import app.ui.binding.HistoryBinding;
import app.ui.binding.InitBindingImpl;
import app.ui.binding.InitFirstBindingImpl;
import app.ui.binding.LanguageSelectBindingImpl;
import app.ui.binding.LoginFragmentBinding;
import app.ui.binding.MainContentBinding;
import app.ui.binding.MeFragmentBindingImpl;
import app.ui.binding.NewsPageBinding;
import app.ui.binding.PagerBinding;
import app.ui.binding.BrowserFragmentBinding;
import app.ui.binding.PdfFileListBindingImpl;
import app.ui.binding.PdfReaderBindingImpl;
import app.ui.binding.PayBinding;
import app.ui.binding.SearchFragmentBinding;
import app.ui.binding.ShortVideoBinding;
import app.ui.binding.ShortVideoFragmentBindingImpl;
import app.ui.binding.SwitchBindingImpl;
import app.ui.binding.NotiTestBinding;
import app.ui.binding.MainFragmentBindingImpl;
import app.ui.binding.ListFabBinding;
import app.ui.binding.TranslateFragmentBinding;
import app.ui.binding.ActivityTransChatBindingImpl;
import app.ui.binding.PayFragmentBindingImpl;
import app.ui.binding.WeatherDetailBinding;
import app.ui.binding.WebFragmentBindingImpl;
import app.ui.binding.WebStoreBindingImpl;
import app.ui.binding.WebViewBindingImpl;
import app.ui.binding.PlainBindingImpl;
import app.ui.binding.BookmarkItemBinding;
import app.ui.binding.BrowserSettingsBinding;
import app.ui.binding.ButtonBarBinding;
import app.ui.binding.ButtonTextBinding;
import app.ui.binding.CameraDlgBinding;
import app.ui.binding.CameraPermissionBinding;
import app.ui.binding.ClearCacheBindingImpl;
import app.ui.binding.DialogScoreSelectBindingImpl;
import app.ui.binding.DetectDialogBindingImpl;
import binding.DialogAddBookmarkBinding;
import app.ui.binding.DialogBinding;
import app.ui.binding.DialogButtonsBindingImpl;
import app.ui.binding.DownloadDateBinding;
import app.ui.binding.DownloadDialogBindingImpl;
import app.ui.binding.DownloadFileItemBinding;
import app.ui.binding.DownloadHeadBinding;
import app.ui.binding.DownloadListBinding;
import app.ui.binding.DownloadTipsBindingImpl;
import app.ui.binding.EditDialogBinding;
import app.ui.binding.EmptyWebSitesBinding;
import app.ui.binding.FileBottomBinding;
import app.ui.binding.FileLineBinding;
import app.ui.binding.FileMediaItemBinding;
import app.ui.binding.FileRecentItemBinding;
import app.ui.binding.FileTabBinding;
import app.ui.binding.FileTabsBinding;
import app.ui.binding.FocusDemoDialogBindingImpl;
import app.ui.binding.FolderItemBinding;
import app.ui.binding.FormBinding;
import app.ui.binding.ItemPdfFileAdBindingImpl;
import app.ui.binding.HeadPagerBindingImpl;
import app.ui.binding.HistoryContentBinding;
import app.ui.binding.HistoryTimeBinding;
import app.ui.binding.HomeBinding;
import app.ui.binding.ToolsDialogBindingImpl;
import app.ui.binding.FragmentTabHomeBindingImpl;
import app.ui.binding.ImageTextItemBinding;
import app.ui.binding.DialogInputBindingImpl;
import app.ui.binding.ProfileCardBindingImpl;
import app.ui.binding.ItemCardBinding;
import app.ui.binding.BaseItemCardBindingImpl;
import app.ui.binding.ItemHomeAdBinding;
import app.ui.binding.ItemSettingBinding;
import app.ui.binding.KeypadBindingImpl;
import app.ui.binding.LabelTextBinding;
import app.ui.binding.LanguageSelectHeadBinding;
import app.ui.binding.LanguageSelectItemBinding;
import app.ui.binding.LinearGroupBinding;
import app.ui.binding.ListItemBinding;
import app.ui.binding.ItemDownloadHistoryBindingImpl;
import app.ui.binding.ListItemBindingImpl;
import app.ui.binding.LoadMoreBinding;
import app.ui.binding.LoginDialogBindingImpl;
import app.ui.binding.LongClickMenuBinding;
import app.ui.binding.MenuListBinding;
import app.ui.binding.NavigationItemBinding;
import app.ui.binding.NewsCardBinding;
import app.ui.binding.NewsItemBindingImpl;
import app.ui.binding.NoVideoBindingImpl;
import app.ui.binding.PdfListBinding;
import app.ui.binding.PendingCardBinding;
import app.ui.binding.PlayerControlBinding;
import app.ui.binding.RecyclerItemBinding;
import app.ui.binding.RecyclerLayoutBinding;
import app.ui.binding.ScoreDialogBindingImpl;
import app.ui.binding.ScoreViewBinding;
import app.ui.binding.SearchRecommendBinding;
import app.ui.binding.SearchTipBinding;
import app.ui.binding.SectionHeaderBinding;
import app.ui.binding.SelectItemBinding;
import app.ui.binding.BaseImageTextBindingImpl;
import app.ui.binding.SettingsBinding;
import app.ui.binding.SettingsPanelBindingImpl;
import app.ui.binding.SettingsRowBinding;
import app.ui.binding.SettingsSwitchBinding;
import app.ui.binding.DialogLkImageBindingImpl;
import app.ui.binding.ShareCardBinding;
import app.ui.binding.ShimmerBinding;
import app.ui.binding.ShortVideoListBindingImpl;
import app.ui.binding.PlayerItemBindingImpl;
import app.ui.binding.SimpleItemBinding;
import app.ui.binding.SpreadBinding;
import app.ui.binding.StatsBinding;
import app.ui.binding.StatsItemBinding;
import app.ui.binding.SwitchEmptyBinding;
import app.ui.binding.SwitchPageItemBinding;
import app.ui.binding.TableInfoBinding;
import app.ui.binding.TextBinding;
import app.ui.binding.TextItemBinding;
import app.ui.binding.TipsItemBinding;
import app.ui.binding.TitleItemBinding;
import app.ui.binding.ItemAiChatSystemBindingImpl;
import app.ui.binding.TitleTextBinding;
import app.ui.binding.DialogDownloadLicenceBindingImpl;
import app.ui.binding.TodayItemBinding;
import app.ui.binding.ToolItemBinding;
import app.ui.binding.TranslateChatBinding;
import app.ui.binding.VideoFileItemBinding;
import app.ui.binding.VideoListItemBindingImpl;
import app.ui.binding.VideoPlayerBinding;
import app.ui.binding.VideoResoItemBinding;
import app.ui.binding.WebPageBindingImpl;
import app.ui.binding.WebSiteCategoryHeaderBinding;
import app.ui.binding.WebSiteDetailBinding;
import app.ui.binding.WebSiteHeadBinding;

import app.callback.EnumNames;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclass of the data binding library's DataBinderMapper, so every public method here overrides a
 * library hook except createBindingForTag, which is an extra public static helper. The class keeps
 * no instance state: everything it needs lives in the static lookup table and the switch
 * statements, so any number of instances behave identically. Adding a layout means three
 * coordinated edits: a LAYOUT_ constant with the next free number, a put line in the static block,
 * and a case in whichever switch method owns that number's block of fifty.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal layout numbers run from 1 to 155 with no gaps, in the same order as the static
     * block. Zero is deliberately never used, because SparseIntArray.get returns 0 for a missing
     * key, and getDataBinder and getLayoutId treat 0 as "not a layout of this mapper". Renumbering
     * a constant also means changing its put line, because the lines for 1 through 130 write the
     * number as a literal rather than naming the constant.
     */
    private static final int LAYOUT_ACTIVITYABOUT = 1;
    private static final int LAYOUT_ACTIVITYAICENTER = 2;
    private static final int LAYOUT_ACTIVITYAICHAT = 3;
    private static final int LAYOUT_ACTIVITYALLMEDIAFILE = 4;
    private static final int LAYOUT_ACTIVITYBOOKMARK = 5;
    private static final int LAYOUT_ACTIVITYBOOKMARKEDIT = 6;
    private static final int LAYOUT_ACTIVITYBOOKMARKFOLDERCREATE = 7;
    private static final int LAYOUT_ACTIVITYBOOKMARKSELECTFOLDER = 8;
    private static final int LAYOUT_ACTIVITYBROWSEPHOTO = 9;
    private static final int LAYOUT_ACTIVITYBROWSEVIDEO = 10;
    private static final int LAYOUT_ACTIVITYCAMERATRANS = 11;
    private static final int LAYOUT_ACTIVITYDOWNLOAD = 12;
    private static final int LAYOUT_ACTIVITYDOWNLOADGUIDE = 13;
    private static final int LAYOUT_ACTIVITYDOWNLOADHISTORY = 14;
    private static final int LAYOUT_ACTIVITYFEEDBACK = 15;
    private static final int LAYOUT_ACTIVITYFILECATEGORY = 16;
    private static final int LAYOUT_ACTIVITYFOCUS = 17;
    private static final int LAYOUT_ACTIVITYFOCUSDEMO = 18;
    private static final int LAYOUT_ACTIVITYFOCUSGUIDE = 19;
    private static final int LAYOUT_ACTIVITYFOCUSRESULT = 20;
    private static final int LAYOUT_ACTIVITYFRAGMENT = 21;
    private static final int LAYOUT_ACTIVITYGUIDEFRAGMENT = 22;
    private static final int LAYOUT_ACTIVITYHISTORY = 23;
    private static final int LAYOUT_ACTIVITYINIT = 24;
    private static final int LAYOUT_ACTIVITYINITFIRST = 25;
    private static final int LAYOUT_ACTIVITYLANGUAGESELECT = 26;
    private static final int LAYOUT_ACTIVITYLOGIN = 27;
    private static final int LAYOUT_ACTIVITYMAIN = 28;
    private static final int LAYOUT_ACTIVITYME = 29;
    private static final int LAYOUT_ACTIVITYNEWSDETAIL = 30;
    private static final int LAYOUT_ACTIVITYNEWSLIST = 31;
    private static final int LAYOUT_ACTIVITYNEWSMID = 32;
    private static final int LAYOUT_ACTIVITYPDFFILE = 33;
    private static final int LAYOUT_ACTIVITYPDFREADER = 34;
    private static final int LAYOUT_ACTIVITYSALE = 35;
    private static final int LAYOUT_ACTIVITYSEARCH = 36;
    private static final int LAYOUT_ACTIVITYSHORTUSER = 37;
    private static final int LAYOUT_ACTIVITYSHORTVIDEO = 38;
    private static final int LAYOUT_ACTIVITYSWITCH = 39;
    private static final int LAYOUT_ACTIVITYTESTNOTIFY = 40;
    private static final int LAYOUT_ACTIVITYTODAYHISTORYDETAIL = 41;
    private static final int LAYOUT_ACTIVITYTODAYHISTORYLIST = 42;
    private static final int LAYOUT_ACTIVITYTRANS = 43;
    private static final int LAYOUT_ACTIVITYTRANSCHAT = 44;
    private static final int LAYOUT_ACTIVITYVIP = 45;
    private static final int LAYOUT_ACTIVITYWEATHER = 46;
    private static final int LAYOUT_ACTIVITYWEB = 47;
    private static final int LAYOUT_ACTIVITYWEBSTORE = 48;
    private static final int LAYOUT_ACTIVITYWELCOMEWEBVIEW = 49;
    /**
     * Value 50 is the last number handled by internalGetViewDataBinding0, because (50 - 1) / 50 is
     * 0 in integer division.
     */
    private static final int LAYOUT_DIALOGADDBOOKMARK = 50;
    /**
     * 51 starts the second block: (51 - 1) / 50 = 1, which sends it to internalGetViewDataBinding1
     * even though the dialog layouts began one number earlier at 50.
     */
    private static final int LAYOUT_DIALOGCAMERATRANS = 51;
    private static final int LAYOUT_DIALOGCLEARCACHE = 52;
    private static final int LAYOUT_DIALOGCLIPBOARD = 53;
    private static final int LAYOUT_DIALOGCOMMON = 54;
    private static final int LAYOUT_DIALOGCOMMONSINGLE = 55;
    private static final int LAYOUT_DIALOGDETECTLINK = 56;
    private static final int LAYOUT_DIALOGDETECTVIDEO = 57;
    private static final int LAYOUT_DIALOGDOWNLOADLICENCE = 58;
    private static final int LAYOUT_DIALOGDOWNLOADSUCCESS = 59;
    private static final int LAYOUT_DIALOGDOWNLOADTIP = 60;
    private static final int LAYOUT_DIALOGDPLK = 61;
    private static final int LAYOUT_DIALOGFILEOPEN = 62;
    private static final int LAYOUT_DIALOGFILEOPERATION = 63;
    private static final int LAYOUT_DIALOGFILEPROPERTY = 64;
    private static final int LAYOUT_DIALOGFOCUSDEMO = 65;
    private static final int LAYOUT_DIALOGGUIDENOTIFY = 66;
    private static final int LAYOUT_DIALOGLANGUAGESELECT = 67;
    private static final int LAYOUT_DIALOGLKALL = 68;
    private static final int LAYOUT_DIALOGLKIMAGE = 69;
    private static final int LAYOUT_DIALOGLKIMAGELINK = 70;
    private static final int LAYOUT_DIALOGLKLINK = 71;
    private static final int LAYOUT_DIALOGLOCATIONPERMISSION = 72;
    private static final int LAYOUT_DIALOGLOGIN = 73;
    private static final int LAYOUT_DIALOGLOGINREQUIRED = 74;
    private static final int LAYOUT_DIALOGLONGCLICK = 75;
    private static final int LAYOUT_DIALOGNEWSREPORT = 76;
    private static final int LAYOUT_DIALOGNOVIDEO = 77;
    private static final int LAYOUT_DIALOGPDFFILEDETAIL = 78;
    private static final int LAYOUT_DIALOGPLAYLIST = 79;
    private static final int LAYOUT_DIALOGQUITNOTIFY = 80;
    private static final int LAYOUT_DIALOGRENAME = 81;
    private static final int LAYOUT_DIALOGREQCAMERAPERMISSION = 82;
    private static final int LAYOUT_DIALOGREQMIC = 83;
    private static final int LAYOUT_DIALOGREQSTORAGEPERMISSION = 84;
    private static final int LAYOUT_DIALOGSCORE = 85;
    private static final int LAYOUT_DIALOGSCORERATING = 86;
    private static final int LAYOUT_DIALOGSCORESELECT = 87;
    private static final int LAYOUT_DIALOGSEARCHENGINESELECT = 88;
    private static final int LAYOUT_DIALOGSETDEFAULTBROWSER = 89;
    private static final int LAYOUT_DIALOGSPEAK = 90;
    private static final int LAYOUT_DIALOGSSLERRORSINGLE = 91;
    private static final int LAYOUT_DIALOGTOOLS = 92;
    private static final int LAYOUT_DIALOGTRANSSPEECHSETTING = 93;
    private static final int LAYOUT_DIALOGVIDEOREPORT = 94;
    private static final int LAYOUT_DIALOGVIP = 95;
    private static final int LAYOUT_DIALOGWEBVIEW = 96;
    private static final int LAYOUT_DIALOGWHYLOGINREQUIRED = 97;
    /**
     * The fragment layouts 98 to 102 straddle two blocks: 98, 99 and 100 are cases of
     * internalGetViewDataBinding1, while 101 and 102 are cases of createBindingForTag.
     */
    private static final int LAYOUT_FRAGMENTFILE = 98;
    private static final int LAYOUT_FRAGMENTNEWSITEM = 99;
    /**
     * 100 is the top of block 1: (100 - 1) / 50 = 1.
     */
    private static final int LAYOUT_FRAGMENTTABHOME = 100;
    /**
     * 101 opens block 2, which getDataBinder hands to the public createBindingForTag rather than
     * to a private helper: (101 - 1) / 50 = 2.
     */
    private static final int LAYOUT_FRAGMENTTABPLAYER = 101;
    private static final int LAYOUT_FRAGMENTTABSHORT = 102;
    /**
     * The seven item_ai_chat layouts take consecutive numbers 103 to 109, and each one has its own
     * case and its own exact tag string in createBindingForTag.
     */
    private static final int LAYOUT_ITEMAICHATLOADING = 103;
    private static final int LAYOUT_ITEMAICHATPREVIEW = 104;
    private static final int LAYOUT_ITEMAICHATRECEIVE = 105;
    private static final int LAYOUT_ITEMAICHATSEND = 106;
    private static final int LAYOUT_ITEMAICHATSYSTEM = 107;
    private static final int LAYOUT_ITEMAICHATTIPS = 108;
    private static final int LAYOUT_ITEMAICHATTOPIC = 109;
    private static final int LAYOUT_ITEMBOOKMARK = 110;
    private static final int LAYOUT_ITEMBOOKMARKSELECTFOLDER = 111;
    private static final int LAYOUT_ITEMDOWNLOADFILE = 112;
    private static final int LAYOUT_ITEMDOWNLOADHISTORY = 113;
    private static final int LAYOUT_ITEMHISTORY = 114;
    private static final int LAYOUT_ITEMHISTORYHEAD = 115;
    private static final int LAYOUT_ITEMHOMEAD = 116;
    private static final int LAYOUT_ITEMHOMENEWSLISTITEM = 117;
    private static final int LAYOUT_ITEMHOMENEWSPAGEITEM = 118;
    private static final int LAYOUT_ITEMHOMETODAYLISTITEM = 119;
    private static final int LAYOUT_ITEMLANGSELCONTENT = 120;
    private static final int LAYOUT_ITEMLANGSELHEADER = 121;
    private static final int LAYOUT_ITEMNAVIGATIONVIEW = 122;
    private static final int LAYOUT_ITEMNEWSLISTITEM = 123;
    private static final int LAYOUT_ITEMPDFFILE = 124;
    private static final int LAYOUT_ITEMPDFFILEAD = 125;
    private static final int LAYOUT_ITEMSEARCHRECOMMEND = 126;
    private static final int LAYOUT_ITEMSEARCHTIP = 127;
    private static final int LAYOUT_ITEMSHORTUSER = 128;
    private static final int LAYOUT_ITEMSHORTUSERHEAD = 129;
    private static final int LAYOUT_ITEMSHORTVIDEO = 130;
    private static final int LAYOUT_ITEMSHORTVIDEOMEDIA = 131;
    private static final int LAYOUT_ITEMSHORTVIDEOYT = 132;
    private static final int LAYOUT_ITEMTRANSCHATEND = 133;
    private static final int LAYOUT_ITEMTRANSCHATSTART = 134;
    private static final int LAYOUT_ITEMVIDEOFILE = 135;
    private static final int LAYOUT_ITEMVIDEOLIST = 136;
    private static final int LAYOUT_ITEMVIDEORESOLUTION = 137;
    private static final int LAYOUT_ITEMWEBSITEBOTTOM = 138;
    private static final int LAYOUT_ITEMWEBSITECATEGORY = 139;
    private static final int LAYOUT_ITEMWEBSITEDETAIL = 140;
    private static final int LAYOUT_ITEMWEBSITETITLE = 141;
    private static final int LAYOUT_LAYOUTPERMISSIONTIPS = 142;
    private static final int LAYOUT_LAYOUTSWITCHTABITEM = 143;
    private static final int LAYOUT_LAYOUTTEST = 144;
    private static final int LAYOUT_LAYOUTTRANSCHATLIST = 145;
    private static final int LAYOUT_LISTLOADFOOTER = 146;
    private static final int LAYOUT_VIEWCLEARCACHEITEM = 147;
    private static final int LAYOUT_VIEWDOWNLOADDATE = 148;
    private static final int LAYOUT_VIEWDOWNLOADHEAD = 149;
    /**
     * 150 closes block 2: (150 - 1) / 50 = 2.
     */
    private static final int LAYOUT_VIEWEMPTY = 150;
    /**
     * 151 begins block 3, served by internalGetViewDataBinding3: (151 - 1) / 50 = 3.
     */
    private static final int LAYOUT_VIEWFILEHEADER = 151;
    private static final int LAYOUT_VIEWLINEITEM = 152;
    private static final int LAYOUT_VIEWMEDIAITEM = 153;
    private static final int LAYOUT_VIEWRECENTBOTTOM = 154;
    /**
     * 155 is the highest number in use. A layout added as 156 would still land in block 3, since
     * (156 - 1) / 50 = 3, so it would need a case only in internalGetViewDataBinding3 plus a put
     * line. A number of 201 or more would give block 4, which getDataBinder's default branch turns
     * into null.
     */
    private static final int LAYOUT_VIEWRECENTITEM = 155;
    /**
     * Maps an R.layout resource id (the key) to its internal number (the value). The initial
     * capacity of 155 equals the number of put calls in the static block, so filling it needs no
     * regrowth. The field is public and mutable; within this class it is written only in the
     * static block and read everywhere else. A key that was never put reads as 0 through get,
     * which every caller here treats as an unknown layout.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(155);

    static {
        // Keys are the generated R.layout constants, whose actual values are assigned by the
        // build; only the right-hand numbers are fixed in this file. Each right-hand value must
        // equal the LAYOUT_ constant for the same layout name, because the switches match on that
        // constant while this table is what converts a resource id into it. If two puts ever
        // shared a key, SparseIntArray.put would keep only the later value.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_center, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_chat, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_media_file, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bookmark, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bookmark_edit, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bookmark_folder_create, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bookmark_select_folder, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_browse_photo, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_browse_video, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_trans, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_guide, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_history, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_category, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_focus, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_focus_demo, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_focus_guide, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_focus_result, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fragment, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_fragment, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_init, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_init_first, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language_select, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_me, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_detail, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_list, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_mid, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_file, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_reader, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sale, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_short_user, 37);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_short_video, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch, 39);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_notify, 40);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_today_history_detail, 41);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_today_history_list, 42);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trans, 43);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trans_chat, 44);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, 45);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weather, 46);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, 47);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webstore, 48);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome_webview, 49);
        // dialog_add_bookmark, number 50, is the last entry of block 0, so its binding comes from
        // internalGetViewDataBinding0 together with the activities; blocks are split purely by
        // number, not by the kind of layout.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_bookmark, 50);
        // From dialog_camera_trans, number 51, the remaining dialogs belong to block 1 and are
        // handled by internalGetViewDataBinding1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_camera_trans, 51);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_clear_cache, 52);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_clipboard, 53);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common, 54);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_single, 55);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_detect_link, 56);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_detect_video, 57);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_licence, 58);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_success, 59);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_tip, 60);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dplk, 61);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_file_open, 62);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_file_operation, 63);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_file_property, 64);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_focus_demo, 65);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_guide_notify, 66);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_language_select, 67);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lk_all, 68);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lk_image, 69);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lk_image_link, 70);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lk_link, 71);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_location_permission, 72);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login, 73);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_required, 74);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_long_click, 75);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_news_report, 76);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_no_video, 77);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pdf_file_detail, 78);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_playlist, 79);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_quit_notify, 80);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rename, 81);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_req_camera_permission, 82);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_req_mic, 83);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_req_storage_permission, 84);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_score, 85);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_score_rating, 86);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_score_select, 87);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_search_engine_select, 88);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_set_default_browser, 89);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_speak, 90);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ssl_error_single, 91);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tools, 92);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_trans_speech_setting, 93);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_report, 94);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip, 95);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_webview, 96);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_why_login_required, 97);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file, 98);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_item, 99);
        // fragment_tab_home (100) and fragment_tab_player (101) are neighbours by name but fall in
        // different blocks, so their cases live in internalGetViewDataBinding1 and
        // createBindingForTag respectively.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_home, 100);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_player, 101);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_short, 102);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_chat_loading, 103);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_chat_preview, 104);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_chat_receive, 105);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_chat_send, 106);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_chat_system, 107);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_chat_tips, 108);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_chat_topic, 109);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bookmark, 110);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bookmark_select_folder, 111);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_file, 112);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_history, 113);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history, 114);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_head, 115);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_ad, 116);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_news_list_item, 117);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_news_pageitem, 118);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_today_list_item, 119);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lang_sel_content, 120);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lang_sel_header, 121);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_navigation_view, 122);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_list_item, 123);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pdf_file, 124);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pdf_file_ad, 125);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_recommend, 126);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_tip, 127);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_short_user, 128);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_short_user_head, 129);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_short_video, 130);
        // From item_short_video_media onward the value is written through its LAYOUT_ constant
        // instead of a literal; both forms store the same int, for example
        // LAYOUT_ITEMSHORTVIDEOMEDIA is 131, so lookups behave identically either way.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_short_video_media, LAYOUT_ITEMSHORTVIDEOMEDIA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_short_video_yt, LAYOUT_ITEMSHORTVIDEOYT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trans_chat_end, LAYOUT_ITEMTRANSCHATEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trans_chat_start, LAYOUT_ITEMTRANSCHATSTART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_file, LAYOUT_ITEMVIDEOFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_list, LAYOUT_ITEMVIDEOLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_resolution, LAYOUT_ITEMVIDEORESOLUTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_website_bottom, LAYOUT_ITEMWEBSITEBOTTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_website_category, LAYOUT_ITEMWEBSITECATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_website_detail, LAYOUT_ITEMWEBSITEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_website_title, LAYOUT_ITEMWEBSITETITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_permission_tips, LAYOUT_LAYOUTPERMISSIONTIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_switch_tab_item, LAYOUT_LAYOUTSWITCHTABITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_test, LAYOUT_LAYOUTTEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trans_chat_list, LAYOUT_LAYOUTTRANSCHATLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_load_footer, LAYOUT_LISTLOADFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_clear_cache_item, LAYOUT_VIEWCLEARCACHEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_download_date, LAYOUT_VIEWDOWNLOADDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_download_head, LAYOUT_VIEWDOWNLOADHEAD);
        // view_empty, number 150, is the last layout served by createBindingForTag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty, LAYOUT_VIEWEMPTY);
        // view_file_header, number 151, is the first layout whose binding comes from
        // internalGetViewDataBinding3.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_file_header, LAYOUT_VIEWFILEHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_line_item, LAYOUT_VIEWLINEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_media_item, LAYOUT_VIEWMEDIAITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_recent_bottom, LAYOUT_VIEWRECENTBOTTOM);
        // The final put fills the 155th slot, matching both LAYOUT_VIEWRECENTITEM and the capacity
        // passed to the SparseIntArray constructor.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_recent_item, LAYOUT_VIEWRECENTITEM);
    }

    /**
     * Builds the binding for internal numbers 101 to 150, the third block in getDataBinder's
     * dispatch. Its parameters come in the order view, number, tag, unlike the private helpers
     * which take tag, view, number, so getDataBinder passes (root, i, tag) here. Each case
     * requires the exact "layout/<name>_0" tag; because equals is called on the string literal, a
     * null or non-String tag fails the match and reaches the throw rather than causing a
     * NullPointerException. A number outside 101 to 150 falls to default and yields null.
     */
    public static ViewDataBinding createBindingForTag(View view, int i, Object object) {
        // The switch works on the internal number, not on the resource id, so a caller must
        // translate the id through INTERNAL_LAYOUT_ID_LOOKUP before calling this method.
        switch (i) {
            // Example: a root inflated from fragment_tab_player arrives as i = 101 with tag
            // "layout/fragment_tab_player_0" and gets a HomeBinding. Which class each layout
            // receives is fixed only by these cases and does not follow from the layout name, so
            // the case itself is the reference for that pairing.
            case LAYOUT_FRAGMENTTABPLAYER:
                if ("layout/fragment_tab_player_0".equals(object)) {
                    return new HomeBinding(view);
                }
                // Only the suffix _0 is accepted; "layout/fragment_tab_player_1", or the tag of
                // any other layout, throws here instead of falling back to null, so a root whose
                // tag disagrees with the layout number passed in is rejected. The fixed message
                // text and the received tag are handed to EnumNames.concatWithObject to form the
                // exception message.
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for fragment_tab_player is invalid. Received: ", object));
            case LAYOUT_FRAGMENTTABSHORT:
                if ("layout/fragment_tab_short_0".equals(object)) {
                    return new ShortVideoListBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for fragment_tab_short is invalid. Received: ", object));
            // Numbers 103 to 109 cover the item_ai_chat layouts; each case compares against its
            // own tag string, so two of these layouts can never be bound with each other's root.
            case LAYOUT_ITEMAICHATLOADING:
                if ("layout/item_ai_chat_loading_0".equals(object)) {
                    return new ButtonBarBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_ai_chat_loading is invalid. Received: ", object));
            case LAYOUT_ITEMAICHATPREVIEW:
                if ("layout/item_ai_chat_preview_0".equals(object)) {
                    return new PlainBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_ai_chat_preview is invalid. Received: ", object));
            case LAYOUT_ITEMAICHATRECEIVE:
                if ("layout/item_ai_chat_receive_0".equals(object)) {
                    return new TitleItemBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_ai_chat_receive is invalid. Received: ", object));
            case LAYOUT_ITEMAICHATSEND:
                if ("layout/item_ai_chat_send_0".equals(object)) {
                    return new TextItemBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_ai_chat_send is invalid. Received: ", object));
            case LAYOUT_ITEMAICHATSYSTEM:
                if ("layout/item_ai_chat_system_0".equals(object)) {
                    return new ItemAiChatSystemBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_ai_chat_system is invalid. Received: ", object));
            case LAYOUT_ITEMAICHATTIPS:
                if ("layout/item_ai_chat_tips_0".equals(object)) {
                    return new TextBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_ai_chat_tips is invalid. Received: ", object));
            case LAYOUT_ITEMAICHATTOPIC:
                if ("layout/item_ai_chat_topic_0".equals(object)) {
                    return new BaseItemCardBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_ai_chat_topic is invalid. Received: ", object));
            // item_bookmark (110) and item_bookmark_select_folder (111) are separate cases with
            // separate tag strings, so a root tagged for one is rejected when the layout number of
            // the other is passed.
            case LAYOUT_ITEMBOOKMARK:
                if ("layout/item_bookmark_0".equals(object)) {
                    return new BookmarkItemBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_bookmark is invalid. Received: ", object));
            case LAYOUT_ITEMBOOKMARKSELECTFOLDER:
                if ("layout/item_bookmark_select_folder_0".equals(object)) {
                    return new ImageTextItemBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_bookmark_select_folder is invalid. Received: ", object));
            case LAYOUT_ITEMDOWNLOADFILE:
                if ("layout/item_download_file_0".equals(object)) {
                    return new DownloadFileItemBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_download_file is invalid. Received: ", object));
            // item_download_history builds ItemDownloadHistoryBindingImpl here, while the screen
            // layout activity_download_history is handled in internalGetViewDataBinding0 with a
            // different class; the two do not share a case.
            case LAYOUT_ITEMDOWNLOADHISTORY:
                if ("layout/item_download_history_0".equals(object)) {
                    return new ItemDownloadHistoryBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_download_history is invalid. Received: ", object));
            case LAYOUT_ITEMHISTORY:
                if ("layout/item_history_0".equals(object)) {
                    return new HistoryContentBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_history is invalid. Received: ", object));
            case LAYOUT_ITEMHISTORYHEAD:
                if ("layout/item_history_head_0".equals(object)) {
                    return new HistoryTimeBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_history_head is invalid. Received: ", object));
            case LAYOUT_ITEMHOMEAD:
                if ("layout/item_home_ad_0".equals(object)) {
                    return new ItemHomeAdBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_home_ad is invalid. Received: ", object));
            case LAYOUT_ITEMHOMENEWSLISTITEM:
                if ("layout/item_home_news_list_item_0".equals(object)) {
                    return new NewsItemBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_home_news_list_item is invalid. Received: ", object));
            case LAYOUT_ITEMHOMENEWSPAGEITEM:
                if ("layout/item_home_news_pageitem_0".equals(object)) {
                    return new HeadPagerBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_home_news_pageitem is invalid. Received: ", object));
            case LAYOUT_ITEMHOMETODAYLISTITEM:
                if ("layout/item_home_today_list_item_0".equals(object)) {
                    return new TodayItemBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_home_today_list_item is invalid. Received: ", object));
            // item_lang_sel_content (120) and item_lang_sel_header (121) get different binding
            // classes, so a list that mixes both rows receives a distinct binding type for each.
            case LAYOUT_ITEMLANGSELCONTENT:
                if ("layout/item_lang_sel_content_0".equals(object)) {
                    return new LanguageSelectItemBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_lang_sel_content is invalid. Received: ", object));
            case LAYOUT_ITEMLANGSELHEADER:
                if ("layout/item_lang_sel_header_0".equals(object)) {
                    return new LanguageSelectHeadBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_lang_sel_header is invalid. Received: ", object));
            case LAYOUT_ITEMNAVIGATIONVIEW:
                if ("layout/item_navigation_view_0".equals(object)) {
                    return new NavigationItemBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_navigation_view is invalid. Received: ", object));
            // item_news_list_item (123) and item_home_news_list_item (117) are separate layouts
            // with separate cases and tags; a root from one is rejected under the other's number.
            case LAYOUT_ITEMNEWSLISTITEM:
                if ("layout/item_news_list_item_0".equals(object)) {
                    return new ItemSettingBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_news_list_item is invalid. Received: ", object));
            case LAYOUT_ITEMPDFFILE:
                if ("layout/item_pdf_file_0".equals(object)) {
                    return new PdfListBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_pdf_file is invalid. Received: ", object));
            // item_pdf_file_ad (125) follows item_pdf_file (124) and has its own class; both need
            // their own tag, so a root tagged "layout/item_pdf_file_0" passed with number 125
            // throws.
            case LAYOUT_ITEMPDFFILEAD:
                if ("layout/item_pdf_file_ad_0".equals(object)) {
                    return new ItemPdfFileAdBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_pdf_file_ad is invalid. Received: ", object));
            case LAYOUT_ITEMSEARCHRECOMMEND:
                if ("layout/item_search_recommend_0".equals(object)) {
                    return new SearchRecommendBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_search_recommend is invalid. Received: ", object));
            case LAYOUT_ITEMSEARCHTIP:
                if ("layout/item_search_tip_0".equals(object)) {
                    return new SearchTipBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_search_tip is invalid. Received: ", object));
            case LAYOUT_ITEMSHORTUSER:
                if ("layout/item_short_user_0".equals(object)) {
                    return new ShareCardBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_short_user is invalid. Received: ", object));
            case LAYOUT_ITEMSHORTUSERHEAD:
                if ("layout/item_short_user_head_0".equals(object)) {
                    return new NewsCardBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_short_user_head is invalid. Received: ", object));
            case LAYOUT_ITEMSHORTVIDEO:
                if ("layout/item_short_video_0".equals(object)) {
                    return new PlayerControlBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_short_video is invalid. Received: ", object));
            // The three item_short_video layouts (130, 131, 132) each map to a different binding
            // class and a different tag string, so they cannot be substituted for one another.
            case LAYOUT_ITEMSHORTVIDEOMEDIA:
                if ("layout/item_short_video_media_0".equals(object)) {
                    return new PlayerItemBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_short_video_media is invalid. Received: ", object));
            case LAYOUT_ITEMSHORTVIDEOYT:
                if ("layout/item_short_video_yt_0".equals(object)) {
                    return new VideoPlayerBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_short_video_yt is invalid. Received: ", object));
            // item_trans_chat_end (133) and item_trans_chat_start (134) sit next to each other but
            // build unrelated classes, so a change to one pairing does not touch the other.
            case LAYOUT_ITEMTRANSCHATEND:
                if ("layout/item_trans_chat_end_0".equals(object)) {
                    return new FolderItemBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_trans_chat_end is invalid. Received: ", object));
            case LAYOUT_ITEMTRANSCHATSTART:
                if ("layout/item_trans_chat_start_0".equals(object)) {
                    return new BaseImageTextBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_trans_chat_start is invalid. Received: ", object));
            case LAYOUT_ITEMVIDEOFILE:
                if ("layout/item_video_file_0".equals(object)) {
                    return new VideoFileItemBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_video_file is invalid. Received: ", object));
            case LAYOUT_ITEMVIDEOLIST:
                if ("layout/item_video_list_0".equals(object)) {
                    return new VideoListItemBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_video_list is invalid. Received: ", object));
            case LAYOUT_ITEMVIDEORESOLUTION:
                if ("layout/item_video_resolution_0".equals(object)) {
                    return new VideoResoItemBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_video_resolution is invalid. Received: ", object));
            // The four item_website layouts, 138 to 141, each pair with their own binding class
            // and exact tag string.
            case LAYOUT_ITEMWEBSITEBOTTOM:
                if ("layout/item_website_bottom_0".equals(object)) {
                    return new EmptyWebSitesBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_website_bottom is invalid. Received: ", object));
            case LAYOUT_ITEMWEBSITECATEGORY:
                if ("layout/item_website_category_0".equals(object)) {
                    return new WebSiteCategoryHeaderBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_website_category is invalid. Received: ", object));
            case LAYOUT_ITEMWEBSITEDETAIL:
                if ("layout/item_website_detail_0".equals(object)) {
                    return new WebSiteDetailBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_website_detail is invalid. Received: ", object));
            case LAYOUT_ITEMWEBSITETITLE:
                if ("layout/item_website_title_0".equals(object)) {
                    return new WebSiteHeadBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for item_website_title is invalid. Received: ", object));
            case LAYOUT_LAYOUTPERMISSIONTIPS:
                if ("layout/layout_permission_tips_0".equals(object)) {
                    return new SettingsRowBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for layout_permission_tips is invalid. Received: ", object));
            case LAYOUT_LAYOUTSWITCHTABITEM:
                if ("layout/layout_switch_tab_item_0".equals(object)) {
                    return new SwitchPageItemBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for layout_switch_tab_item is invalid. Received: ", object));
            // layout_test (144) is bound like any other layout here, through its own tag
            // "layout/layout_test_0".
            case LAYOUT_LAYOUTTEST:
                if ("layout/layout_test_0".equals(object)) {
                    return new KeypadBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for layout_test is invalid. Received: ", object));
            case LAYOUT_LAYOUTTRANSCHATLIST:
                if ("layout/layout_trans_chat_list_0".equals(object)) {
                    return new TranslateChatBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for layout_trans_chat_list is invalid. Received: ", object));
            case LAYOUT_LISTLOADFOOTER:
                if ("layout/list_load_footer_0".equals(object)) {
                    return new LoadMoreBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for list_load_footer is invalid. Received: ", object));
            case LAYOUT_VIEWCLEARCACHEITEM:
                if ("layout/view_clear_cache_item_0".equals(object)) {
                    return new SelectItemBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for view_clear_cache_item is invalid. Received: ", object));
            case LAYOUT_VIEWDOWNLOADDATE:
                if ("layout/view_download_date_0".equals(object)) {
                    return new DownloadDateBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for view_download_date is invalid. Received: ", object));
            case LAYOUT_VIEWDOWNLOADHEAD:
                if ("layout/view_download_head_0".equals(object)) {
                    return new DownloadHeadBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for view_download_head is invalid. Received: ", object));
            // view_empty is number 150, the highest this method handles; the next layout,
            // view_file_header at 151, is routed to internalGetViewDataBinding3 by getDataBinder's
            // arithmetic.
            case LAYOUT_VIEWEMPTY:
                if ("layout/view_empty_0".equals(object)) {
                    return new SwitchEmptyBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for view_empty is invalid. Received: ", object));
            // Reached only when the method is called directly with a number outside 101 to 150;
            // getDataBinder routes exactly that range here.
            default:
                return null;
        }
    }

    /**
     * Returns the extra mappers the data binding library should consult besides this one; the list
     * holds only the androidx base adapters mapper. A fresh list and a fresh mapper are created on
     * each call, so a caller may keep or alter the result without affecting later calls.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The argument 5 is only an initial capacity; the list ends up holding a single element.
        ArrayList arrayList = new ArrayList(5);
        // The fully qualified name is needed because the library mapper has the same simple name,
        // DataBinderMapperImpl, as this class.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Translates a numeric binding-variable id into its name by looking the id up in
     * LayoutIdNames.names and casting the result to String.
     */
    @Override
    public final String convertBrIdToString(int id) {
        // A null lookup result passes through the cast unchanged, while a non-String entry would
        // throw ClassCastException at this line.
        return (String) LayoutIdNames.names.get(id);
    }

    /**
     * The layout id for a root tag "layout/<name>_0", or 0 when the tag names no layout of this
     * mapper (DataBindingUtil.bind reads it).
     */
    @Override
    public final int getLayoutId(String tag) {
        // All three conditions lead to 0, the value callers read as "not one of this mapper's
        // layouts". Passing both string checks guarantees at least 9 characters, since "layout/"
        // itself cannot end in "_0", so the substring below always has its begin index 7 no
        // greater than its end index and cannot throw.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // 7 is the length of "layout/" and the last 2 characters are "_0". For
            // "layout/activity_about_0", which has 23 characters, substring(7, 21) gives
            // "activity_about", which is then read as a static int field of R.layout; getInt(null)
            // works because the field is static and needs no instance.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A layout that exists in R.layout but was never put into INTERNAL_LAYOUT_ID_LOOKUP
            // reads as 0 there and is reported as 0 too, so this mapper only claims tags for its
            // own 155 layouts. For a claimed tag the result is the resource id, not the internal
            // number.
            return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /**
     * Entry point for a layout with a single root: translates the resource id to the internal
     * number, checks the root's tag, and delegates to the method that owns that number's block. It
     * returns null when the layout is not in the table, throws RuntimeException when the layout is
     * known but the root carries no tag, and otherwise returns a new binding or lets the handler's
     * IllegalArgumentException escape when the tag belongs to a different layout.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId) {
        // An id missing from the table reads as 0, so unknown layouts drop out at the next check
        // before the root's tag is ever examined.
        int i = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (i <= 0) {
            return null;
        }
        // The tag is read only after the layout is known to be one of ours; a null tag on one of
        // our layouts therefore leads to the RuntimeException at the end rather than to a silent
        // null.
        Object tag = root.getTag();
        if (tag != null) {
            // Bindings are split into groups of 50 layouts each
            switch ((i - 1) / 50) {
                // (i - 1) / 50 maps 1..50 to 0, 51..100 to 1, 101..150 to 2 and 151..155 to 3;
                // subtracting 1 first keeps 50, 100 and 150 in the lower block. Example:
                // R.layout.dialog_rename looks up to 81, (81 - 1) / 50 = 1, so
                // internalGetViewDataBinding1 handles it and a "layout/dialog_rename_0" tag yields
                // DialogInputBindingImpl.
                case 0:
                    return internalGetViewDataBinding0(tag, root, i);
                case 1:
                    return internalGetViewDataBinding1(tag, root, i);
                case 2:
                    // Argument order differs from the other three branches: createBindingForTag
                    // takes (view, number, tag) while the private helpers take (tag, view,
                    // number).
                    return createBindingForTag(root, i, tag);
                case 3:
                    return internalGetViewDataBinding3(tag, root, i);
                // No number in the table produces this branch, since 155 gives block 3; it would
                // only be reached by a number of 201 or more.
                default:
                    return null;
            }
        }
        // Reached only when the layout is one of ours and root.getTag() returned null.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Handles layouts inflated as several roots. It never builds a binding: it returns null when
     * the array is empty, when the layout id is not in the table, or when the first root has a
     * tag, and throws RuntimeException only when the layout is ours and the first root's tag is
     * null. Only roots[0] is inspected; the tags of later roots are never read.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] roots, int layoutId) {
        // The conditions are evaluated left to right with short-circuiting, so an empty array
        // returns before roots[0] is touched and cannot raise an index error, and an unknown
        // layout returns before any tag is read.
        if (roots.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || roots[0].getTag() != null) {
            return null;
        }
        // Same message as the single-root overload, so both paths report a missing tag in the same
        // words.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Handles internal numbers 1 to 50: the activity layouts from activity_about through
     * activity_welcome_webview plus dialog_add_bookmark. Parameters are (tag, view, number). Each
     * case accepts only the exact "layout/<name>_0" string for its own layout and otherwise throws
     * IllegalArgumentException, and equals is called on the literal so a non-String tag simply
     * fails the match. Numbers outside 1 to 50 return null.
     */
    private static ViewDataBinding internalGetViewDataBinding0(Object object, View view, int i) {
        switch (i) {
            // Example: R.layout.activity_about looks up to 1, and (1 - 1) / 50 = 0 makes
            // getDataBinder call this method; a tag of "layout/activity_about_0" then yields an
            // AboutBindingImpl, while any other tag throws.
            case LAYOUT_ACTIVITYABOUT:
                if ("layout/activity_about_0".equals(object)) {
                    return new AboutBindingImpl(view);
                }
                // A mismatch throws rather than returning null: by this point the tag is known to
                // be non-null and the layout id is known to be ours, so a different tag means the
                // root does not come from the layout the caller named.
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_about is invalid. Received: ", object));
            // This case, along with those for activity_download_history, activity_fragment,
            // activity_guide_fragment and dialog_add_bookmark, constructs a class imported from
            // the binding package rather than app.ui.binding; the switch treats them alike because
            // it only returns a ViewDataBinding.
            case LAYOUT_ACTIVITYAICENTER:
                if ("layout/activity_ai_center_0".equals(object)) {
                    return new ActivityAiCenterBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_ai_center is invalid. Received: ", object));
            case LAYOUT_ACTIVITYAICHAT:
                if ("layout/activity_ai_chat_0".equals(object)) {
                    return new AiChatBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_ai_chat is invalid. Received: ", object));
            case LAYOUT_ACTIVITYALLMEDIAFILE:
                if ("layout/activity_all_media_file_0".equals(object)) {
                    return new ListFragmentBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_all_media_file is invalid. Received: ", object));
            case LAYOUT_ACTIVITYBOOKMARK:
                if ("layout/activity_bookmark_0".equals(object)) {
                    return new BookmarkBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_bookmark is invalid. Received: ", object));
            case LAYOUT_ACTIVITYBOOKMARKEDIT:
                if ("layout/activity_bookmark_edit_0".equals(object)) {
                    return new BookmarkEditBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_bookmark_edit is invalid. Received: ", object));
            case LAYOUT_ACTIVITYBOOKMARKFOLDERCREATE:
                if ("layout/activity_bookmark_folder_create_0".equals(object)) {
                    return new BookmarkFolderBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_bookmark_folder_create is invalid. Received: ", object));
            case LAYOUT_ACTIVITYBOOKMARKSELECTFOLDER:
                if ("layout/activity_bookmark_select_folder_0".equals(object)) {
                    return new FolderSelectBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_bookmark_select_folder is invalid. Received: ", object));
            case LAYOUT_ACTIVITYBROWSEPHOTO:
                if ("layout/activity_browse_photo_0".equals(object)) {
                    return new PagerScreenBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_browse_photo is invalid. Received: ", object));
            case LAYOUT_ACTIVITYBROWSEVIDEO:
                if ("layout/activity_browse_video_0".equals(object)) {
                    return new GestureVideoBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_browse_video is invalid. Received: ", object));
            case LAYOUT_ACTIVITYCAMERATRANS:
                if ("layout/activity_camera_trans_0".equals(object)) {
                    return new CameraBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_camera_trans is invalid. Received: ", object));
            // activity_download (12), activity_download_guide (13) and activity_download_history
            // (14) share a prefix but each has its own tag string and class; the literal
            // comparison is exact, not a prefix match.
            case LAYOUT_ACTIVITYDOWNLOAD:
                if ("layout/activity_download_0".equals(object)) {
                    return new DownloadFragmentBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_download is invalid. Received: ", object));
            case LAYOUT_ACTIVITYDOWNLOADGUIDE:
                if ("layout/activity_download_guide_0".equals(object)) {
                    return new DownloadGuideBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_download_guide is invalid. Received: ", object));
            case LAYOUT_ACTIVITYDOWNLOADHISTORY:
                if ("layout/activity_download_history_0".equals(object)) {
                    return new ActivityDownloadHistoryBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_download_history is invalid. Received: ", object));
            case LAYOUT_ACTIVITYFEEDBACK:
                if ("layout/activity_feedback_0".equals(object)) {
                    return new FeedbackBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_feedback is invalid. Received: ", object));
            case LAYOUT_ACTIVITYFILECATEGORY:
                if ("layout/activity_file_category_0".equals(object)) {
                    return new FileCategoryBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_file_category is invalid. Received: ", object));
            case LAYOUT_ACTIVITYFOCUS:
                if ("layout/activity_focus_0".equals(object)) {
                    return new FocusBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_focus is invalid. Received: ", object));
            case LAYOUT_ACTIVITYFOCUSDEMO:
                if ("layout/activity_focus_demo_0".equals(object)) {
                    return new FocusDemoBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_focus_demo is invalid. Received: ", object));
            case LAYOUT_ACTIVITYFOCUSGUIDE:
                if ("layout/activity_focus_guide_0".equals(object)) {
                    return new FocusGuideBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_focus_guide is invalid. Received: ", object));
            // activity_focus_result is number 20, the last of the four focus layouts 17 to 20, and
            // each of them gets a distinct class.
            case LAYOUT_ACTIVITYFOCUSRESULT:
                if ("layout/activity_focus_result_0".equals(object)) {
                    return new BrowserHomeBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_focus_result is invalid. Received: ", object));
            case LAYOUT_ACTIVITYFRAGMENT:
                if ("layout/activity_fragment_0".equals(object)) {
                    return new ActivityFragmentBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_fragment is invalid. Received: ", object));
            case LAYOUT_ACTIVITYGUIDEFRAGMENT:
                if ("layout/activity_guide_fragment_0".equals(object)) {
                    return new ActivityGuideFragmentBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_guide_fragment is invalid. Received: ", object));
            case LAYOUT_ACTIVITYHISTORY:
                if ("layout/activity_history_0".equals(object)) {
                    return new HistoryBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_history is invalid. Received: ", object));
            case LAYOUT_ACTIVITYINIT:
                if ("layout/activity_init_0".equals(object)) {
                    return new InitBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_init is invalid. Received: ", object));
            case LAYOUT_ACTIVITYINITFIRST:
                if ("layout/activity_init_first_0".equals(object)) {
                    return new InitFirstBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_init_first is invalid. Received: ", object));
            case LAYOUT_ACTIVITYLANGUAGESELECT:
                if ("layout/activity_language_select_0".equals(object)) {
                    return new LanguageSelectBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_language_select is invalid. Received: ", object));
            case LAYOUT_ACTIVITYLOGIN:
                if ("layout/activity_login_0".equals(object)) {
                    return new LoginFragmentBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_login is invalid. Received: ", object));
            // activity_main is number 28; like every case here it depends on the root being tagged
            // "layout/activity_main_0", so a root lacking that exact tag cannot produce this
            // binding.
            case LAYOUT_ACTIVITYMAIN:
                if ("layout/activity_main_0".equals(object)) {
                    return new MainContentBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_main is invalid. Received: ", object));
            case LAYOUT_ACTIVITYME:
                if ("layout/activity_me_0".equals(object)) {
                    return new MeFragmentBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_me is invalid. Received: ", object));
            case LAYOUT_ACTIVITYNEWSDETAIL:
                if ("layout/activity_news_detail_0".equals(object)) {
                    return new NewsPageBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_news_detail is invalid. Received: ", object));
            case LAYOUT_ACTIVITYNEWSLIST:
                if ("layout/activity_news_list_0".equals(object)) {
                    return new PagerBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_news_list is invalid. Received: ", object));
            case LAYOUT_ACTIVITYNEWSMID:
                if ("layout/activity_news_mid_0".equals(object)) {
                    return new BrowserFragmentBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_news_mid is invalid. Received: ", object));
            case LAYOUT_ACTIVITYPDFFILE:
                if ("layout/activity_pdf_file_0".equals(object)) {
                    return new PdfFileListBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_pdf_file is invalid. Received: ", object));
            case LAYOUT_ACTIVITYPDFREADER:
                if ("layout/activity_pdf_reader_0".equals(object)) {
                    return new PdfReaderBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_pdf_reader is invalid. Received: ", object));
            case LAYOUT_ACTIVITYSALE:
                if ("layout/activity_sale_0".equals(object)) {
                    return new PayBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_sale is invalid. Received: ", object));
            case LAYOUT_ACTIVITYSEARCH:
                if ("layout/activity_search_0".equals(object)) {
                    return new SearchFragmentBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_search is invalid. Received: ", object));
            case LAYOUT_ACTIVITYSHORTUSER:
                if ("layout/activity_short_user_0".equals(object)) {
                    return new ShortVideoBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_short_user is invalid. Received: ", object));
            case LAYOUT_ACTIVITYSHORTVIDEO:
                if ("layout/activity_short_video_0".equals(object)) {
                    return new ShortVideoFragmentBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_short_video is invalid. Received: ", object));
            case LAYOUT_ACTIVITYSWITCH:
                if ("layout/activity_switch_0".equals(object)) {
                    return new SwitchBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_switch is invalid. Received: ", object));
            case LAYOUT_ACTIVITYTESTNOTIFY:
                if ("layout/activity_test_notify_0".equals(object)) {
                    return new NotiTestBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_test_notify is invalid. Received: ", object));
            // The two today_history activities, 41 and 42, map to different classes, so a detail
            // root and a list root cannot share a binding type.
            case LAYOUT_ACTIVITYTODAYHISTORYDETAIL:
                if ("layout/activity_today_history_detail_0".equals(object)) {
                    return new MainFragmentBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_today_history_detail is invalid. Received: ", object));
            case LAYOUT_ACTIVITYTODAYHISTORYLIST:
                if ("layout/activity_today_history_list_0".equals(object)) {
                    return new ListFabBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_today_history_list is invalid. Received: ", object));
            case LAYOUT_ACTIVITYTRANS:
                if ("layout/activity_trans_0".equals(object)) {
                    return new TranslateFragmentBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_trans is invalid. Received: ", object));
            case LAYOUT_ACTIVITYTRANSCHAT:
                if ("layout/activity_trans_chat_0".equals(object)) {
                    return new ActivityTransChatBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_trans_chat is invalid. Received: ", object));
            case LAYOUT_ACTIVITYVIP:
                if ("layout/activity_vip_0".equals(object)) {
                    return new PayFragmentBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_vip is invalid. Received: ", object));
            case LAYOUT_ACTIVITYWEATHER:
                if ("layout/activity_weather_0".equals(object)) {
                    return new WeatherDetailBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_weather is invalid. Received: ", object));
            case LAYOUT_ACTIVITYWEB:
                if ("layout/activity_web_0".equals(object)) {
                    return new WebFragmentBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_web is invalid. Received: ", object));
            case LAYOUT_ACTIVITYWEBSTORE:
                if ("layout/activity_webstore_0".equals(object)) {
                    return new WebStoreBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_webstore is invalid. Received: ", object));
            case LAYOUT_ACTIVITYWELCOMEWEBVIEW:
                if ("layout/activity_welcome_webview_0".equals(object)) {
                    return new WebViewBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for activity_welcome_webview is invalid. Received: ", object));
            // dialog_add_bookmark, number 50, is the last case of this block: (50 - 1) / 50 = 0
            // still routes it here even though the other dialogs live in
            // internalGetViewDataBinding1.
            case LAYOUT_DIALOGADDBOOKMARK:
                if ("layout/dialog_add_bookmark_0".equals(object)) {
                    return new DialogAddBookmarkBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_add_bookmark is invalid. Received: ", object));
            // Numbers 51 and above never arrive from getDataBinder, so this null only appears for
            // a direct call with another number.
            default:
                return null;
        }
    }

    /**
     * Handles internal numbers 51 to 100: the dialog layouts from dialog_camera_trans through
     * dialog_why_login_required and the fragments fragment_file, fragment_news_item and
     * fragment_tab_home. It follows the same (tag, view, number) order and the same tag rule as
     * internalGetViewDataBinding0: an exact "layout/<name>_0" match builds the binding, any other
     * tag throws IllegalArgumentException, and a number outside the block returns null.
     */
    private static ViewDataBinding internalGetViewDataBinding1(Object object, View view, int i) {
        switch (i) {
            // (51 - 1) / 50 = 1 routes the lowest number of this block here; a
            // "layout/dialog_camera_trans_0" tag gives CameraDlgBinding.
            case LAYOUT_DIALOGCAMERATRANS:
                if ("layout/dialog_camera_trans_0".equals(object)) {
                    return new CameraDlgBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_camera_trans is invalid. Received: ", object));
            case LAYOUT_DIALOGCLEARCACHE:
                if ("layout/dialog_clear_cache_0".equals(object)) {
                    return new ClearCacheBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_clear_cache is invalid. Received: ", object));
            case LAYOUT_DIALOGCLIPBOARD:
                if ("layout/dialog_clipboard_0".equals(object)) {
                    return new TitleTextBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_clipboard is invalid. Received: ", object));
            // dialog_common (54) and dialog_common_single (55) are separate layouts with separate
            // classes; a root tagged for one throws when the other's number is passed.
            case LAYOUT_DIALOGCOMMON:
                if ("layout/dialog_common_0".equals(object)) {
                    return new DialogButtonsBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_common is invalid. Received: ", object));
            case LAYOUT_DIALOGCOMMONSINGLE:
                if ("layout/dialog_common_single_0".equals(object)) {
                    return new ButtonTextBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_common_single is invalid. Received: ", object));
            case LAYOUT_DIALOGDETECTLINK:
                if ("layout/dialog_detect_link_0".equals(object)) {
                    return new ProfileCardBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_detect_link is invalid. Received: ", object));
            case LAYOUT_DIALOGDETECTVIDEO:
                if ("layout/dialog_detect_video_0".equals(object)) {
                    return new DetectDialogBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_detect_video is invalid. Received: ", object));
            case LAYOUT_DIALOGDOWNLOADLICENCE:
                if ("layout/dialog_download_licence_0".equals(object)) {
                    return new DialogDownloadLicenceBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_download_licence is invalid. Received: ", object));
            case LAYOUT_DIALOGDOWNLOADSUCCESS:
                if ("layout/dialog_download_success_0".equals(object)) {
                    return new DownloadDialogBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_download_success is invalid. Received: ", object));
            case LAYOUT_DIALOGDOWNLOADTIP:
                if ("layout/dialog_download_tip_0".equals(object)) {
                    return new DownloadTipsBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_download_tip is invalid. Received: ", object));
            case LAYOUT_DIALOGDPLK:
                if ("layout/dialog_dplk_0".equals(object)) {
                    return new DialogBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_dplk is invalid. Received: ", object));
            case LAYOUT_DIALOGFILEOPEN:
                if ("layout/dialog_file_open_0".equals(object)) {
                    return new LinearGroupBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_file_open is invalid. Received: ", object));
            case LAYOUT_DIALOGFILEOPERATION:
                if ("layout/dialog_file_operation_0".equals(object)) {
                    return new PendingCardBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_file_operation is invalid. Received: ", object));
            case LAYOUT_DIALOGFILEPROPERTY:
                if ("layout/dialog_file_property_0".equals(object)) {
                    return new TableInfoBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_file_property is invalid. Received: ", object));
            case LAYOUT_DIALOGFOCUSDEMO:
                if ("layout/dialog_focus_demo_0".equals(object)) {
                    return new FocusDemoDialogBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_focus_demo is invalid. Received: ", object));
            case LAYOUT_DIALOGGUIDENOTIFY:
                if ("layout/dialog_guide_notify_0".equals(object)) {
                    return new ListItemBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_guide_notify is invalid. Received: ", object));
            case LAYOUT_DIALOGLANGUAGESELECT:
                if ("layout/dialog_language_select_0".equals(object)) {
                    return new RecyclerItemBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_language_select is invalid. Received: ", object));
            // The four dialog_lk layouts, 68 to 71, each have their own tag and class;
            // dialog_lk_image_link (70) is not matched by the dialog_lk_image (69) case because
            // the comparison is exact.
            case LAYOUT_DIALOGLKALL:
                if ("layout/dialog_lk_all_0".equals(object)) {
                    return new SettingsSwitchBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_lk_all is invalid. Received: ", object));
            case LAYOUT_DIALOGLKIMAGE:
                if ("layout/dialog_lk_image_0".equals(object)) {
                    return new DialogLkImageBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_lk_image is invalid. Received: ", object));
            case LAYOUT_DIALOGLKIMAGELINK:
                if ("layout/dialog_lk_image_link_0".equals(object)) {
                    return new SettingsBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_lk_image_link is invalid. Received: ", object));
            case LAYOUT_DIALOGLKLINK:
                if ("layout/dialog_lk_link_0".equals(object)) {
                    return new ToolItemBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_lk_link is invalid. Received: ", object));
            case LAYOUT_DIALOGLOCATIONPERMISSION:
                if ("layout/dialog_location_permission_0".equals(object)) {
                    return new LabelTextBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_location_permission is invalid. Received: ", object));
            case LAYOUT_DIALOGLOGIN:
                if ("layout/dialog_login_0".equals(object)) {
                    return new LoginDialogBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_login is invalid. Received: ", object));
            case LAYOUT_DIALOGLOGINREQUIRED:
                if ("layout/dialog_login_required_0".equals(object)) {
                    return new TipsItemBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_login_required is invalid. Received: ", object));
            case LAYOUT_DIALOGLONGCLICK:
                if ("layout/dialog_long_click_0".equals(object)) {
                    return new LongClickMenuBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_long_click is invalid. Received: ", object));
            case LAYOUT_DIALOGNEWSREPORT:
                if ("layout/dialog_news_report_0".equals(object)) {
                    return new EditDialogBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_news_report is invalid. Received: ", object));
            case LAYOUT_DIALOGNOVIDEO:
                if ("layout/dialog_no_video_0".equals(object)) {
                    return new NoVideoBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_no_video is invalid. Received: ", object));
            case LAYOUT_DIALOGPDFFILEDETAIL:
                if ("layout/dialog_pdf_file_detail_0".equals(object)) {
                    return new MenuListBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_pdf_file_detail is invalid. Received: ", object));
            case LAYOUT_DIALOGPLAYLIST:
                if ("layout/dialog_playlist_0".equals(object)) {
                    return new BrowserSettingsBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_playlist is invalid. Received: ", object));
            // dialog_quit_notify builds ListItemBindingImpl while dialog_guide_notify (66) builds
            // ListItemBinding; these are distinct classes, so editing one case leaves the other
            // unchanged.
            case LAYOUT_DIALOGQUITNOTIFY:
                if ("layout/dialog_quit_notify_0".equals(object)) {
                    return new ListItemBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_quit_notify is invalid. Received: ", object));
            case LAYOUT_DIALOGRENAME:
                if ("layout/dialog_rename_0".equals(object)) {
                    return new DialogInputBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_rename is invalid. Received: ", object));
            // The three permission request dialogs, 82 to 84, map to three different classes even
            // though their layouts are named alike.
            case LAYOUT_DIALOGREQCAMERAPERMISSION:
                if ("layout/dialog_req_camera_permission_0".equals(object)) {
                    return new CameraPermissionBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_req_camera_permission is invalid. Received: ", object));
            case LAYOUT_DIALOGREQMIC:
                if ("layout/dialog_req_mic_0".equals(object)) {
                    return new SectionHeaderBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_req_mic is invalid. Received: ", object));
            case LAYOUT_DIALOGREQSTORAGEPERMISSION:
                if ("layout/dialog_req_storage_permission_0".equals(object)) {
                    return new SimpleItemBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_req_storage_permission is invalid. Received: ", object));
            // dialog_score, dialog_score_rating and dialog_score_select (85 to 87) each get their
            // own class and their own exact tag.
            case LAYOUT_DIALOGSCORE:
                if ("layout/dialog_score_0".equals(object)) {
                    return new ScoreDialogBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_score is invalid. Received: ", object));
            case LAYOUT_DIALOGSCORERATING:
                if ("layout/dialog_score_rating_0".equals(object)) {
                    return new ScoreViewBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_score_rating is invalid. Received: ", object));
            case LAYOUT_DIALOGSCORESELECT:
                if ("layout/dialog_score_select_0".equals(object)) {
                    return new DialogScoreSelectBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_score_select is invalid. Received: ", object));
            case LAYOUT_DIALOGSEARCHENGINESELECT:
                if ("layout/dialog_search_engine_select_0".equals(object)) {
                    return new RecyclerLayoutBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_search_engine_select is invalid. Received: ", object));
            case LAYOUT_DIALOGSETDEFAULTBROWSER:
                if ("layout/dialog_set_default_browser_0".equals(object)) {
                    return new ItemCardBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_set_default_browser is invalid. Received: ", object));
            case LAYOUT_DIALOGSPEAK:
                if ("layout/dialog_speak_0".equals(object)) {
                    return new SpreadBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_speak is invalid. Received: ", object));
            case LAYOUT_DIALOGSSLERRORSINGLE:
                if ("layout/dialog_ssl_error_single_0".equals(object)) {
                    return new StatsBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_ssl_error_single is invalid. Received: ", object));
            case LAYOUT_DIALOGTOOLS:
                if ("layout/dialog_tools_0".equals(object)) {
                    return new ToolsDialogBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_tools is invalid. Received: ", object));
            case LAYOUT_DIALOGTRANSSPEECHSETTING:
                if ("layout/dialog_trans_speech_setting_0".equals(object)) {
                    return new SettingsPanelBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_trans_speech_setting is invalid. Received: ", object));
            case LAYOUT_DIALOGVIDEOREPORT:
                if ("layout/dialog_video_report_0".equals(object)) {
                    return new FormBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_video_report is invalid. Received: ", object));
            case LAYOUT_DIALOGVIP:
                if ("layout/dialog_vip_0".equals(object)) {
                    return new ShimmerBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_vip is invalid. Received: ", object));
            case LAYOUT_DIALOGWEBVIEW:
                if ("layout/dialog_webview_0".equals(object)) {
                    return new WebPageBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_webview is invalid. Received: ", object));
            case LAYOUT_DIALOGWHYLOGINREQUIRED:
                if ("layout/dialog_why_login_required_0".equals(object)) {
                    return new StatsItemBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for dialog_why_login_required is invalid. Received: ", object));
            // fragment_file (98) and fragment_news_item (99) are the first fragments of this
            // block; fragment_tab_player and fragment_tab_short, at 101 and 102, belong to
            // createBindingForTag instead.
            case LAYOUT_FRAGMENTFILE:
                if ("layout/fragment_file_0".equals(object)) {
                    return new FileTabBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for fragment_file is invalid. Received: ", object));
            case LAYOUT_FRAGMENTNEWSITEM:
                if ("layout/fragment_news_item_0".equals(object)) {
                    return new DownloadListBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for fragment_news_item is invalid. Received: ", object));
            // fragment_tab_home, number 100, is the last case of this block, since (100 - 1) / 50
            // = 1.
            case LAYOUT_FRAGMENTTABHOME:
                if ("layout/fragment_tab_home_0".equals(object)) {
                    return new FragmentTabHomeBindingImpl(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for fragment_tab_home is invalid. Received: ", object));
            // Numbers outside 51 to 100 never come from getDataBinder, so this null only appears
            // for a direct call with another number.
            default:
                return null;
        }
    }

    /**
     * Handles internal numbers 151 to 155, the five view layouts from view_file_header to
     * view_recent_item, using the same (tag, view, number) order and exact-tag rule as the other
     * helpers. getDataBinder would also route numbers up to 200 here, so a layout added as 156
     * needs its case in this switch.
     */
    private static ViewDataBinding internalGetViewDataBinding3(Object object, View view, int i) {
        switch (i) {
            // (151 - 1) / 50 = 3: R.layout.view_file_header looks up to 151, and a
            // "layout/view_file_header_0" tag gives FileTabsBinding.
            case LAYOUT_VIEWFILEHEADER:
                if ("layout/view_file_header_0".equals(object)) {
                    return new FileTabsBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for view_file_header is invalid. Received: ", object));
            case LAYOUT_VIEWLINEITEM:
                if ("layout/view_line_item_0".equals(object)) {
                    return new FileLineBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for view_line_item is invalid. Received: ", object));
            case LAYOUT_VIEWMEDIAITEM:
                if ("layout/view_media_item_0".equals(object)) {
                    return new FileMediaItemBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for view_media_item is invalid. Received: ", object));
            // view_recent_bottom (154) and view_recent_item (155) are separate layouts with
            // separate classes and tags.
            case LAYOUT_VIEWRECENTBOTTOM:
                if ("layout/view_recent_bottom_0".equals(object)) {
                    return new FileBottomBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for view_recent_bottom is invalid. Received: ", object));
            case LAYOUT_VIEWRECENTITEM:
                if ("layout/view_recent_item_0".equals(object)) {
                    return new FileRecentItemBinding(view);
                }
                throw new IllegalArgumentException(EnumNames.concatWithObject("The tag for view_recent_item is invalid. Received: ", object));
            // Any number other than 151 to 155 returns null; getDataBinder only sends this method
            // numbers from 151 upward, so within the table that means none.
            default:
                return null;
        }
    }
}
