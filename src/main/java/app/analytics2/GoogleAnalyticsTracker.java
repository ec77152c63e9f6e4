/*
 * Sends screen views and events to Google Analytics through a Tracker built in initialize, and
 * turns flow nodes and their actions into hits with numbered custom dimensions. initialize must
 * run first: each method that sends checks the tracker field and only logs an error while it is
 * null. addSessionDimensions stores values in a list that trackScreenView appends to each screen
 * hit, until clearCustomDimensions drops that list. trackFlowEvent and trackFlowDetail build
 * dimension lists and pass them to the tracker that Analytics2.getInstance() returns, as a screen
 * view or a custom event. Static helpers map codes to keys, pick labels, count inputs and build
 * product keys.
 */
package app.analytics2;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import analytics.Analytics2;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.session2.FlowContext;
import app.session2.UserInput;
import app.session2.UserInputMap;
import app.util.Pair2;
import com.zennevia.extra.utils.AesEncryptor;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.FlowStepBase;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.QuestionItem;

import java.util.ArrayList;
import java.util.List;
import com.zennevia.myallianz.R;

public class GoogleAnalyticsTracker implements AnalyticsTracker {

    private static final Logger logger = LoggerFactory.getLogger(GoogleAnalyticsTracker.class);

    /**
     * Null until initialize succeeds; while it is null, the send methods log an error instead of
     * sending.
     */
    private Tracker tracker;
    private GoogleAnalytics googleAnalytics;

    /**
     * Session dimensions from addSessionDimensions. The list is null before the first call and
     * again after clearCustomDimensions, and trackScreenView appends it to every screen hit.
     */
    private List<Pair2<Integer, String>> customDimensions;

    /**
     * Private, so instances come only from create().
     */
    private GoogleAnalyticsTracker() {
    }

    /**
     * String.concat throws on a null argument, so every optional field in the debug logs passes
     * through this first.
     */
    private static String ifNullEmpty(Object object) {
        return object == null ? "" : String.valueOf(object);
    }

