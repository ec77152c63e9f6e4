package app.result;

import app.model3.Holder;
import app.model3.Policy;
import io.reactivex.Observable;
import java.util.List;

/**
 * What the use case repository (slot 9) reads and stores. action tells save what to do: -1 stores
 * the use cases of observable, -2 stores the drafts in useCases, -30 deletes them.
 */
public class UseCasesResult {

    private List<Policy> useCases;
    private Observable<Holder> observable;
    private int action;

    public UseCasesResult() {
    }

    public List<Policy> getUseCases() {
        return useCases;
    }

    public void setUseCases(List<Policy> useCases) {
        this.useCases = useCases;
    }

    public Observable<Holder> getObservable() {
        return observable;
    }

    public void setObservable(Observable<Holder> observable) {
        this.observable = observable;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
