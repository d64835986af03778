/*
 * Picks and builds the binding object for an inflated layout, and answers the name and id lookups
 * the data binding runtime asks of a mapper. INTERNAL_LAYOUT_ID_LOOKUP first turns a layout
 * resource id into a dense number from 1 to 117. getDataBinder then splits that number into blocks
 * of fifty and passes it to one of three switch methods, which check the root view's tag before
 * constructing the matching binding. getLayoutId runs the other way, from tag string to resource
 * id, and convertBrIdToString turns a variable number into its name. All tables are static, filled
 * once at class initialization, and not written afterwards.
 */
package com.drabelix.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabelix.android.databinding.ActivityGuideBindingImpl;
import com.drabelix.android.databinding.ActivityLoginBindingImpl;
import com.drabelix.android.databinding.ActivityMainBindingImpl;
import com.drabelix.android.databinding.ActivityRemoveaccountBindingImpl;
import com.drabelix.android.databinding.DialogAddCommentBindingImpl;
import com.drabelix.android.databinding.DialogAdvertisBindingImpl;
import com.drabelix.android.databinding.DialogBuyClazzBindingImpl;
import com.drabelix.android.databinding.DialogCanuseCouponBindingImpl;
import com.drabelix.android.databinding.DialogGetcourseBindingImpl;
import com.drabelix.android.databinding.DialogRecordingBindingImpl;
import com.drabelix.android.databinding.FragmentAboutBindingImpl;
import com.drabelix.android.databinding.FragmentAchievementBindingImpl;
import com.drabelix.android.databinding.FragmentArtBindingImpl;
import com.drabelix.android.databinding.FragmentArtDetailBindingImpl;
import com.drabelix.android.databinding.FragmentAttentionBindingImpl;
import com.drabelix.android.databinding.FragmentAudioBindingImpl;
import com.drabelix.android.databinding.FragmentAudioListenBindingImpl;
import com.drabelix.android.databinding.FragmentBabyhomeBindingImpl;
import com.drabelix.android.databinding.FragmentBabyhomeCourseBindingImpl;
import com.drabelix.android.databinding.FragmentBabyhomePaitingBindingImpl;
import com.drabelix.android.databinding.FragmentBindingPhoneBindingImpl;
import com.drabelix.android.databinding.FragmentClazzStepsBindingImpl;
import com.drabelix.android.databinding.FragmentCommentDetailBindingImpl;
import com.drabelix.android.databinding.FragmentCouponBindingImpl;
import com.drabelix.android.databinding.FragmentCourseBindingImpl;
import com.drabelix.android.databinding.FragmentCourseDetailBindingImpl;
import com.drabelix.android.databinding.FragmentCourseWatchAddproductionBindingImpl;
import com.drabelix.android.databinding.FragmentCourseWatchBindingImpl;
import com.drabelix.android.databinding.FragmentEdituserinfoBindingImpl;
import com.drabelix.android.databinding.FragmentFansBindingImpl;
import com.drabelix.android.databinding.FragmentFeedbackBindingImpl;
import com.drabelix.android.databinding.FragmentFeedbackListBindingImpl;
import com.drabelix.android.databinding.FragmentImaginationBindingImpl;
import com.drabelix.android.databinding.FragmentImaginationVideoBindingImpl;
import com.drabelix.android.databinding.FragmentIntegralBindingImpl;
import com.drabelix.android.databinding.FragmentLearnBindingImpl;
import com.drabelix.android.databinding.FragmentLivealbumBindingImpl;
import com.drabelix.android.databinding.FragmentLivealbumDetailBindingImpl;
import com.drabelix.android.databinding.FragmentLivealbumPreviewBindingImpl;
import com.drabelix.android.databinding.FragmentLivealbumWatchBindingImpl;
import com.drabelix.android.databinding.FragmentMyAttendanceBindingImpl;
import com.drabelix.android.databinding.FragmentMyBindingImpl;
import com.drabelix.android.databinding.FragmentMyOfflineAddscreenshotBindingImpl;
import com.drabelix.android.databinding.FragmentMyOfflineShotlistBindingImpl;
import com.drabelix.android.databinding.FragmentMyStudentsCampusBindingImpl;
import com.drabelix.android.databinding.FragmentMyStudentsStudentListBindingImpl;
import com.drabelix.android.databinding.FragmentMyclazzBindingImpl;
import com.drabelix.android.databinding.FragmentMycourseBindingImpl;
import com.drabelix.android.databinding.FragmentMymedalBindingImpl;
import com.drabelix.android.databinding.FragmentMymedalHighlightBindingImpl;
import com.drabelix.android.databinding.FragmentMymedalNoneBindingImpl;
import com.drabelix.android.databinding.FragmentNotificationBindingImpl;
import com.drabelix.android.databinding.FragmentNotificationCommentBindingImpl;
import com.drabelix.android.databinding.FragmentNotificationPraiseBindingImpl;
import com.drabelix.android.databinding.FragmentNotificationRemindBindingImpl;
import com.drabelix.android.databinding.FragmentOfflineBindingImpl;
import com.drabelix.android.databinding.FragmentPaintingAddBindingImpl;
import com.drabelix.android.databinding.FragmentPaintingBindingImpl;
import com.drabelix.android.databinding.FragmentPaintingDetailBindingImpl;
import com.drabelix.android.databinding.FragmentPermissionBindingImpl;
import com.drabelix.android.databinding.FragmentPictruebookDetailBindingImpl;
import com.drabelix.android.databinding.FragmentPicturebookBindingImpl;
import com.drabelix.android.databinding.FragmentResetPasswordBindingImpl;
import com.drabelix.android.databinding.FragmentReviewBindingImpl;
import com.drabelix.android.databinding.FragmentReviewListBindingImpl;
import com.drabelix.android.databinding.FragmentRulesWebBindingImpl;
import com.drabelix.android.databinding.FragmentSearchAudioBindingImpl;
import com.drabelix.android.databinding.FragmentSearchBindingImpl;
import com.drabelix.android.databinding.FragmentSearchPicturebookBindingImpl;
import com.drabelix.android.databinding.FragmentSearchProductionBindingImpl;
import com.drabelix.android.databinding.FragmentSearchUserBindingImpl;
import com.drabelix.android.databinding.FragmentSetbabyBindingImpl;
import com.drabelix.android.databinding.FragmentSettingBindingImpl;
import com.drabelix.android.databinding.FragmentShareappBindingImpl;
import com.drabelix.android.databinding.FragmentTeacherStudentWorksBindingImpl;
import com.drabelix.android.databinding.FragmentUserPicturebookBindingImpl;
import com.drabelix.android.databinding.FragmentUserProductionBindingImpl;
import com.drabelix.android.databinding.FragmentUserProductionclientBindingImpl;
import com.drabelix.android.databinding.FragmentUserdetailBindingImpl;
import com.drabelix.android.databinding.LayAchievementItemBindingImpl;
import com.drabelix.android.databinding.LayArtItemBindingImpl;
import com.drabelix.android.databinding.LayAttentionUseritemBindingImpl;
import com.drabelix.android.databinding.LayAudioItemBindingImpl;
import com.drabelix.android.databinding.LayCanuseCouponItemBindingImpl;
import com.drabelix.android.databinding.LayClazzItemBindingImpl;
import com.drabelix.android.databinding.LayClazzItemtopBindingImpl;
import com.drabelix.android.databinding.LayCourseItemBindingImpl;
import com.drabelix.android.databinding.LayCourseItemProductionBindingImpl;
import com.drabelix.android.databinding.LayCourseItemSectionBindingImpl;
import com.drabelix.android.databinding.LayCourseTypeItemBindingImpl;
import com.drabelix.android.databinding.LayFeedbackImgitemBindingImpl;
import com.drabelix.android.databinding.LayFeedbackItemBindingImpl;
import com.drabelix.android.databinding.LayGetcourseItemBindingImpl;
import com.drabelix.android.databinding.LayInformationItemCommentBindingImpl;
import com.drabelix.android.databinding.LayInformationItemCommentChildBindingImpl;
import com.drabelix.android.databinding.LayIntegralItemBindingImpl;
import com.drabelix.android.databinding.LayIntegralNumweekItemBindingImpl;
import com.drabelix.android.databinding.LayLearnMycourseItemBindingImpl;
import com.drabelix.android.databinding.LayLivealbumDetailItemBindingImpl;
import com.drabelix.android.databinding.LayMyBabyItemBindingImpl;
import com.drabelix.android.databinding.LayMyOfflineAddscreenshotListItemBindingImpl;
import com.drabelix.android.databinding.LayMyclazzItemBindingImpl;
import com.drabelix.android.databinding.LayMycouponItemBindingImpl;
import com.drabelix.android.databinding.LayMymedalItemBindingImpl;
import com.drabelix.android.databinding.LayNotificationCommentItemBindingImpl;
import com.drabelix.android.databinding.LayNotificationPraiseItemBindingImpl;
import com.drabelix.android.databinding.LayNotificationRemindItemBindingImpl;
import com.drabelix.android.databinding.LayPaintingItemBindingImpl;
import com.drabelix.android.databinding.LayPictruebookItemBindingImpl;
import com.drabelix.android.databinding.LaySearchAudioItemBindingImpl;
import com.drabelix.android.databinding.LaySearchHistoryItemBindingImpl;
import com.drabelix.android.databinding.LaySearchPicturebookItemBindingImpl;
import com.drabelix.android.databinding.LaySearchUserItemBindingImpl;
import com.drabelix.android.databinding.LayUserdetailProductionItemBindingImpl;
import com.drabelix.android.databinding.LayUserdetailProductionclientItemBindingImpl;
import com.drabelix.android.databinding.LayVocieItemBindingImpl;
import com.drabelix.android.databinding.LayWorkdetailPraiseItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper and overrides its lookup methods. It carries no instance
 * fields, so every instance answers each query the same way and shares the same static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers fill 1 to 117, and each value is used once. Zero is kept free because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder treats any result
   * not above 0 as a layout this mapper does not list.
   */
  private static final int LAYOUT_ACTIVITYGUIDE = 1;
  private static final int LAYOUT_ACTIVITYLOGIN = 2;
  private static final int LAYOUT_ACTIVITYMAIN = 3;
  private static final int LAYOUT_ACTIVITYREMOVEACCOUNT = 4;
  private static final int LAYOUT_DIALOGADDCOMMENT = 5;
  private static final int LAYOUT_DIALOGADVERTIS = 6;
  private static final int LAYOUT_DIALOGBUYCLAZZ = 7;
  private static final int LAYOUT_DIALOGCANUSECOUPON = 8;
  private static final int LAYOUT_DIALOGGETCOURSE = 9;
  private static final int LAYOUT_DIALOGRECORDING = 10;
  /**
   * Numbers follow the character order of the layout file names. activity_ (1 to 4) sorts before
   * dialog_ (5 to 10), which sorts before fragment_ (11 onward) and lay_ (80 onward).
   */
  private static final int LAYOUT_FRAGMENTABOUT = 11;
  private static final int LAYOUT_FRAGMENTACHIEVEMENT = 12;
  private static final int LAYOUT_FRAGMENTART = 13;
  private static final int LAYOUT_FRAGMENTARTDETAIL = 14;
  private static final int LAYOUT_FRAGMENTATTENTION = 15;
  private static final int LAYOUT_FRAGMENTAUDIO = 16;
  private static final int LAYOUT_FRAGMENTAUDIOLISTEN = 17;
  private static final int LAYOUT_FRAGMENTBABYHOME = 18;
  private static final int LAYOUT_FRAGMENTBABYHOMECOURSE = 19;
  private static final int LAYOUT_FRAGMENTBABYHOMEPAITING = 20;
  private static final int LAYOUT_FRAGMENTBINDINGPHONE = 21;
  private static final int LAYOUT_FRAGMENTCLAZZSTEPS = 22;
  private static final int LAYOUT_FRAGMENTCOMMENTDETAIL = 23;
  private static final int LAYOUT_FRAGMENTCOUPON = 24;
  private static final int LAYOUT_FRAGMENTCOURSE = 25;
  private static final int LAYOUT_FRAGMENTCOURSEDETAIL = 26;
  private static final int LAYOUT_FRAGMENTCOURSEWATCH = 27;
  private static final int LAYOUT_FRAGMENTCOURSEWATCHADDPRODUCTION = 28;
  private static final int LAYOUT_FRAGMENTEDITUSERINFO = 29;
  private static final int LAYOUT_FRAGMENTFANS = 30;
  /**
   * fragment_feedback (31) comes just before fragment_feedback_list (32), because a name that
   * begins another sorts ahead of it. The same holds for fragment_course (25) and
   * fragment_course_detail (26).
   */
  private static final int LAYOUT_FRAGMENTFEEDBACK = 31;
  private static final int LAYOUT_FRAGMENTFEEDBACKLIST = 32;
  private static final int LAYOUT_FRAGMENTIMAGINATION = 33;
  private static final int LAYOUT_FRAGMENTIMAGINATIONVIDEO = 34;
  private static final int LAYOUT_FRAGMENTINTEGRAL = 35;
  private static final int LAYOUT_FRAGMENTLEARN = 36;
  private static final int LAYOUT_FRAGMENTLIVEALBUM = 37;
  private static final int LAYOUT_FRAGMENTLIVEALBUMDETAIL = 38;
  private static final int LAYOUT_FRAGMENTLIVEALBUMPREVIEW = 39;
  private static final int LAYOUT_FRAGMENTLIVEALBUMWATCH = 40;
  private static final int LAYOUT_FRAGMENTMY = 41;
  private static final int LAYOUT_FRAGMENTMYATTENDANCE = 42;
  /**
   * fragment_myclazz gets 47 although its constant is declared before the offline and students
   * ones. In character order '_' (0x5F) comes before 'c' (0x63), so every fragment_my_... name
   * ranks ahead of fragment_myclazz. That is why fragment_my_offline_addscreenshot through
   * fragment_my_students_student_list take 43 to 46.
   */
  private static final int LAYOUT_FRAGMENTMYCLAZZ = 47;
  private static final int LAYOUT_FRAGMENTMYCOURSE = 48;
  private static final int LAYOUT_FRAGMENTMYMEDAL = 49;
  /**
   * 50 is the last number of the first block. (50 - 1) / 50 = 0, so fragment_mymedal_highlight is
   * served by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTMYMEDALHIGHLIGHT = 50;
  /**
   * 51 opens the second block. (51 - 1) / 50 = 1, which is why fragment_mymedal_none has its case
   * in internalGetViewDataBinding1 while fragment_mymedal (49) and fragment_mymedal_highlight (50)
   * stay in the first method.
   */
  private static final int LAYOUT_FRAGMENTMYMEDALNONE = 51;
  /**
   * A layout's case must sit in the switch method whose block contains its number. If a number
   * here were moved across the border at 50 without moving its case, getDataBinder would send the
   * id to a method whose default returns null.
   */
  private static final int LAYOUT_FRAGMENTMYOFFLINEADDSCREENSHOT = 43;
  private static final int LAYOUT_FRAGMENTMYOFFLINESHOTLIST = 44;
  private static final int LAYOUT_FRAGMENTMYSTUDENTSCAMPUS = 45;
  private static final int LAYOUT_FRAGMENTMYSTUDENTSSTUDENTLIST = 46;
  /**
   * The notification layouts, 52 to 55, all fall in the second block; for the last of them, (55 -
   * 1) / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTNOTIFICATION = 52;
  private static final int LAYOUT_FRAGMENTNOTIFICATIONCOMMENT = 53;
  private static final int LAYOUT_FRAGMENTNOTIFICATIONPRAISE = 54;
  private static final int LAYOUT_FRAGMENTNOTIFICATIONREMIND = 55;
  private static final int LAYOUT_FRAGMENTOFFLINE = 56;
  private static final int LAYOUT_FRAGMENTPAINTING = 57;
  private static final int LAYOUT_FRAGMENTPAINTINGADD = 58;
  private static final int LAYOUT_FRAGMENTPAINTINGDETAIL = 59;
  private static final int LAYOUT_FRAGMENTPERMISSION = 60;
  private static final int LAYOUT_FRAGMENTPICTRUEBOOKDETAIL = 61;
  private static final int LAYOUT_FRAGMENTPICTUREBOOK = 62;
  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 63;
  private static final int LAYOUT_FRAGMENTREVIEW = 64;
  private static final int LAYOUT_FRAGMENTREVIEWLIST = 65;
  private static final int LAYOUT_FRAGMENTRULESWEB = 66;
  private static final int LAYOUT_FRAGMENTSEARCH = 67;
  private static final int LAYOUT_FRAGMENTSEARCHAUDIO = 68;
  private static final int LAYOUT_FRAGMENTSEARCHPICTUREBOOK = 69;
  private static final int LAYOUT_FRAGMENTSEARCHPRODUCTION = 70;
  private static final int LAYOUT_FRAGMENTSEARCHUSER = 71;
  private static final int LAYOUT_FRAGMENTSETBABY = 72;
  private static final int LAYOUT_FRAGMENTSETTING = 73;
  private static final int LAYOUT_FRAGMENTSHAREAPP = 74;
  private static final int LAYOUT_FRAGMENTTEACHERSTUDENTWORKS = 75;
  private static final int LAYOUT_FRAGMENTUSERPICTUREBOOK = 76;
  private static final int LAYOUT_FRAGMENTUSERPRODUCTION = 77;
  private static final int LAYOUT_FRAGMENTUSERPRODUCTIONCLIENT = 78;
  private static final int LAYOUT_FRAGMENTUSERDETAIL = 79;
  /**
   * Item layouts named lay_ begin at 80. Those from 80 to 100 are handled by the second switch
   * method, and 101 to 117 by the third.
   */
  private static final int LAYOUT_LAYACHIEVEMENTITEM = 80;
  private static final int LAYOUT_LAYARTITEM = 81;
  private static final int LAYOUT_LAYATTENTIONUSERITEM = 82;
  private static final int LAYOUT_LAYAUDIOITEM = 83;
  private static final int LAYOUT_LAYCANUSECOUPONITEM = 84;
  private static final int LAYOUT_LAYCLAZZITEM = 85;
  private static final int LAYOUT_LAYCLAZZITEMTOP = 86;
  private static final int LAYOUT_LAYCOURSEITEM = 87;
  private static final int LAYOUT_LAYCOURSEITEMPRODUCTION = 88;
  private static final int LAYOUT_LAYCOURSEITEMSECTION = 89;
  private static final int LAYOUT_LAYCOURSETYPEITEM = 90;
  private static final int LAYOUT_LAYFEEDBACKIMGITEM = 91;
  private static final int LAYOUT_LAYFEEDBACKITEM = 92;
  private static final int LAYOUT_LAYGETCOURSEITEM = 93;
  private static final int LAYOUT_LAYINFORMATIONITEMCOMMENT = 94;
  private static final int LAYOUT_LAYINFORMATIONITEMCOMMENTCHILD = 95;
  private static final int LAYOUT_LAYINTEGRALITEM = 96;
  private static final int LAYOUT_LAYINTEGRALNUMWEEKITEM = 97;
  private static final int LAYOUT_LAYLEARNMYCOURSEITEM = 98;
  private static final int LAYOUT_LAYLIVEALBUMDETAILITEM = 99;
  /**
   * (100 - 1) / 50 = 1 keeps lay_my_baby_item in internalGetViewDataBinding1, where it is the last
   * case.
   */
  private static final int LAYOUT_LAYMYBABYITEM = 100;
  /**
   * lay_myclazz_item takes 102 rather than 101 for the same reason as fragment_myclazz.
   * lay_my_offline_addscreenshot_list_item has '_' right after lay_my, and '_' sorts ahead of the
   * 'c' in lay_myclazz.
   */
  private static final int LAYOUT_LAYMYCLAZZITEM = 102;
  private static final int LAYOUT_LAYMYCOUPONITEM = 103;
  private static final int LAYOUT_LAYMYMEDALITEM = 104;
  /**
   * 101 is the first number of the third block, since (101 - 1) / 50 = 2. This layout's case
   * therefore opens internalGetViewDataBinding2.
   */
  private static final int LAYOUT_LAYMYOFFLINEADDSCREENSHOTLISTITEM = 101;
  private static final int LAYOUT_LAYNOTIFICATIONCOMMENTITEM = 105;
  private static final int LAYOUT_LAYNOTIFICATIONPRAISEITEM = 106;
  private static final int LAYOUT_LAYNOTIFICATIONREMINDITEM = 107;
  private static final int LAYOUT_LAYPAINTINGITEM = 108;
  private static final int LAYOUT_LAYPICTRUEBOOKITEM = 109;
  private static final int LAYOUT_LAYSEARCHAUDIOITEM = 110;
  private static final int LAYOUT_LAYSEARCHHISTORYITEM = 111;
  private static final int LAYOUT_LAYSEARCHPICTUREBOOKITEM = 112;
  private static final int LAYOUT_LAYSEARCHUSERITEM = 113;
  /**
   * These two numbers run against their declaration order. lay_userdetail_production_item (114)
   * sorts before lay_userdetail_productionclient_item (115) because, after the shared prefix
   * ending in "production", '_' ranks below 'c'.
   */
  private static final int LAYOUT_LAYUSERDETAILPRODUCTIONCLIENTITEM = 115;
  private static final int LAYOUT_LAYUSERDETAILPRODUCTIONITEM = 114;
  private static final int LAYOUT_LAYVOCIEITEM = 116;
  /**
   * 117 is the highest number. (117 - 1) / 50 = 2, so no layout reaches a block 3, and the three
   * switch methods between them cover every value in the table.
   */
  private static final int LAYOUT_LAYWORKDETAILPRAISEITEM = 117;
  /**
   * Maps resource layout ids, which are large and scattered, to the small internal numbers. The
   * initial capacity of 117 equals the number of puts below, so the array needs no growth while it
   * is filled. A lookup is a binary search over the sorted keys.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(117);
  static {
    // Runs once when the class is initialized, before any method can read the table. Adding a
    // layout takes four matching edits in this file: a constant, a put here, a case in the switch
    // method for its block, and a tag entry in InnerLayoutIdLookup. Leaving out the put makes
    // getDataBinder return null for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_removeaccount, LAYOUT_ACTIVITYREMOVEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_comment, LAYOUT_DIALOGADDCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_advertis, LAYOUT_DIALOGADVERTIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_buy_clazz, LAYOUT_DIALOGBUYCLAZZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_canuse_coupon, LAYOUT_DIALOGCANUSECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_getcourse, LAYOUT_DIALOGGETCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recording, LAYOUT_DIALOGRECORDING);
    // fragment_about is internal number 11, the first fragment_ layout. Its case is in the first
    // switch method because (11 - 1) / 50 = 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_achievement, LAYOUT_FRAGMENTACHIEVEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_art, LAYOUT_FRAGMENTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_art_detail, LAYOUT_FRAGMENTARTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_attention, LAYOUT_FRAGMENTATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio, LAYOUT_FRAGMENTAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_listen, LAYOUT_FRAGMENTAUDIOLISTEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_babyhome, LAYOUT_FRAGMENTBABYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_babyhome_course, LAYOUT_FRAGMENTBABYHOMECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_babyhome_paiting, LAYOUT_FRAGMENTBABYHOMEPAITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_binding_phone, LAYOUT_FRAGMENTBINDINGPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clazz_steps, LAYOUT_FRAGMENTCLAZZSTEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_detail, LAYOUT_FRAGMENTCOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon, LAYOUT_FRAGMENTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course, LAYOUT_FRAGMENTCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_detail, LAYOUT_FRAGMENTCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_watch, LAYOUT_FRAGMENTCOURSEWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_watch_addproduction, LAYOUT_FRAGMENTCOURSEWATCHADDPRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edituserinfo, LAYOUT_FRAGMENTEDITUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fans, LAYOUT_FRAGMENTFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback_list, LAYOUT_FRAGMENTFEEDBACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_imagination, LAYOUT_FRAGMENTIMAGINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_imagination_video, LAYOUT_FRAGMENTIMAGINATIONVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_integral, LAYOUT_FRAGMENTINTEGRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_learn, LAYOUT_FRAGMENTLEARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_livealbum, LAYOUT_FRAGMENTLIVEALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_livealbum_detail, LAYOUT_FRAGMENTLIVEALBUMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_livealbum_preview, LAYOUT_FRAGMENTLIVEALBUMPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_livealbum_watch, LAYOUT_FRAGMENTLIVEALBUMWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_attendance, LAYOUT_FRAGMENTMYATTENDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_offline_addscreenshot, LAYOUT_FRAGMENTMYOFFLINEADDSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_offline_shotlist, LAYOUT_FRAGMENTMYOFFLINESHOTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_students_campus, LAYOUT_FRAGMENTMYSTUDENTSCAMPUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_students_student_list, LAYOUT_FRAGMENTMYSTUDENTSSTUDENTLIST);
    // Reading down these puts, the values rise by exactly one per line from 1 to 117, because both
    // the list and the numbering follow name order. The constant declarations above do not follow
    // that order, which is why 47 appears there before 43.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_myclazz, LAYOUT_FRAGMENTMYCLAZZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mycourse, LAYOUT_FRAGMENTMYCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mymedal, LAYOUT_FRAGMENTMYMEDAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mymedal_highlight, LAYOUT_FRAGMENTMYMEDALHIGHLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mymedal_none, LAYOUT_FRAGMENTMYMEDALNONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_comment, LAYOUT_FRAGMENTNOTIFICATIONCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_praise, LAYOUT_FRAGMENTNOTIFICATIONPRAISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_remind, LAYOUT_FRAGMENTNOTIFICATIONREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offline, LAYOUT_FRAGMENTOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_painting, LAYOUT_FRAGMENTPAINTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_painting_add, LAYOUT_FRAGMENTPAINTINGADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_painting_detail, LAYOUT_FRAGMENTPAINTINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission, LAYOUT_FRAGMENTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pictruebook_detail, LAYOUT_FRAGMENTPICTRUEBOOKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_picturebook, LAYOUT_FRAGMENTPICTUREBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_review, LAYOUT_FRAGMENTREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_review_list, LAYOUT_FRAGMENTREVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rules_web, LAYOUT_FRAGMENTRULESWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_audio, LAYOUT_FRAGMENTSEARCHAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_picturebook, LAYOUT_FRAGMENTSEARCHPICTUREBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_production, LAYOUT_FRAGMENTSEARCHPRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_user, LAYOUT_FRAGMENTSEARCHUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setbaby, LAYOUT_FRAGMENTSETBABY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shareapp, LAYOUT_FRAGMENTSHAREAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacher_student_works, LAYOUT_FRAGMENTTEACHERSTUDENTWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_picturebook, LAYOUT_FRAGMENTUSERPICTUREBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_production, LAYOUT_FRAGMENTUSERPRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_productionclient, LAYOUT_FRAGMENTUSERPRODUCTIONCLIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_userdetail, LAYOUT_FRAGMENTUSERDETAIL);
    // lay_achievement_item (80) is the first item layout, and its case is the first lay_ case in
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_achievement_item, LAYOUT_LAYACHIEVEMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_art_item, LAYOUT_LAYARTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_attention_useritem, LAYOUT_LAYATTENTIONUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_audio_item, LAYOUT_LAYAUDIOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_canuse_coupon_item, LAYOUT_LAYCANUSECOUPONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_clazz_item, LAYOUT_LAYCLAZZITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_clazz_itemtop, LAYOUT_LAYCLAZZITEMTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_course_item, LAYOUT_LAYCOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_course_item_production, LAYOUT_LAYCOURSEITEMPRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_course_item_section, LAYOUT_LAYCOURSEITEMSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_course_type_item, LAYOUT_LAYCOURSETYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_feedback_imgitem, LAYOUT_LAYFEEDBACKIMGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_feedback_item, LAYOUT_LAYFEEDBACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_getcourse_item, LAYOUT_LAYGETCOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_information_item_comment, LAYOUT_LAYINFORMATIONITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_information_item_comment_child, LAYOUT_LAYINFORMATIONITEMCOMMENTCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_integral_item, LAYOUT_LAYINTEGRALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_integral_numweek_item, LAYOUT_LAYINTEGRALNUMWEEKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_learn_mycourse_item, LAYOUT_LAYLEARNMYCOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_livealbum_detail_item, LAYOUT_LAYLIVEALBUMDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_my_baby_item, LAYOUT_LAYMYBABYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_my_offline_addscreenshot_list_item, LAYOUT_LAYMYOFFLINEADDSCREENSHOTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_myclazz_item, LAYOUT_LAYMYCLAZZITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_mycoupon_item, LAYOUT_LAYMYCOUPONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_mymedal_item, LAYOUT_LAYMYMEDALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_notification_comment_item, LAYOUT_LAYNOTIFICATIONCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_notification_praise_item, LAYOUT_LAYNOTIFICATIONPRAISEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_notification_remind_item, LAYOUT_LAYNOTIFICATIONREMINDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_painting_item, LAYOUT_LAYPAINTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_pictruebook_item, LAYOUT_LAYPICTRUEBOOKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_search_audio_item, LAYOUT_LAYSEARCHAUDIOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_search_history_item, LAYOUT_LAYSEARCHHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_search_picturebook_item, LAYOUT_LAYSEARCHPICTUREBOOKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_search_user_item, LAYOUT_LAYSEARCHUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_userdetail_production_item, LAYOUT_LAYUSERDETAILPRODUCTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_userdetail_productionclient_item, LAYOUT_LAYUSERDETAILPRODUCTIONCLIENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_vocie_item, LAYOUT_LAYVOCIEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lay_workdetail_praise_item, LAYOUT_LAYWORKDETAILPRAISEITEM);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case accepts only the one exact tag for
   * its layout, formed as "layout/" plus the file name plus "_0", and throws
   * IllegalArgumentException for any other tag. The method is private and called only from
   * getDataBinder, which has already rejected a null tag.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Case labels must be distinct constants within one switch. Two constants sharing a number in
    // this block would therefore stop compilation rather than let one layout hide another.
    switch(internalId) {
      // Traced example: getDataBinder(component, view, R.layout.activity_guide) reads 1 from the
      // lookup and computes (1 - 1) / 50 = 0. It then arrives at this case with internalId 1.
      case  LAYOUT_ACTIVITYGUIDE: {
        // The literal is the receiver of equals, so tag may be any Object. String.equals returns
        // false for a tag that is not a String, for example an Integer, and such a tag falls
        // through to the exception below.
        if ("layout/activity_guide_0".equals(tag)) {
          // A new binding object is built on each call; nothing here keeps or reuses an earlier
          // binding for the same view.
          return new ActivityGuideBindingImpl(component, view);
        }
        // Reached when the view is tagged but with another string, such as
        // "layout/activity_guide_1" or another layout's tag. The message echoes the received tag,
        // so the mismatch is visible in the exception text.
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // activity_main is number 3. Its class name, constant and tag are all spelled from the same
      // layout name, so renaming the layout means changing the import, the constant, this tag and
      // the InnerLayoutIdLookup key together.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREMOVEACCOUNT: {
        if ("layout/activity_removeaccount_0".equals(tag)) {
          return new ActivityRemoveaccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_removeaccount is invalid. Received: " + tag);
      }
      // Dialog layouts take 5 to 10 and all land in this first method; dialog_add_comment at 5
      // gives (5 - 1) / 50 = 0.
      case  LAYOUT_DIALOGADDCOMMENT: {
        if ("layout/dialog_add_comment_0".equals(tag)) {
          return new DialogAddCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADVERTIS: {
        if ("layout/dialog_advertis_0".equals(tag)) {
          return new DialogAdvertisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_advertis is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBUYCLAZZ: {
        if ("layout/dialog_buy_clazz_0".equals(tag)) {
          return new DialogBuyClazzBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_buy_clazz is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCANUSECOUPON: {
        if ("layout/dialog_canuse_coupon_0".equals(tag)) {
          return new DialogCanuseCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_canuse_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGETCOURSE: {
        if ("layout/dialog_getcourse_0".equals(tag)) {
          return new DialogGetcourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_getcourse is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRECORDING: {
        if ("layout/dialog_recording_0".equals(tag)) {
          return new DialogRecordingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recording is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTABOUT: {
        if ("layout/fragment_about_0".equals(tag)) {
          return new FragmentAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACHIEVEMENT: {
        if ("layout/fragment_achievement_0".equals(tag)) {
          return new FragmentAchievementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_achievement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTART: {
        if ("layout/fragment_art_0".equals(tag)) {
          return new FragmentArtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_art is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTARTDETAIL: {
        if ("layout/fragment_art_detail_0".equals(tag)) {
          return new FragmentArtDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_art_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTATTENTION: {
        if ("layout/fragment_attention_0".equals(tag)) {
          return new FragmentAttentionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_attention is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUDIO: {
        if ("layout/fragment_audio_0".equals(tag)) {
          return new FragmentAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUDIOLISTEN: {
        if ("layout/fragment_audio_listen_0".equals(tag)) {
          return new FragmentAudioListenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_audio_listen is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBABYHOME: {
        if ("layout/fragment_babyhome_0".equals(tag)) {
          return new FragmentBabyhomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_babyhome is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBABYHOMECOURSE: {
        if ("layout/fragment_babyhome_course_0".equals(tag)) {
          return new FragmentBabyhomeCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_babyhome_course is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBABYHOMEPAITING: {
        // The comparison is exact and case sensitive, so the tag must carry "paiting" just as the
        // layout name does. fragment_painting (57) is a separate layout with its own tag and its
        // own case in the second method.
        if ("layout/fragment_babyhome_paiting_0".equals(tag)) {
          return new FragmentBabyhomePaitingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_babyhome_paiting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBINDINGPHONE: {
        if ("layout/fragment_binding_phone_0".equals(tag)) {
          return new FragmentBindingPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_binding_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLAZZSTEPS: {
        if ("layout/fragment_clazz_steps_0".equals(tag)) {
          return new FragmentClazzStepsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clazz_steps is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMENTDETAIL: {
        if ("layout/fragment_comment_detail_0".equals(tag)) {
          return new FragmentCommentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comment_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOUPON: {
        if ("layout/fragment_coupon_0".equals(tag)) {
          return new FragmentCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSE: {
        if ("layout/fragment_course_0".equals(tag)) {
          return new FragmentCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSEDETAIL: {
        if ("layout/fragment_course_detail_0".equals(tag)) {
          return new FragmentCourseDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSEWATCH: {
        if ("layout/fragment_course_watch_0".equals(tag)) {
          return new FragmentCourseWatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_watch is invalid. Received: " + tag);
      }
      // fragment_course_watch (27) and fragment_course_watch_addproduction (28) share a prefix,
      // but equals compares the whole string. Neither tag is accepted by the other's case.
      case  LAYOUT_FRAGMENTCOURSEWATCHADDPRODUCTION: {
        if ("layout/fragment_course_watch_addproduction_0".equals(tag)) {
          return new FragmentCourseWatchAddproductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_watch_addproduction is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITUSERINFO: {
        if ("layout/fragment_edituserinfo_0".equals(tag)) {
          return new FragmentEdituserinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edituserinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFANS: {
        if ("layout/fragment_fans_0".equals(tag)) {
          return new FragmentFansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fans is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACK: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FragmentFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACKLIST: {
        if ("layout/fragment_feedback_list_0".equals(tag)) {
          return new FragmentFeedbackListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMAGINATION: {
        if ("layout/fragment_imagination_0".equals(tag)) {
          return new FragmentImaginationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_imagination is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMAGINATIONVIDEO: {
        if ("layout/fragment_imagination_video_0".equals(tag)) {
          return new FragmentImaginationVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_imagination_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTEGRAL: {
        if ("layout/fragment_integral_0".equals(tag)) {
          return new FragmentIntegralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_integral is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEARN: {
        if ("layout/fragment_learn_0".equals(tag)) {
          return new FragmentLearnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_learn is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEALBUM: {
        if ("layout/fragment_livealbum_0".equals(tag)) {
          return new FragmentLivealbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_livealbum is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEALBUMDETAIL: {
        if ("layout/fragment_livealbum_detail_0".equals(tag)) {
          return new FragmentLivealbumDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_livealbum_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEALBUMPREVIEW: {
        if ("layout/fragment_livealbum_preview_0".equals(tag)) {
          return new FragmentLivealbumPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_livealbum_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEALBUMWATCH: {
        if ("layout/fragment_livealbum_watch_0".equals(tag)) {
          return new FragmentLivealbumWatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_livealbum_watch is invalid. Received: " + tag);
      }
      // Exact matching keeps "layout/fragment_my_0" apart from the many longer fragment_my...
      // tags; only this string builds FragmentMyBindingImpl.
      case  LAYOUT_FRAGMENTMY: {
        if ("layout/fragment_my_0".equals(tag)) {
          return new FragmentMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYATTENDANCE: {
        if ("layout/fragment_my_attendance_0".equals(tag)) {
          return new FragmentMyAttendanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_attendance is invalid. Received: " + tag);
      }
      // Cases appear in number order, 42 then 43, not in the order the constants were declared. A
      // Java switch does not depend on case order, but this order keeps the block border at 50
      // easy to see.
      case  LAYOUT_FRAGMENTMYOFFLINEADDSCREENSHOT: {
        if ("layout/fragment_my_offline_addscreenshot_0".equals(tag)) {
          return new FragmentMyOfflineAddscreenshotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_offline_addscreenshot is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYOFFLINESHOTLIST: {
        if ("layout/fragment_my_offline_shotlist_0".equals(tag)) {
          return new FragmentMyOfflineShotlistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_offline_shotlist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYSTUDENTSCAMPUS: {
        if ("layout/fragment_my_students_campus_0".equals(tag)) {
          return new FragmentMyStudentsCampusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_students_campus is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYSTUDENTSSTUDENTLIST: {
        if ("layout/fragment_my_students_student_list_0".equals(tag)) {
          return new FragmentMyStudentsStudentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_students_student_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYCLAZZ: {
        if ("layout/fragment_myclazz_0".equals(tag)) {
          return new FragmentMyclazzBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_myclazz is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYCOURSE: {
        if ("layout/fragment_mycourse_0".equals(tag)) {
          return new FragmentMycourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mycourse is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYMEDAL: {
        if ("layout/fragment_mymedal_0".equals(tag)) {
          return new FragmentMymedalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mymedal is invalid. Received: " + tag);
      }
      // Last case of this method. Its number, 50, is the top of the first block of fifty.
      case  LAYOUT_FRAGMENTMYMEDALHIGHLIGHT: {
        if ("layout/fragment_mymedal_highlight_0".equals(tag)) {
          return new FragmentMymedalHighlightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mymedal_highlight is invalid. Received: " + tag);
      }
      // Returns null for any number outside 1 to 50. getDataBinder sends only numbers n with (n -
      // 1) / 50 = 0, and every such number has a case above, so this branch is not reached through
      // getDataBinder.
      default: {
        return null;
      }
    }
  }

  /**
   * Builds the binding for internal numbers 51 to 100, the second block. The rule is the same as
   * in the first method: an exact tag match builds the binding, and anything else throws
   * IllegalArgumentException.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Traced example: R.layout.fragment_mymedal_none maps to 51, and (51 - 1) / 50 = 1, so the
      // call arrives here. With the tag "layout/fragment_mymedal_none_0" it returns a new
      // FragmentMymedalNoneBindingImpl.
      case  LAYOUT_FRAGMENTMYMEDALNONE: {
        if ("layout/fragment_mymedal_none_0".equals(tag)) {
          return new FragmentMymedalNoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mymedal_none is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATION: {
        if ("layout/fragment_notification_0".equals(tag)) {
          return new FragmentNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONCOMMENT: {
        if ("layout/fragment_notification_comment_0".equals(tag)) {
          return new FragmentNotificationCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONPRAISE: {
        if ("layout/fragment_notification_praise_0".equals(tag)) {
          return new FragmentNotificationPraiseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_praise is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONREMIND: {
        if ("layout/fragment_notification_remind_0".equals(tag)) {
          return new FragmentNotificationRemindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_remind is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOFFLINE: {
        if ("layout/fragment_offline_0".equals(tag)) {
          return new FragmentOfflineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_offline is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAINTING: {
        if ("layout/fragment_painting_0".equals(tag)) {
          return new FragmentPaintingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_painting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAINTINGADD: {
        if ("layout/fragment_painting_add_0".equals(tag)) {
          return new FragmentPaintingAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_painting_add is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAINTINGDETAIL: {
        if ("layout/fragment_painting_detail_0".equals(tag)) {
          return new FragmentPaintingDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_painting_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERMISSION: {
        if ("layout/fragment_permission_0".equals(tag)) {
          return new FragmentPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_permission is invalid. Received: " + tag);
      }
      // fragment_pictruebook_detail (61) and fragment_picturebook (62) have different stems, so a
      // tag built from one never matches the other's case.
      case  LAYOUT_FRAGMENTPICTRUEBOOKDETAIL: {
        if ("layout/fragment_pictruebook_detail_0".equals(tag)) {
          return new FragmentPictruebookDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pictruebook_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPICTUREBOOK: {
        if ("layout/fragment_picturebook_0".equals(tag)) {
          return new FragmentPicturebookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_picturebook is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESETPASSWORD: {
        if ("layout/fragment_reset_password_0".equals(tag)) {
          return new FragmentResetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREVIEW: {
        if ("layout/fragment_review_0".equals(tag)) {
          return new FragmentReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_review is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREVIEWLIST: {
        if ("layout/fragment_review_list_0".equals(tag)) {
          return new FragmentReviewListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_review_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRULESWEB: {
        if ("layout/fragment_rules_web_0".equals(tag)) {
          return new FragmentRulesWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rules_web is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHAUDIO: {
        if ("layout/fragment_search_audio_0".equals(tag)) {
          return new FragmentSearchAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHPICTUREBOOK: {
        if ("layout/fragment_search_picturebook_0".equals(tag)) {
          return new FragmentSearchPicturebookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_picturebook is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHPRODUCTION: {
        if ("layout/fragment_search_production_0".equals(tag)) {
          return new FragmentSearchProductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_production is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHUSER: {
        if ("layout/fragment_search_user_0".equals(tag)) {
          return new FragmentSearchUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETBABY: {
        if ("layout/fragment_setbaby_0".equals(tag)) {
          return new FragmentSetbabyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setbaby is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTING: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new FragmentSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHAREAPP: {
        if ("layout/fragment_shareapp_0".equals(tag)) {
          return new FragmentShareappBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shareapp is invalid. Received: " + tag);
      }
      // Tags keep the full layout name with every underscore, as in
      // "layout/fragment_teacher_student_works_0". The binding class name drops the underscores,
      // but the tag does not.
      case  LAYOUT_FRAGMENTTEACHERSTUDENTWORKS: {
        if ("layout/fragment_teacher_student_works_0".equals(tag)) {
          return new FragmentTeacherStudentWorksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacher_student_works is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERPICTUREBOOK: {
        if ("layout/fragment_user_picturebook_0".equals(tag)) {
          return new FragmentUserPicturebookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_picturebook is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERPRODUCTION: {
        if ("layout/fragment_user_production_0".equals(tag)) {
          return new FragmentUserProductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_production is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERPRODUCTIONCLIENT: {
        if ("layout/fragment_user_productionclient_0".equals(tag)) {
          return new FragmentUserProductionclientBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_productionclient is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERDETAIL: {
        if ("layout/fragment_userdetail_0".equals(tag)) {
          return new FragmentUserdetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_userdetail is invalid. Received: " + tag);
      }
      // First item layout case; 80 falls in this block because (80 - 1) / 50 = 1.
      case  LAYOUT_LAYACHIEVEMENTITEM: {
        if ("layout/lay_achievement_item_0".equals(tag)) {
          return new LayAchievementItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_achievement_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYARTITEM: {
        if ("layout/lay_art_item_0".equals(tag)) {
          return new LayArtItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_art_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYATTENTIONUSERITEM: {
        if ("layout/lay_attention_useritem_0".equals(tag)) {
          return new LayAttentionUseritemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_attention_useritem is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYAUDIOITEM: {
        if ("layout/lay_audio_item_0".equals(tag)) {
          return new LayAudioItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_audio_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYCANUSECOUPONITEM: {
        if ("layout/lay_canuse_coupon_item_0".equals(tag)) {
          return new LayCanuseCouponItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_canuse_coupon_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYCLAZZITEM: {
        if ("layout/lay_clazz_item_0".equals(tag)) {
          return new LayClazzItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_clazz_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYCLAZZITEMTOP: {
        if ("layout/lay_clazz_itemtop_0".equals(tag)) {
          return new LayClazzItemtopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_clazz_itemtop is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYCOURSEITEM: {
        if ("layout/lay_course_item_0".equals(tag)) {
          return new LayCourseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_course_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYCOURSEITEMPRODUCTION: {
        if ("layout/lay_course_item_production_0".equals(tag)) {
          return new LayCourseItemProductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_course_item_production is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYCOURSEITEMSECTION: {
        if ("layout/lay_course_item_section_0".equals(tag)) {
          return new LayCourseItemSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_course_item_section is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYCOURSETYPEITEM: {
        if ("layout/lay_course_type_item_0".equals(tag)) {
          return new LayCourseTypeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_course_type_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYFEEDBACKIMGITEM: {
        if ("layout/lay_feedback_imgitem_0".equals(tag)) {
          return new LayFeedbackImgitemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_feedback_imgitem is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYFEEDBACKITEM: {
        if ("layout/lay_feedback_item_0".equals(tag)) {
          return new LayFeedbackItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_feedback_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYGETCOURSEITEM: {
        if ("layout/lay_getcourse_item_0".equals(tag)) {
          return new LayGetcourseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_getcourse_item is invalid. Received: " + tag);
      }
      // lay_information_item_comment (94) and its _child variant (95) are separate layouts. The
      // shorter tag is a prefix of the longer one, but equals needs the whole string, so each tag
      // selects only its own binding.
      case  LAYOUT_LAYINFORMATIONITEMCOMMENT: {
        if ("layout/lay_information_item_comment_0".equals(tag)) {
          return new LayInformationItemCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_information_item_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYINFORMATIONITEMCOMMENTCHILD: {
        if ("layout/lay_information_item_comment_child_0".equals(tag)) {
          return new LayInformationItemCommentChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_information_item_comment_child is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYINTEGRALITEM: {
        if ("layout/lay_integral_item_0".equals(tag)) {
          return new LayIntegralItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_integral_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYINTEGRALNUMWEEKITEM: {
        if ("layout/lay_integral_numweek_item_0".equals(tag)) {
          return new LayIntegralNumweekItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_integral_numweek_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYLEARNMYCOURSEITEM: {
        if ("layout/lay_learn_mycourse_item_0".equals(tag)) {
          return new LayLearnMycourseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_learn_mycourse_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYLIVEALBUMDETAILITEM: {
        if ("layout/lay_livealbum_detail_item_0".equals(tag)) {
          return new LayLivealbumDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_livealbum_detail_item is invalid. Received: " + tag);
      }
      // Last case of the second block, number 100.
      case  LAYOUT_LAYMYBABYITEM: {
        if ("layout/lay_my_baby_item_0".equals(tag)) {
          return new LayMyBabyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_my_baby_item is invalid. Received: " + tag);
      }
      // Returns null for numbers outside 51 to 100. Every number getDataBinder sends here has a
      // case above, so this branch is reached only by a direct call with some other value.
      default: {
        return null;
      }
    }
  }

  /**
   * Builds the binding for internal numbers 101 to 117, the third and final block. It holds fewer
   * than fifty cases because the table ends at 117.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Traced example: R.layout.lay_my_offline_addscreenshot_list_item gives 101 from the lookup,
      // and getDataBinder computes 2 and calls this method. A root tagged
      // "layout/lay_my_offline_addscreenshot_list_item_0" then yields a new
      // LayMyOfflineAddscreenshotListItemBindingImpl.
      case  LAYOUT_LAYMYOFFLINEADDSCREENSHOTLISTITEM: {
        if ("layout/lay_my_offline_addscreenshot_list_item_0".equals(tag)) {
          return new LayMyOfflineAddscreenshotListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_my_offline_addscreenshot_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYMYCLAZZITEM: {
        if ("layout/lay_myclazz_item_0".equals(tag)) {
          return new LayMyclazzItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_myclazz_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYMYCOUPONITEM: {
        if ("layout/lay_mycoupon_item_0".equals(tag)) {
          return new LayMycouponItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_mycoupon_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYMYMEDALITEM: {
        if ("layout/lay_mymedal_item_0".equals(tag)) {
          return new LayMymedalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_mymedal_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYNOTIFICATIONCOMMENTITEM: {
        if ("layout/lay_notification_comment_item_0".equals(tag)) {
          return new LayNotificationCommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_notification_comment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYNOTIFICATIONPRAISEITEM: {
        if ("layout/lay_notification_praise_item_0".equals(tag)) {
          return new LayNotificationPraiseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_notification_praise_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYNOTIFICATIONREMINDITEM: {
        if ("layout/lay_notification_remind_item_0".equals(tag)) {
          return new LayNotificationRemindItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_notification_remind_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYPAINTINGITEM: {
        if ("layout/lay_painting_item_0".equals(tag)) {
          return new LayPaintingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_painting_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYPICTRUEBOOKITEM: {
        if ("layout/lay_pictruebook_item_0".equals(tag)) {
          return new LayPictruebookItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_pictruebook_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYSEARCHAUDIOITEM: {
        if ("layout/lay_search_audio_item_0".equals(tag)) {
          return new LaySearchAudioItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_search_audio_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYSEARCHHISTORYITEM: {
        if ("layout/lay_search_history_item_0".equals(tag)) {
          return new LaySearchHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_search_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYSEARCHPICTUREBOOKITEM: {
        if ("layout/lay_search_picturebook_item_0".equals(tag)) {
          return new LaySearchPicturebookItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_search_picturebook_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYSEARCHUSERITEM: {
        if ("layout/lay_search_user_item_0".equals(tag)) {
          return new LaySearchUserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_search_user_item is invalid. Received: " + tag);
      }
      // 114 is tested before 115 because cases follow number order.
      // LAYOUT_LAYUSERDETAILPRODUCTIONCLIENTITEM, although declared first among the two constants,
      // is the second case here.
      case  LAYOUT_LAYUSERDETAILPRODUCTIONITEM: {
        if ("layout/lay_userdetail_production_item_0".equals(tag)) {
          return new LayUserdetailProductionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_userdetail_production_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYUSERDETAILPRODUCTIONCLIENTITEM: {
        if ("layout/lay_userdetail_productionclient_item_0".equals(tag)) {
          return new LayUserdetailProductionclientItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_userdetail_productionclient_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYVOCIEITEM: {
        if ("layout/lay_vocie_item_0".equals(tag)) {
          return new LayVocieItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_vocie_item is invalid. Received: " + tag);
      }
      // 117, the highest internal number and the last case anywhere in the mapper.
      case  LAYOUT_LAYWORKDETAILPRAISEITEM: {
        if ("layout/lay_workdetail_praise_item_0".equals(tag)) {
          return new LayWorkdetailPraiseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lay_workdetail_praise_item is invalid. Received: " + tag);
      }
      // Null for any number outside 101 to 117; getDataBinder never sends such a number here.
      default: {
        return null;
      }
    }
  }

  /**
   * Entry point for a single root view. It translates the layout id to an internal number,
   * requires a tag on the view, and delegates to the switch method for that number's block of
   * fifty. It returns null for a layout id this mapper does not list; for a listed layout it
   * either returns a new binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any resource id never put in the table, including 0, comes back as 0 from
    // SparseIntArray.get.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only for listed layouts. A view without a tag, passed with an unlisted
    // layout id, therefore gets null instead of an exception.
    if(localizedLayoutId > 0) {
      // getTag() with no argument returns the view's plain tag, not one stored under a key with
      // setTag(int, Object); the strings the switch methods compare must be in that plain tag.
      final Object tag = view.getTag();
      // A listed layout whose root has no tag is rejected with a plain RuntimeException before any
      // switch method runs, so those methods never see a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits 1 to 117 into blocks: 1 to 50 give 0, 51 to 100 give 1, and 101 to 117 give 2. For
      // example, 75 gives (75 - 1) / 50 = 1 and goes to internalGetViewDataBinding1. Integer
      // division truncates, so subtracting 1 first is what keeps 50 in block 0 and 100 in block 1.
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 covers numbers 1 to 50: the activity layouts, the dialog layouts and the
        // fragment layouts up to fragment_mymedal_highlight.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1 covers numbers 51 to 100: the remaining fragment layouts and the item layouts up
        // to lay_my_baby_item.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // No case beyond 2 is needed, because the highest internal number, 117, gives 2. A larger
        // value would leave the switch and reach the null return.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unlisted layout ids. It would also be reached if a block number had no case,
    // which the range 1 to 117 rules out.
    return null;
  }

  /**
   * Variant for a layout whose root yields several views. Its switch has no cases, so for a listed
   * layout with a tagged first view it returns null. For a listed layout whose first view has no
   * tag, it throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before the table is touched, so views[0] below is always
    // within bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table and same not-found rule as the single-view method: an unlisted id yields 0, and
    // the method returns null without reading any tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags on views[1] onward are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Same block arithmetic as the single-view method, but with no case labels the switch does
      // nothing and control reaches the null return.
      switch((localizedLayoutId - 1) / 50) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to the resource layout id, the opposite direction to
   * INTERNAL_LAYOUT_ID_LOOKUP. For a null tag or a tag not in the map it returns 0, the same
   * not-found value the sparse table uses. Round trip example: "layout/activity_guide_0" gives
   * R.layout.activity_guide, and passing that id to getDataBinder with a view carrying the same
   * tag builds ActivityGuideBindingImpl.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map is read, so a null tag never triggers initialization of
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that nested class and fills its
    // entries. Java runs class initialization once under a lock, so threads making concurrent
    // first calls all see the complete map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, and unboxing null would throw NullPointerException. The null test
    // therefore has to come before the conversion to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable number into its name through InnerBrLookup. Valid numbers are 0 to 7;
   * for example, 7 gives "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it lacks, so 8, negative numbers and any other
    // unlisted value come back as null, with no fallback name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns two further mappers in a new ArrayList. Both mappers and the list are created fresh on
   * every call, so nothing in the result is shared between callers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // First entry: the base adapters mapper from the androidx data binding library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Second entry: the mapper in the other binding package, named here by its fully qualified
    // class and added after the androidx one.
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the number-to-name table for binding variables in its own nested class. The table is
   * built only when convertBrIdToString first reads it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 8 matches the eight puts, keyed 0 to 7.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Number 0 is named "_all". The names are numbered in character order, and '_' (0x5F) sorts
      // before lower-case letters, which puts it first.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      // adapter (1) comes before adapterD (2) because a string sorts ahead of any longer string it
      // begins. After that, the next capital letter decides the order: D before M, P, S and T.
      sKeys.put(2, "adapterD");
      sKeys.put(3, "adapterMyCourse");
      sKeys.put(4, "adapterPraise");
      sKeys.put(5, "adapterSection");
      sKeys.put(6, "adapterType");
      // viewModel is 7, the highest number, so convertBrIdToString(7) returns "viewModel" and
      // convertBrIdToString(8) returns null.
      sKeys.put(7, "viewModel");
    }
  }

  /**
   * Tag-to-layout-id map read only by getLayoutId, kept in its own nested class so it is built on
   * first use. Its keys must be spelled exactly like the tag literals in the three switch methods.
   * Otherwise getLayoutId and getDataBinder would disagree about which tags exist.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 117 entries, one per layout listed in INTERNAL_LAYOUT_ID_LOOKUP, each keyed by its
     * "layout/<name>_0" tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(117);

    static {
      // Each value is an R.layout id written with the fully qualified R class. Every value here is
      // also a key of INTERNAL_LAYOUT_ID_LOOKUP, so an id from getLayoutId can be passed straight
      // to getDataBinder.
      sKeys.put("layout/activity_guide_0", com.drabelix.android.R.layout.activity_guide);
      sKeys.put("layout/activity_login_0", com.drabelix.android.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.drabelix.android.R.layout.activity_main);
      sKeys.put("layout/activity_removeaccount_0", com.drabelix.android.R.layout.activity_removeaccount);
      sKeys.put("layout/dialog_add_comment_0", com.drabelix.android.R.layout.dialog_add_comment);
      sKeys.put("layout/dialog_advertis_0", com.drabelix.android.R.layout.dialog_advertis);
      sKeys.put("layout/dialog_buy_clazz_0", com.drabelix.android.R.layout.dialog_buy_clazz);
      sKeys.put("layout/dialog_canuse_coupon_0", com.drabelix.android.R.layout.dialog_canuse_coupon);
      sKeys.put("layout/dialog_getcourse_0", com.drabelix.android.R.layout.dialog_getcourse);
      sKeys.put("layout/dialog_recording_0", com.drabelix.android.R.layout.dialog_recording);
      sKeys.put("layout/fragment_about_0", com.drabelix.android.R.layout.fragment_about);
      sKeys.put("layout/fragment_achievement_0", com.drabelix.android.R.layout.fragment_achievement);
      sKeys.put("layout/fragment_art_0", com.drabelix.android.R.layout.fragment_art);
      sKeys.put("layout/fragment_art_detail_0", com.drabelix.android.R.layout.fragment_art_detail);
      sKeys.put("layout/fragment_attention_0", com.drabelix.android.R.layout.fragment_attention);
      sKeys.put("layout/fragment_audio_0", com.drabelix.android.R.layout.fragment_audio);
      sKeys.put("layout/fragment_audio_listen_0", com.drabelix.android.R.layout.fragment_audio_listen);
      sKeys.put("layout/fragment_babyhome_0", com.drabelix.android.R.layout.fragment_babyhome);
      sKeys.put("layout/fragment_babyhome_course_0", com.drabelix.android.R.layout.fragment_babyhome_course);
      sKeys.put("layout/fragment_babyhome_paiting_0", com.drabelix.android.R.layout.fragment_babyhome_paiting);
      sKeys.put("layout/fragment_binding_phone_0", com.drabelix.android.R.layout.fragment_binding_phone);
      sKeys.put("layout/fragment_clazz_steps_0", com.drabelix.android.R.layout.fragment_clazz_steps);
      sKeys.put("layout/fragment_comment_detail_0", com.drabelix.android.R.layout.fragment_comment_detail);
      sKeys.put("layout/fragment_coupon_0", com.drabelix.android.R.layout.fragment_coupon);
      sKeys.put("layout/fragment_course_0", com.drabelix.android.R.layout.fragment_course);
      sKeys.put("layout/fragment_course_detail_0", com.drabelix.android.R.layout.fragment_course_detail);
      sKeys.put("layout/fragment_course_watch_0", com.drabelix.android.R.layout.fragment_course_watch);
      sKeys.put("layout/fragment_course_watch_addproduction_0", com.drabelix.android.R.layout.fragment_course_watch_addproduction);
      sKeys.put("layout/fragment_edituserinfo_0", com.drabelix.android.R.layout.fragment_edituserinfo);
      sKeys.put("layout/fragment_fans_0", com.drabelix.android.R.layout.fragment_fans);
      sKeys.put("layout/fragment_feedback_0", com.drabelix.android.R.layout.fragment_feedback);
      sKeys.put("layout/fragment_feedback_list_0", com.drabelix.android.R.layout.fragment_feedback_list);
      sKeys.put("layout/fragment_imagination_0", com.drabelix.android.R.layout.fragment_imagination);
      sKeys.put("layout/fragment_imagination_video_0", com.drabelix.android.R.layout.fragment_imagination_video);
      sKeys.put("layout/fragment_integral_0", com.drabelix.android.R.layout.fragment_integral);
      sKeys.put("layout/fragment_learn_0", com.drabelix.android.R.layout.fragment_learn);
      sKeys.put("layout/fragment_livealbum_0", com.drabelix.android.R.layout.fragment_livealbum);
      sKeys.put("layout/fragment_livealbum_detail_0", com.drabelix.android.R.layout.fragment_livealbum_detail);
      sKeys.put("layout/fragment_livealbum_preview_0", com.drabelix.android.R.layout.fragment_livealbum_preview);
      sKeys.put("layout/fragment_livealbum_watch_0", com.drabelix.android.R.layout.fragment_livealbum_watch);
      // "layout/fragment_my_0" and "layout/fragment_my_attendance_0" are distinct keys. HashMap
      // matches whole strings, so neither lookup returns the other's id.
      sKeys.put("layout/fragment_my_0", com.drabelix.android.R.layout.fragment_my);
      sKeys.put("layout/fragment_my_attendance_0", com.drabelix.android.R.layout.fragment_my_attendance);
      sKeys.put("layout/fragment_my_offline_addscreenshot_0", com.drabelix.android.R.layout.fragment_my_offline_addscreenshot);
      sKeys.put("layout/fragment_my_offline_shotlist_0", com.drabelix.android.R.layout.fragment_my_offline_shotlist);
      sKeys.put("layout/fragment_my_students_campus_0", com.drabelix.android.R.layout.fragment_my_students_campus);
      sKeys.put("layout/fragment_my_students_student_list_0", com.drabelix.android.R.layout.fragment_my_students_student_list);
      sKeys.put("layout/fragment_myclazz_0", com.drabelix.android.R.layout.fragment_myclazz);
      sKeys.put("layout/fragment_mycourse_0", com.drabelix.android.R.layout.fragment_mycourse);
      sKeys.put("layout/fragment_mymedal_0", com.drabelix.android.R.layout.fragment_mymedal);
      sKeys.put("layout/fragment_mymedal_highlight_0", com.drabelix.android.R.layout.fragment_mymedal_highlight);
      sKeys.put("layout/fragment_mymedal_none_0", com.drabelix.android.R.layout.fragment_mymedal_none);
      sKeys.put("layout/fragment_notification_0", com.drabelix.android.R.layout.fragment_notification);
      sKeys.put("layout/fragment_notification_comment_0", com.drabelix.android.R.layout.fragment_notification_comment);
      sKeys.put("layout/fragment_notification_praise_0", com.drabelix.android.R.layout.fragment_notification_praise);
      sKeys.put("layout/fragment_notification_remind_0", com.drabelix.android.R.layout.fragment_notification_remind);
      sKeys.put("layout/fragment_offline_0", com.drabelix.android.R.layout.fragment_offline);
      sKeys.put("layout/fragment_painting_0", com.drabelix.android.R.layout.fragment_painting);
      sKeys.put("layout/fragment_painting_add_0", com.drabelix.android.R.layout.fragment_painting_add);
      sKeys.put("layout/fragment_painting_detail_0", com.drabelix.android.R.layout.fragment_painting_detail);
      sKeys.put("layout/fragment_permission_0", com.drabelix.android.R.layout.fragment_permission);
      sKeys.put("layout/fragment_pictruebook_detail_0", com.drabelix.android.R.layout.fragment_pictruebook_detail);
      sKeys.put("layout/fragment_picturebook_0", com.drabelix.android.R.layout.fragment_picturebook);
      sKeys.put("layout/fragment_reset_password_0", com.drabelix.android.R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_review_0", com.drabelix.android.R.layout.fragment_review);
      sKeys.put("layout/fragment_review_list_0", com.drabelix.android.R.layout.fragment_review_list);
      sKeys.put("layout/fragment_rules_web_0", com.drabelix.android.R.layout.fragment_rules_web);
      sKeys.put("layout/fragment_search_0", com.drabelix.android.R.layout.fragment_search);
      sKeys.put("layout/fragment_search_audio_0", com.drabelix.android.R.layout.fragment_search_audio);
      sKeys.put("layout/fragment_search_picturebook_0", com.drabelix.android.R.layout.fragment_search_picturebook);
      sKeys.put("layout/fragment_search_production_0", com.drabelix.android.R.layout.fragment_search_production);
      sKeys.put("layout/fragment_search_user_0", com.drabelix.android.R.layout.fragment_search_user);
      sKeys.put("layout/fragment_setbaby_0", com.drabelix.android.R.layout.fragment_setbaby);
      sKeys.put("layout/fragment_setting_0", com.drabelix.android.R.layout.fragment_setting);
      sKeys.put("layout/fragment_shareapp_0", com.drabelix.android.R.layout.fragment_shareapp);
      sKeys.put("layout/fragment_teacher_student_works_0", com.drabelix.android.R.layout.fragment_teacher_student_works);
      sKeys.put("layout/fragment_user_picturebook_0", com.drabelix.android.R.layout.fragment_user_picturebook);
      sKeys.put("layout/fragment_user_production_0", com.drabelix.android.R.layout.fragment_user_production);
      sKeys.put("layout/fragment_user_productionclient_0", com.drabelix.android.R.layout.fragment_user_productionclient);
      sKeys.put("layout/fragment_userdetail_0", com.drabelix.android.R.layout.fragment_userdetail);
      sKeys.put("layout/lay_achievement_item_0", com.drabelix.android.R.layout.lay_achievement_item);
      sKeys.put("layout/lay_art_item_0", com.drabelix.android.R.layout.lay_art_item);
      sKeys.put("layout/lay_attention_useritem_0", com.drabelix.android.R.layout.lay_attention_useritem);
      sKeys.put("layout/lay_audio_item_0", com.drabelix.android.R.layout.lay_audio_item);
      sKeys.put("layout/lay_canuse_coupon_item_0", com.drabelix.android.R.layout.lay_canuse_coupon_item);
      sKeys.put("layout/lay_clazz_item_0", com.drabelix.android.R.layout.lay_clazz_item);
      sKeys.put("layout/lay_clazz_itemtop_0", com.drabelix.android.R.layout.lay_clazz_itemtop);
      sKeys.put("layout/lay_course_item_0", com.drabelix.android.R.layout.lay_course_item);
      sKeys.put("layout/lay_course_item_production_0", com.drabelix.android.R.layout.lay_course_item_production);
      sKeys.put("layout/lay_course_item_section_0", com.drabelix.android.R.layout.lay_course_item_section);
      sKeys.put("layout/lay_course_type_item_0", com.drabelix.android.R.layout.lay_course_type_item);
      sKeys.put("layout/lay_feedback_imgitem_0", com.drabelix.android.R.layout.lay_feedback_imgitem);
      sKeys.put("layout/lay_feedback_item_0", com.drabelix.android.R.layout.lay_feedback_item);
      sKeys.put("layout/lay_getcourse_item_0", com.drabelix.android.R.layout.lay_getcourse_item);
      sKeys.put("layout/lay_information_item_comment_0", com.drabelix.android.R.layout.lay_information_item_comment);
      sKeys.put("layout/lay_information_item_comment_child_0", com.drabelix.android.R.layout.lay_information_item_comment_child);
      sKeys.put("layout/lay_integral_item_0", com.drabelix.android.R.layout.lay_integral_item);
      sKeys.put("layout/lay_integral_numweek_item_0", com.drabelix.android.R.layout.lay_integral_numweek_item);
      sKeys.put("layout/lay_learn_mycourse_item_0", com.drabelix.android.R.layout.lay_learn_mycourse_item);
      sKeys.put("layout/lay_livealbum_detail_item_0", com.drabelix.android.R.layout.lay_livealbum_detail_item);
      sKeys.put("layout/lay_my_baby_item_0", com.drabelix.android.R.layout.lay_my_baby_item);
      // These keys are in plain name order, so lay_my_offline_addscreenshot_list_item sits before
      // lay_myclazz_item here, just as its number 101 comes before 102.
      sKeys.put("layout/lay_my_offline_addscreenshot_list_item_0", com.drabelix.android.R.layout.lay_my_offline_addscreenshot_list_item);
      sKeys.put("layout/lay_myclazz_item_0", com.drabelix.android.R.layout.lay_myclazz_item);
      sKeys.put("layout/lay_mycoupon_item_0", com.drabelix.android.R.layout.lay_mycoupon_item);
      sKeys.put("layout/lay_mymedal_item_0", com.drabelix.android.R.layout.lay_mymedal_item);
      sKeys.put("layout/lay_notification_comment_item_0", com.drabelix.android.R.layout.lay_notification_comment_item);
      sKeys.put("layout/lay_notification_praise_item_0", com.drabelix.android.R.layout.lay_notification_praise_item);
      sKeys.put("layout/lay_notification_remind_item_0", com.drabelix.android.R.layout.lay_notification_remind_item);
      sKeys.put("layout/lay_painting_item_0", com.drabelix.android.R.layout.lay_painting_item);
      sKeys.put("layout/lay_pictruebook_item_0", com.drabelix.android.R.layout.lay_pictruebook_item);
      sKeys.put("layout/lay_search_audio_item_0", com.drabelix.android.R.layout.lay_search_audio_item);
      sKeys.put("layout/lay_search_history_item_0", com.drabelix.android.R.layout.lay_search_history_item);
      sKeys.put("layout/lay_search_picturebook_item_0", com.drabelix.android.R.layout.lay_search_picturebook_item);
      sKeys.put("layout/lay_search_user_item_0", com.drabelix.android.R.layout.lay_search_user_item);
      sKeys.put("layout/lay_userdetail_production_item_0", com.drabelix.android.R.layout.lay_userdetail_production_item);
      sKeys.put("layout/lay_userdetail_productionclient_item_0", com.drabelix.android.R.layout.lay_userdetail_productionclient_item);
      sKeys.put("layout/lay_vocie_item_0", com.drabelix.android.R.layout.lay_vocie_item);
      // Last of the 117 keys. A layout added to the outer table needs its tag here as well, or
      // getLayoutId returns 0 for it.
      sKeys.put("layout/lay_workdetail_praise_item_0", com.drabelix.android.R.layout.lay_workdetail_praise_item);
    }
  }
}