    /**
     * Formats a pair list as a block in braces for debug logs, one "first: second" line per pair;
     * a null or empty list gives "{}". For [(7,"a"),(8,"b")] the result is "\n{\n   7: a,\n   8:
     * b\n}".
     */
    private static <T, S> String formatParams(List<Pair2<T, S>> pairs) {
        if (pairs == null || pairs.isEmpty()) {
            return "{}";
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n{");

        for (Pair2<T, S> pair2 : pairs) {
            // indexOf finds the first equal position of the entry, and a comma is written unless
            // that position is 0.
            if (pairs.indexOf(pair2) != 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append("\n   ").append(pair2.first).append(": ").append(pair2.second);
        }

        return stringBuilder.append("\n}").toString();
    }

    /**
     * Maps a category code to its key and returns null for any other code. A null category throws
     * NullPointerException, because a switch on a String calls hashCode.
     */
    public static String categoryToKey(String category) {
        switch (category) {
            case "CASA":
                return "casa_e_famiglia";
            case "SALUTE":
                return "salute";
            case "MOTOR":
                return "mobilita";
            default:
                return null;
        }
    }

    /**
     * Maps an action or question code to a tracking key and returns null for unknown codes; a null
     * action throws from the string switch. Only the geolocalization case reads actionItem, and it
     * casts it to ActionItem.
     */
    public static String actionToKey(String action, FlowStepBase actionItem) {
        switch (action) {
            case "ACT_CHOOSE_PHOTO":
            case "ACT_CHOOSE_PHOTO_ONLY":
            case "ACT_CHOOSE_PHOTO_RESUME":
                return "foto";
            case "ACT_ASSISTENCE":
            case "ACT_ASSISTENCE_EMAIL":
                return "assistance";
            case "ACT_CHECKLIST":
                return "checklist";
            case "ACT_CONDIVIDI_PRODOTTO_ACCORDION":
                return "condividi_prodotto_accordion";
            case "ACT_CONDIVIDI_PRODOTTO":
                return "condividi_prodotto";
            case "ACT_FNOL":
                return "fnol";
            // The item decides the key: geolocalize takes priority, then a non-empty button label
            // whose button is BOTTONE or CALLBACK. Any other combination, including another button
            // value, falls through to the link webview key.
            case "ACT_GEOLOCALIZATION": {
                ActionItem geoActionItem = (ActionItem) actionItem;
                if (geoActionItem.isGeolocalize()) {
                    return "geolocalizzazione";
                } else if (!TextUtils.isEmpty(geoActionItem.getLabelButton()) && actionItem.getButton() != null) {
                    switch (actionItem.getButton()) {
                        case "BOTTONE":
                            return "assistenza_medica";
                        case "CALLBACK":
                            return "gestisci_assistenza";
                    }
                }
                return "link_webview";
            }
            case "ACT_GEOLOCAL_OBU":
            case "ACT_TROVA_LA_MIA_AUTO":
                return "geolocalizzazione";
            case "ACT_GEOLOCATOR":
            case "ACT_LINK_WEBVIEW":
                return "link_webview";
            case "ACT_MULTIACCORDION":
                return "accordion_multiplo";
            case "ACT_TELEPHONE_2":
                return "chiama";
            case "ACT_NO_MODULO_CAI":
                return "no_modulo_cai";
            case "ACT_COVERAGE":
                return "controllo_rca";
            case "ACT_TESTIMONE":
                return "testimone";
            case "ACT_EMERGENZA_ESTERO":
                return "emergenza_estero";
            case "ACT_TESTO_ACCORDION":
                return "accordion";
            case "QUE_DOMANDA_SI_NO":
                return "yes_no";
            case "QUE_DOMANDA_NORMALE":
            case "QUE_DOMANDA_HTML":
            case "QUE_DOMANDA_NUMERO_VEICOLI":
                return "multiple_choice";
        }
        return null;
    }

    /**
     * Picks a label per code: item text for the accordion, photo, geolocalization and question
     * codes, a string resource for fixed codes, and an empty string or null otherwise. Every path
     * returns through TextFormatUtils placeholder formatting. The casts expect an ActionItem for
     * ACT_ codes and a QuestionItem for QUE_ codes; any other type throws ClassCastException.
     */
    public static String labelValue(String action, FlowStepBase actionItem) {
        String result = "";
        // Set only for texts read from the item, which first go through valueOrEmptyPlaceholder.
        boolean validatePlaceholder = false;
        // Fixed labels come from string resources referenced by id
        switch (action) {
            case "ACT_MULTIACCORDION":
            case "ACT_CONDIVIDI_PRODOTTO":
            case "ACT_CHECKLIST":
            case "ACT_TESTO_ACCORDION":
            case "ACT_CONDIVIDI_PRODOTTO_ACCORDION":
            case "ACT_TELEPHONE_2":
            case "ACT_CHECKGARANZIE":
                ActionItem accordionActionItem = (ActionItem) actionItem;
                result = accordionActionItem.getTextBegin();
                validatePlaceholder = true;
                break;
            case "ACT_GEOLOCATOR":
            case "ACT_ASSISTENCE":
            case "ACT_ASSISTENCE_EMAIL":
            case "ACT_LINK_WEBVIEW":
                // These codes keep the empty string and are formatted with the alternate
                // placeholder method.
                break;
            case "ACT_GEOLOCALIZATION":
                ActionItem accordionActionItemGeo = (ActionItem) actionItem;
                result = accordionActionItemGeo.getLayerBlue();
                validatePlaceholder = true;
                break;
            case "ACT_GEOLOCAL_OBU":
            case "ACT_TROVA_LA_MIA_AUTO":
                result = MainApplication.getInstance().getString(R.string.google_analytics_tracker_act_trova_la_mia_auto);
                break;
            case "ACT_FNOL":
                result = MainApplication.getInstance().getString(R.string.google_analytics_tracker_act_fnol);
                break;
            case "ACT_CHOOSE_PHOTO_RESUME":
            case "ACT_CHOOSE_PHOTO_ONLY":
            case "ACT_CHOOSE_PHOTO":
                ActionItem accordionActionItemPhoto = (ActionItem) actionItem;
                result = accordionActionItemPhoto.getSingleText();
                validatePlaceholder = true;
                break;
            case "ACT_COVERAGE":
                result = MainApplication.getInstance().getString(R.string.google_analytics_tracker_act_coverage);
                break;
            case "ACT_NO_MODULO_CAI":
                result = MainApplication.getInstance().getString(R.string.google_analytics_tracker_act_no_modulo_cai);
                break;
            case "ACT_TESTIMONE":
                result=MainApplication.getInstance().getString(R.string.google_analytics_tracker_act_testimone);
                break;
            case "ACT_EMERGENZA_ESTERO":
                result=MainApplication.getInstance().getString(R.string.google_analytics_tracker_act_emergenza_estero);
                break;
            case "QUE_DOMANDA_SI_NO":
            case "QUE_DOMANDA_NORMALE":
            case "QUE_DOMANDA_HTML":
            case "QUE_DOMANDA_NUMERO_VEICOLI":
                result = ((QuestionItem) actionItem).getQuestion();
                validatePlaceholder = true;
                break;
            default:
                // Unknown codes pass null to the alternate placeholder formatting.
                result = null;
                break;
        }

        // Item texts use valueOrEmptyPlaceholder. When that yields "empty_value" in any letter
        // case, they fall back to the alternate formatter that fixed and unknown labels use.
        if (validatePlaceholder) {
            final String placeValue = TextFormatUtils.valueOrEmptyPlaceholder(result, true);
            if ("empty_value".equalsIgnoreCase(placeValue)) {
                return TextFormatUtils.valueOrEmptyPlaceholderAlt(result, true);
            } else {
                return placeValue;
            }
        } else {
            return TextFormatUtils.valueOrEmptyPlaceholderAlt(result, true);
        }
    }

    /**
     * Counts the entries of the flow's user input map whose isValid() is false and returns one
     * less than that count. It returns 0 when there are none or when the context, map or key set
     * is null. For example, three such entries give 2 and a single one gives 0.
     */
    public static int countVisibleItems(FlowContext flowContext) {
        if (flowContext == null) {
            return 0;
        }

        UserInputMap<?> map = flowContext.getUserInputMap();
        if (map == null || map.getKeys() == null) {
            return 0;
        }

        List<UserInput> users = new ArrayList<>();
        for (Integer key : map.getKeys()) {
            UserInput user = map.get(key);
            if (!user.isValid()) {
                users.add(user);
            }
        }

        return users.isEmpty() ? 0 : users.size() - 1;
    }

    /**
     * Builds "<encrypted value>_<id>" from flow values 4 and 25: the string is encrypted in
     * URL-safe form and joined with an underscore to the Long. With no string only the id remains,
     * and a missing id becomes the text "null" through String.valueOf. A null context gives "".
     */
    public static String buildProductKey(FlowContext flowContext) {
        if (flowContext == null) {
            return "";
        }

        StringBuilder productKeyBuilder = new StringBuilder();

        final String productCodeS = flowContext.getValue(4, String.class);
        if (!TextUtils.isEmpty(productCodeS)) {
            productKeyBuilder.append(AesEncryptor.encryptUrlSafe(productCodeS));
        }
        final Long productTypeId = flowContext.getValue(25, Long.class);

        if (productKeyBuilder.length() > 0) {
            productKeyBuilder.append("_");
        }

        return productKeyBuilder.append(String.valueOf(productTypeId)).toString();
    }

    /**
     * A new instance cannot send anything until initialize has been called on it.
     */
    public static GoogleAnalyticsTracker create() {
        return new GoogleAnalyticsTracker();
    }


    /**
     * Session dimensions are added into a copy of the caller's list, so the caller's list is left
     * unchanged.
     */
    @Override
    public AnalyticsTracker trackScreenView(String screenName, List<Pair2<Integer, String>> customDimensions,
                                            List<Pair2<Integer, Float>> customMetrics) {
        // Any exception while building or sending is logged and swallowed, so the caller still
        // gets this back.
        try {
            if (!TextUtils.isEmpty(screenName)) {
                if (tracker != null) {
                    // The screen name is set on the tracker itself, so it also stays on later hits
                    // sent through the same tracker.
                    tracker.setScreenName(screenName);

                    HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();

                    if (customDimensions == null)
                        customDimensions = new ArrayList<>(0);
                    else
                        customDimensions = new ArrayList<>(customDimensions);

                    // Session dimensions are appended after the caller's. For an index present in
                    // both lists, the session value's setCustomDimension call comes last.
                    if (this.customDimensions != null && !this.customDimensions.isEmpty()) {
                        customDimensions.addAll(this.customDimensions);
                    }

                    if (!customDimensions.isEmpty()) {
                        for (Pair2<Integer, String> customDimension : customDimensions) {
                            builder.setCustomDimension(customDimension.first, customDimension.second);
                        }
                    }

                    if (customMetrics != null && !customMetrics.isEmpty()) {
                        for (Pair2<Integer, Float> customMetric : customMetrics) {
                            builder.setCustomMetric(customMetric.first, customMetric.second);
                        }
                    }

                    tracker.send(builder.build());
                    logger.debug("Hit new *SCREEN* --->"
                            .concat("\nSCREEN NAME: ").concat(ifNullEmpty(screenName))
                            .concat("\nDIMENSIONS: ").concat(formatParams(customDimensions))
                            .concat("\nMETRICS: ").concat(formatParams(customMetrics)));
                } else {
                    logger.error("trackScreenView ::: tracker null! Event won't be tracked!");
                }
            } else {
                logger.error("trackScreenView ::: pageName null or empty! Event won't be tracked!");
            }
        } catch (Exception e) {
            logger.error("trackScreenView ::: Can't track screen ".concat(screenName) + " cause " + e.getMessage(), e);
        }
        return this;
    }

    @Override
    public void addSessionDimensions(String userSessionToken, String sessionId) {
        // The list is created on first use, and each call appends two more entries at indexes 7
        // and 8 to what is already stored.
        if (customDimensions == null) {
            customDimensions = new ArrayList<>(2);
        }

        customDimensions.add(Pair2.of(7, sessionId));
        // The session token is sent only in URL-safe encrypted form; the session id is sent
        // unchanged.
        customDimensions.add(Pair2.of(8, AesEncryptor.encryptUrlSafe(userSessionToken)));
    }

    /**
     * Sends an action on a flow node as a custom event. Its category, action and label are the
     * holder's category key, action and subgroup, with dimensions 4, 5, 6, 10 and 18. Nothing is
     * sent when the holder is null or its action is empty.
     */
    @Override
    public AnalyticsTracker trackFlowDetail(AnalyticsPropertyHolder analyticsPropertyHolder, String subProductKeys) {
        if (analyticsPropertyHolder != null && !TextUtils.isEmpty(analyticsPropertyHolder.getAction())) {
            final String categoryKey = analyticsPropertyHolder.getCategoryKey();
            final String action = analyticsPropertyHolder.getAction();
            final String subGroup = String.valueOf(analyticsPropertyHolder.getSubGroup());
            final String productGroup = analyticsPropertyHolder.getProductGroup();
            final String productKey = TextFormatUtils.toSlug(analyticsPropertyHolder.getProductKey());


            List<Pair2<Integer, String>> params = new ArrayList<>();
            params.add(Pair2.of(4, TextFormatUtils.valueOrEmptyPlaceholderAlt(subProductKeys, true)));
            // Dimension 5 joins category key, action and subgroup with a dash; trackFlowEvent
            // sends the same value.
            params.add(Pair2.of(5, TextFormatUtils.joinWithDash(categoryKey, action, subGroup)));
            params.add(Pair2.of(6, TextFormatUtils.htmlToPlainText(analyticsPropertyHolder.getProductDetail())));
            params.add(Pair2.of(10, productGroup));
            params.add(Pair2.of(18, productKey));

            // The hit goes through the tracker that Analytics2 hands out, not through this
            // instance directly, so session dimensions are not added on this path.
            Analytics2.getInstance().getTracker()
                    .trackCustomEvent(categoryKey, action, subGroup, params, null);
        }

        return this;
    }

    /**
     * Sends a flow node as a screen view named after its action. Category, action and subgroup go
     * in dimensions 1 to 3, plus the same 5, 6, 10 and 18 that trackFlowDetail sends. Nothing is
     * sent without a holder and a non-empty action.
     */
    @Override
    public AnalyticsTracker trackFlowEvent(AnalyticsPropertyHolder analyticsPropertyHolder) {
        if (analyticsPropertyHolder != null && !TextUtils.isEmpty(analyticsPropertyHolder.getAction())) {
            final String categoryKey = analyticsPropertyHolder.getCategoryKey();
            final String subGroup = String.valueOf(analyticsPropertyHolder.getSubGroup());
            final String action = analyticsPropertyHolder.getAction();
            final String productGroup = analyticsPropertyHolder.getProductGroup();
            final String productKey = TextFormatUtils.toSlug(analyticsPropertyHolder.getProductKey());

            List<Pair2<Integer, String>> params = new ArrayList<>();
            params.add(Pair2.of(1, categoryKey));
            params.add(Pair2.of(2, action));
            params.add(Pair2.of(3, subGroup));
            params.add(Pair2.of(5, TextFormatUtils.joinWithDash(categoryKey, action, subGroup)));
            params.add(Pair2.of(6, TextFormatUtils.htmlToPlainText(analyticsPropertyHolder.getProductDetail())));
            params.add(Pair2.of(10, productGroup));
            params.add(Pair2.of(18, productKey));

            Analytics2.getInstance().getTracker()
                    .trackScreenViewWithDimensions(action, params);
        }

        return this;
    }

    /**
     * Returns the stored list itself, or null when no session dimensions are set. Changes the
     * caller makes to it alter what later screen hits carry.
     */
    @Override
    public List<Pair2<Integer, String>> getCustomDimensions() {
        return customDimensions;
    }

    @Override
    public void clearCustomDimensions() {
        // Dropping the reference lets the next addSessionDimensions call start a new list.
        customDimensions = null;
    }

    @Override
    public AnalyticsTracker initialize(Context context, Object... extra) {
        final String TAG_SETUP = "setup ::: ";

        // A failure is logged and leaves tracker as it was, which is null on a new instance, so
        // later sends only log errors.
        try {
            googleAnalytics = GoogleAnalytics.getInstance(context);
            // tracker configuration resource id
            tracker = googleAnalytics.newTracker(R.xml.global_tracker);
        } catch (Exception ecc) {
            logger.error(TAG_SETUP + "Cant' initialize tracker cause " + ecc.getMessage(), ecc);
        }

        return this;
    }

    /**
     * Sends an event with only the dimensions and metrics passed in; unlike trackScreenView, it
     * adds no stored session dimensions. The hit is built before the tracker is checked, so with a
     * null tracker it is built and only an error is logged.
     */
    @Override
    public AnalyticsTracker trackCustomEvent(String logCategory, String action, String logLabel,
                                             List<Pair2<Integer, String>> customDimensions,
                                             List<Pair2<Integer, Integer>> customMetrics) {
        try {
            // Action and label are set here even when null or empty. The later checks set them
            // again only when they are non-empty, and set the category only when it is non-empty.
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                    .setAction(action).setLabel(logLabel);

            if (!TextUtils.isEmpty(logCategory))
                builder.setCategory(logCategory);

            if (!TextUtils.isEmpty(action))
                builder.setAction(action);

            if (!TextUtils.isEmpty(logLabel))
                builder.setLabel(logLabel);

            if (customDimensions != null && !customDimensions.isEmpty()) {
                for (Pair2<Integer, String> customDimension : customDimensions) {
                    builder.setCustomDimension(customDimension.first, customDimension.second);
                }
            }

            if (customMetrics != null && !customMetrics.isEmpty()) {
                for (Pair2<Integer, Integer> customMetric : customMetrics) {
                    builder.setCustomMetric(customMetric.first, customMetric.second);
                }
            }

            if (tracker != null) {
                tracker.send(builder.build());

                logger.debug("Hit new *EVENT* --->"
                        .concat("\nLOG_CATEGORY: ").concat(ifNullEmpty(logCategory))
                        .concat("\nACTION: ").concat(ifNullEmpty(action))
                        .concat("\nLOG_LABEL: ").concat(ifNullEmpty(logLabel))
                        .concat("\nDIMENSIONS: ").concat(formatParams(customDimensions))
                        .concat("\nMETRICS: ").concat(formatParams(customMetrics)));
            } else {
                logger.error("trackCustomEvent ::: tracker null!");
            }
        } catch (Exception e) {
            logger.error("trackCustomEvent ::: Can't track custom event. cause " + e.getMessage(), e);
        }

        return this;
    }

    @Override
    public AnalyticsTracker trackEvent(String categoryId, String actionId) {
        // Same chain as AbstractAnalyticsTracker: the label and then the value are passed as null
        // down to trackEventWithValue.
        return trackEventWithLabel(categoryId, actionId, null);
    }

    @Override
    public AnalyticsTracker trackEventWithLabel(String categoryId, String actionId, String labelId) {
        return trackEventWithValue(categoryId, actionId, labelId, null);
    }

    @Override
    public AnalyticsTracker trackEventWithValue(String categoryId, String actionId, String labelId, Long value) {
        try {
            // Both category and action must be non-empty; otherwise nothing is built and an error
            // is logged.
            if (!(TextUtils.isEmpty(categoryId) || TextUtils.isEmpty(actionId))) {
                HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                        .setCategory(categoryId).setAction(actionId).setLabel(labelId);

                // A null value leaves the event without a value.
                if (value != null)
                    builder.setValue(value);

                if (tracker != null) {
                    tracker.send(builder.build());
                    logger.debug("Hit new *EVENT* --->"
                            .concat("\nLOG_CATEGORY: ").concat(ifNullEmpty(categoryId))
                            .concat("\nACTION: ").concat(ifNullEmpty(actionId))
                            .concat("\nLOG_LABEL: ").concat(ifNullEmpty(labelId))
                            .concat("\nVALUE: ").concat(ifNullEmpty(value)));
                } else {
                    logger.error("trackEvent ::: tracker null! Event won't be tracked!");
                }
            } else {
                logger.error("trackEvent ::: categoryId and/or actionId null or empty! " +
                        "Event won't be tracked!");
            }
        } catch (Exception e) {
            logger.error("trackEvent ::: Can't track event " + categoryId + ":" + actionId + " cause "
                    + e.getMessage(), e);
        }

        return this;
    }

    @Override
    public AnalyticsTracker trackScreen(String screenName) {
        // Screen calls without metrics end in trackScreenView with null metrics, so only
        // dimensions are attached.
        return trackScreenViewWithDimensions(screenName, null);
    }

    @Override
    public AnalyticsTracker trackScreenViewWithDimensions(String screenName, List<Pair2<Integer, String>> customDimensions) {
        return trackScreenView(screenName, customDimensions, null);
    }

}
