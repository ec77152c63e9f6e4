/*
 * Picks the generated data binding class for an inflated layout and answers the reverse lookups
 * the data binding runtime asks for. getDataBinder turns an R.layout id into a dense internal id
 * through layoutIds and requires the root view to carry a tag. It then hands off to one of three
 * factory methods, chosen by the internal id's block of 50. Each factory method compares the tag
 * with the single string expected for that layout and constructs the matching binding class.
 * getLayoutId and convertBrIdToString read holder classes whose tables are filled the first time
 * those classes are touched. Ids this mapper does not know come back as null or 0, and
 * collectDependencies names the library mapper the runtime also consults.
 */
package com.zennevia.myallianz;

import com.zennevia.myallianz.R;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AccordionBinding;
import app.databinding.AccordionDetailBinding;
import app.databinding.AccordionImpl;
import app.databinding.AccordionScrollBinding;
import app.databinding.AccordionScrollBinding2;
import app.databinding.ActionFooterBinding;
import app.databinding.ActionRowBinding;
import app.databinding.ActionRowImpl;
import app.databinding.ActivityWebBinding;
import app.databinding.ActivityWebInternalBinding;
import app.databinding.AnimatedButtonRowBinding;
import app.databinding.ArticleScreenBinding;
import app.databinding.AuthFormBinding;
import app.databinding.BannerPagerBinding;
import app.databinding.BannerTabPagerBinding;
import app.databinding.ButtonCheckRelativeBinding;
import app.databinding.ButtonPairBinding;
import app.databinding.ButtonPanelBinding;
import app.databinding.ButtonRowScrollImpl;
import app.databinding.ButtonTextsRelativeBinding;
import app.databinding.ClaimStatusAccordionBinding;
import app.databinding.ComplexTitleFormBinding;
import app.databinding.ConnectPatternBinding;
import app.databinding.ConstraintFrameBinding;
import app.databinding.ConstraintFrameBinding2;
import app.databinding.ConstraintFrameContentBinding;
import app.databinding.ConstraintFrameDetailBinding;
import app.databinding.ConstraintFrameListBinding;
import app.databinding.ConstraintRowBinding;
import app.databinding.ContentBinding;
import app.databinding.DetailBinding;
import app.databinding.DetailRowsBinding;
import app.databinding.DialogButtonsBinding;
import app.databinding.DigitalFlagDetailBinding;
import app.databinding.DrawerNavHeaderBinding;
import app.databinding.EditTextButtonBinding;
import app.databinding.EmailItemBinding;
import app.databinding.FilterPanelBinding;
import app.databinding.FragmentLithiumPresentationBinding;
import app.databinding.FragmentRcaCheckResultSuccessBinding;
import app.databinding.FrameBinding;
import app.databinding.FrameOverlayBinding;
import app.databinding.FramePairBinding;
import app.databinding.HtmlLinearBinding;
import app.databinding.ImageTextBinding2;
import app.databinding.ImageTextRelativeBinding;
import app.databinding.IncidentDetailBreadcrumbsBinding;
import app.databinding.ListButtonBinding;
import app.databinding.ListTextButtonBinding;
import app.databinding.LoadingScrollBinding;
import app.databinding.PercentLayoutBinding;
import app.databinding.PlainBinding;
import app.databinding.PolicyDetailsImpl;
import app.databinding.ProfileCheckBoxBinding;
import app.databinding.ProfileFormBinding;
import app.databinding.ProgressContainerImpl;
import app.databinding.ProgressListBinding;
import app.databinding.RadioOptionsBinding;
import app.databinding.RcaPlateBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.RecyclerListBinding2;
import app.databinding.RecyclerListBinding3;
import app.databinding.RecyclerScreenBinding;
import app.databinding.RecyclerTextListBinding;
import app.databinding.RowsBinding;
import app.databinding.RowsListImpl;
import app.databinding.ScrollContainerBinding;
import app.databinding.ScrollFormBinding;
import app.databinding.ScrollListImpl;
import app.databinding.ScrollTextRowBinding;
import app.databinding.SegmentedFormBinding;
import app.databinding.SettingsListBinding;
import app.databinding.SingleTextBinding;
import app.databinding.MeldeTorBinding;
import app.databinding.SpinnerBinding;
import app.databinding.SpinnerOnlyBinding;
import app.databinding.StepBinding;
import app.databinding.SummaryRowBinding;
import app.databinding.SwipeListImpl;
import app.databinding.ThreeButtonImpl;
import app.databinding.TitleValueRowBinding;
import app.databinding.ToolbarBinding;
import app.databinding.TutorialBinding;
import app.databinding.TutorialPagerBinding;
import app.databinding.TwoImageRowBinding;
import app.databinding.TwoRowBinding;
import app.databinding.WebViewBinding;
import app.databinding.WorkflowBinding;

