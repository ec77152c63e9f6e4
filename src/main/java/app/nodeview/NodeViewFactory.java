/*
 * Turns a flow node's string identifier into an Android view, taking the node, button and other
 * inputs from one FlowSessionData. createNodeView picks the live view for a node and
 * createResumeNodeView picks the resume view. Each method walks a chain of whole-string,
 * case-insensitive comparisons, casts the session node to the model type the chosen view expects,
 * and passes each view it builds to logNodeView for a debug line. createNodeView catches every
 * exception and returns null. createResumeNodeView avoids bad casts with instanceof checks but
 * lets exceptions from the view builders reach its caller.
 */
package app.nodeview;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.flowmodel.CoverageSection;
import app.flowmodel.FlowConfig;
import app.flowmodel.FlowSection;
import app.flowmodel.NodeContext;
import app.flowmodel.TestimoneSection;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.AssistanceViewCopy;
import com.zennevia.myallianz.extmodule.model.flow.BaseQuestion;
import com.zennevia.myallianz.extmodule.model.flow.CheckGaranzieView;
import com.zennevia.myallianz.extmodule.model.flow.ChoosePhotoCountView;
import com.zennevia.myallianz.extmodule.model.flow.ChoosePhotoOnlyView;
import com.zennevia.myallianz.extmodule.model.flow.ChoosePhotoTextView;
import com.zennevia.myallianz.extmodule.model.flow.DocumentView;
import com.zennevia.myallianz.extmodule.model.flow.FlowModel;
import com.zennevia.myallianz.extmodule.model.flow.FlowNodeBase;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.GeolocalizationResumeView;
import com.zennevia.myallianz.extmodule.model.flow.GeolocatorPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.GeolocatorResumePropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.LinkWebViewPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.NoModuloCaiPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.NoModuloCaiResumePropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.NormalQuestion;
import com.zennevia.myallianz.extmodule.model.flow.OkKoResultView;
import com.zennevia.myallianz.extmodule.model.flow.ResultListPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.SestoSensoViewPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.ShareProductEmptyView;
import com.zennevia.myallianz.extmodule.model.flow.ShareProductView;
import com.zennevia.myallianz.extmodule.model.flow.Telephone2PropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.TestoAccordionModel;
import com.zennevia.myallianz.extmodule.model.flow.VehicleCountQuestion;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButtonSummary;
import com.zennevia.myallianz.extmodule.model.flow.YesNoQuestion;
import com.zennevia.myallianz.ui.flow.view.act.AssistanceView;
import com.zennevia.myallianz.ui.flow.view.act.AssistanceEmailView;
import com.zennevia.myallianz.ui.flow.view.act.AssistanceView2;
import com.zennevia.myallianz.ui.flow.view.act.CaiFormView;
import com.zennevia.myallianz.ui.flow.view.act.CaiNoModuleView;
import com.zennevia.myallianz.ui.flow.view.act.ChecklistView;
import com.zennevia.myallianz.ui.flow.view.act.ChoosePhotoView;
import com.zennevia.myallianz.ui.flow.view.act.ChoosePhotoResumeView;
import com.zennevia.myallianz.ui.flow.view.act.ChoosePhotoView2;
import com.zennevia.myallianz.ui.flow.view.act.ChoosePhotoView3;
import com.zennevia.myallianz.ui.flow.view.act.CoverageView;
import com.zennevia.myallianz.ui.flow.view.act.CoverageView2;
import com.zennevia.myallianz.ui.flow.view.act.EmergencyAbroadView;
import com.zennevia.myallianz.ui.flow.view.act.FineActView;
import com.zennevia.myallianz.ui.flow.view.act.FnolView;
import com.zennevia.myallianz.ui.flow.view.act.GeofencingActView;
import com.zennevia.myallianz.ui.flow.view.act.GeolocalObuActView;
import com.zennevia.myallianz.ui.flow.view.act.GeolocalizationActView;
import com.zennevia.myallianz.ui.flow.view.act.GeolocalizationView;
import com.zennevia.myallianz.ui.flow.view.act.GeolocatorView;
import com.zennevia.myallianz.ui.flow.view.act.MaintenanceNoticeView;
import com.zennevia.myallianz.ui.flow.view.act.MapAssistanceView;
import com.zennevia.myallianz.ui.flow.view.act.MultiAccordionView;
import com.zennevia.myallianz.ui.flow.view.act.NoModuleView;
import com.zennevia.myallianz.ui.flow.view.act.ShareProductAccordionView;
import com.zennevia.myallianz.ui.flow.view.act.ShareProductActionView;
import com.zennevia.myallianz.ui.flow.view.act.TelephoneActionView;
import com.zennevia.myallianz.ui.flow.view.act.TestimoneActionView;
import com.zennevia.myallianz.ui.flow.view.act.TestimoneLayout;
import com.zennevia.myallianz.ui.flow.view.act.TrovaAutoView;
import com.zennevia.myallianz.ui.flow.view.act.TripListView;
import com.zennevia.myallianz.ui.flow.view.act.WebLinkView;
import com.zennevia.myallianz.ui.flow.view.act.EmailSchermataView;
import com.zennevia.myallianz.ui.flow.view.act.TestoAccordionView;
import com.zennevia.myallianz.ui.flow.view.que.BaseQuestionView;
import com.zennevia.myallianz.ui.flow.view.que.NormalQuestionView;
import com.zennevia.myallianz.ui.flow.view.que.VehicleCountQuestionView;
import com.zennevia.myallianz.ui.flow.view.que.YesNoQuestionView;

