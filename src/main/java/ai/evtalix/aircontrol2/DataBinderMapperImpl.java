/*
 * Picks the Android data binding class for each of this app's layouts, and converts between tag
 * strings, layout resource ids and bindable property names. A layout resource id is first turned
 * into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag then chooses
 * the exact binding class, so a portrait and a landscape variant of one layout can get different
 * classes. getLayoutId works the other way, from a tag string back to a resource id, and
 * convertBrIdToString turns a numeric property id into its name. All tables are static and filled
 * once when their class loads; after that they are only read, and collectDependencies names the
 * one further mapper paired with this one.
 */
package ai.evtalix.aircontrol2;

import ai.evtalix.aircontrol2.databinding.AuthRequestHeaderBindingImpl;
import ai.evtalix.aircontrol2.databinding.BottomSheetAirspaceBindingImpl;
import ai.evtalix.aircontrol2.databinding.BottomSheetAirspaceBindingLandImpl;
import ai.evtalix.aircontrol2.databinding.Dialog10744809BindingImpl;
import ai.evtalix.aircontrol2.databinding.DialogVerifyPhoneBindingImpl;
import ai.evtalix.aircontrol2.databinding.DialogVerifyPhoneBindingLandImpl;
import ai.evtalix.aircontrol2.databinding.FragmentAccountSelectBindingImpl;
import ai.evtalix.aircontrol2.databinding.FragmentAirspaceMapBindingImpl;
import ai.evtalix.aircontrol2.databinding.FragmentAuthDetailModeBindingImpl;
import ai.evtalix.aircontrol2.databinding.FragmentAuthRequestDateTimeBindingImpl;
import ai.evtalix.aircontrol2.databinding.FragmentAuthRequestFlightPlanBindingImpl;
import ai.evtalix.aircontrol2.databinding.FragmentAuthRequestPreCheckBindingImpl;
import ai.evtalix.aircontrol2.databinding.FragmentAuthRequestReviewSubmitBindingImpl;
import ai.evtalix.aircontrol2.databinding.FragmentHomeAirspaceTabBindingImpl;
import ai.evtalix.aircontrol2.databinding.FragmentHomeMainBindingImpl;
import ai.evtalix.aircontrol2.databinding.FragmentHomeMainBindingLandImpl;
import ai.evtalix.aircontrol2.databinding.FragmentLaancTabBindingImpl;
import ai.evtalix.aircontrol2.databinding.FragmentTabWeatherBindingImpl;
import ai.evtalix.aircontrol2.databinding.ItemAccountBindingImpl;
import ai.evtalix.aircontrol2.databinding.ItemAdvisoryBindingImpl;
import ai.evtalix.aircontrol2.databinding.ItemAdvisoryDetailBindingImpl;
import ai.evtalix.aircontrol2.databinding.ItemAuthIssueBindingImpl;
import ai.evtalix.aircontrol2.databinding.ItemAuthResultBindingImpl;
import ai.evtalix.aircontrol2.databinding.ItemAuthResultLoadingBindingImpl;
import ai.evtalix.aircontrol2.databinding.ItemAuthSectionHeaderBindingImpl;
import ai.evtalix.aircontrol2.databinding.ItemAuthSubmitEmptyBindingImpl;
import ai.evtalix.aircontrol2.databinding.ItemAuthSubmitFooterBindingImpl;
import ai.evtalix.aircontrol2.databinding.ItemAuthSubmitHeaderBindingImpl;
import ai.evtalix.aircontrol2.databinding.ItemAuthSubmitSectionBindingImpl;
import ai.evtalix.aircontrol2.databinding.ItemAuthSubmitTermBindingImpl;
import ai.evtalix.aircontrol2.databinding.ItemMapSettingsHeaderBindingImpl;
import ai.evtalix.aircontrol2.databinding.ItemMapSettingsSourceBindingImpl;
import ai.evtalix.aircontrol2.databinding.ItemMapSettingsStyleBindingImpl;
import ai.evtalix.aircontrol2.databinding.ItemTimelineAuthorizationBindingImpl;
import ai.evtalix.aircontrol2.databinding.ItemWeatherWidgetBindingImpl;
import ai.evtalix.aircontrol2.databinding.UserSettingsViewBindingImpl;
import ai.evtalix.aircontrol2.databinding.ViewAirspaceBindingImpl;
import ai.evtalix.aircontrol2.databinding.ViewAirspaceBindingLandImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance reads the same static tables and behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 34 with no gaps. 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats only a positive
   * result as a known layout.
   */
  private static final int LAYOUT_AUTHREQUESTHEADER = 1;

  private static final int LAYOUT_BOTTOMSHEETAIRSPACE = 2;

  private static final int LAYOUT_DIALOG10744809 = 3;

  private static final int LAYOUT_DIALOGVERIFYPHONE = 4;

  private static final int LAYOUT_FRAGMENTACCOUNTSELECT = 5;

  private static final int LAYOUT_FRAGMENTAIRSPACEMAP = 6;

  private static final int LAYOUT_FRAGMENTAUTHDETAILMODE = 7;

  private static final int LAYOUT_FRAGMENTAUTHREQUESTDATETIME = 8;

  private static final int LAYOUT_FRAGMENTAUTHREQUESTFLIGHTPLAN = 9;

  private static final int LAYOUT_FRAGMENTAUTHREQUESTPRECHECK = 10;

  private static final int LAYOUT_FRAGMENTAUTHREQUESTREVIEWSUBMIT = 11;

  private static final int LAYOUT_FRAGMENTHOMEAIRSPACETAB = 12;

  private static final int LAYOUT_FRAGMENTHOMEMAIN = 13;

  private static final int LAYOUT_FRAGMENTLAANCTAB = 14;

  private static final int LAYOUT_FRAGMENTTABWEATHER = 15;

  private static final int LAYOUT_ITEMACCOUNT = 16;

  private static final int LAYOUT_ITEMADVISORY = 17;

  private static final int LAYOUT_ITEMADVISORYDETAIL = 18;

  private static final int LAYOUT_ITEMAUTHISSUE = 19;

  private static final int LAYOUT_ITEMAUTHRESULT = 20;

  private static final int LAYOUT_ITEMAUTHRESULTLOADING = 21;

  private static final int LAYOUT_ITEMAUTHSECTIONHEADER = 22;

  private static final int LAYOUT_ITEMAUTHSUBMITEMPTY = 23;

  private static final int LAYOUT_ITEMAUTHSUBMITFOOTER = 24;

  private static final int LAYOUT_ITEMAUTHSUBMITHEADER = 25;

  private static final int LAYOUT_ITEMAUTHSUBMITSECTION = 26;

  private static final int LAYOUT_ITEMAUTHSUBMITTERM = 27;

  private static final int LAYOUT_ITEMMAPSETTINGSHEADER = 28;

  private static final int LAYOUT_ITEMMAPSETTINGSSOURCE = 29;

  private static final int LAYOUT_ITEMMAPSETTINGSSTYLE = 30;

  private static final int LAYOUT_ITEMTIMELINEAUTHORIZATION = 31;

  private static final int LAYOUT_ITEMWEATHERWIDGET = 32;

  private static final int LAYOUT_USERSETTINGSVIEW = 33;

  /**
   * 34 is the highest local number and equals the entry count given to INTERNAL_LAYOUT_ID_LOOKUP,
   * one entry per layout resource.
   */
  private static final int LAYOUT_VIEWAIRSPACE = 34;

  /**
   * Maps each R.layout id to its local number. A layout with a landscape variant still has one
   * entry here, because both variants share one resource id and are told apart later by the tag.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Each entry must pair a resource with the constant whose switch case builds that layout. With
    // a swapped pair, a view would reach the wrong case, fail that case's tag check and throw
    // IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auth_request_header, LAYOUT_AUTHREQUESTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_airspace, LAYOUT_BOTTOMSHEETAIRSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_107_44809, LAYOUT_DIALOG10744809);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify_phone, LAYOUT_DIALOGVERIFYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_select, LAYOUT_FRAGMENTACCOUNTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_airspace_map, LAYOUT_FRAGMENTAIRSPACEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_detail_mode, LAYOUT_FRAGMENTAUTHDETAILMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_request_date_time, LAYOUT_FRAGMENTAUTHREQUESTDATETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_request_flight_plan, LAYOUT_FRAGMENTAUTHREQUESTFLIGHTPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_request_pre_check, LAYOUT_FRAGMENTAUTHREQUESTPRECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_request_review_submit, LAYOUT_FRAGMENTAUTHREQUESTREVIEWSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_airspace_tab, LAYOUT_FRAGMENTHOMEAIRSPACETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_main, LAYOUT_FRAGMENTHOMEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_laanc_tab, LAYOUT_FRAGMENTLAANCTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_weather, LAYOUT_FRAGMENTTABWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account, LAYOUT_ITEMACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_advisory, LAYOUT_ITEMADVISORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_advisory_detail, LAYOUT_ITEMADVISORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_auth_issue, LAYOUT_ITEMAUTHISSUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_auth_result, LAYOUT_ITEMAUTHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_auth_result_loading, LAYOUT_ITEMAUTHRESULTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_auth_section_header, LAYOUT_ITEMAUTHSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_auth_submit_empty, LAYOUT_ITEMAUTHSUBMITEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_auth_submit_footer, LAYOUT_ITEMAUTHSUBMITFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_auth_submit_header, LAYOUT_ITEMAUTHSUBMITHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_auth_submit_section, LAYOUT_ITEMAUTHSUBMITSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_auth_submit_term, LAYOUT_ITEMAUTHSUBMITTERM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_map_settings_header, LAYOUT_ITEMMAPSETTINGSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_map_settings_source, LAYOUT_ITEMMAPSETTINGSSOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_map_settings_style, LAYOUT_ITEMMAPSETTINGSSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timeline_authorization, LAYOUT_ITEMTIMELINEAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_widget, LAYOUT_ITEMWEATHERWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_settings_view, LAYOUT_USERSETTINGSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_airspace, LAYOUT_VIEWAIRSPACE);
  }

  /**
   * Builds the binding for one inflated root view. For example, R.layout.fragment_home_main maps
   * to 13. The tag "layout-land/fragment_home_main_0" then returns a
   * FragmentHomeMainBindingLandImpl, and "layout/fragment_home_main_0" returns a
   * FragmentHomeMainBindingImpl. A layout id absent from the table returns null without the tag
   * being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id not in the table gives 0 here rather than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers go on, so an unknown layout skips both the tag read and the switch.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so untagged views from other layouts never reach
      // the exception below.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag can't be matched to any variant, so the call fails
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Every case from 1 to 34 either returns a new binding or throws, and none falls through to
      // the next. The return after the switch is therefore reached only for an unknown layout id.
      switch(localizedLayoutId) {
        case  LAYOUT_AUTHREQUESTHEADER: {
          // The String literal's equals is used, so a tag that is not a String never matches and
          // ends in the exception below.
          if ("layout/auth_request_header_0".equals(tag)) {
            return new AuthRequestHeaderBindingImpl(component, view);
          }
          // The message includes the received tag, which shows which value failed to match.
          throw new IllegalArgumentException("The tag for auth_request_header is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETAIRSPACE: {
          if ("layout/bottom_sheet_airspace_0".equals(tag)) {
            return new BottomSheetAirspaceBindingImpl(component, view);
          }
          // The landscape tag selects a separate class for the same resource id. Both checks are
          // exact matches, so their order does not change the result.
          if ("layout-land/bottom_sheet_airspace_0".equals(tag)) {
            return new BottomSheetAirspaceBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_airspace is invalid. Received: " + tag);
        }
        // dialog_107_44809 has only the default-folder tag, so any other tag throws.
        case  LAYOUT_DIALOG10744809: {
          if ("layout/dialog_107_44809_0".equals(tag)) {
            return new Dialog10744809BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_107_44809 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVERIFYPHONE: {
          // The landscape tag is tested first here. With exact string matches, this gives the same
          // result as the reverse order used in the other two-variant cases.
          if ("layout-land/dialog_verify_phone_0".equals(tag)) {
            return new DialogVerifyPhoneBindingLandImpl(component, view);
          }
          if ("layout/dialog_verify_phone_0".equals(tag)) {
            return new DialogVerifyPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_verify_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTSELECT: {
          if ("layout/fragment_account_select_0".equals(tag)) {
            return new FragmentAccountSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIRSPACEMAP: {
          if ("layout/fragment_airspace_map_0".equals(tag)) {
            return new FragmentAirspaceMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_airspace_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHDETAILMODE: {
          if ("layout/fragment_auth_detail_mode_0".equals(tag)) {
            return new FragmentAuthDetailModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_detail_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHREQUESTDATETIME: {
          if ("layout/fragment_auth_request_date_time_0".equals(tag)) {
            return new FragmentAuthRequestDateTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_request_date_time is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHREQUESTFLIGHTPLAN: {
          if ("layout/fragment_auth_request_flight_plan_0".equals(tag)) {
            return new FragmentAuthRequestFlightPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_request_flight_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHREQUESTPRECHECK: {
          if ("layout/fragment_auth_request_pre_check_0".equals(tag)) {
            return new FragmentAuthRequestPreCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_request_pre_check is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHREQUESTREVIEWSUBMIT: {
          if ("layout/fragment_auth_request_review_submit_0".equals(tag)) {
            return new FragmentAuthRequestReviewSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_request_review_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEAIRSPACETAB: {
          if ("layout/fragment_home_airspace_tab_0".equals(tag)) {
            return new FragmentHomeAirspaceTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_airspace_tab is invalid. Received: " + tag);
        }
        // fragment_home_main is the third of four layouts with a layout-land variant; the default
        // tag is tried first.
        case  LAYOUT_FRAGMENTHOMEMAIN: {
          if ("layout/fragment_home_main_0".equals(tag)) {
            return new FragmentHomeMainBindingImpl(component, view);
          }
          if ("layout-land/fragment_home_main_0".equals(tag)) {
            return new FragmentHomeMainBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAANCTAB: {
          if ("layout/fragment_laanc_tab_0".equals(tag)) {
            return new FragmentLaancTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_laanc_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABWEATHER: {
          if ("layout/fragment_tab_weather_0".equals(tag)) {
            return new FragmentTabWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNT: {
          if ("layout/item_account_0".equals(tag)) {
            return new ItemAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADVISORY: {
          if ("layout/item_advisory_0".equals(tag)) {
            return new ItemAdvisoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_advisory is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADVISORYDETAIL: {
          if ("layout/item_advisory_detail_0".equals(tag)) {
            return new ItemAdvisoryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_advisory_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUTHISSUE: {
          if ("layout/item_auth_issue_0".equals(tag)) {
            return new ItemAuthIssueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_auth_issue is invalid. Received: " + tag);
        }
        // item_auth_result and item_auth_result_loading have separate numbers, 20 and 21. Because
        // tags must match in full, "layout/item_auth_result_0" never satisfies the loading case or
        // the reverse.
        case  LAYOUT_ITEMAUTHRESULT: {
          if ("layout/item_auth_result_0".equals(tag)) {
            return new ItemAuthResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_auth_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUTHRESULTLOADING: {
          if ("layout/item_auth_result_loading_0".equals(tag)) {
            return new ItemAuthResultLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_auth_result_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUTHSECTIONHEADER: {
          if ("layout/item_auth_section_header_0".equals(tag)) {
            return new ItemAuthSectionHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_auth_section_header is invalid. Received: " + tag);
        }
        // The empty, footer, header, section and term layouts each have their own case and their
        // own single tag.
        case  LAYOUT_ITEMAUTHSUBMITEMPTY: {
          if ("layout/item_auth_submit_empty_0".equals(tag)) {
            return new ItemAuthSubmitEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_auth_submit_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUTHSUBMITFOOTER: {
          if ("layout/item_auth_submit_footer_0".equals(tag)) {
            return new ItemAuthSubmitFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_auth_submit_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUTHSUBMITHEADER: {
          if ("layout/item_auth_submit_header_0".equals(tag)) {
            return new ItemAuthSubmitHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_auth_submit_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUTHSUBMITSECTION: {
          if ("layout/item_auth_submit_section_0".equals(tag)) {
            return new ItemAuthSubmitSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_auth_submit_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUTHSUBMITTERM: {
          if ("layout/item_auth_submit_term_0".equals(tag)) {
            return new ItemAuthSubmitTermBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_auth_submit_term is invalid. Received: " + tag);
        }
        // The three map settings item layouts, 28 to 30, each accept only their default-folder
        // tag.
        case  LAYOUT_ITEMMAPSETTINGSHEADER: {
          if ("layout/item_map_settings_header_0".equals(tag)) {
            return new ItemMapSettingsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_map_settings_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAPSETTINGSSOURCE: {
          if ("layout/item_map_settings_source_0".equals(tag)) {
            return new ItemMapSettingsSourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_map_settings_source is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAPSETTINGSSTYLE: {
          if ("layout/item_map_settings_style_0".equals(tag)) {
            return new ItemMapSettingsStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_map_settings_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIMELINEAUTHORIZATION: {
          if ("layout/item_timeline_authorization_0".equals(tag)) {
            return new ItemTimelineAuthorizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_timeline_authorization is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWEATHERWIDGET: {
          if ("layout/item_weather_widget_0".equals(tag)) {
            return new ItemWeatherWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_weather_widget is invalid. Received: " + tag);
        }
        // user_settings_view accepts only its default tag, so a landscape-folder tag for it would
        // throw.
        case  LAYOUT_USERSETTINGSVIEW: {
          if ("layout/user_settings_view_0".equals(tag)) {
            return new UserSettingsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_settings_view is invalid. Received: " + tag);
        }
        // view_airspace is the fourth layout with two variants and two binding classes.
        case  LAYOUT_VIEWAIRSPACE: {
          if ("layout/view_airspace_0".equals(tag)) {
            return new ViewAirspaceBindingImpl(component, view);
          }
          if ("layout-land/view_airspace_0".equals(tag)) {
            return new ViewAirspaceBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_airspace is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no local number.
    return null;
  }

  /**
   * Version for layouts whose root is several views. A null or empty array returns null before any
   * lookup. For a known layout, the only check is that the first view has a tag. No case builds a
   * binding on this path, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length test comes before views[0] is read, so an empty array can't cause an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; the tags of the later views are never checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string back to an R.layout id. For example, "layout-land/view_airspace_0" and
   * "layout/view_airspace_0" both give R.layout.view_airspace, and an unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same value an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a numeric id, for example 31 gives "viewModel" and 0 gives
   * "_all". For an id outside 0 to 34, SparseArray.get gives null, and that null is returned
   * unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call holding one newly created mapper from
   * androidx.databinding.library.baseAdapters; the capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Property ids to names, loaded when the class is first used, which happens at the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 35 matches the keys 0 to 34, which have no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(35);

    static {
      // Key 0 is stored as "_all", the only name here that starts with an underscore.
      sKeys.put(0, "_all");
      sKeys.put(1, "account");
      sKeys.put(2, "accountSelectViewModel");
      sKeys.put(3, "actualTemperature");
      sKeys.put(4, "agreeToTermsCheckState");
      sKeys.put(5, "airspaceViewModel");
      sKeys.put(6, "allValidForNext");
      sKeys.put(7, "evtalixLaancFooter");
      sKeys.put(8, "evtalixLaancProfileHeader");
      sKeys.put(9, "authDetailViewModel");
      sKeys.put(10, "authorization");
      sKeys.put(11, "bsLocked");
      sKeys.put(12, "constants");
      sKeys.put(13, "currentUserAccount");
      sKeys.put(14, "currentUserFullName");
      sKeys.put(15, "flightPlansEnabled");
      sKeys.put(16, "fullName");
      sKeys.put(17, "hideTabs");
      sKeys.put(18, "isSplit");
      sKeys.put(19, "issues");
      sKeys.put(20, "mapViewModel");
      sKeys.put(21, "missionViewModel");
      sKeys.put(22, "networkViewModel");
      sKeys.put(23, "part107Number");
      sKeys.put(24, "part107NumberIssuedDate");
      sKeys.put(25, "phoneNumber");
      sKeys.put(26, "pixelMode");
      sKeys.put(27, "safetyJustification");
      sKeys.put(28, "section");
      sKeys.put(29, "sectionsAndTerms");
      sKeys.put(30, "viewGroupTag");
      sKeys.put(31, "viewModel");
      sKeys.put(32, "weather");
      sKeys.put(33, "weatherIconResID");
      sKeys.put(34, "weatherViewModel");
    }
  }

  /**
   * Tag strings to resource ids, with 38 entries: one per layout, plus one more for each of the
   * four layouts with a layout-land variant (bottom_sheet_airspace, dialog_verify_phone,
   * fragment_home_main and view_airspace).
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap is used because the keys are strings; capacity 38 matches the entry count.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Each key must equal, character for character, the tag that getDataBinder tests for the
      // same layout. Otherwise getLayoutId and getDataBinder would disagree about which tags are
      // valid.
      sKeys.put("layout/auth_request_header_0", R.layout.auth_request_header);
      sKeys.put("layout/bottom_sheet_airspace_0", R.layout.bottom_sheet_airspace);
      // Two keys point to one resource id, so both bottom_sheet_airspace variants resolve to
      // R.layout.bottom_sheet_airspace.
      sKeys.put("layout-land/bottom_sheet_airspace_0", R.layout.bottom_sheet_airspace);
      sKeys.put("layout/dialog_107_44809_0", R.layout.dialog_107_44809);
      // The landscape key comes first here, as in the matching switch case. A HashMap's lookups
      // don't depend on insertion order.
      sKeys.put("layout-land/dialog_verify_phone_0", R.layout.dialog_verify_phone);
      sKeys.put("layout/dialog_verify_phone_0", R.layout.dialog_verify_phone);
      sKeys.put("layout/fragment_account_select_0", R.layout.fragment_account_select);
      sKeys.put("layout/fragment_airspace_map_0", R.layout.fragment_airspace_map);
      sKeys.put("layout/fragment_auth_detail_mode_0", R.layout.fragment_auth_detail_mode);
      sKeys.put("layout/fragment_auth_request_date_time_0", R.layout.fragment_auth_request_date_time);
      sKeys.put("layout/fragment_auth_request_flight_plan_0", R.layout.fragment_auth_request_flight_plan);
      sKeys.put("layout/fragment_auth_request_pre_check_0", R.layout.fragment_auth_request_pre_check);
      sKeys.put("layout/fragment_auth_request_review_submit_0", R.layout.fragment_auth_request_review_submit);
      sKeys.put("layout/fragment_home_airspace_tab_0", R.layout.fragment_home_airspace_tab);
      sKeys.put("layout/fragment_home_main_0", R.layout.fragment_home_main);
      // The landscape tag for fragment_home_main maps to the same resource id as its default tag.
      sKeys.put("layout-land/fragment_home_main_0", R.layout.fragment_home_main);
      sKeys.put("layout/fragment_laanc_tab_0", R.layout.fragment_laanc_tab);
      sKeys.put("layout/fragment_tab_weather_0", R.layout.fragment_tab_weather);
      sKeys.put("layout/item_account_0", R.layout.item_account);
      sKeys.put("layout/item_advisory_0", R.layout.item_advisory);
      sKeys.put("layout/item_advisory_detail_0", R.layout.item_advisory_detail);
      sKeys.put("layout/item_auth_issue_0", R.layout.item_auth_issue);
      sKeys.put("layout/item_auth_result_0", R.layout.item_auth_result);
      sKeys.put("layout/item_auth_result_loading_0", R.layout.item_auth_result_loading);
      sKeys.put("layout/item_auth_section_header_0", R.layout.item_auth_section_header);
      sKeys.put("layout/item_auth_submit_empty_0", R.layout.item_auth_submit_empty);
      sKeys.put("layout/item_auth_submit_footer_0", R.layout.item_auth_submit_footer);
      sKeys.put("layout/item_auth_submit_header_0", R.layout.item_auth_submit_header);
      sKeys.put("layout/item_auth_submit_section_0", R.layout.item_auth_submit_section);
      sKeys.put("layout/item_auth_submit_term_0", R.layout.item_auth_submit_term);
      sKeys.put("layout/item_map_settings_header_0", R.layout.item_map_settings_header);
      sKeys.put("layout/item_map_settings_source_0", R.layout.item_map_settings_source);
      sKeys.put("layout/item_map_settings_style_0", R.layout.item_map_settings_style);
      sKeys.put("layout/item_timeline_authorization_0", R.layout.item_timeline_authorization);
      sKeys.put("layout/item_weather_widget_0", R.layout.item_weather_widget);
      sKeys.put("layout/user_settings_view_0", R.layout.user_settings_view);
      sKeys.put("layout/view_airspace_0", R.layout.view_airspace);
      // Last entry; the second view_airspace tag brings the total to 38.
      sKeys.put("layout-land/view_airspace_0", R.layout.view_airspace);
    }
  }
}