/**
 * Declares no instance fields; every table it reads is static, so any instance answers every
 * lookup the same way as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 136 with no gaps and are the labels the factory switches use. 0 is
   * never assigned, because layoutIds.get returns 0 for a resource id that was never put, and
   * getDataBinder reads 0 as "not a layout of this mapper".
   */
  private static final int LAYOUT_ACTIVITYCONCORSOPECHINOPRESENTATION = 1;
  private static final int LAYOUT_ACTIVITYDEBUG = 2;
  private static final int LAYOUT_ACTIVITYDIALOG = 3;
  private static final int LAYOUT_ACTIVITYDYNAMIC = 4;
  private static final int LAYOUT_ACTIVITYFISCALCODECALCULATOR = 5;
  private static final int LAYOUT_ACTIVITYLITHIUMPRESENTATION = 6;
  private static final int LAYOUT_ACTIVITYMAIN = 7;
  private static final int LAYOUT_ACTIVITYMIDPRESENTATION = 8;
  private static final int LAYOUT_ACTIVITYTACPRESENTATION = 9;
  private static final int LAYOUT_ACTIVITYTUTORIALUSECASES = 10;
  private static final int LAYOUT_ACTIVITYUPLIFTPRESENTATION = 11;
  private static final int LAYOUT_ACTIVITYWEB = 12;
  private static final int LAYOUT_ACTIVITYWEBINTERNAL = 13;
  private static final int LAYOUT_ACTIVITYYOUTUBEPLAYER = 14;
  private static final int LAYOUT_FRAGMENTABOUT = 15;
  private static final int LAYOUT_FRAGMENTAGENDAEVENTEDIT = 16;
  private static final int LAYOUT_FRAGMENTAGENDAEVENTEDITNOTIFICATION = 17;
  private static final int LAYOUT_FRAGMENTALLSERVICES = 18;
  private static final int LAYOUT_FRAGMENTACMEPAY = 19;
  private static final int LAYOUT_FRAGMENTAUTH = 20;
  private static final int LAYOUT_FRAGMENTCARDDETAIL = 21;
  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 22;
  private static final int LAYOUT_FRAGMENTCHOOSECONTACTS = 23;
  private static final int LAYOUT_FRAGMENTDELETEACCOUNT = 24;
  private static final int LAYOUT_FRAGMENTDETAILSSEGNALAZIONE = 25;
  private static final int LAYOUT_FRAGMENTDYNAMICWEBVIEW = 26;
  private static final int LAYOUT_FRAGMENTECOMMERCE = 27;
  private static final int LAYOUT_FRAGMENTEMERGENCYNUMBERS = 28;
  private static final int LAYOUT_FRAGMENTEMERGENCYNUMBERSAGA = 29;
  private static final int LAYOUT_FRAGMENTEMERGENCYNUMBERSGENERICERROR = 30;
  private static final int LAYOUT_FRAGMENTFLOW = 31;
  private static final int LAYOUT_FRAGMENTFLOWMAIN = 32;
  private static final int LAYOUT_FRAGMENTHANDLEDPRODUCTS = 33;
  private static final int LAYOUT_FRAGMENTHETEROFUSIONFORM = 34;
  private static final int LAYOUT_FRAGMENTHOME = 35;
  private static final int LAYOUT_FRAGMENTINCIDENTDETAIL = 36;
  private static final int LAYOUT_FRAGMENTLICENSES = 37;
  private static final int LAYOUT_FRAGMENTLITHIUMPRESENTATION = 38;
  private static final int LAYOUT_FRAGMENTLOGGER = 39;
  private static final int LAYOUT_FRAGMENTMIDPRESENTATION = 40;
  private static final int LAYOUT_FRAGMENTMINIDETAILS = 41;
  private static final int LAYOUT_FRAGMENTNOCONNECTIVITY = 42;
  private static final int LAYOUT_FRAGMENTNOTIFICATION = 43;
  private static final int LAYOUT_FRAGMENTNOTIFICATIONDETAIL = 44;
  private static final int LAYOUT_FRAGMENTOPTIN = 45;
  private static final int LAYOUT_FRAGMENTOTHERPROFILEDETAILMASTER = 46;
  private static final int LAYOUT_FRAGMENTOTHERPROFILEDETAILSLAVE = 47;
  private static final int LAYOUT_FRAGMENTPHONENUMBER = 48;
  private static final int LAYOUT_FRAGMENTPOPUP = 49;
  /**
   * The last id of the first block: (50 - 1) / 50 = 0, so getDataBinder sends it to
   * createBindingGroupOne.
   */
  private static final int LAYOUT_FRAGMENTPROFILEDETAIL = 50;
  /**
   * The first id of the second block: (51 - 1) / 50 = 1, so this and every id up to 100 goes to
   * createBindingGroupTwo.
   */
  private static final int LAYOUT_FRAGMENTPROFILEDIGITALFLAG = 51;
  private static final int LAYOUT_FRAGMENTPROFILEDIGITALFLAGRESULT = 52;
  private static final int LAYOUT_FRAGMENTPROFILEMASTER = 53;
  private static final int LAYOUT_FRAGMENTPROFILEMERGEREQUEST = 54;
  private static final int LAYOUT_FRAGMENTPROFILENEWPROTECTIONSHARING = 55;
  private static final int LAYOUT_FRAGMENTPROFILENEWPROTECTIONSHARINGEMAIL = 56;
  private static final int LAYOUT_FRAGMENTPROFILENEWPROTECTIONSHARINGEMAILITEM = 57;
  private static final int LAYOUT_FRAGMENTPROFILEPREDEFINEDACCOUNTHANDLING = 58;
  private static final int LAYOUT_FRAGMENTPROFILEPROTECTIONSHARINGDISCLAIMER = 59;
  private static final int LAYOUT_FRAGMENTPROSPECTUSERLAND = 60;
  private static final int LAYOUT_FRAGMENTQRCODEGENERATOR = 61;
  private static final int LAYOUT_FRAGMENTRCACHECKREQUEST = 62;
  private static final int LAYOUT_FRAGMENTRCACHECKRESULTFAILURE = 63;
  private static final int LAYOUT_FRAGMENTRCACHECKRESULTSUCCESS = 64;
  private static final int LAYOUT_FRAGMENTREDEEMCREDENTIALSSLAVERESULTSUCCESS = 65;
  private static final int LAYOUT_FRAGMENTREDEEMREQUEST = 66;
  private static final int LAYOUT_FRAGMENTREDEEMRESULTSUCCESS = 67;
  private static final int LAYOUT_FRAGMENTREGISTRATIONFORGOTPOLICYNUMBER = 68;
  private static final int LAYOUT_FRAGMENTREGISTRATIONFORM = 69;
  private static final int LAYOUT_FRAGMENTREGISTRATIONRESULT = 70;
  private static final int LAYOUT_FRAGMENTSETTINGS = 71;
  /**
   * layoutIds stores R.layout.fragment_meldetor_choice under this constant, and the matching case
   * checks that layout's tag. When searching, follow the put, not the constant's name; the same
   * holds for the three constants after it.
   */
  private static final int LAYOUT_FRAGMENTSLAVEACTIVATIONCHOICE = 72;
  private static final int LAYOUT_FRAGMENTSLAVEACTIVATIONCODEINPUT = 73;
  private static final int LAYOUT_FRAGMENTSLAVEACTIVATIONCODEVALIDATIONRESULT = 74;
  private static final int LAYOUT_FRAGMENTSLAVEACTIVATIONLINKEDPOLICIES = 75;
  private static final int LAYOUT_FRAGMENTSTATOSINISTRI = 76;
  private static final int LAYOUT_FRAGMENTTACPRESENTATION = 77;
  private static final int LAYOUT_FRAGMENTTUTORIAL = 78;
  private static final int LAYOUT_FRAGMENTUNLOCKFEATURE = 79;
  private static final int LAYOUT_FRAGMENTUPLIFTPRESENTATION = 80;
  private static final int LAYOUT_FRAGMENTVIDEOLIST = 81;
  private static final int LAYOUT_LAYOUTFLOWMAINTUTORIAL = 82;
  private static final int LAYOUT_LAYOUTHETEROFUSIONFORMACMECUSTOMERSIMPLIFIED = 83;
  private static final int LAYOUT_LAYOUTPROFILEMERGEREQUESTACCORDIONCONTENTACMECUSTOMER = 84;
  private static final int LAYOUT_VIEWPROGRESSLARGE = 85;
  private static final int LAYOUT_VIEWRCAPLATEAUTO = 86;
  private static final int LAYOUT_VIEWRCAPLATEMOTO = 87;
  /**
   * The last id of the first run of layout names. Its binding class, SingleTextBinding, is built
   * for no other internal id.
   */
  private static final int LAYOUT_VIEWREGISTERPLATEAUTO = 88;
  // The layout names the screens inflate under, for the same binding classes as the layouts above;
  // they continue the numbering after 88.
  private static final int LAYOUT_ACCORDIONBASE = 89;
  private static final int LAYOUT_ACCORDIONITEM = 90;
  private static final int LAYOUT_ACCORDIONSCROLLBASE = 91;
  private static final int LAYOUT_ACCORDIONSPACE = 92;
  private static final int LAYOUT_AUTHFORMBASE = 93;
  private static final int LAYOUT_BUTTONROWSCROLLBASE = 94;
  private static final int LAYOUT_CLAIMSTATUS = 95;
  private static final int LAYOUT_CONSENTVIEW = 96;
  private static final int LAYOUT_DETAILSCREEN = 97;
  private static final int LAYOUT_DRAWERNAV = 98;
  private static final int LAYOUT_DUALACTIONBUTTONCARD = 99;
  /**
   * (100 - 1) / 50 = 1, so this is the last case of createBindingGroupTwo;
   * FORGOTCREDENTIALSFRAGMENT at 101 gives (101 - 1) / 50 = 2 and starts createBindingGroupThree.
   */
  private static final int LAYOUT_EMAILITEMBASE = 100;
  private static final int LAYOUT_FORGOTCREDENTIALSFRAGMENT = 101;
  private static final int LAYOUT_FORMDETAILBASE = 102;
  private static final int LAYOUT_FRAGMENTBASEWITHPAGERANDBUTTONS = 103;
  private static final int LAYOUT_FRAGMENTNOTIFICATIONDETAILNEW = 104;
  private static final int LAYOUT_FRAGMENTPROFILEPROFILE = 105;
  private static final int LAYOUT_HOMESCREEN = 106;
  private static final int LAYOUT_HTMLTEXT = 107;
  private static final int LAYOUT_IMAGEROWBASE = 108;
  private static final int LAYOUT_INCIDENTDETAILBASE = 109;
  private static final int LAYOUT_LAYOUTACCORDION = 110;
  private static final int LAYOUT_LISTBUTTONBASE = 111;
  private static final int LAYOUT_LISTTEXTBUTTONBASE = 112;
  private static final int LAYOUT_PLAINBASESECOND = 113;
  private static final int LAYOUT_PROFILECARD = 114;
  private static final int LAYOUT_PROGRESSCONTAINERBASE = 115;
  private static final int LAYOUT_RCAPLATEBASE = 116;
  private static final int LAYOUT_RECYCLERBASE = 117;
  private static final int LAYOUT_RECYCLERONLY = 118;
  private static final int LAYOUT_RECYCLERTEXTBASE = 119;
  private static final int LAYOUT_RELATIVEBASE = 120;
  private static final int LAYOUT_ROWBINDINGBASE = 121;
  private static final int LAYOUT_ROWSBASE = 122;
  private static final int LAYOUT_SEGMENTEDCHOICEBASE = 123;
  private static final int LAYOUT_SETTINGSLISTBASE = 124;
  private static final int LAYOUT_SLAVECODESUCCESS = 125;
  private static final int LAYOUT_SLAVEINTRO = 126;
  private static final int LAYOUT_SPINNERLISTBASE = 127;
  private static final int LAYOUT_SWIPELISTBASE = 128;
  private static final int LAYOUT_THREEBUTTONBASE = 129;
  private static final int LAYOUT_TOOLBARBASE = 130;
  private static final int LAYOUT_TUTORIALPAGERBASE = 131;
  private static final int LAYOUT_VIEWBASE = 132;
  private static final int LAYOUT_WEBVIEWBASE = 133;
  private static final int LAYOUT_WORKFLOWBASE = 134;
  private static final int LAYOUT_XFRCOLSHOWDETAIL = 135;
  /**
   * The highest internal id. (136 - 1) / 50 = 2, so three factory methods cover every id. An id of
   * 151 or more would give 3, which getDataBinder's switch has no case for.
   */
  private static final int LAYOUT_TOOLBARCHILDVIEWHOLDER = 136;

  /**
   * Maps an R.layout resource id to its internal id. The argument is only an initial capacity, and
   * SparseIntArray grows as the static block puts its 136 entries. A key that was never put reads
   * back as 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(88);

  static {
    // Runs once when the class is initialised, before any getDataBinder call can read layoutIds.
    // Each of ids 1 to 136 is put exactly once against a distinct layout, so the map pairs layouts
    // and internal ids one to one.
    layoutIds.put(R.layout.activity_concorso_pechino_presentation, LAYOUT_ACTIVITYCONCORSOPECHINOPRESENTATION);
    layoutIds.put(R.layout.activity_debug, LAYOUT_ACTIVITYDEBUG);
    layoutIds.put(R.layout.activity_dialog, LAYOUT_ACTIVITYDIALOG);
    layoutIds.put(R.layout.activity_dynamic, LAYOUT_ACTIVITYDYNAMIC);
    layoutIds.put(R.layout.activity_fiscal_code_calculator, LAYOUT_ACTIVITYFISCALCODECALCULATOR);
    layoutIds.put(R.layout.activity_lithium_presentation, LAYOUT_ACTIVITYLITHIUMPRESENTATION);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_mid_presentation, LAYOUT_ACTIVITYMIDPRESENTATION);
    layoutIds.put(R.layout.activity_tac_presentation, LAYOUT_ACTIVITYTACPRESENTATION);
    layoutIds.put(R.layout.activity_tutorial_use_cases, LAYOUT_ACTIVITYTUTORIALUSECASES);
    layoutIds.put(R.layout.activity_uplift_presentation, LAYOUT_ACTIVITYUPLIFTPRESENTATION);
    layoutIds.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    layoutIds.put(R.layout.activity_web_internal, LAYOUT_ACTIVITYWEBINTERNAL);
    layoutIds.put(R.layout.activity_youtube_player, LAYOUT_ACTIVITYYOUTUBEPLAYER);
    layoutIds.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    layoutIds.put(R.layout.fragment_agenda_event_edit, LAYOUT_FRAGMENTAGENDAEVENTEDIT);
    layoutIds.put(R.layout.fragment_agenda_event_edit_notification, LAYOUT_FRAGMENTAGENDAEVENTEDITNOTIFICATION);
    layoutIds.put(R.layout.fragment_all_services, LAYOUT_FRAGMENTALLSERVICES);
    layoutIds.put(R.layout.fragment_allianzpay, LAYOUT_FRAGMENTACMEPAY);
    layoutIds.put(R.layout.fragment_auth, LAYOUT_FRAGMENTAUTH);
    layoutIds.put(R.layout.fragment_card_detail, LAYOUT_FRAGMENTCARDDETAIL);
    layoutIds.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    layoutIds.put(R.layout.fragment_choose_contacts, LAYOUT_FRAGMENTCHOOSECONTACTS);
    layoutIds.put(R.layout.fragment_delete_account, LAYOUT_FRAGMENTDELETEACCOUNT);
    layoutIds.put(R.layout.fragment_details_segnalazione, LAYOUT_FRAGMENTDETAILSSEGNALAZIONE);
    layoutIds.put(R.layout.fragment_dynamic_webview, LAYOUT_FRAGMENTDYNAMICWEBVIEW);
    layoutIds.put(R.layout.fragment_ecommerce, LAYOUT_FRAGMENTECOMMERCE);
    layoutIds.put(R.layout.fragment_emergency_numbers, LAYOUT_FRAGMENTEMERGENCYNUMBERS);
    layoutIds.put(R.layout.fragment_emergency_numbers_aga, LAYOUT_FRAGMENTEMERGENCYNUMBERSAGA);
    layoutIds.put(R.layout.fragment_emergency_numbers_generic_error, LAYOUT_FRAGMENTEMERGENCYNUMBERSGENERICERROR);
    layoutIds.put(R.layout.fragment_flow, LAYOUT_FRAGMENTFLOW);
    layoutIds.put(R.layout.fragment_flow_main, LAYOUT_FRAGMENTFLOWMAIN);
    layoutIds.put(R.layout.fragment_handled_products, LAYOUT_FRAGMENTHANDLEDPRODUCTS);
    layoutIds.put(R.layout.fragment_hetero_fusion_form, LAYOUT_FRAGMENTHETEROFUSIONFORM);
    layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIds.put(R.layout.fragment_incident_detail, LAYOUT_FRAGMENTINCIDENTDETAIL);
    layoutIds.put(R.layout.fragment_licenses, LAYOUT_FRAGMENTLICENSES);
    layoutIds.put(R.layout.fragment_lithium_presentation, LAYOUT_FRAGMENTLITHIUMPRESENTATION);
    layoutIds.put(R.layout.fragment_logger, LAYOUT_FRAGMENTLOGGER);
    layoutIds.put(R.layout.fragment_mid_presentation, LAYOUT_FRAGMENTMIDPRESENTATION);
    layoutIds.put(R.layout.fragment_mini_details, LAYOUT_FRAGMENTMINIDETAILS);
    layoutIds.put(R.layout.fragment_no_connectivity, LAYOUT_FRAGMENTNOCONNECTIVITY);
    layoutIds.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    layoutIds.put(R.layout.fragment_notification_detail, LAYOUT_FRAGMENTNOTIFICATIONDETAIL);
    layoutIds.put(R.layout.fragment_opt_in, LAYOUT_FRAGMENTOPTIN);
    layoutIds.put(R.layout.fragment_other_profile_detail_master, LAYOUT_FRAGMENTOTHERPROFILEDETAILMASTER);
    layoutIds.put(R.layout.fragment_other_profile_detail_slave, LAYOUT_FRAGMENTOTHERPROFILEDETAILSLAVE);
    layoutIds.put(R.layout.fragment_phone_number, LAYOUT_FRAGMENTPHONENUMBER);
    layoutIds.put(R.layout.fragment_popup, LAYOUT_FRAGMENTPOPUP);
    layoutIds.put(R.layout.fragment_profile_detail, LAYOUT_FRAGMENTPROFILEDETAIL);
    layoutIds.put(R.layout.fragment_profile_digital_flag, LAYOUT_FRAGMENTPROFILEDIGITALFLAG);
    layoutIds.put(R.layout.fragment_profile_digital_flag_result, LAYOUT_FRAGMENTPROFILEDIGITALFLAGRESULT);
    layoutIds.put(R.layout.fragment_profile_master, LAYOUT_FRAGMENTPROFILEMASTER);
    layoutIds.put(R.layout.fragment_profile_merge_request, LAYOUT_FRAGMENTPROFILEMERGEREQUEST);
    layoutIds.put(R.layout.fragment_profile_new_protection_sharing, LAYOUT_FRAGMENTPROFILENEWPROTECTIONSHARING);
    layoutIds.put(R.layout.fragment_profile_new_protection_sharing_email, LAYOUT_FRAGMENTPROFILENEWPROTECTIONSHARINGEMAIL);
    layoutIds.put(R.layout.fragment_profile_new_protection_sharing_email_item, LAYOUT_FRAGMENTPROFILENEWPROTECTIONSHARINGEMAILITEM);
    layoutIds.put(R.layout.fragment_profile_predefined_account_handling, LAYOUT_FRAGMENTPROFILEPREDEFINEDACCOUNTHANDLING);
    layoutIds.put(R.layout.fragment_profile_protection_sharing_disclaimer, LAYOUT_FRAGMENTPROFILEPROTECTIONSHARINGDISCLAIMER);
    layoutIds.put(R.layout.fragment_prospect_user_land, LAYOUT_FRAGMENTPROSPECTUSERLAND);
    layoutIds.put(R.layout.fragment_qrcode_generator, LAYOUT_FRAGMENTQRCODEGENERATOR);
    layoutIds.put(R.layout.fragment_rca_check_request, LAYOUT_FRAGMENTRCACHECKREQUEST);
    layoutIds.put(R.layout.fragment_rca_check_result_failure, LAYOUT_FRAGMENTRCACHECKRESULTFAILURE);
    layoutIds.put(R.layout.fragment_rca_check_result_success, LAYOUT_FRAGMENTRCACHECKRESULTSUCCESS);
    layoutIds.put(R.layout.fragment_redeem_credentials_slave_result_success, LAYOUT_FRAGMENTREDEEMCREDENTIALSSLAVERESULTSUCCESS);
    layoutIds.put(R.layout.fragment_redeem_request, LAYOUT_FRAGMENTREDEEMREQUEST);
    layoutIds.put(R.layout.fragment_redeem_result_success, LAYOUT_FRAGMENTREDEEMRESULTSUCCESS);
    layoutIds.put(R.layout.fragment_registration_forgot_policy_number, LAYOUT_FRAGMENTREGISTRATIONFORGOTPOLICYNUMBER);
    layoutIds.put(R.layout.fragment_registration_form, LAYOUT_FRAGMENTREGISTRATIONFORM);
    layoutIds.put(R.layout.fragment_registration_result, LAYOUT_FRAGMENTREGISTRATIONRESULT);
    layoutIds.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    // These four fragment_meldetor_* layouts are stored under the SLAVEACTIVATION constants 72 to
    // 75. createBindingGroupTwo's case labels use those same constants, so the lookup and the
    // switch agree.
    layoutIds.put(R.layout.fragment_meldetor_choice, LAYOUT_FRAGMENTSLAVEACTIVATIONCHOICE);
    layoutIds.put(R.layout.fragment_meldetor_code_input, LAYOUT_FRAGMENTSLAVEACTIVATIONCODEINPUT);
    layoutIds.put(R.layout.fragment_meldetor_code_validation_result, LAYOUT_FRAGMENTSLAVEACTIVATIONCODEVALIDATIONRESULT);
    layoutIds.put(R.layout.fragment_meldetor_linked_policies, LAYOUT_FRAGMENTSLAVEACTIVATIONLINKEDPOLICIES);
    layoutIds.put(R.layout.fragment_stato_sinistri, LAYOUT_FRAGMENTSTATOSINISTRI);
    layoutIds.put(R.layout.fragment_tac_presentation, LAYOUT_FRAGMENTTACPRESENTATION);
    layoutIds.put(R.layout.fragment_tutorial, LAYOUT_FRAGMENTTUTORIAL);
    layoutIds.put(R.layout.fragment_unlock_feature, LAYOUT_FRAGMENTUNLOCKFEATURE);
    layoutIds.put(R.layout.fragment_uplift_presentation, LAYOUT_FRAGMENTUPLIFTPRESENTATION);
    layoutIds.put(R.layout.fragment_video_list, LAYOUT_FRAGMENTVIDEOLIST);
    layoutIds.put(R.layout.layout_flow_main_tutorial, LAYOUT_LAYOUTFLOWMAINTUTORIAL);
    layoutIds.put(R.layout.layout_hetero_fusion_form_allianz_customer_simplified, LAYOUT_LAYOUTHETEROFUSIONFORMACMECUSTOMERSIMPLIFIED);
    layoutIds.put(R.layout.layout_profile_merge_request_accordion_content_allianz_customer, LAYOUT_LAYOUTPROFILEMERGEREQUESTACCORDIONCONTENTACMECUSTOMER);
    layoutIds.put(R.layout.view_progress_large, LAYOUT_VIEWPROGRESSLARGE);
    layoutIds.put(R.layout.view_rca_plate_auto, LAYOUT_VIEWRCAPLATEAUTO);
    layoutIds.put(R.layout.view_rca_plate_moto, LAYOUT_VIEWRCAPLATEMOTO);
    layoutIds.put(R.layout.view_register_plate_auto, LAYOUT_VIEWREGISTERPLATEAUTO);
    // From here on the puts assign ids 89 and up. For example, accordion_base is keyed to 89, and
    // its case builds MeldeTorBinding, the same class fragment_ecommerce gets at 27.
    layoutIds.put(R.layout.accordion_base, LAYOUT_ACCORDIONBASE);
    layoutIds.put(R.layout.accordion_item, LAYOUT_ACCORDIONITEM);
    layoutIds.put(R.layout.accordion_scroll_base, LAYOUT_ACCORDIONSCROLLBASE);
    layoutIds.put(R.layout.accordion_space, LAYOUT_ACCORDIONSPACE);
    layoutIds.put(R.layout.auth_form_base, LAYOUT_AUTHFORMBASE);
    layoutIds.put(R.layout.button_row_scroll_base, LAYOUT_BUTTONROWSCROLLBASE);
    layoutIds.put(R.layout.claim_status, LAYOUT_CLAIMSTATUS);
    layoutIds.put(R.layout.consent_view, LAYOUT_CONSENTVIEW);
    layoutIds.put(R.layout.detail_screen, LAYOUT_DETAILSCREEN);
    layoutIds.put(R.layout.drawer_nav, LAYOUT_DRAWERNAV);
    layoutIds.put(R.layout.dual_action_button_card, LAYOUT_DUALACTIONBUTTONCARD);
    layoutIds.put(R.layout.email_item_base, LAYOUT_EMAILITEMBASE);
    layoutIds.put(R.layout.forgot_credentials_fragment, LAYOUT_FORGOTCREDENTIALSFRAGMENT);
    layoutIds.put(R.layout.form_detail_base, LAYOUT_FORMDETAILBASE);
    layoutIds.put(R.layout.fragment_base_with_pager_and_buttons, LAYOUT_FRAGMENTBASEWITHPAGERANDBUTTONS);
    layoutIds.put(R.layout.fragment_notification_detail_new, LAYOUT_FRAGMENTNOTIFICATIONDETAILNEW);
    layoutIds.put(R.layout.fragment_profile_profile, LAYOUT_FRAGMENTPROFILEPROFILE);
    layoutIds.put(R.layout.home_screen, LAYOUT_HOMESCREEN);
    layoutIds.put(R.layout.html_text, LAYOUT_HTMLTEXT);
    layoutIds.put(R.layout.image_row_base, LAYOUT_IMAGEROWBASE);
    // The resource name keeps its double underscores and trailing underscore. The tag checked for
    // it in createBindingGroupThree is built from this exact form.
    layoutIds.put(R.layout.incident_detail__base_, LAYOUT_INCIDENTDETAILBASE);
    layoutIds.put(R.layout.layout_accordion, LAYOUT_LAYOUTACCORDION);
    layoutIds.put(R.layout.list_button_base, LAYOUT_LISTBUTTONBASE);
    layoutIds.put(R.layout.list_text_button_base, LAYOUT_LISTTEXTBUTTONBASE);
    layoutIds.put(R.layout.plain_base_second, LAYOUT_PLAINBASESECOND);
    layoutIds.put(R.layout.profile_card, LAYOUT_PROFILECARD);
    layoutIds.put(R.layout.progress_container_base, LAYOUT_PROGRESSCONTAINERBASE);
    layoutIds.put(R.layout.rca_plate_base, LAYOUT_RCAPLATEBASE);
    layoutIds.put(R.layout.recycler_base, LAYOUT_RECYCLERBASE);
    layoutIds.put(R.layout.recycler_only, LAYOUT_RECYCLERONLY);
    layoutIds.put(R.layout.recycler_text_base, LAYOUT_RECYCLERTEXTBASE);
    layoutIds.put(R.layout.relative_base, LAYOUT_RELATIVEBASE);
    layoutIds.put(R.layout.row_binding_base, LAYOUT_ROWBINDINGBASE);
    layoutIds.put(R.layout.rows_base, LAYOUT_ROWSBASE);
    layoutIds.put(R.layout.segmented_choice_base, LAYOUT_SEGMENTEDCHOICEBASE);
    layoutIds.put(R.layout.settings_list_base, LAYOUT_SETTINGSLISTBASE);
    layoutIds.put(R.layout.slave_code_success, LAYOUT_SLAVECODESUCCESS);
    layoutIds.put(R.layout.slave_intro, LAYOUT_SLAVEINTRO);
    layoutIds.put(R.layout.spinner_list_base, LAYOUT_SPINNERLISTBASE);
    layoutIds.put(R.layout.swipe_list__base_, LAYOUT_SWIPELISTBASE);
    layoutIds.put(R.layout.three_button_base, LAYOUT_THREEBUTTONBASE);
    layoutIds.put(R.layout.toolbar_base, LAYOUT_TOOLBARBASE);
    layoutIds.put(R.layout.tutorial_pager_base, LAYOUT_TUTORIALPAGERBASE);
    layoutIds.put(R.layout.view_base, LAYOUT_VIEWBASE);
    layoutIds.put(R.layout.web_view_base, LAYOUT_WEBVIEWBASE);
    layoutIds.put(R.layout.workflow_base, LAYOUT_WORKFLOWBASE);
    layoutIds.put(R.layout.xfr_col_showdetail, LAYOUT_XFRCOLSHOWDETAIL);
    layoutIds.put(R.layout.toolbar_child_view_holder, LAYOUT_TOOLBARCHILDVIEWHOLDER);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts exactly one tag string and
   * returns a new binding made from the component and the already inflated root view. Any other
   * tag throws IllegalArgumentException carrying the tag received.
   */
  private final ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Switches on the internal id rather than the resource id, so the case labels are the fixed
    // numbers 1 to 50, whatever values the R.layout ids take.
    switch(internalId) {
      case  LAYOUT_ACTIVITYCONCORSOPECHINOPRESENTATION: {
        // equals is called on the literal with the tag as the argument, so a tag of any other
        // type, or an unequal string, returns false and falls through to the throw. Example: a
        // root view tagged layout/activity_concorso_pechino_presentation_0 yields a
        // ConstraintFrameBinding.
        if ("layout/activity_concorso_pechino_presentation_0".equals(tag)) {
          return new ConstraintFrameBinding(component, view);
        }
        // Reached when the layout id was recognised but the root view's tag belongs to something
        // else, such as a view inflated from another layout passed in with this layout's id.
        throw new IllegalArgumentException("The tag for activity_concorso_pechino_presentation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEBUG: {
        if ("layout/activity_debug_0".equals(tag)) {
          // ConnectPatternBinding is built for activity_debug only; no other internal id in this
          // mapper creates it.
          return new ConnectPatternBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALOG: {
        if ("layout/activity_dialog_0".equals(tag)) {
          return new FrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDYNAMIC: {
        if ("layout/activity_dynamic_0".equals(tag)) {
          return new FrameOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dynamic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFISCALCODECALCULATOR: {
        if ("layout/activity_fiscal_code_calculator_0".equals(tag)) {
          // ToolbarBinding is also what toolbar_base (130) yields in createBindingGroupThree, so a
          // change to that class's constructor affects both layouts.
          return new ToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fiscal_code_calculator is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLITHIUMPRESENTATION: {
        if ("layout/activity_lithium_presentation_0".equals(tag)) {
          return new ConstraintFrameBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lithium_presentation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          // DrawerNavHeaderBinding is also built for drawer_nav (98), so activity_main and
          // drawer_nav feed the same constructor.
          return new DrawerNavHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMIDPRESENTATION: {
        if ("layout/activity_mid_presentation_0".equals(tag)) {
          return new ConstraintFrameContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mid_presentation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTACPRESENTATION: {
        if ("layout/activity_tac_presentation_0".equals(tag)) {
          return new ConstraintFrameDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tac_presentation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTUTORIALUSECASES: {
        if ("layout/activity_tutorial_use_cases_0".equals(tag)) {
          // TutorialPagerBinding also comes back for tutorial_pager_base (131) in
          // createBindingGroupThree.
          return new TutorialPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tutorial_use_cases is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPLIFTPRESENTATION: {
        if ("layout/activity_uplift_presentation_0".equals(tag)) {
          return new ConstraintFrameListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_uplift_presentation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBINTERNAL: {
        if ("layout/activity_web_internal_0".equals(tag)) {
          return new ActivityWebInternalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_internal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYOUTUBEPLAYER: {
        if ("layout/activity_youtube_player_0".equals(tag)) {
          return new FramePairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_youtube_player is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTABOUT: {
        if ("layout/fragment_about_0".equals(tag)) {
          // RowsBinding is shared with row_binding_base (121). The similarly named
          // DetailRowsBinding belongs to fragment_settings and rows_base instead.
          return new RowsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAGENDAEVENTEDIT: {
        if ("layout/fragment_agenda_event_edit_0".equals(tag)) {
          // PolicyDetailsImpl is created for this layout alone; no other case returns it.
          return new PolicyDetailsImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_agenda_event_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAGENDAEVENTEDITNOTIFICATION: {
        if ("layout/fragment_agenda_event_edit_notification_0".equals(tag)) {
          return new RowsListImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_agenda_event_edit_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALLSERVICES: {
        if ("layout/fragment_all_services_0".equals(tag)) {
          return new ProgressContainerImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_services is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACMEPAY: {
        if ("layout/fragment_allianzpay_0".equals(tag)) {
          // ScrollTextRowBinding also comes back for image_row_base (108) in
          // createBindingGroupThree.
          return new ScrollTextRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_acmepay is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTH: {
        if ("layout/fragment_auth_0".equals(tag)) {
          // AuthFormBinding is shared with auth_form_base (93), so both tags lead to the same
          // constructor.
          return new AuthFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARDDETAIL: {
        if ("layout/fragment_card_detail_0".equals(tag)) {
          return new ConstraintRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
        if ("layout/fragment_change_password_0".equals(tag)) {
          // AccordionDetailBinding is also the result for accordion_item (90) in
          // createBindingGroupTwo.
          return new AccordionDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSECONTACTS: {
        if ("layout/fragment_choose_contacts_0".equals(tag)) {
          return new RecyclerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_contacts is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDELETEACCOUNT: {
        if ("layout/fragment_delete_account_0".equals(tag)) {
          return new DialogButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_delete_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETAILSSEGNALAZIONE: {
        if ("layout/fragment_details_segnalazione_0".equals(tag)) {
          return new ScrollContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_details_segnalazione is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDYNAMICWEBVIEW: {
        if ("layout/fragment_dynamic_webview_0".equals(tag)) {
          return new WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTECOMMERCE: {
        if ("layout/fragment_ecommerce_0".equals(tag)) {
          // MeldeTorBinding is also built for accordion_base (89), the first case of the second
          // run of layout names.
          return new MeldeTorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ecommerce is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMERGENCYNUMBERS: {
        if ("layout/fragment_emergency_numbers_0".equals(tag)) {
          return new ListTextButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_emergency_numbers is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMERGENCYNUMBERSAGA: {
        if ("layout/fragment_emergency_numbers_aga_0".equals(tag)) {
          return new ListButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_emergency_numbers_aga is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMERGENCYNUMBERSGENERICERROR: {
        if ("layout/fragment_emergency_numbers_generic_error_0".equals(tag)) {
          // SettingsListBinding serves both this error layout and settings_list_base (124). Go by
          // the case, not the class name, when finding which layouts use it.
          return new SettingsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_emergency_numbers_generic_error is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFLOW: {
        if ("layout/fragment_flow_0".equals(tag)) {
          return new PlainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFLOWMAIN: {
        if ("layout/fragment_flow_main_0".equals(tag)) {
          // BannerTabPagerBinding also comes back for fragment_base_with_pager_and_buttons (103).
          return new BannerTabPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_flow_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHANDLEDPRODUCTS: {
        if ("layout/fragment_handled_products_0".equals(tag)) {
          return new HtmlLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_handled_products is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHETEROFUSIONFORM: {
        if ("layout/fragment_hetero_fusion_form_0".equals(tag)) {
          return new AccordionScrollBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hetero_fusion_form is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new BannerPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINCIDENTDETAIL: {
        if ("layout/fragment_incident_detail_0".equals(tag)) {
          return new IncidentDetailBreadcrumbsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_incident_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLICENSES: {
        if ("layout/fragment_licenses_0".equals(tag)) {
          return new RecyclerTextListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_licenses is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLITHIUMPRESENTATION: {
        if ("layout/fragment_lithium_presentation_0".equals(tag)) {
          // This class is also what form_detail_base (102) yields, although its name matches only
          // this layout.
          return new FragmentLithiumPresentationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lithium_presentation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGGER: {
        if ("layout/fragment_logger_0".equals(tag)) {
          return new ButtonPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_logger is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMIDPRESENTATION: {
        if ("layout/fragment_mid_presentation_0".equals(tag)) {
          return new ContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mid_presentation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINIDETAILS: {
        if ("layout/fragment_mini_details_0".equals(tag)) {
          return new DetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mini_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOCONNECTIVITY: {
        if ("layout/fragment_no_connectivity_0".equals(tag)) {
          return new ScrollListImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_no_connectivity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATION: {
        if ("layout/fragment_notification_0".equals(tag)) {
          return new SwipeListImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONDETAIL: {
        if ("layout/fragment_notification_detail_0".equals(tag)) {
          // ActionRowImpl is also built for fragment_notification_detail_new (104), so both
          // notification detail layouts resolve to one class. ActionRowBinding is a separate type
          // used by 65 and 125.
          return new ActionRowImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOPTIN: {
        if ("layout/fragment_opt_in_0".equals(tag)) {
          return new RadioOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_opt_in is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTHERPROFILEDETAILMASTER: {
        if ("layout/fragment_other_profile_detail_master_0".equals(tag)) {
          return new ProgressListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other_profile_detail_master is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTHERPROFILEDETAILSLAVE: {
        if ("layout/fragment_other_profile_detail_slave_0".equals(tag)) {
          return new FilterPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other_profile_detail_slave is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHONENUMBER: {
        if ("layout/fragment_phone_number_0".equals(tag)) {
          return new SummaryRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_number is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOPUP: {
        if ("layout/fragment_popup_0".equals(tag)) {
          return new ArticleScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEDETAIL: {
        if ("layout/fragment_profile_detail_0".equals(tag)) {
          // The last case of the first block. DigitalFlagDetailBinding is shared with profile_card
          // (114), while fragment_profile_digital_flag (51) gets EmailItemBinding instead.
          return new DigitalFlagDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_detail is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id with no case above. getDataBinder passes this method only
    // ids 1 to 50, and each of them has a case.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100. These are ids 51 to 88 of the first run of layout
   * names and the first twelve of the second run, 89 to 100. The tag check and the exception
   * follow the same pattern as createBindingGroupOne.
   */
  private final ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_FRAGMENTPROFILEDIGITALFLAG: {
        if ("layout/fragment_profile_digital_flag_0".equals(tag)) {
          // fragment_profile_digital_flag gets EmailItemBinding, the same class email_item_base
          // (100) gets at the end of this switch.
          return new EmailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_digital_flag is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEDIGITALFLAGRESULT: {
        if ("layout/fragment_profile_digital_flag_result_0".equals(tag)) {
          // WorkflowBinding is also what workflow_base (134) yields in createBindingGroupThree.
          return new WorkflowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_digital_flag_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEMASTER: {
        if ("layout/fragment_profile_master_0".equals(tag)) {
          return new ComplexTitleFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_master is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEMERGEREQUEST: {
        if ("layout/fragment_profile_merge_request_0".equals(tag)) {
          // AccordionScrollBinding is also built for accordion_scroll_base (91) further down this
          // switch. AccordionScrollBinding2 is a different class, used by 34 and 92.
          return new AccordionScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_merge_request is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILENEWPROTECTIONSHARING: {
        if ("layout/fragment_profile_new_protection_sharing_0".equals(tag)) {
          return new SegmentedFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_new_protection_sharing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILENEWPROTECTIONSHARINGEMAIL: {
        if ("layout/fragment_profile_new_protection_sharing_email_0".equals(tag)) {
          return new RecyclerListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_new_protection_sharing_email is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILENEWPROTECTIONSHARINGEMAILITEM: {
        if ("layout/fragment_profile_new_protection_sharing_email_item_0".equals(tag)) {
          return new SpinnerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_new_protection_sharing_email_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEPREDEFINEDACCOUNTHANDLING: {
        if ("layout/fragment_profile_predefined_account_handling_0".equals(tag)) {
          // RecyclerListBinding3 is also what recycler_only (118) yields. RecyclerListBinding
          // (23), RecyclerListBinding2 (56) and this class are three separate types.
          return new RecyclerListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_predefined_account_handling is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEPROTECTIONSHARINGDISCLAIMER: {
        if ("layout/fragment_profile_protection_sharing_disclaimer_0".equals(tag)) {
          return new ButtonCheckRelativeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_protection_sharing_disclaimer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROSPECTUSERLAND: {
        if ("layout/fragment_prospect_user_land_0".equals(tag)) {
          return new ButtonTextsRelativeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_prospect_user_land is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQRCODEGENERATOR: {
        if ("layout/fragment_qrcode_generator_0".equals(tag)) {
          return new PercentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qrcode_generator is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRCACHECKREQUEST: {
        if ("layout/fragment_rca_check_request_0".equals(tag)) {
          // RcaPlateBinding is shared with rca_plate_base (116) in createBindingGroupThree.
          return new RcaPlateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rca_check_request is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRCACHECKRESULTFAILURE: {
        if ("layout/fragment_rca_check_result_failure_0".equals(tag)) {
          return new ScrollFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rca_check_result_failure is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRCACHECKRESULTSUCCESS: {
        if ("layout/fragment_rca_check_result_success_0".equals(tag)) {
          // FragmentRcaCheckResultSuccessBinding is built only here, unlike the failure layout
          // just above, which gets ScrollFormBinding.
          return new FragmentRcaCheckResultSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rca_check_result_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREDEEMCREDENTIALSSLAVERESULTSUCCESS: {
        if ("layout/fragment_redeem_credentials_slave_result_success_0".equals(tag)) {
          return new ActionRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_redeem_credentials_slave_result_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREDEEMREQUEST: {
        if ("layout/fragment_redeem_request_0".equals(tag)) {
          // AccordionBinding is also returned for forgot_credentials_fragment (101).
          // AccordionImpl, used by 69 and 110, is a different type.
          return new AccordionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_redeem_request is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREDEEMRESULTSUCCESS: {
        if ("layout/fragment_redeem_result_success_0".equals(tag)) {
          return new StepBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_redeem_result_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTRATIONFORGOTPOLICYNUMBER: {
        if ("layout/fragment_registration_forgot_policy_number_0".equals(tag)) {
          // ButtonRowScrollImpl is shared with button_row_scroll_base (94) later in this switch.
          return new ButtonRowScrollImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration_forgot_policy_number is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTRATIONFORM: {
        if ("layout/fragment_registration_form_0".equals(tag)) {
          return new AccordionImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration_form is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTRATIONRESULT: {
        if ("layout/fragment_registration_result_0".equals(tag)) {
          return new ThreeButtonImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new DetailRowsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSLAVEACTIVATIONCHOICE: {
        // The tag is built from the layout name fragment_meldetor_choice, not from the constant's
        // name; a view carrying any other tag reaches the throw.
        if ("layout/fragment_meldetor_choice_0".equals(tag)) {
          return new ButtonPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_meldetor_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSLAVEACTIVATIONCODEINPUT: {
        if ("layout/fragment_meldetor_code_input_0".equals(tag)) {
          return new AnimatedButtonRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_meldetor_code_input is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSLAVEACTIVATIONCODEVALIDATIONRESULT: {
        if ("layout/fragment_meldetor_code_validation_result_0".equals(tag)) {
          return new ActionFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_meldetor_code_validation_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSLAVEACTIVATIONLINKEDPOLICIES: {
        if ("layout/fragment_meldetor_linked_policies_0".equals(tag)) {
          return new LoadingScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_meldetor_linked_policies is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTATOSINISTRI: {
        if ("layout/fragment_stato_sinistri_0".equals(tag)) {
          // ClaimStatusAccordionBinding is also built for claim_status (95) in this same method.
          return new ClaimStatusAccordionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stato_sinistri is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTACPRESENTATION: {
        if ("layout/fragment_tac_presentation_0".equals(tag)) {
          return new ProfileCheckBoxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tac_presentation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTUTORIAL: {
        if ("layout/fragment_tutorial_0".equals(tag)) {
          return new TutorialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUNLOCKFEATURE: {
        if ("layout/fragment_unlock_feature_0".equals(tag)) {
          return new EditTextButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unlock_feature is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPLIFTPRESENTATION: {
        if ("layout/fragment_uplift_presentation_0".equals(tag)) {
          return new ProfileFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_uplift_presentation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOLIST: {
        if ("layout/fragment_video_list_0".equals(tag)) {
          return new RecyclerScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFLOWMAINTUTORIAL: {
        if ("layout/layout_flow_main_tutorial_0".equals(tag)) {
          // TwoImageRowBinding is created for this layout alone.
          return new TwoImageRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_flow_main_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHETEROFUSIONFORMACMECUSTOMERSIMPLIFIED: {
        if ("layout/layout_hetero_fusion_form_allianz_customer_simplified_0".equals(tag)) {
          return new TwoRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hetero_fusion_form_acme_customer_simplified is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROFILEMERGEREQUESTACCORDIONCONTENTACMECUSTOMER: {
        if ("layout/layout_profile_merge_request_accordion_content_allianz_customer_0".equals(tag)) {
          return new TitleValueRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_merge_request_accordion_content_acme_customer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROGRESSLARGE: {
        if ("layout/view_progress_large_0".equals(tag)) {
          return new SpinnerOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_progress_large is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRCAPLATEAUTO: {
        if ("layout/view_rca_plate_auto_0".equals(tag)) {
          // The auto and moto plate views get different classes: ImageTextRelativeBinding here and
          // ImageTextBinding2 in the next case.
          return new ImageTextRelativeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_rca_plate_auto is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRCAPLATEMOTO: {
        if ("layout/view_rca_plate_moto_0".equals(tag)) {
          return new ImageTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_rca_plate_moto is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREGISTERPLATEAUTO: {
        if ("layout/view_register_plate_auto_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_register_plate_auto is invalid. Received: " + tag);
      }
      // The first id of the second run: (89 - 1) / 50 = 1, so it continues this switch rather than
      // starting a new method.
      case  LAYOUT_ACCORDIONBASE: {
        if ("layout/accordion_base_0".equals(tag)) {
          // The same class fragment_ecommerce (27) gets in createBindingGroupOne. Two tags and two
          // resource ids lead here to one binding type.
          return new MeldeTorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for accordion_base is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCORDIONITEM: {
        if ("layout/accordion_item_0".equals(tag)) {
          return new AccordionDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for accordion_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCORDIONSCROLLBASE: {
        if ("layout/accordion_scroll_base_0".equals(tag)) {
          return new AccordionScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for accordion_scroll_base is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCORDIONSPACE: {
        if ("layout/accordion_space_0".equals(tag)) {
          // accordion_space gets AccordionScrollBinding2, as fragment_hetero_fusion_form (34)
          // does, not the AccordionScrollBinding of the case just above.
          return new AccordionScrollBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for accordion_space is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTHFORMBASE: {
        if ("layout/auth_form_base_0".equals(tag)) {
          return new AuthFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for auth_form_base is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONROWSCROLLBASE: {
        if ("layout/button_row_scroll_base_0".equals(tag)) {
          return new ButtonRowScrollImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_row_scroll_base is invalid. Received: " + tag);
      }
      case  LAYOUT_CLAIMSTATUS: {
        if ("layout/claim_status_0".equals(tag)) {
          return new ClaimStatusAccordionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for claim_status is invalid. Received: " + tag);
      }
      case  LAYOUT_CONSENTVIEW: {
        if ("layout/consent_view_0".equals(tag)) {
          // consent_view gets ContentBinding, the class fragment_mid_presentation (40) also gets.
          return new ContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for consent_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILSCREEN: {
        if ("layout/detail_screen_0".equals(tag)) {
          // ArticleScreenBinding is shared with fragment_popup (49).
          return new ArticleScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAWERNAV: {
        if ("layout/drawer_nav_0".equals(tag)) {
          return new DrawerNavHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for drawer_nav is invalid. Received: " + tag);
      }
      case  LAYOUT_DUALACTIONBUTTONCARD: {
        if ("layout/dual_action_button_card_0".equals(tag)) {
          // DialogButtonsBinding is also what fragment_delete_account (24) yields.
          return new DialogButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dual_action_button_card is invalid. Received: " + tag);
      }
      case  LAYOUT_EMAILITEMBASE: {
        if ("layout/email_item_base_0".equals(tag)) {
          return new EmailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for email_item_base is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case here. getDataBinder routes only ids 51 to 100 to this
    // method, and each of them has a case above.
    return null;
  }

  /**
   * Handles internal ids 101 to 150, group 2 of (internalId - 1) / 50.
   */
  private final ViewDataBinding createBindingGroupThree(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Holds cases for ids 101 to 136. Ids 137 to 150 would also reach this method through the
    // block arithmetic, but no layoutIds entry stores them, so they never arrive.
    switch(internalId) {
      case  LAYOUT_FORGOTCREDENTIALSFRAGMENT: {
        if ("layout/forgot_credentials_fragment_0".equals(tag)) {
          // AccordionBinding, the same class fragment_redeem_request (66) gets.
          return new AccordionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for forgot_credentials_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FORMDETAILBASE: {
        if ("layout/form_detail_base_0".equals(tag)) {
          // form_detail_base gets the class named after fragment_lithium_presentation (38); the
          // two layouts share it.
          return new FragmentLithiumPresentationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for form_detail_base is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASEWITHPAGERANDBUTTONS: {
        if ("layout/fragment_base_with_pager_and_buttons_0".equals(tag)) {
          return new BannerTabPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_with_pager_and_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONDETAILNEW: {
        if ("layout/fragment_notification_detail_new_0".equals(tag)) {
          return new ActionRowImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_detail_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEPROFILE: {
        if ("layout/fragment_profile_profile_0".equals(tag)) {
          // ProfileFormBinding is shared with fragment_uplift_presentation (80).
          return new ProfileFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMESCREEN: {
        if ("layout/home_screen_0".equals(tag)) {
          // Same class as fragment_home (35). Worked through getDataBinder: 106 gives (106 - 1) /
          // 50 = 2 and lands here, while 35 gives 0 and lands in createBindingGroupOne, yet both
          // build BannerPagerBinding.
          return new BannerPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_HTMLTEXT: {
        if ("layout/html_text_0".equals(tag)) {
          return new HtmlLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for html_text is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGEROWBASE: {
        if ("layout/image_row_base_0".equals(tag)) {
          return new ScrollTextRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for image_row_base is invalid. Received: " + tag);
      }
      case  LAYOUT_INCIDENTDETAILBASE: {
        // The expected tag keeps the layout's double underscores and trailing underscore before
        // _0. A tag written from a tidied name would not be equal and would reach the throw.
        if ("layout/incident_detail__base__0".equals(tag)) {
          return new IncidentDetailBreadcrumbsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for incident_detail__base_ is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACCORDION: {
        if ("layout/layout_accordion_0".equals(tag)) {
          return new AccordionImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_accordion is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTBUTTONBASE: {
        if ("layout/list_button_base_0".equals(tag)) {
          return new ListButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_button_base is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTTEXTBUTTONBASE: {
        if ("layout/list_text_button_base_0".equals(tag)) {
          return new ListTextButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_text_button_base is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAINBASESECOND: {
        if ("layout/plain_base_second_0".equals(tag)) {
          return new PlainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for plain_base_second is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECARD: {
        if ("layout/profile_card_0".equals(tag)) {
          // profile_card shares DigitalFlagDetailBinding with fragment_profile_detail (50).
          return new DigitalFlagDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_card is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRESSCONTAINERBASE: {
        if ("layout/progress_container_base_0".equals(tag)) {
          return new ProgressContainerImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for progress_container_base is invalid. Received: " + tag);
      }
      case  LAYOUT_RCAPLATEBASE: {
        if ("layout/rca_plate_base_0".equals(tag)) {
          return new RcaPlateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rca_plate_base is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERBASE: {
        if ("layout/recycler_base_0".equals(tag)) {
          return new RecyclerScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_base is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERONLY: {
        if ("layout/recycler_only_0".equals(tag)) {
          // recycler_only gets RecyclerListBinding3, while recycler_base two cases above gets
          // RecyclerScreenBinding; the names do not say which is which.
          return new RecyclerListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_only is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERTEXTBASE: {
        if ("layout/recycler_text_base_0".equals(tag)) {
          return new RecyclerTextListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_text_base is invalid. Received: " + tag);
      }
      case  LAYOUT_RELATIVEBASE: {
        if ("layout/relative_base_0".equals(tag)) {
          // relative_base gets ScrollContainerBinding, the same class as
          // fragment_details_segnalazione (25).
          return new ScrollContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for relative_base is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWBINDINGBASE: {
        if ("layout/row_binding_base_0".equals(tag)) {
          return new RowsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_binding_base is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSBASE: {
        if ("layout/rows_base_0".equals(tag)) {
          // rows_base gets DetailRowsBinding, while row_binding_base just above gets RowsBinding;
          // go by the case, not the similar names.
          return new DetailRowsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rows_base is invalid. Received: " + tag);
      }
      case  LAYOUT_SEGMENTEDCHOICEBASE: {
        if ("layout/segmented_choice_base_0".equals(tag)) {
          return new SegmentedFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for segmented_choice_base is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSLISTBASE: {
        if ("layout/settings_list_base_0".equals(tag)) {
          return new SettingsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_list_base is invalid. Received: " + tag);
      }
      case  LAYOUT_SLAVECODESUCCESS: {
        if ("layout/slave_code_success_0".equals(tag)) {
          return new ActionRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for slave_code_success is invalid. Received: " + tag);
      }
      case  LAYOUT_SLAVEINTRO: {
        if ("layout/slave_intro_0".equals(tag)) {
          return new StepBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for slave_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_SPINNERLISTBASE: {
        if ("layout/spinner_list_base_0".equals(tag)) {
          // spinner_list_base gets FilterPanelBinding, as fragment_other_profile_detail_slave (47)
          // does, not SpinnerBinding.
          return new FilterPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spinner_list_base is invalid. Received: " + tag);
      }
      case  LAYOUT_SWIPELISTBASE: {
        // Like the incident detail tag, this one keeps the double underscores of swipe_list__base_
        // before _0.
        if ("layout/swipe_list__base__0".equals(tag)) {
          return new SwipeListImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for swipe_list__base_ is invalid. Received: " + tag);
      }
      case  LAYOUT_THREEBUTTONBASE: {
        if ("layout/three_button_base_0".equals(tag)) {
          return new ThreeButtonImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for three_button_base is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARBASE: {
        if ("layout/toolbar_base_0".equals(tag)) {
          return new ToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_base is invalid. Received: " + tag);
      }
      case  LAYOUT_TUTORIALPAGERBASE: {
        if ("layout/tutorial_pager_base_0".equals(tag)) {
          return new TutorialPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tutorial_pager_base is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBASE: {
        if ("layout/view_base_0".equals(tag)) {
          // view_base gets ConstraintRowBinding, shared with fragment_card_detail (21).
          return new ConstraintRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_base is invalid. Received: " + tag);
      }
      case  LAYOUT_WEBVIEWBASE: {
        if ("layout/web_view_base_0".equals(tag)) {
          return new WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for web_view_base is invalid. Received: " + tag);
      }
      case  LAYOUT_WORKFLOWBASE: {
        if ("layout/workflow_base_0".equals(tag)) {
          return new WorkflowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for workflow_base is invalid. Received: " + tag);
      }
      case  LAYOUT_XFRCOLSHOWDETAIL: {
        if ("layout/xfr_col_showdetail_0".equals(tag)) {
          return new DetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for xfr_col_showdetail is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARCHILDVIEWHOLDER: {
        if ("layout/toolbar_child_view_holder_0".equals(tag)) {
          // The last case. toolbar_child_view_holder gets ProgressListBinding, the class
          // fragment_other_profile_detail_master (46) also gets.
          return new ProgressListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_child_view_holder is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case here. Every id from 101 to 136 has one, and no larger id
    // is stored in layoutIds.
    return null;
  }

  /**
   * The data binding runtime also consults the mappers returned here, so a layout this mapper
   * answers with null can be resolved by the library's base adapter mapper. A new list is built on
   * every call, so changing one returned list leaves later calls unaffected.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because it has the same simple name as the class declared in this
    // file, which rules out importing it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null for any layout id missing from layoutIds, leaving it to the other mappers. For a
   * known layout the root view must be tagged: a missing tag throws RuntimeException before any
   * factory method runs, and a wrong tag throws IllegalArgumentException from inside one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a missing key, and no put stores 0, so 0 here can only mean
    // the layout is not one of the 136 this mapper knows.
    int internalId = layoutIds.get(layoutId);
    if(internalId > 0) {
      // The tag is read only after the layout is known, so views of unknown layouts are never
      // inspected.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per factory method.
      switch((internalId - 1) / 50) {
        // Worked example: fragment_auth has internal id 20, and (20 - 1) / 50 = 0, so this case
        // builds AuthFormBinding through createBindingGroupOne.
        case  0: {
          return createBindingGroupOne(component, view, internalId, tag);
        }
        // Ids 51 to 100 land here: (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1. For example,
        // fragment_tutorial at 78 gives 77 / 50 = 1.
        case  1: {
          return createBindingGroupTwo(component, view, internalId, tag);
        }
        // Ids 101 to 136 give quotient 2. For example, workflow_base at 134 gives 133 / 50 = 2 and
        // builds WorkflowBinding.
        case  2: {
          return createBindingGroupThree(component, view, internalId, tag);
        }
      }
    }
    // Also the result if the quotient were 3 or more, which no id up to 136 produces.
    return null;
  }

  /**
   * Overload that receives several root views. It returns null for a null or empty array and
   * otherwise only checks that the first view of a known layout is tagged. Every path ends in that
   * exception or in null, so it builds no binding for any of the 136 layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    if(view == null || view.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: an unknown layout id gives 0, which skips the tag
    // check and falls through to null.
    int internalId = layoutIds.get(layoutId);
    if(internalId > 0) {
      Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: turns a tag such as layout/fragment_home_0 into
   * R.layout.fragment_home. Null and unknown tags both give 0, matching the 0 that layoutIds
   * returns for an unknown resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initialises that holder class, so its table is
    // built on the first getLayoutId call rather than when this mapper loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only in the non-null branch, so an unknown tag yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name. Only id 0 is stored, as _all; SparseArray.get returns
   * null for any other id, and that null goes straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading InnerBrLookup.sKeys here is what first initialises that holder class.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class whose static block runs when sKeys is first read, on the first
   * convertBrIdToString call, not when the enclosing class is initialised.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 fits the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-resource table read by getLayoutId and, like InnerBrLookup, is initialised on
   * first use. Its keys are the same strings the factory methods compare tags with. A renamed
   * layout therefore needs matching changes in the tag check, in layoutIds and here, or
   * getLayoutId and getDataBinder will disagree about it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 88 is only an initial capacity; HashMap resizes as the 136 entries below are put.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(88);

    static {
      // Each key is the tag a view of that layout must carry, and each value is its R.layout id.
      // Feeding the value back into getDataBinder reaches the case that accepts the same tag:
      // layout/activity_debug_0 gives R.layout.activity_debug, whose internal id 2 builds
      // ConnectPatternBinding.
      sKeys.put("layout/activity_concorso_pechino_presentation_0", R.layout.activity_concorso_pechino_presentation);
      sKeys.put("layout/activity_debug_0", R.layout.activity_debug);
      sKeys.put("layout/activity_dialog_0", R.layout.activity_dialog);
      sKeys.put("layout/activity_dynamic_0", R.layout.activity_dynamic);
      sKeys.put("layout/activity_fiscal_code_calculator_0", R.layout.activity_fiscal_code_calculator);
      sKeys.put("layout/activity_lithium_presentation_0", R.layout.activity_lithium_presentation);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_mid_presentation_0", R.layout.activity_mid_presentation);
      sKeys.put("layout/activity_tac_presentation_0", R.layout.activity_tac_presentation);
      sKeys.put("layout/activity_tutorial_use_cases_0", R.layout.activity_tutorial_use_cases);
      sKeys.put("layout/activity_uplift_presentation_0", R.layout.activity_uplift_presentation);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_web_internal_0", R.layout.activity_web_internal);
      sKeys.put("layout/activity_youtube_player_0", R.layout.activity_youtube_player);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_agenda_event_edit_0", R.layout.fragment_agenda_event_edit);
      sKeys.put("layout/fragment_agenda_event_edit_notification_0", R.layout.fragment_agenda_event_edit_notification);
      sKeys.put("layout/fragment_all_services_0", R.layout.fragment_all_services);
      sKeys.put("layout/fragment_allianzpay_0", R.layout.fragment_allianzpay);
      sKeys.put("layout/fragment_auth_0", R.layout.fragment_auth);
      sKeys.put("layout/fragment_card_detail_0", R.layout.fragment_card_detail);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_choose_contacts_0", R.layout.fragment_choose_contacts);
      sKeys.put("layout/fragment_delete_account_0", R.layout.fragment_delete_account);
      sKeys.put("layout/fragment_details_segnalazione_0", R.layout.fragment_details_segnalazione);
      sKeys.put("layout/fragment_dynamic_webview_0", R.layout.fragment_dynamic_webview);
      sKeys.put("layout/fragment_ecommerce_0", R.layout.fragment_ecommerce);
      sKeys.put("layout/fragment_emergency_numbers_0", R.layout.fragment_emergency_numbers);
      sKeys.put("layout/fragment_emergency_numbers_aga_0", R.layout.fragment_emergency_numbers_aga);
      sKeys.put("layout/fragment_emergency_numbers_generic_error_0", R.layout.fragment_emergency_numbers_generic_error);
      sKeys.put("layout/fragment_flow_0", R.layout.fragment_flow);
      sKeys.put("layout/fragment_flow_main_0", R.layout.fragment_flow_main);
      sKeys.put("layout/fragment_handled_products_0", R.layout.fragment_handled_products);
      sKeys.put("layout/fragment_hetero_fusion_form_0", R.layout.fragment_hetero_fusion_form);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_incident_detail_0", R.layout.fragment_incident_detail);
      sKeys.put("layout/fragment_licenses_0", R.layout.fragment_licenses);
      sKeys.put("layout/fragment_lithium_presentation_0", R.layout.fragment_lithium_presentation);
      sKeys.put("layout/fragment_logger_0", R.layout.fragment_logger);
      sKeys.put("layout/fragment_mid_presentation_0", R.layout.fragment_mid_presentation);
      sKeys.put("layout/fragment_mini_details_0", R.layout.fragment_mini_details);
      sKeys.put("layout/fragment_no_connectivity_0", R.layout.fragment_no_connectivity);
      sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
      sKeys.put("layout/fragment_notification_detail_0", R.layout.fragment_notification_detail);
      sKeys.put("layout/fragment_opt_in_0", R.layout.fragment_opt_in);
      sKeys.put("layout/fragment_other_profile_detail_master_0", R.layout.fragment_other_profile_detail_master);
      sKeys.put("layout/fragment_other_profile_detail_slave_0", R.layout.fragment_other_profile_detail_slave);
      sKeys.put("layout/fragment_phone_number_0", R.layout.fragment_phone_number);
      sKeys.put("layout/fragment_popup_0", R.layout.fragment_popup);
      sKeys.put("layout/fragment_profile_detail_0", R.layout.fragment_profile_detail);
      sKeys.put("layout/fragment_profile_digital_flag_0", R.layout.fragment_profile_digital_flag);
      sKeys.put("layout/fragment_profile_digital_flag_result_0", R.layout.fragment_profile_digital_flag_result);
      sKeys.put("layout/fragment_profile_master_0", R.layout.fragment_profile_master);
      sKeys.put("layout/fragment_profile_merge_request_0", R.layout.fragment_profile_merge_request);
      sKeys.put("layout/fragment_profile_new_protection_sharing_0", R.layout.fragment_profile_new_protection_sharing);
      sKeys.put("layout/fragment_profile_new_protection_sharing_email_0", R.layout.fragment_profile_new_protection_sharing_email);
      sKeys.put("layout/fragment_profile_new_protection_sharing_email_item_0", R.layout.fragment_profile_new_protection_sharing_email_item);
      sKeys.put("layout/fragment_profile_predefined_account_handling_0", R.layout.fragment_profile_predefined_account_handling);
      sKeys.put("layout/fragment_profile_protection_sharing_disclaimer_0", R.layout.fragment_profile_protection_sharing_disclaimer);
      sKeys.put("layout/fragment_prospect_user_land_0", R.layout.fragment_prospect_user_land);
      sKeys.put("layout/fragment_qrcode_generator_0", R.layout.fragment_qrcode_generator);
      sKeys.put("layout/fragment_rca_check_request_0", R.layout.fragment_rca_check_request);
      sKeys.put("layout/fragment_rca_check_result_failure_0", R.layout.fragment_rca_check_result_failure);
      sKeys.put("layout/fragment_rca_check_result_success_0", R.layout.fragment_rca_check_result_success);
      sKeys.put("layout/fragment_redeem_credentials_slave_result_success_0", R.layout.fragment_redeem_credentials_slave_result_success);
      sKeys.put("layout/fragment_redeem_request_0", R.layout.fragment_redeem_request);
      sKeys.put("layout/fragment_redeem_result_success_0", R.layout.fragment_redeem_result_success);
      sKeys.put("layout/fragment_registration_forgot_policy_number_0", R.layout.fragment_registration_forgot_policy_number);
      sKeys.put("layout/fragment_registration_form_0", R.layout.fragment_registration_form);
      sKeys.put("layout/fragment_registration_result_0", R.layout.fragment_registration_result);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      // The four fragment_meldetor_* tags map to their own resource ids. layoutIds then files
      // those ids under the SLAVEACTIVATION constants 72 to 75.
      sKeys.put("layout/fragment_meldetor_choice_0", R.layout.fragment_meldetor_choice);
      sKeys.put("layout/fragment_meldetor_code_input_0", R.layout.fragment_meldetor_code_input);
      sKeys.put("layout/fragment_meldetor_code_validation_result_0", R.layout.fragment_meldetor_code_validation_result);
      sKeys.put("layout/fragment_meldetor_linked_policies_0", R.layout.fragment_meldetor_linked_policies);
      sKeys.put("layout/fragment_stato_sinistri_0", R.layout.fragment_stato_sinistri);
      sKeys.put("layout/fragment_tac_presentation_0", R.layout.fragment_tac_presentation);
      sKeys.put("layout/fragment_tutorial_0", R.layout.fragment_tutorial);
      sKeys.put("layout/fragment_unlock_feature_0", R.layout.fragment_unlock_feature);
      sKeys.put("layout/fragment_uplift_presentation_0", R.layout.fragment_uplift_presentation);
      sKeys.put("layout/fragment_video_list_0", R.layout.fragment_video_list);
      sKeys.put("layout/layout_flow_main_tutorial_0", R.layout.layout_flow_main_tutorial);
      sKeys.put("layout/layout_hetero_fusion_form_allianz_customer_simplified_0", R.layout.layout_hetero_fusion_form_allianz_customer_simplified);
      sKeys.put("layout/layout_profile_merge_request_accordion_content_allianz_customer_0", R.layout.layout_profile_merge_request_accordion_content_allianz_customer);
      sKeys.put("layout/view_progress_large_0", R.layout.view_progress_large);
      sKeys.put("layout/view_rca_plate_auto_0", R.layout.view_rca_plate_auto);
      sKeys.put("layout/view_rca_plate_moto_0", R.layout.view_rca_plate_moto);
      sKeys.put("layout/view_register_plate_auto_0", R.layout.view_register_plate_auto);
      // From accordion_base on, the resource ids found here have internal ids 89 and above.
      // Several share a binding class with an earlier layout but keep their own tag and resource
      // id.
      sKeys.put("layout/accordion_base_0", R.layout.accordion_base);
      sKeys.put("layout/accordion_item_0", R.layout.accordion_item);
      sKeys.put("layout/accordion_scroll_base_0", R.layout.accordion_scroll_base);
      sKeys.put("layout/accordion_space_0", R.layout.accordion_space);
      sKeys.put("layout/auth_form_base_0", R.layout.auth_form_base);
      sKeys.put("layout/button_row_scroll_base_0", R.layout.button_row_scroll_base);
      sKeys.put("layout/claim_status_0", R.layout.claim_status);
      sKeys.put("layout/consent_view_0", R.layout.consent_view);
      sKeys.put("layout/detail_screen_0", R.layout.detail_screen);
      sKeys.put("layout/drawer_nav_0", R.layout.drawer_nav);
      sKeys.put("layout/dual_action_button_card_0", R.layout.dual_action_button_card);
      sKeys.put("layout/email_item_base_0", R.layout.email_item_base);
      sKeys.put("layout/forgot_credentials_fragment_0", R.layout.forgot_credentials_fragment);
      sKeys.put("layout/form_detail_base_0", R.layout.form_detail_base);
      sKeys.put("layout/fragment_base_with_pager_and_buttons_0", R.layout.fragment_base_with_pager_and_buttons);
      sKeys.put("layout/fragment_notification_detail_new_0", R.layout.fragment_notification_detail_new);
      sKeys.put("layout/fragment_profile_profile_0", R.layout.fragment_profile_profile);
      sKeys.put("layout/home_screen_0", R.layout.home_screen);
      sKeys.put("layout/html_text_0", R.layout.html_text);
      sKeys.put("layout/image_row_base_0", R.layout.image_row_base);
      // The key keeps the double underscores, so it must match the tag string compared in
      // createBindingGroupThree character for character.
      sKeys.put("layout/incident_detail__base__0", R.layout.incident_detail__base_);
      sKeys.put("layout/layout_accordion_0", R.layout.layout_accordion);
      sKeys.put("layout/list_button_base_0", R.layout.list_button_base);
      sKeys.put("layout/list_text_button_base_0", R.layout.list_text_button_base);
      sKeys.put("layout/plain_base_second_0", R.layout.plain_base_second);
      sKeys.put("layout/profile_card_0", R.layout.profile_card);
      sKeys.put("layout/progress_container_base_0", R.layout.progress_container_base);
      sKeys.put("layout/rca_plate_base_0", R.layout.rca_plate_base);
      sKeys.put("layout/recycler_base_0", R.layout.recycler_base);
      sKeys.put("layout/recycler_only_0", R.layout.recycler_only);
      sKeys.put("layout/recycler_text_base_0", R.layout.recycler_text_base);
      sKeys.put("layout/relative_base_0", R.layout.relative_base);
      sKeys.put("layout/row_binding_base_0", R.layout.row_binding_base);
      sKeys.put("layout/rows_base_0", R.layout.rows_base);
      sKeys.put("layout/segmented_choice_base_0", R.layout.segmented_choice_base);
      sKeys.put("layout/settings_list_base_0", R.layout.settings_list_base);
      sKeys.put("layout/slave_code_success_0", R.layout.slave_code_success);
      sKeys.put("layout/slave_intro_0", R.layout.slave_intro);
      sKeys.put("layout/spinner_list_base_0", R.layout.spinner_list_base);
      sKeys.put("layout/swipe_list__base__0", R.layout.swipe_list__base_);
      sKeys.put("layout/three_button_base_0", R.layout.three_button_base);
      sKeys.put("layout/toolbar_base_0", R.layout.toolbar_base);
      sKeys.put("layout/tutorial_pager_base_0", R.layout.tutorial_pager_base);
      sKeys.put("layout/view_base_0", R.layout.view_base);
      sKeys.put("layout/web_view_base_0", R.layout.web_view_base);
      sKeys.put("layout/workflow_base_0", R.layout.workflow_base);
      sKeys.put("layout/xfr_col_showdetail_0", R.layout.xfr_col_showdetail);
      // The last of 136 entries, one per layoutIds key. A duplicate tag added here would replace
      // the earlier mapping, since HashMap.put overwrites an existing key.
      sKeys.put("layout/toolbar_child_view_holder_0", R.layout.toolbar_child_view_holder);
    }
  }
}