/**
 * This class is responsible for creating all views to be drawn in the Flow Screen
 */
public class NodeViewFactory {
    /**
     * Shared by both factory methods and logNodeView: error lines for failed lookups and debug
     * lines for views that were built.
     */
    private static final Logger log = LoggerFactory.getLogger(NodeViewFactory.class);

    /**
     * Returns a new view for the node with the given identifier<br>
     * The factory uses node_view string ids in order to determine every node that has to draw
     *
     * @param context    the context use to view creation
     * @param identifier the node_view string id
     * @param session    the data to be shown
     * @param inResume   when false, the FNOL view gets no analytics provider
     * @return the view representing the flow node
     */
    public static View createNodeView(Context context, String identifier,
            FlowSessionData session, boolean inResume) {
        // Stays null unless a builder returns a view, and it is returned on every path. So a null
        // identifier or session, a failed cast or a builder that returns null all give the caller
        // null.
        ViewGroup nodeView = null;
        // With either argument null, nothing is built or logged and null comes back silently,
        // unlike the other failure paths, which log an error.
        if (identifier != null && session != null) {
            // The try covers every cast below. A node whose runtime type does not match its branch
            // throws ClassCastException before the assignment, lands in the catch and leaves
            // nodeView null.
            try {
                FlowNodeBase node = session.getNode();
                WorkflowButton2 button = session.getButton();
                // Read once here; each branch casts node to its own type, while button and
                // analytics are passed on unchanged except in the FNOL branch.
                AnalyticsPropertyHolder analyticsProvider = session.getAnalytics();

                // Comparisons use equalsIgnoreCase on the whole string, so "act_lista_viaggi"
                // matches, but ACT_CHOOSE_PHOTO never catches ACT_CHOOSE_PHOTO_ONLY.
                if ("ACT_LISTA_VIAGGI".equalsIgnoreCase(identifier)) {
                    // The five SestoSensoViewPropertyHolder branches are the only ones that also
                    // get the whole session, besides the node, button and analytics taken from it.
                    nodeView = TripListView.create(context,
                            (SestoSensoViewPropertyHolder) node, button, analyticsProvider, session);
                } else if ("ACT_DISABILITAZIONE_TEMPORANEA_NOTIFICA_FURTO"
                        .equalsIgnoreCase(identifier)) {
                    nodeView = MaintenanceNoticeView.create(context,
                            (SestoSensoViewPropertyHolder) node, button, analyticsProvider,
                            session);
                } else if ("ACT_GEOFENCING".equalsIgnoreCase(identifier)) {
                    nodeView = GeofencingActView.create(context,
                            (SestoSensoViewPropertyHolder) node, button, analyticsProvider,
                            session);
                } else if ("ACT_TROVA_LA_MIA_AUTO".equalsIgnoreCase(identifier)) {
                    nodeView = TrovaAutoView.create(context,
                            (SestoSensoViewPropertyHolder) node, button, analyticsProvider,
                            session);
                } else if ("ACT_GEOLOCAL_OBU".equalsIgnoreCase(identifier)) {
                    nodeView = GeolocalObuActView.create(context,
                            (SestoSensoViewPropertyHolder) node, button, analyticsProvider,
                            session);
                } else if ("ACT_FNOL".equalsIgnoreCase(identifier)) {
                    // The only branch that reads inResume; the node must be a FlowConfig.
                    nodeView = FnolView.create(context, (FlowConfig) node,
                            button, inResume ? analyticsProvider : null);
                } else if ("ACT_ASSISTENCE".equalsIgnoreCase(identifier)) {
                    nodeView = AssistanceView.create(context, (AssistanceViewCopy) node,
                            button, analyticsProvider);
                } else if ("ACT_ASSISTENCE_EMAIL".equalsIgnoreCase(identifier)) {
                    // Fully qualified because this model class has the same simple name as the
                    // imported view class; the same holds for ChecklistView, GeolocalizationView,
                    // EmergencyAbroadView and ShareProductAccordionView below.
                    nodeView = AssistanceEmailView.create(context, (com.zennevia.myallianz.extmodule.model.flow.AssistanceView) node,
                            button, analyticsProvider);
                } else if ("ACT_CHECKLIST".equalsIgnoreCase(identifier)) {
                    nodeView = ChecklistView.create(context, (com.zennevia.myallianz.extmodule.model.flow.ChecklistView) node,
                            button, analyticsProvider);
                } else if ("ACT_CHECKGARANZIE".equalsIgnoreCase(identifier)) {
                    // Same view builder as ACT_CHECKLIST; the two identifiers differ only in the
                    // model type the node must have.
                    nodeView = ChecklistView.create(context, (CheckGaranzieView) node,
                            button, analyticsProvider);
                } else if ("ACT_CHOOSE_PHOTO".equalsIgnoreCase(identifier)) {
                    // ACT_CHOOSE_PHOTO uses ChoosePhotoView3 with a ChoosePhotoCountView node,
                    // while ACT_CHOOSE_PHOTO_ONLY below uses ChoosePhotoView with a
                    // ChoosePhotoOnlyView node. The resume method maps both identifiers to one
                    // view.
                    nodeView = ChoosePhotoView3.create(context,
                            (ChoosePhotoCountView) node, button, analyticsProvider);
                } else if ("ACT_CONDIVIDI_PRODOTTO".equalsIgnoreCase(identifier)) {
                    nodeView = ShareProductActionView.create(context,
                            (ShareProductView) node, button, analyticsProvider);
                } else if ("ACT_EMAIL_CON_SCHERMATA".equalsIgnoreCase(identifier)) {
                    // No analytics is passed here, nor for ACT_FINE, and ACT_VISUALIZZA_DOCUMENTO
                    // gets neither button nor analytics.
                    nodeView = EmailSchermataView.create(context, (OkKoResultView) node, button);
                } else if ("ACT_GEOLOCALIZATION".equalsIgnoreCase(identifier)) {
                    nodeView = GeolocalizationView.create(context,
                            (com.zennevia.myallianz.extmodule.model.flow.GeolocalizationView) node, button, analyticsProvider);
                } else if ("ACT_GEOLOCATOR".equalsIgnoreCase(identifier)) {
                    nodeView = GeolocatorView.create(context,
                            (GeolocatorPropertyHolder) node, button, analyticsProvider);
                } else if ("ACT_NO_MODULO_CAI".equalsIgnoreCase(identifier)) {
                    nodeView = CaiFormView.create(context,
                            (NoModuloCaiPropertyHolder) node, button, analyticsProvider);
                } else if ("ACT_TELEPHONE_2".equalsIgnoreCase(identifier)) {
                    nodeView = TelephoneActionView.create(context,
                            (Telephone2PropertyHolder) node, button, analyticsProvider);
                } else if ("ACT_TESTIMONE".equalsIgnoreCase(identifier)) {
                    // Testimone is built through createWithData rather than create, from a
                    // TestimoneSection node.
                    nodeView = TestimoneLayout.createWithData(context,
                            (TestimoneSection) node, button, analyticsProvider);
                } else if ("ACT_TESTO_ACCORDION".equalsIgnoreCase(identifier)) {
                    nodeView = TestoAccordionView.create(context, (TestoAccordionModel) node,
                            button, analyticsProvider);
                } else if ("ACT_FINE".equalsIgnoreCase(identifier)) {
                    nodeView = FineActView.create(context, (ShareProductEmptyView) node, button);
                } else if ("ACT_LINK_WEBVIEW".equalsIgnoreCase(identifier)) {
                    nodeView = WebLinkView.create(context,
                            (LinkWebViewPropertyHolder) node, button, analyticsProvider);
                } else if ("ACT_EMERGENZA_ESTERO".equalsIgnoreCase(identifier)) {
                    nodeView = EmergencyAbroadView.create(context,
                            (com.zennevia.myallianz.extmodule.model.flow.EmergencyAbroadView) node, button, analyticsProvider);
                } else if ("ACT_COVERAGE".equalsIgnoreCase(identifier)) {
                    // Live coverage uses CoverageView2 with a CoverageSection node, while the
                    // resume path uses CoverageView with a FlowSection node.
                    nodeView = CoverageView2.create(context, (CoverageSection) node, button,
                            analyticsProvider);
                } else if ("ACT_VISUALIZZA_DOCUMENTO".equalsIgnoreCase(identifier)) {
                    nodeView = AssistanceView2.create(context,
                            (DocumentView) node);
                } else if ("ACT_CONDIVIDI_PRODOTTO_ACCORDION".equalsIgnoreCase(identifier)) {
                    nodeView = ShareProductAccordionView.create(context,
                            (com.zennevia.myallianz.extmodule.model.flow.ShareProductAccordionView) node,
                            button, analyticsProvider);
                } else if ("ACT_CHOOSE_PHOTO_ONLY".equalsIgnoreCase(identifier)) {
                    nodeView = ChoosePhotoView.create(context,
                            (ChoosePhotoOnlyView) node, button, analyticsProvider);
                } else if ("ACT_CHOOSE_PHOTO_RESUME".equalsIgnoreCase(identifier)) {
                    nodeView = ChoosePhotoResumeView.create(context,
                            (ChoosePhotoTextView) node, button, analyticsProvider);
                } else if ("ACT_MULTIACCORDION".equalsIgnoreCase(identifier)) {
                    nodeView = MultiAccordionView.create(context,
                            (ResultListPropertyHolder) node, button, analyticsProvider);
                } else if ("QUE_DOMANDA_NORMALE".equalsIgnoreCase(identifier)) {
                    // The four QUE_ identifiers build question views from the node and analytics
                    // only; no button is passed.
                    nodeView = BaseQuestionView.create(context,
                            (BaseQuestion) node, analyticsProvider);
                } else if ("QUE_DOMANDA_HTML".equalsIgnoreCase(identifier)) {
                    nodeView = NormalQuestionView.create(context,
                            (NormalQuestion) node, analyticsProvider);
                } else if ("QUE_DOMANDA_NUMERO_VEICOLI".equalsIgnoreCase(identifier)) {
                    nodeView = VehicleCountQuestionView.create(context,
                            (VehicleCountQuestion) node, analyticsProvider);
                } else if ("QUE_DOMANDA_SI_NO".equalsIgnoreCase(identifier)) {
                    nodeView = YesNoQuestionView.create(context,
                            (YesNoQuestion) node, analyticsProvider);
                } else {
                    // Any identifier not listed above, including an empty string, ends here. The
                    // node goes to NoModuleView without a cast.
                    nodeView = NoModuleView.create(context, node, button);
                }

                // Throwing here sends a null builder result down the same catch path as a failed
                // cast, so both end with an error log and a null return.
                if (nodeView == null) {
                    throw new Exception("Factory->getNodeView: No view registered for identifier "
                            + identifier);
                }

                // Only reached once a view exists. If logNodeView throws, for example from a
                // holder's toString, the catch logs it but the view already built is still
                // returned.
                logNodeView(nodeView, node, button);
            } catch (Exception e) {
                // Logs any exception, including a ClassCastException from a mismatched node and
                // the null-view exception above, then falls through to return whatever nodeView
                // holds.
                log.error("Factory->getNodeView: Exception for for identifier " + identifier, e);
            }
        }
        return nodeView;
    }

