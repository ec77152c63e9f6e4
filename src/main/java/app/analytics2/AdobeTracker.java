/*
 * Sends analytics hits to the Adobe SDK through MobileCore. Events go to trackAction under a key
 * built from category, action and an optional label, and screen views go to trackState under the
 * page name. Each call turns its indexed dimension and metric pairs into named keys via
 * DimensionNames and EventNames, collects them in an EventBuilder map, sends that map and then
 * logs a readable summary. Session pairs stored by addSessionDimensions are merged only into
 * screen views. The flow helpers build fixed dimension sets from an AnalyticsPropertyHolder and
 * hand them to the tracker Analytics2 returns, not to this instance.
 */
package app.analytics2;

import android.content.Context;
import android.text.TextUtils;

import com.adobe.marketing.mobile.MobileCore;
import com.zennevia.extra.utils.AesEncryptor;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;

import analytics.Analytics2;
import app.util.Pair2;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

public class AdobeTracker implements AnalyticsTracker {

    private static final Logger log = LoggerFactory.getLogger(AdobeTracker.class);

    /**
     * Session dimensions kept between calls; null until addSessionDimensions first runs, then
     * appended to every later trackScreenView hit.
     */
    private List<Pair2<Integer, String>> extraDimensions;

    /**
     * Adds the label only when it is non-null: ("login", "tap", null) gives "login-tap" and
     * ("login", "tap", "ok") gives "login-tap-ok", while an empty label leaves a trailing dash,
     * "login-tap-".
     */
    private String buildEventKey(String category, String action, String label) {
        String eventKey;
        eventKey = category + "-" + action;

        if (label != null) {
            eventKey += "-" + label;
        }

        return eventKey;
    }

    private static String toDisplayString(Object obj) {
        if ( obj == null ) {
            return "null";
        } else {
            return String.valueOf(obj);
        }
    }

    /**
     * Used only for logging: null gives "null" and an empty list gives "{}". [(7, "a"), (8, "b")]
     * gives a block that starts on a new line, has one indented "7: a" and "8: b" entry per line
     * separated by commas, and closes with "}".
     */
    private static <T, S> String formatPairs(List<Pair2<T, S>> pairs) {

        if ( pairs == null ) {
            return "null";
        }

        if ( pairs.isEmpty() ) {
            return "{}";
        }

        StringBuilder sb = new StringBuilder();
        sb.append("\n{");
        Pair2<T, S> p;
        for (int i =0, L=pairs.size(); i < L; i++) {
            p = pairs.get(i);
            if ( i != 0 ) {
                sb.append(",");
            }
            sb.append("\n   ");
            sb.append(toDisplayString(p.first));
            sb.append(": ");
            sb.append(toDisplayString(p.second));
        }
        sb.append("\n}");

        return String.valueOf(sb);
    }



    @Override
    public EventTracker trackEvent(String category, String action) {

        return trackEventWithLabel(category, action, null);
    }

    @Override
    public EventTracker trackScreenViewWithDimensions(String pageName, List<Pair2<Integer, String>> dimension) {

        return trackScreenView(pageName, dimension, null);
    }

    @Override
    public EventTracker initialize(Context context, Object... args) {
        return this;
    }

    @Override
    public void addSessionDimensions(String userHash, String userType) {
        // Each call appends two more pairs and keeps the earlier ones, so repeated calls leave
        // several entries for indexes 7 and 8; in trackScreenView the last one put into the map
        // wins.
        if (extraDimensions == null) {
            extraDimensions = new ArrayList<>(2);
        }
        extraDimensions.add(Pair2.of(Integer.valueOf(7), userType));
        // Index 8 carries the result of AesEncryptor.encryptUrlSafe for userHash, not the hash as
        // passed in.
        extraDimensions.add(Pair2.of(Integer.valueOf(8), AesEncryptor.encryptUrlSafe(userHash)));
    }

