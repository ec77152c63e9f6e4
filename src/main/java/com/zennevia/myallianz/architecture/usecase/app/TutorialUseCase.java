/*
 * Provides the ordered list of tutorial steps as a ModelListEvent2. buildUseCaseObservable asks
 * the session for the tutorial and, when the response is not successful, falls back to
 * loadTutorialSteps, which reads the bundled tutorial_default.json asset. Either list is sorted
 * before it is emitted, and RxUtils.applySchedulers is given the mapped observable together with
 * this presenter.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennevia.extra.utils.AssetUtils;
import com.zennevia.extra.utils.GsonFactory;
import com.zennevia.extra.utils.RxUtils;
import com.zennevia.extra.utils.ViewUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model2.TutorialItem;

import app.event.ModelListEvent2;
import app.event.BaseEvent2;
import app.dialog.AppComponent;
import app.context.AppContext;
import presenter.base.ErrorHandlingPresenter;

public class TutorialUseCase extends ErrorHandlingPresenter<ModelListEvent2> {
    private static final Logger log = LoggerFactory.getLogger(TutorialUseCase.class);

    public TutorialUseCase(AppComponent appComponent) {
        super(appComponent, log);
    }

    /**
     * Parses the asset into TutorialItem objects; a null parse result is returned as null, since
     * len is then 0 and the loop does not run.
     */
    public static List<TutorialItem> loadTutorialSteps(Context context) {
        Gson gson = GsonFactory.createGson(false);
        String json = AssetUtils.readAssetAsString(context, "tutorial_default.json");
        List<TutorialItem> tutorial = gson.fromJson(json, new TypeToken<ArrayList<TutorialItem>>() {
        }.getType());

        int len = tutorial != null ? tutorial.size() : 0;

        // Title and text hold string resource names; replace them with the resolved texts
        for (int i = 0; i < len; i++) {
            TutorialItem item = tutorial.get(i);
            item.setTitle(context.getString(ViewUtils.getResourceId(context, item.getTitle(), "string")));
            item.setText(context.getString(ViewUtils.getResourceId(context, item.getText(), "string")));
        }

        return tutorial;
    }

    @Override
    protected Observable<ModelListEvent2> buildUseCaseObservable(Bundle args) {
        return RxUtils.applySchedulers(session.getTutorial().map(resp -> {
            List<TutorialItem> items;
            // Only a failed response triggers the asset fallback; a successful response uses its
            // own list even when that list is empty.
            if (resp.isSuccess()) {
                items = resp.getData().getTutorialItemList();
            } else {
                items = loadTutorialSteps(AppContext.getContext());
            }

            // Sorting in place uses the natural order of TutorialItem, so server and asset lists
            // come out in the same kind of order.
            Collections.sort(items);

            ModelListEvent2 event = BaseEvent2.success(ModelListEvent2.class);
            event.setEntries(items);
            return event;
        }), this);
    }
}