    /**
     * Returns a new resume view for the fragment with the given identifier<br>
     * The factory uses fragment_view string ids in order to determine every node that has to draw
     *
     * @param context    the context use to view creation
     * @param identifier the fragment_view string id
     * @param session    the data to be shown
     * @return the view representing the flow node
     */
    public static View createResumeNodeView(Context context, String identifier,
            FlowSessionData session) {
        ViewGroup resumeNodeView = null;
        // Same null guard as createNodeView: nothing is built or logged and null is returned.
        if (identifier != null && session != null) {
            FlowNodeBase node = session.getNode();
            WorkflowButton2 button = session.getButton();
            // The resume views get node and summary; button is used only for the debug log.
            WorkflowButtonSummary summary = session.getSummary();

            // There is no try block. Each branch first checks the node with instanceof, so a node
            // of the wrong type is skipped and reported below instead of throwing, while
            // exceptions from a builder reach the caller.
            if ("ACT_GEOLOCALIZATION".equalsIgnoreCase(identifier)) {
                if (node instanceof GeolocalizationResumeView) {
                    resumeNodeView = GeolocalizationActView.create(context,
                            (GeolocalizationResumeView) node, summary);
                }
            } else if ("ACT_CHOOSE_PHOTO".equalsIgnoreCase(identifier) ||
                    "ACT_CHOOSE_PHOTO_ONLY".equalsIgnoreCase(identifier)) {
                // Both ACT_CHOOSE_PHOTO and ACT_CHOOSE_PHOTO_ONLY resume into ChoosePhotoView2,
                // provided the node is the model class ChoosePhotoView. That name is fully
                // qualified because the view class of the same name is imported.
                if (node instanceof com.zennevia.myallianz.extmodule.model.flow.ChoosePhotoView) {
                    resumeNodeView = ChoosePhotoView2.create(context,
                            (com.zennevia.myallianz.extmodule.model.flow.ChoosePhotoView) node, summary);
                }
            } else if ("ACT_NO_MODULO_CAI".equalsIgnoreCase(identifier)) {
                if (node instanceof NoModuloCaiResumePropertyHolder) {
                    resumeNodeView = CaiNoModuleView.create(context,
                            (NoModuloCaiResumePropertyHolder) node, summary);
                }
            } else if ("ACT_TESTIMONE".equalsIgnoreCase(identifier)) {
                if (node instanceof NodeContext) {
                    resumeNodeView = TestimoneActionView.create(context,
                            (NodeContext) node, summary);
                }
            } else if ("ACT_COVERAGE".equalsIgnoreCase(identifier)) {
                if (node instanceof FlowSection) {
                    resumeNodeView = CoverageView.createWithSection(context,
                            (FlowSection) node, summary);
                }
            } else if ("ACT_GEOLOCATOR".equalsIgnoreCase(identifier)) {
                if (node instanceof GeolocatorResumePropertyHolder) {
                    resumeNodeView = MapAssistanceView.create(context,
                            (GeolocatorResumePropertyHolder) node, summary);
                }
            }

            // Covers unknown identifiers, for example ACT_FNOL, which has no resume branch, as
            // well as a null node and a node of the wrong type. All of these log the same error
            // and return null.
            if (resumeNodeView == null) {
                log.error("getResumeNodeView: No resume view registered " +
                        "for identifier " + identifier);
            } else {
                logNodeView(resumeNodeView, node, button);
            }
        }
        return resumeNodeView;
    }

    /**
     * Builds one debug line naming the view class and listing each non-null holder after its
     * position. Varargs lets callers pass node and button, both FlowModel, without building an
     * array.
     */
    private static void logNodeView(View nodeView, FlowModel... propertyHolders) {
        String viewName = nodeView != null ? nodeView.getClass().getName() : "null";
        StringBuilder msg = new StringBuilder();
        msg.append("Creating new node view of type " + viewName);
        // The array is null only if a caller passes a null array explicitly; with no holders the
        // line names just the view type.
        if (propertyHolders != null && propertyHolders.length > 0) {
            msg.append(" with property holders ");
            for (int i = 0; i < propertyHolders.length; i++) {
                FlowModel holder = propertyHolders[i];
                if (holder != null) {
                    msg.append(" (");
                    // i + 1 numbers holders from 1 and still counts skipped nulls. So with a null
                    // node and a set button, the button is labelled (2).
                    msg.append(i + 1);
                    msg.append(")" + " ");
                    msg.append(holder.toString());
                }
            }
        }
        // The message is built before log.debug is called, so the toString calls run even when
        // debug logging is off.
        log.debug(msg.toString());
    }
}
