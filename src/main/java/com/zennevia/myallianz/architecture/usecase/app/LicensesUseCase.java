/*
 * Loads each JSON file in the licenses asset folder as a NewsItem, stores the resulting list in
 * the app record, saves the record and emits the list in an ItemListEvent3.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.zennevia.extra.utils.AssetUtils;
import com.zennevia.extra.utils.FileUtils;
import com.zennevia.extra.utils.GsonFactory;
import rx.support.RxCallables;
import app.scheduler.AndroidSchedulers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import app.model3.NewsItem;
import app.cardhealth.CardHealthRecord;
import app.event.ItemListEvent3;
import app.context.AppContext;
import presenter.base.BaseObservingPresenter;

public class LicensesUseCase extends BaseObservingPresenter<ItemListEvent3> {
    public LicensesUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(LicensesUseCase.class));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Observable<ItemListEvent3> buildUseCaseObservable(Bundle args) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. " +
                    "It cannot be null!"));
        }

        final CardHealthRecord healthRecord = dataSubscriber.restore(null);
        List<NewsItem> licenses = new ArrayList<>();
        Gson gson = GsonFactory.createGson(false);
        Context context = AppContext.getContext();
        // File names come back relative to the folder, so "licenses/" is prefixed again before
        // each file is read.
        String[] files = FileUtils.listAssetFiles(context, "licenses");

        // Items keep the order returned by listAssetFiles; when there are no file names, the event
        // still succeeds with no items.
        for (String file : files) {
            String json = AssetUtils.readAssetAsString(context, "licenses/" + file);
            // Parsing happens while the observable is built, so a Gson parse error is thrown from
            // buildUseCaseObservable rather than delivered through onError.
            licenses.add(gson.fromJson(json, NewsItem.class));
        }

        healthRecord.setItems(licenses);
        dataSubscriber.accept(healthRecord);
        ItemListEvent3 event = new ItemListEvent3(licenses);
        event.setStatus("base.status.ok");
        return Observable.just(event);
    }
}
