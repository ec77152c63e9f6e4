package app.repository;

import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cardhealth.SessionRepository;
import core.BaseDataRepository;
import helper.BundleHelper;
import rx.Observable.OnSubscribe;
import rx.Subscriber;

/**
 * Session store: values kept in memory under a key for the life of the process. Saving an entry
 * with a null value removes its key.
 */
public class SessionDataRepository extends BaseDataRepository<SessionRepository.SessionData> {
    private static final Map<String, SessionRepository.SessionData> entries = new ConcurrentHashMap<>();

    private static SessionRepository.SessionData lastChanged;

    public static final OnSubscribe<SessionRepository.SessionData> sessionSource =
            new OnSubscribe<SessionRepository.SessionData>() {
                @Override
                public void call(Subscriber<? super SessionRepository.SessionData> subscriber) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(lastChanged);
                        subscriber.onCompleted();
                    }
                }
            };

    public SessionDataRepository(OnSubscribe<SessionRepository.SessionData> source) {
        super(source);
    }

    /**
     * Returns the entry under the bundle's key, or null when there is none. The readers name the
     * part they want (e.g. TooltipData of the FlowSessionData kept under Session.Key.TooltipView)
     * and take the whole value.
     */
    @Override
    public SessionRepository.SessionData doWork(Bundle request) {
        if (request == null || request.getString(BundleHelper.KEY) == null) {
            return null;
        }
        return entries.get(request.getString(BundleHelper.KEY));
    }

    @Override
    public void save(SessionRepository.SessionData value) {
        if (value == null || value.getKey() == null) {
            return;
        }
        if (value.getValue() == null) {
            entries.remove(value.getKey());
        } else {
            entries.put(value.getKey(), value);
        }
        lastChanged = value;
        notifyDataChanged();
    }

    @Override
    public boolean clear(Bundle extras) {
        entries.clear();
        lastChanged = null;
        return true;
    }
}
