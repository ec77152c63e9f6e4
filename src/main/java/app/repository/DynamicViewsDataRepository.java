/*
 * Stores per-user lists of view names in AppPreferences, with no in-memory cache. save writes the
 * list under the model's username, and doWork reads it back for the username passed in the request
 * Bundle.
 */
package app.repository;

import android.os.Bundle;

import app.cardhealth.DynamicViewsModel;
import com.zennevia.extra.AppPreferences;
import java.util.List;
import core.BaseDataRepository;

public class DynamicViewsDataRepository extends BaseDataRepository<DynamicViewsModel> {

    public DynamicViewsDataRepository(rx.Observable.OnSubscribe<DynamicViewsModel> mSource) {
        super(mSource);
    }

    @Override
    public void save(DynamicViewsModel value) {
        if (value != null) {
            AppPreferences.setDynamicViewsForUser(value.getUsername(), value.getViews());
        }
    }

    @Override
    public DynamicViewsModel doWork(Bundle request) {
        DynamicViewsModel model = new DynamicViewsModel();
        String username = null;
        List<String> list = null;
        // Without the "DYNAMIC_VIEWS_USERNAME" key, the model carries a null username and null
        // views.
        if (request != null && request.containsKey("DYNAMIC_VIEWS_USERNAME")) {
            username = request.getString("DYNAMIC_VIEWS_USERNAME");
            list = AppPreferences.getDynamicViewsForUser(username);
        }
        model.setUsername(username);
        model.setViews(list);
        return model;
    }
}