    @Override
    public EventTracker trackCustomEvent(String category, String action, String label,
                                         List<Pair2<Integer, String>>  customDimensions, List<Pair2<Integer, Integer>> customMetrics) {
        // Unlike trackEventWithValue, nothing here rejects an empty category or action, and
        // session dimensions are not added; any exception is logged and the method still returns
        // this.
        try {
            EventBuilder tracked = new EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label);

            if (!TextUtils.isEmpty(category)) {                 tracked.setCategory(category);  }
            if (!TextUtils.isEmpty(action)) {                   tracked.setAction(action);      }
            if (!TextUtils.isEmpty(label))  {                   tracked.setLabel(label);        }
            // Pairs with a null index are skipped. An index unknown to DimensionNames maps to the
            // empty key, so several unknown indexes overwrite one another in the map.
            if (customDimensions != null && !customDimensions.isEmpty() ) {
                Pair2<Integer, String> nextDimension;
                for (int i = 0, L = customDimensions.size(); i < L; i++) {
                    nextDimension = customDimensions.get(i);
                    if ( nextDimension.first != null) {
                        tracked.addDimension(DimensionNames.dimensionName(nextDimension.first), nextDimension.second);
                    }
                }
            }
            if (customMetrics != null && !customMetrics.isEmpty() ) {
                Pair2<Integer, Integer> nextMetric;
                for (int i = 0, L = customMetrics.size(); i < L; i++) {
                    nextMetric = customMetrics.get(i);
                    if (nextMetric.first != null) {
                        // Metric values are sent as text: (10, 72) becomes key "kg" with value
                        // "72", and a null value becomes the string "null".
                        tracked.addMetric(EventNames.eventName(nextMetric.first), String.valueOf(nextMetric.second));
                    }
                }
            }

            MobileCore.trackAction(buildEventKey(category, action, label), tracked.getParams());

            log.info("Hit new *EVENT* ---\u003e"
                    + "\nLOG_CATEGORY: " + toDisplayString(category)
                    + "\nACTION: " + toDisplayString(action)
                    + "\nLOG_LABEL: " + toDisplayString(label)
                    + "\nDIMENSIONS: " + formatPairs(customDimensions)
                    + "\nMETRICS: " + formatPairs(customMetrics)
            );
        } catch (Exception e) {
            log.error("trackCustomEvent ::: Can't track custom event. cause " + e.getMessage(), e);
        }

