/*
 * Maps this app's layout resources to their generated data-binding classes for the androidx
 * data-binding runtime. A resource id is first turned into a local constant from 1 to 33 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that constant and builds the binding
 * only if the root view's tag names the same layout. getLayoutId goes the other way, from a tag
 * string to a resource id via InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup.
 * All three tables are filled in static initializers when their class loads. collectDependencies
 * hands back two further mappers, one from androidx and one from com.seldeno.lib_base.
 */
package com.seldeno.aggocr;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldeno.aggocr.databinding.ActivityCameraBindingImpl;
import com.seldeno.aggocr.databinding.ActivityDocManagerDetailBindingImpl;
import com.seldeno.aggocr.databinding.ActivityDocManagerTextBindingImpl;
import com.seldeno.aggocr.databinding.ActivityFeedbackBindingImpl;
import com.seldeno.aggocr.databinding.ActivityFeedbackHistoryBindingImpl;
import com.seldeno.aggocr.databinding.ActivityMainBindingImpl;
import com.seldeno.aggocr.databinding.ActivityMediaSeletorBindingImpl;
import com.seldeno.aggocr.databinding.ActivityPicsEditBindingImpl;
import com.seldeno.aggocr.databinding.ActivitySplashBindingImpl;
import com.seldeno.aggocr.databinding.ActivityUserInfoBindingImpl;
import com.seldeno.aggocr.databinding.ActivityVipPackageBindingImpl;
import com.seldeno.aggocr.databinding.ActivityWebBindingImpl;
import com.seldeno.aggocr.databinding.DialogConfirmBindingImpl;
import com.seldeno.aggocr.databinding.DialogConfirmationBindingImpl;
import com.seldeno.aggocr.databinding.DialogEditTextBindingImpl;
import com.seldeno.aggocr.databinding.DialogLoginBindingImpl;
import com.seldeno.aggocr.databinding.DialogPermissionBindingImpl;
import com.seldeno.aggocr.databinding.DialogPrivacyBindingImpl;
import com.seldeno.aggocr.databinding.DialogProgressBindingImpl;
import com.seldeno.aggocr.databinding.DialogShareFileBindingImpl;
import com.seldeno.aggocr.databinding.FragmentDocManagerBindingImpl;
import com.seldeno.aggocr.databinding.FragmentHomeBindingImpl;
import com.seldeno.aggocr.databinding.FragmentUserBindingImpl;
import com.seldeno.aggocr.databinding.IncludeMainTopBindingImpl;
import com.seldeno.aggocr.databinding.ItemDocManagerBindingImpl;
import com.seldeno.aggocr.databinding.LayoutDocManagerDetailBottomBindingImpl;
import com.seldeno.aggocr.databinding.LayoutDocManagerDetailCheckBottomBindingImpl;
import com.seldeno.aggocr.databinding.LayoutDocPicsDetailTitleSelectBindingImpl;
import com.seldeno.aggocr.databinding.LayoutPicsBottomBindingImpl;
import com.seldeno.aggocr.databinding.LayoutPicsCropBottomBindingImpl;
import com.seldeno.aggocr.databinding.LayoutPicsEditToTextBottomSheetBindingImpl;
import com.seldeno.aggocr.databinding.LayoutPicsFilterBottomBindingImpl;
import com.seldeno.aggocr.databinding.ViewCameraTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the runtime's DataBinderMapper. Every overridden method reads only static tables, so an
 * instance holds no state of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants run from 1 to 33 with no gaps. 0 is left free because
   * SparseIntArray.get returns 0 for a missing key, which getDataBinder reads as an unknown
   * layout. A new layout needs a constant here, a lookup entry below, a switch case and an
   * InnerLayoutIdLookup entry, all kept in step.
   */
  private static final int LAYOUT_ACTIVITYCAMERA = 1;

  private static final int LAYOUT_ACTIVITYDOCMANAGERDETAIL = 2;

  private static final int LAYOUT_ACTIVITYDOCMANAGERTEXT = 3;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 4;

  private static final int LAYOUT_ACTIVITYFEEDBACKHISTORY = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYMEDIASELETOR = 7;

  private static final int LAYOUT_ACTIVITYPICSEDIT = 8;

  private static final int LAYOUT_ACTIVITYSPLASH = 9;

  private static final int LAYOUT_ACTIVITYUSERINFO = 10;

  private static final int LAYOUT_ACTIVITYVIPPACKAGE = 11;

  private static final int LAYOUT_ACTIVITYWEB = 12;

  private static final int LAYOUT_DIALOGCONFIRM = 13;

  private static final int LAYOUT_DIALOGCONFIRMATION = 14;

  private static final int LAYOUT_DIALOGEDITTEXT = 15;

  private static final int LAYOUT_DIALOGLOGIN = 16;

  private static final int LAYOUT_DIALOGPERMISSION = 17;

  private static final int LAYOUT_DIALOGPRIVACY = 18;

  private static final int LAYOUT_DIALOGPROGRESS = 19;

  private static final int LAYOUT_DIALOGSHAREFILE = 20;

  private static final int LAYOUT_FRAGMENTDOCMANAGER = 21;

  private static final int LAYOUT_FRAGMENTHOME = 22;

  private static final int LAYOUT_FRAGMENTUSER = 23;

  private static final int LAYOUT_INCLUDEMAINTOP = 24;

  private static final int LAYOUT_ITEMDOCMANAGER = 25;

  private static final int LAYOUT_LAYOUTDOCMANAGERDETAILBOTTOM = 26;

  private static final int LAYOUT_LAYOUTDOCMANAGERDETAILCHECKBOTTOM = 27;

  private static final int LAYOUT_LAYOUTDOCPICSDETAILTITLESELECT = 28;

  private static final int LAYOUT_LAYOUTPICSBOTTOM = 29;

  private static final int LAYOUT_LAYOUTPICSCROPBOTTOM = 30;

  private static final int LAYOUT_LAYOUTPICSEDITTOTEXTBOTTOMSHEET = 31;

  private static final int LAYOUT_LAYOUTPICSFILTERBOTTOM = 32;

  private static final int LAYOUT_VIEWCAMERATITLE = 33;

  /**
   * Maps resource ids to local constants. 33 is the initial capacity and matches the entries put
   * below; the table is public and static, so every instance shares it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Each put pairs an R.layout id from the Android-generated R class with its local constant;
    // only the local side is fixed in this file.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_manager_detail, LAYOUT_ACTIVITYDOCMANAGERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_manager_text, LAYOUT_ACTIVITYDOCMANAGERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_history, LAYOUT_ACTIVITYFEEDBACKHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_seletor, LAYOUT_ACTIVITYMEDIASELETOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pics_edit, LAYOUT_ACTIVITYPICSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_package, LAYOUT_ACTIVITYVIPPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm, LAYOUT_DIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirmation, LAYOUT_DIALOGCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_text, LAYOUT_DIALOGEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy, LAYOUT_DIALOGPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_file, LAYOUT_DIALOGSHAREFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doc_manager, LAYOUT_FRAGMENTDOCMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_main_top, LAYOUT_INCLUDEMAINTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_doc_manager, LAYOUT_ITEMDOCMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_doc_manager_detail_bottom, LAYOUT_LAYOUTDOCMANAGERDETAILBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_doc_manager_detail_check_bottom, LAYOUT_LAYOUTDOCMANAGERDETAILCHECKBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_doc_pics_detail_title_select, LAYOUT_LAYOUTDOCPICSDETAILTITLESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pics_bottom, LAYOUT_LAYOUTPICSBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pics_crop_bottom, LAYOUT_LAYOUTPICSCROPBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pics_edit_to_text_bottom_sheet, LAYOUT_LAYOUTPICSEDITTOTEXTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pics_filter_bottom, LAYOUT_LAYOUTPICSFILTERBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_camera_title, LAYOUT_VIEWCAMERATITLE);
  }

  /**
   * Builds the binding for one root view. Example: layoutId R.layout.activity_main maps to 6, and
   * a view tagged "layout/activity_main_0" yields an ActivityMainBindingImpl. An unmapped id gives
   * 0 and falls through to null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids registered above pass this check. Any other id skips the tag checks entirely and
    // returns null, so views of unknown layouts need no tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and compared against a literal in each case. A tag of any type other
      // than String never equals the literal and so ends in an exception.
      final Object tag = view.getTag();
      // A mapped layout whose root view has no tag cannot be matched, so this fails with a
      // RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No default branch is needed: every value stored in the lookup has a case, so each path
      // below either returns a binding or throws.
      switch(localizedLayoutId) {
        // Pattern for every case: an exact tag match builds the binding, and anything else throws
        // an IllegalArgumentException naming the layout and the received tag.
        case  LAYOUT_ACTIVITYCAMERA: {
          if ("layout/activity_camera_0".equals(tag)) {
            return new ActivityCameraBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        // The key must match the activity_doc_manager_detail entry in InnerLayoutIdLookup
        // character for character, because String.equals is case-sensitive.
        case  LAYOUT_ACTIVITYDOCMANAGERDETAIL: {
          if ("layout/activity_doc_manager_detail_0".equals(tag)) {
            return new ActivityDocManagerDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_doc_manager_detail is invalid. Received: " + tag);
        }
        // A tag from another layout, such as layout/activity_main_0, reaches this case only when
        // layoutId disagrees with the view, and then throws.
        case  LAYOUT_ACTIVITYDOCMANAGERTEXT: {
          if ("layout/activity_doc_manager_text_0".equals(tag)) {
            return new ActivityDocManagerTextBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_doc_manager_text is invalid. Received: " + tag);
        }
        // The view and the DataBindingComponent go straight to the binding constructor; nothing
        // else in this class is touched.
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        // activity_feedback_history has its own constant (5), distinct from activity_feedback (4),
        // so the two tags never cross.
        case  LAYOUT_ACTIVITYFEEDBACKHISTORY: {
          if ("layout/activity_feedback_history_0".equals(tag)) {
            return new ActivityFeedbackHistoryBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_history is invalid. Received: " + tag);
        }
        // Constant 6. The matching reverse entry lets getLayoutId turn this same tag back into
        // R.layout.activity_main.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // The tag, the resource name and the binding class all use media_seletor, so a rename must
        // touch all three together.
        case  LAYOUT_ACTIVITYMEDIASELETOR: {
          if ("layout/activity_media_seletor_0".equals(tag)) {
            return new ActivityMediaSeletorBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_media_seletor is invalid. Received: " + tag);
        }
        // A new binding object is built on every call; this method keeps no cache of earlier
        // bindings.
        case  LAYOUT_ACTIVITYPICSEDIT: {
          if ("layout/activity_pics_edit_0".equals(tag)) {
            return new ActivityPicsEditBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_pics_edit is invalid. Received: " + tag);
        }
        // Returns right after construction. The throw below is reached only when the tag is
        // non-null and differs from the literal.
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // The error message appends the received tag by string concatenation, so the tag's
        // toString output is what appears.
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        // Constant 11. The tag and the resource name share the activity_vip_package stem used
        // throughout this file.
        case  LAYOUT_ACTIVITYVIPPACKAGE: {
          if ("layout/activity_vip_package_0".equals(tag)) {
            return new ActivityVipPackageBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_vip_package is invalid. Received: " + tag);
        }
        // This is the last activity layout: constants 1 to 12 cover the activity_ layouts, and 13
        // to 20 the dialog_ layouts.
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        // dialog_confirm and dialog_confirmation differ only by a suffix, and comparing the full
        // string keeps their tags apart.
        case  LAYOUT_DIALOGCONFIRM: {
          if ("layout/dialog_confirm_0".equals(tag)) {
            return new DialogConfirmBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
        }
        // Constant 14. A view tagged layout/dialog_confirm_0 passed with this id throws, since a
        // matching prefix does not count.
        case  LAYOUT_DIALOGCONFIRMATION: {
          if ("layout/dialog_confirmation_0".equals(tag)) {
            return new DialogConfirmationBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_confirmation is invalid. Received: " + tag);
        }
        // Same match-or-throw rule; the binding wraps the dialog root view passed in.
        case  LAYOUT_DIALOGEDITTEXT: {
          if ("layout/dialog_edit_text_0".equals(tag)) {
            return new DialogEditTextBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_text is invalid. Received: " + tag);
        }
        // Constant 16. The tag literal must agree with its InnerLayoutIdLookup key, or getLayoutId
        // and this check would diverge.
        case  LAYOUT_DIALOGLOGIN: {
          if ("layout/dialog_login_0".equals(tag)) {
            return new DialogLoginBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
        }
        // Catching IllegalArgumentException separates a wrong tag from the missing-tag
        // RuntimeException thrown above.
        case  LAYOUT_DIALOGPERMISSION: {
          if ("layout/dialog_permission_0".equals(tag)) {
            return new DialogPermissionBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
        }
        // The dialog_privacy binding is built only from a view whose tag is exactly
        // layout/dialog_privacy_0.
        case  LAYOUT_DIALOGPRIVACY: {
          if ("layout/dialog_privacy_0".equals(tag)) {
            return new DialogPrivacyBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
        }
        // Constant 19. The concrete DialogProgressBindingImpl is returned under this method's
        // ViewDataBinding type.
        case  LAYOUT_DIALOGPROGRESS: {
          if ("layout/dialog_progress_0".equals(tag)) {
            return new DialogProgressBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
        }
        // This is the last dialog layout (20); the fragment layouts follow at 21 to 23.
        case  LAYOUT_DIALOGSHAREFILE: {
          if ("layout/dialog_share_file_0".equals(tag)) {
            return new DialogShareFileBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_share_file is invalid. Received: " + tag);
        }
        // Constants 21 to 23 cover the fragment_ layouts; this one is fragment_doc_manager.
        case  LAYOUT_FRAGMENTDOCMANAGER: {
          if ("layout/fragment_doc_manager_0".equals(tag)) {
            return new FragmentDocManagerBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_doc_manager is invalid. Received: " + tag);
        }
        // fragment_home, constant 22: the exact tag is still required even though the layout id
        // has already matched.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        // fragment_user, constant 23. The _0 suffix is part of the literal and must be present in
        // the tag.
        case  LAYOUT_FRAGMENTUSER: {
          if ("layout/fragment_user_0".equals(tag)) {
            return new FragmentUserBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
        }
        // include_main_top (24) is handled like any root layout, so its view must carry its own
        // tag.
        case  LAYOUT_INCLUDEMAINTOP: {
          if ("layout/include_main_top_0".equals(tag)) {
            return new IncludeMainTopBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for include_main_top is invalid. Received: " + tag);
        }
        // item_doc_manager (25): the binding class and the tag use the same stem as the R.layout
        // name.
        case  LAYOUT_ITEMDOCMANAGER: {
          if ("layout/item_doc_manager_0".equals(tag)) {
            return new ItemDocManagerBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_doc_manager is invalid. Received: " + tag);
        }
        // Constants 26 to 32 cover the layout_-prefixed resources, so tags in these cases begin
        // with layout/layout_.
        case  LAYOUT_LAYOUTDOCMANAGERDETAILBOTTOM: {
          if ("layout/layout_doc_manager_detail_bottom_0".equals(tag)) {
            return new LayoutDocManagerDetailBottomBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_doc_manager_detail_bottom is invalid. Received: " + tag);
        }
        // layout_doc_manager_detail_check_bottom shares a prefix with constant 26; only the full
        // tag decides which binding is built.
        case  LAYOUT_LAYOUTDOCMANAGERDETAILCHECKBOTTOM: {
          if ("layout/layout_doc_manager_detail_check_bottom_0".equals(tag)) {
            return new LayoutDocManagerDetailCheckBottomBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_doc_manager_detail_check_bottom is invalid. Received: " + tag);
        }
        // Constant 28. A mismatched tag throws, with the layout name in the message for diagnosis.
        case  LAYOUT_LAYOUTDOCPICSDETAILTITLESELECT: {
          if ("layout/layout_doc_pics_detail_title_select_0".equals(tag)) {
            return new LayoutDocPicsDetailTitleSelectBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_doc_pics_detail_title_select is invalid. Received: " + tag);
        }
        // Constant 29: layout_pics_bottom is the shortest name of the layout_pics_ family and is
        // matched exactly.
        case  LAYOUT_LAYOUTPICSBOTTOM: {
          if ("layout/layout_pics_bottom_0".equals(tag)) {
            return new LayoutPicsBottomBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_pics_bottom is invalid. Received: " + tag);
        }
        // Constant 30; the tag and the error message both use layout_pics_crop_bottom.
        case  LAYOUT_LAYOUTPICSCROPBOTTOM: {
          if ("layout/layout_pics_crop_bottom_0".equals(tag)) {
            return new LayoutPicsCropBottomBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_pics_crop_bottom is invalid. Received: " + tag);
        }
        // Constant 31 has the longest tag in the table, and equals still compares it whole.
        case  LAYOUT_LAYOUTPICSEDITTOTEXTBOTTOMSHEET: {
          if ("layout/layout_pics_edit_to_text_bottom_sheet_0".equals(tag)) {
            return new LayoutPicsEditToTextBottomSheetBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_pics_edit_to_text_bottom_sheet is invalid. Received: " + tag);
        }
        // Constant 32, the last of the layout_ group.
        case  LAYOUT_LAYOUTPICSFILTERBOTTOM: {
          if ("layout/layout_pics_filter_bottom_0".equals(tag)) {
            return new LayoutPicsFilterBottomBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_pics_filter_bottom is invalid. Received: " + tag);
        }
        // Constant 33 is the final case, and it matches the capacity of 33 given to both layout
        // tables.
        case  LAYOUT_VIEWCAMERATITLE: {
          if ("layout/view_camera_title_0".equals(tag)) {
            return new ViewCameraTitleBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for view_camera_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from INTERNAL_LAYOUT_ID_LOOKUP. Returning null tells the caller
    // this mapper has no binding for the layout.
    return null;
  }

  /**
   * Overload for layouts with several root views. Null or empty input returns null before any
   * lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a registered layout, only the first view's tag is checked for null. No case builds a
      // binding here, so every path ends in null or the missing-tag exception.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: "layout/activity_main_0" returns R.layout.activity_main. A null or
   * unknown tag returns 0, the same no-layout value the SparseIntArray lookup uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for an unknown key. The conditional avoids unboxing that null, which
    // would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a binding-resource id: 0 gives "_all", 1 gives "viewModel", and any
   * other id gives null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the two mappers added, and the caller receives them in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.seldeno.lib_base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table of the two binding ids this module knows. It is filled when the nested class is first
   * used, for example by convertBrIdToString.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  public static final class InnerLayoutIdLookup {
    /**
     * Maps tag strings to resource ids, 33 entries in all. Its keys match the literals
     * getDataBinder compares against, and it is loaded on first use, for example by getLayoutId.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Each key is layout/ plus the resource name plus _0, the same literal the switch in
      // getDataBinder tests.
      sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
      sKeys.put("layout/activity_doc_manager_detail_0", R.layout.activity_doc_manager_detail);
      sKeys.put("layout/activity_doc_manager_text_0", R.layout.activity_doc_manager_text);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_feedback_history_0", R.layout.activity_feedback_history);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_media_seletor_0", R.layout.activity_media_seletor);
      sKeys.put("layout/activity_pics_edit_0", R.layout.activity_pics_edit);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_vip_package_0", R.layout.activity_vip_package);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/dialog_confirm_0", R.layout.dialog_confirm);
      sKeys.put("layout/dialog_confirmation_0", R.layout.dialog_confirmation);
      sKeys.put("layout/dialog_edit_text_0", R.layout.dialog_edit_text);
      sKeys.put("layout/dialog_login_0", R.layout.dialog_login);
      sKeys.put("layout/dialog_permission_0", R.layout.dialog_permission);
      sKeys.put("layout/dialog_privacy_0", R.layout.dialog_privacy);
      sKeys.put("layout/dialog_progress_0", R.layout.dialog_progress);
      sKeys.put("layout/dialog_share_file_0", R.layout.dialog_share_file);
      sKeys.put("layout/fragment_doc_manager_0", R.layout.fragment_doc_manager);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_user_0", R.layout.fragment_user);
      sKeys.put("layout/include_main_top_0", R.layout.include_main_top);
      sKeys.put("layout/item_doc_manager_0", R.layout.item_doc_manager);
      sKeys.put("layout/layout_doc_manager_detail_bottom_0", R.layout.layout_doc_manager_detail_bottom);
      sKeys.put("layout/layout_doc_manager_detail_check_bottom_0", R.layout.layout_doc_manager_detail_check_bottom);
      sKeys.put("layout/layout_doc_pics_detail_title_select_0", R.layout.layout_doc_pics_detail_title_select);
      sKeys.put("layout/layout_pics_bottom_0", R.layout.layout_pics_bottom);
      sKeys.put("layout/layout_pics_crop_bottom_0", R.layout.layout_pics_crop_bottom);
      sKeys.put("layout/layout_pics_edit_to_text_bottom_sheet_0", R.layout.layout_pics_edit_to_text_bottom_sheet);
      sKeys.put("layout/layout_pics_filter_bottom_0", R.layout.layout_pics_filter_bottom);
      sKeys.put("layout/view_camera_title_0", R.layout.view_camera_title);
    }
  }
}