        return this;
    }



    @Override
    public AnalyticsTracker trackFlowDetail(AnalyticsPropertyHolder propertyHolder, String actionName) {

        // Nothing is sent unless the holder exists and has a non-empty screen name.
        if ( propertyHolder != null && !TextUtils.isEmpty(propertyHolder.getScreenName()) ) {
            final String  useCase = propertyHolder.getUseCase();
            final String  screenName = propertyHolder.getScreenName();
            final String  position = String.valueOf(propertyHolder.getPosition());
            final String  workflowUuid = propertyHolder.getWorkflowUuid();
            final String  productType = TextFormatUtils.productTypeToKey(propertyHolder.getProductType());

            // Fixed layout: index 4 is the action name, 5 is use case, screen name and position
            // joined by TextFormatUtils.joinWithDash, 6 is the detail, 10 the workflow id, 18 the
            // product key, and 30 the literal "prod" under the key "environment".
            List<Pair2<Integer, String>> dimensions = new ArrayList<>();
            dimensions.add(Pair2.of(4, TextFormatUtils.valueOrEmptyPlaceholderAlt(actionName, true)));
            dimensions.add(Pair2.of(5, TextFormatUtils.joinWithDash(useCase, screenName, position)));
            dimensions.add(Pair2.of(6, TextFormatUtils.valueOrEmptyPlaceholder(propertyHolder.getDetail(), true)));
            dimensions.add(Pair2.of(10, workflowUuid));
            dimensions.add(Pair2.of(18, productType));
            dimensions.add(Pair2.of(30, "prod"));

            // Sent as a custom event with the use case as category, the screen name as action and
            // the position as label.
            Analytics2.getInstance().getEventTracker().trackCustomEvent(useCase, screenName, position, dimensions, null);
        }

        return this;
    }


    @Override
    public EventTracker trackEventWithLabel(String category, String action, String label) {
        return trackEventWithValue(category, action, label, null);
    }

    @Override
    public EventTracker trackEventWithValue(String category, String action, String label, Long value) {

        try {

            // Category and action must both be non-empty, or nothing is sent. A null label still
            // puts a "label" entry holding null into the map, while the event key leaves it out.
            if (TextUtils.isEmpty(category) || TextUtils.isEmpty(action) ) {
                log.error("trackEvent ::: categoryId and/or actionId null or empty! Event won't be tracked!");
                return this;
            }

            EventBuilder builder = new EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label);

            // The value is stored as its decimal text, so 5L becomes "5"; when it is null the map
            // has no "value" key.
            if (value != null) {        builder.setValue(value); }

            MobileCore.trackAction(buildEventKey(category, action, label), builder.getParams());

            log.info("Hit new *EVENT* ---\u003e"
                    + "\nLOG_CATEGORY: " + toDisplayString(category)
                    + "\nACTION: " + toDisplayString(action)
                    + "\nLOG_LABEL: " + toDisplayString(label)
                    + "\nVALUE: " + toDisplayString(value)
            );
        } catch (Exception e) {
            log.error("trackEvent ::: Can't track event " + category +":" + action + " cause " + e.getMessage(), e);
        }
        return this;
    }

    @Override
    public EventTracker trackScreenView(String pageName, List<Pair2<Integer, String>> customDimensions, List<Pair2<Integer, Float>> customMetrics) {
        try {

            if (TextUtils.isEmpty(pageName)) {
                log.error("trackScreenView ::: pageName null or empty! Event won't be tracked!");
                return this;
            }

            EventBuilder builder = new EventBuilder();

            // Works on a copy, so appending session pairs never changes the caller's list; a null
            // list becomes an empty one.
            if (customDimensions == null) {customDimensions = new ArrayList<>(0);}
            else {customDimensions = new ArrayList<>(customDimensions);}

            // Session pairs go after the caller's, so on a shared index the session value
            // overwrites the caller's: (7, "x") from the caller plus (7, "guest") from the session
            // sends user_type = "guest".
            if (extraDimensions != null && ! extraDimensions.isEmpty()) {
                customDimensions.addAll(extraDimensions);
            }

            Pair2<Integer, String> nextDimension;
            if (! customDimensions.isEmpty() ) {
                for (int i = 0, L = customDimensions.size(); i < L; i++) {
                    nextDimension = customDimensions.get(i);
                    if (nextDimension.first != null) {
                        builder.addDimension(DimensionNames.dimensionName(nextDimension.first), nextDimension.second);
                    }
                }
            }

            Pair2<Integer, Float> nextMetric;
            if (customMetrics != null && ! customMetrics.isEmpty()) {
                for (int i = 0, L = customMetrics.size(); i < L; i++) {
                    nextMetric = customMetrics.get(i);
                    if (nextMetric.first != null) {
                        builder.addMetric(EventNames.eventName(nextMetric.first), String.valueOf(nextMetric.second));
                    }
                }
            }

            // Screen views use trackState under the page name, while events use trackAction.
            MobileCore.trackState(pageName, builder.getParams());

            // The logged dimensions are the merged copy, session pairs included.
            log.info("Hit new *SCREEN* ---\u003e"
                    + "\nSCREEN NAME: " + toDisplayString(pageName)
                    + "\nDIMENSIONS: " + formatPairs(customDimensions)
                    + "\nMETRICS: " + formatPairs(customMetrics)
            );
        } catch (Exception e) {
            log.error("trackScreenView ::: Can't track screen " + pageName + " cause " + e.getMessage(), e);
        }

        return this;
    }

    @Override
    public AnalyticsTracker trackFlowEvent(AnalyticsPropertyHolder propertyHolder) {

        // Same guard as trackFlowDetail. These pairs describe a screen view: indexes 1, 2 and 3
        // hold use case, screen name and position, and index 6 holds the detail after
        // TextFormatUtils.htmlToPlainText.
        if ( propertyHolder != null && !TextUtils.isEmpty(propertyHolder.getScreenName()) ) {
            final String  useCase = propertyHolder.getUseCase();
            final String  position = String.valueOf(propertyHolder.getPosition());
            final String  screenName = propertyHolder.getScreenName();
            final String  workflowUuid = propertyHolder.getWorkflowUuid();
            final String  productType = TextFormatUtils.productTypeToKey(propertyHolder.getProductType());

            List<Pair2<Integer, String>> dimensions = new ArrayList<>();
            dimensions.add(Pair2.of(1, useCase));
            dimensions.add(Pair2.of(2, screenName));
            dimensions.add(Pair2.of(3, position));
            dimensions.add(Pair2.of(5, TextFormatUtils.joinWithDash(useCase, screenName, position)));
            dimensions.add(Pair2.of(6, TextFormatUtils.htmlToPlainText(propertyHolder.getDetail())));
            dimensions.add(Pair2.of(10, workflowUuid));
            dimensions.add(Pair2.of(18, productType));
            dimensions.add(Pair2.of(30, "prod"));

            // Sent as a screen view named after the screen, through the tracker Analytics2 returns
            // rather than this instance.
            Analytics2.getInstance().getEventTracker().trackScreenView(screenName, dimensions, null);
        }


        return this;
    }

    @Override
    public List<Pair2<Integer, String>> getCustomDimensions() {
        // returrning always null
        return null;
    }

    @Override
    public EventTracker trackScreen(String pageName) {
        return trackScreenViewWithDimensions(pageName, null);
    }

    @Override
    public void clearCustomDimensions() {
        // nothing to clear for this tracker
    }
}
